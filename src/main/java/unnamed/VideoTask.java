package unnamed;

import java.util.ArrayList;

/**
 * Video task; its answers are the videos recorded for it.
 */
public final class VideoTask extends MediaConstraints {

    @Override
    public final ArrayList getItems() {
        return VideoTaskAnswerRecord.queryByTaskId(null, id);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof VideoTask && isSameAs((VideoTask) obj));
    }
}
