package unnamed;

/** Where links tapped in app web content open. */
public enum LinkHandling {
    /** Every link stays in the web view. */
    None,
    /** Links to other hosts open in the browser. */
    OtherHostsExternal,
    /** Every link opens in the browser. */
    AllExternal
}
