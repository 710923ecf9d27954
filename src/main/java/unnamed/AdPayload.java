package unnamed;

/** Tile kind 4: a piece of HTML shown as is. */
public final class AdPayload extends NotificationPayload {
    public String code;

    public AdPayload() {
        this.type = 4;
    }
}
