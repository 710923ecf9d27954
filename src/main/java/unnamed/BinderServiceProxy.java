/*
 * Binder proxy typed as ServiceInterface that passes the remote binder, descriptor and handle
 * unchanged to BinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class BinderServiceProxy extends BinderProxy implements ServiceInterface {

	public BinderServiceProxy(IBinder remote, String descriptor, int handle) {
		super(remote, descriptor, handle);
	}
}
