/*
 * Observer that updates a LocationChooser when a watched value changes. The kind fixed at
 * construction picks the action, and the Observable and its argument are ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.Observable;
import java.util.Observer;

/** kind 0: the chosen destination changed, show it; kind 1: the crowd logo changed, show it. */
public final class ChooserChangeHandler implements Observer {
    public final LocationChooser chooser;
    public final int kind;

    public ChooserChangeHandler(LocationChooser chooser, int kind) {
        this.chooser = chooser;
        this.kind = kind;
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (kind == 0) {
            chooser.showDestination();
        } else if (chooser.logoView != null) {
            chooser.logoView.setImageDrawable((Drawable) ServiceRegistry.INSTANCE.eventBus.logoDrawable);
        }
    }
}
