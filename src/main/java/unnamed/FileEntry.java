package unnamed;

/**
 * One file of a media answer's directory: the variant name (e.g. "original"), the variant's size
 * (-1 when the name is no known variant) and the file extension. The file is name.extension.
 */
public final class FileEntry {
    public final String name;
    public final Integer size;
    public final String extension;

    public FileEntry(Variant variant, String extension) {
        this(variant.name, variant.size, extension);
    }

    public FileEntry(String name, Integer size, String extension) {
        this.name = name;
        this.size = size;
        this.extension = extension;
    }

    public final boolean isOriginal() {
        return "original".equals(name);
    }
}
