/*
 * Binder proxy that passes its remote binder, name and code unchanged to BinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession extends BinderProxy {

	public BinderSession(IBinder remote, String binderName, int code) {
		super(remote, binderName, code);
	}

}
