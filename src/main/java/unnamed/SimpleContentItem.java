/*
 * Wraps a Content as a ContentItem that always reports itself as not selectable and returns the
 * wrapped content unchanged.
 */
package unnamed;

public final class SimpleContentItem implements ContentItem {
    public final Content content;

    public SimpleContentItem(Content content) {
        this.content = content;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final Content getContent() {
        return this.content;
    }
}
