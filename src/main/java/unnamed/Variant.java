package unnamed;

/**
 * A version of a media answer's file: "original", or a reduced copy whose longer side is at most
 * size pixels (null: not scaled; -1: never rendered).
 */
public final class Variant {
    public final String name;
    public final Integer size;

    public Variant(String name, Integer size) {
        this.name = name;
        this.size = size;
    }

    public final boolean isOriginal() {
        return "original".equals(name);
    }
}
