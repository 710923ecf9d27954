package unnamed;

/** Where a link opens: Internal = the app's WebActivity, ByApp = the app itself (melvelio:// or the app's url_scheme). */
public enum UrlTarget {
    Internal,
    ByApp
}
