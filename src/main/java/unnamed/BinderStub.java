/*
 * Abstract binder base for ServiceCallbacks, exposing a zero FLAG_NONE constant.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements ServiceCallbacks, IInterface {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }
}
