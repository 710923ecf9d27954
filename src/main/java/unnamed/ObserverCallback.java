/*
 * Observer for a TileListFragment whose reaction is fixed by the eventType given at construction:
 * 0 rebuilds the tiles, and any other value may hide the empty view.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

public final class ObserverCallback implements Observer {
    public final int eventType;
    public final TileListFragment owner;

    public ObserverCallback(TileListFragment owner, int eventType) {
        this.eventType = eventType;
        this.owner = owner;
    }

    @Override
    public final void update(Observable observable, Object object) {
        switch (this.eventType) {
            default:
                // Non-zero types require a Boolean argument; the empty view is hidden only when it
                // is true and the owner's view already exists.
                if (((Boolean) object).booleanValue() && this.owner.viewCreated) {
                    TagMatcher.hideEmptyView(this.owner.emptyView);
                }
                break;
            case 0:
                this.owner.rebuildTiles();
                break;
        }
    }
}
