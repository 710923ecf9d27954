/*
 * Abstract base joining ClientBuilder with Android's ServiceConnection callbacks, adding no
 * members of its own.
 */
package unnamed;

import android.content.ServiceConnection;

public abstract class AbstractServiceConnection implements ClientBuilder, ServiceConnection {
}
