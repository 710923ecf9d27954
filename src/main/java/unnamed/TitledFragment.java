/*
 * Passes an ApiClient2 and a string straight to FragmentBase.
 */
package unnamed;

public final class TitledFragment extends FragmentBase {
    public TitledFragment(ApiClient2 apiClient2, String str) {
        super(apiClient2, str);
    }
}
