package unnamed;

import java.util.ArrayList;

/**
 * Photo task; its answers are the photos taken for it.
 */
public final class PictureTask extends MediaConstraints {

    @Override
    public final ArrayList getItems() {
        return PhotoTaskAnswer.findByTaskId(null, id);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PictureTask && isSameAs((PictureTask) obj));
    }
}
