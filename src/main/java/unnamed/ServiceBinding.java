/*
 * Immutable holder pairing a service's ComponentName with its IBinder.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public final class ServiceBinding {
  public final ComponentName component;
  public final IBinder binder;

  public ServiceBinding(ComponentName component, IBinder binder) {
    this.component = component;
    this.binder = binder;
  }
}
