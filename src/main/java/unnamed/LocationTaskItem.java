package unnamed;

import java.util.ArrayList;

/**
 * Task where the user places a marker on a map; its answer is the chosen location.
 */
public final class LocationTaskItem extends TaskItem {

    @Override
    public final ArrayList getItems() {
        return LocationTaskAnswer.loadByTaskId(id);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof LocationTaskItem && isSameTask((LocationTaskItem) obj));
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
