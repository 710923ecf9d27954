/*
 * Five shared constants, each built with the type value 14 and passed straight to the ApiUrls
 * constructor; the class adds no behaviour of its own.
 */
package unnamed;

public final class ContentSizeSpec extends ApiUrls {
    public static final ContentSizeSpec SMALL = new ContentSizeSpec(14);
    public static final ContentSizeSpec MEDIUM = new ContentSizeSpec(14);
    public static final ContentSizeSpec LARGE = new ContentSizeSpec(14);
    public static final ContentSizeSpec XLARGE = new ContentSizeSpec(14);
    public static final ContentSizeSpec XXLARGE = new ContentSizeSpec(14);

    public ContentSizeSpec(int type) {
        super(type);
    }
}
