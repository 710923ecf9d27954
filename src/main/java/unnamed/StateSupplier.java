/*
 * Supplies values for a BorderHost, with caseId choosing the behaviour. Case 0 keeps the host's
 * border animation in step with a ViewState read from a composition local, and returns Unit. With
 * no state, it stops and clears the animation; with a state but no animation, it starts a new one
 * and stores it; otherwise nothing changes. Any other caseId reads the same local and returns
 * NullValue.INSTANCE.
 */
package unnamed;

public final class StateSupplier implements CleanupListener {
    public final int caseId;
    public final BorderHost owner;

    public StateSupplier(BorderHost borderHost, int i) {
        this.caseId = i;
        this.owner = borderHost;
    }

    @Override
    public final Object get() {
        switch (this.caseId) {
            case 0:
                BorderHost borderHost = this.owner;
                ViewState viewState = (ViewState) TypeConverter.readCompositionLocal(borderHost, BorderDefaults.cache);
                BorderAnimation borderAnimation = borderHost.borderAnimation;
                if (viewState == null) {
                    if (borderAnimation != null) {
                        // Stops the animation only if one exists, but the field is cleared either
                        // way.
                        borderHost.stopAnimation(borderAnimation);
                    }
                    borderHost.borderAnimation = null;
                } else if (borderAnimation == null) {
                    VariantHolder variantHolder = new VariantHolder(15, borderHost);
                    // The new animation gets a case-1 supplier for this same host.
                    StateSupplier stateSupplier = new StateSupplier(borderHost, 1);
                    BorderStyle defaultStyle = BorderStyles.defaultStyle;
                    BorderAnimation newAnimation = new BorderAnimation(borderHost.job, borderHost.enabled, borderHost.strokeWidth, variantHolder, stateSupplier);
                    borderHost.startAnimation(newAnimation);
                    borderHost.borderAnimation = newAnimation;
                }
                return Unit.INSTANCE;
            default:
                ViewState currentState = (ViewState) TypeConverter.readCompositionLocal(this.owner, BorderDefaults.cache);
                return NullValue.INSTANCE;
        }
    }
}
