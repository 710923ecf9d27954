package unnamed;

/** Something keyed by a numeric id (BaseTransform.idToString writes it as hex). */
public class IdKey {
    public long id;
}
