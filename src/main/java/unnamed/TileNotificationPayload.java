package unnamed;

/** Tile kind 2: an announcement card (icon, headline, subline, body, link), also the app's own notification tile. */
public final class TileNotificationPayload extends NotificationPayload {
    public AdContent content;
    public String backgroundColor;
    public String textColor;

    public TileNotificationPayload() {
        this.type = 2;
    }
}
