/*
 * Binds an HTML tile: the title is hidden when absent, and the web view, given a transparent
 * background, loads the ad payload's code.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.melvelio.melvelio.R;

/** HTML tile (layer type 6): the tile's HTML code in a web view. */
public final class HtmlTileViewHolder extends HeaderView {
    public final WebView webView;

    public HtmlTileViewHolder(View root) {
        super(root);
        this.webView = (WebView) root.findViewById(R.id.web_view);
        this.webView.setBackgroundColor(0);
    }

    @Override
    public void bind(TileModel item) {
        super.bind(item);
        titleView.setVisibility(item.data.title != null ? View.VISIBLE : View.GONE);
        String code = item instanceof AdTileModel ? ((AdTileModel) item).payload.code : null;
        // A non-ad tile or a null code loads an empty page, which replaces any HTML left from a
        // previous binding.
        webView.loadDataWithBaseURL(null, code != null ? code : "", "text/html", "utf-8", null);
    }
}
