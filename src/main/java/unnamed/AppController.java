/*
 * Lazily creates a single shared AppController using double-checked locking, and exposes its
 * ObservableChannel bus. Because the instance field is volatile, other threads see the object only
 * after it is fully built.
 */
package unnamed;

public final class AppController extends ViewUtils {
    public static volatile AppController instance;
    public final ObservableChannel bus = new ObservableChannel();

    public static AppController getInstance() {
        if (instance == null) {
            synchronized (AppController.class) {
                // The second check runs under the class lock, so two threads that both saw null
                // cannot each create an instance.
                if (instance == null) {
                    instance = new AppController();
                }
            }
        }
        return instance;
    }

}
