package unnamed;

/**
 * The crowd's branding shown in the app; a change is announced as
 * "Melvelio.AppBranding.LogoDidChange".
 */
public final class AppBranding {
    public Object logoDrawable;

    /** URL of the crowd's logo (null for none). */
    public String logo;

    /** Takes the crowd's logo URL; a change drops the loaded drawable and is announced. */
    public final void update(String logo) {
        if (logo == null ? this.logo == null : logo.equals(this.logo)) {
            return;
        }
        this.logo = logo;
        this.logoDrawable = null;
        Broadcaster.shared.post(this, "Melvelio.AppBranding.LogoDidChange");
    }
}
