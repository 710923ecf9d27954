package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Extra "parameters" of PresentMediaActivity: the media (MediumKey list), the page shown first,
 * the mode, whether more captures may follow (the "more" button shows), whether the media were
 * just captured, and the capture location (may be null).
 */
public final class PresentMediaParameters implements Serializable {
    public final ArrayList media;
    public final int startIndex;
    public final PresentMediaMode mode;
    public final boolean showMoreButton;
    public final boolean captured;
    public final LocationBox location;

    public PresentMediaParameters(ArrayList media, int startIndex, PresentMediaMode mode, boolean showMoreButton, boolean captured, LocationBox location) {
        this.media = media;
        this.startIndex = startIndex;
        this.mode = mode;
        this.showMoreButton = showMoreButton;
        this.captured = captured;
        this.location = location;
    }
}
