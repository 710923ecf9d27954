package unnamed;

/** Content of a main-list row (MainListItemView): icon drawable, title, description and count. */
public final class MessengerClient {
    public final Object image;
    public final Object title;
    public final Object description;
    public int count;

    public MessengerClient(Object image, Object title, Object description, int count) {
        this.image = image;
        this.title = title;
        this.description = description;
        this.count = count;
    }
}
