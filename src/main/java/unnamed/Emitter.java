/*
 * Declares a source that a suspending block can collect and that exposes its underlying shared
 * flow.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.SharedFlow;
public interface Emitter
{
	Object collect(Function2 block, Continuation continuation);
	
	SharedFlow getSharedFlow();
}
