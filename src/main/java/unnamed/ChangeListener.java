/*
 * Callback that receives a Menu to act on.
 */
package unnamed;

import android.view.Menu;

public interface ChangeListener {
    void accept(Menu menu);
}
