package unnamed;

/** Told when the media viewer removes an item (the screen that owns the media list). */
public interface MediaListener {
    void onItemRemoved(int position);
}
