package unnamed;

/**
 * Content for a web view: an http(s) address or an HTML text. zoomable allows pinch zoom; links
 * follow linkHandling.
 */
public final class WebContent {
    public final String content;
    public final boolean zoomable;
    public final LinkHandling linkHandling;

    public WebContent(String content, boolean zoomable, LinkHandling linkHandling) {
        this.content = content;
        this.zoomable = zoomable;
        this.linkHandling = linkHandling;
    }

    public final boolean isUrl() {
        return content != null && (content.startsWith("http://") || content.startsWith("https://"));
    }
}
