package unnamed;

/** Per-item action of the media list (thumbnail to show, delete, replace), implemented by the capture screen. */
public interface ImageLoader {
    Object load(Object item);
}
