/*
 * Creates a BinderProxy for an IBinder with the given interface name and version.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderProxy {
    public ServiceBinderProxy(IBinder target, String interfaceName, int version) {
        super(target, interfaceName, version);
    }
}
