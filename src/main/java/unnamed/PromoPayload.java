package unnamed;

import java.util.ArrayList;

/** Tile kind 5: partner survey offers ("partnerSpots"). */
public final class PromoPayload extends NotificationPayload {
    public final ArrayList<SurveyOffer> offers = new ArrayList<>();

    public PromoPayload() {
        this.type = 5;
    }
}
