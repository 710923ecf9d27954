package unnamed;

/**
 * Single-method callback that takes a Menu.
 */
public interface ChangeListener {
    void accept(Menu menu);
}
