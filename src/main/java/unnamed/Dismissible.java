/*
 * Contract for a shown component that can be dismissed, report whether it is showing, expose its
 * fy0 container and react to onStart.
 */
package unnamed;

public interface Dismissible {
    void dismiss();
    boolean isShowing();
    fy0 getContainer();
    void onStart();
}
