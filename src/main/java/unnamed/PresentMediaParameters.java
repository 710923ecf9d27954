package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Extra "parameters" of PresentMediaActivity: the media (MediumKey list), the page shown first,
 * the mode, whether more captures may follow, whether the "more" button shows, and the capture
 * location (may be null).
 */
public final class PresentMediaParameters implements Serializable {
    public final ArrayList media;
    public final int startIndex;
    public final PresentMediaMode mode;
    public final boolean acceptMore;
    public final boolean showMoreButton;
    public final LocationBox location;

    public PresentMediaParameters(ArrayList media, int startIndex, PresentMediaMode mode, boolean acceptMore, boolean showMoreButton, LocationBox location) {
        this.media = media;
        this.startIndex = startIndex;
        this.mode = mode;
        this.acceptMore = acceptMore;
        this.showMoreButton = showMoreButton;
        this.location = location;
    }
}
