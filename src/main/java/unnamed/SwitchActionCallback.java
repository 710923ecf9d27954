/*
 * Result callback that completes payload with Boolean.TRUE and the action's status; cancellation
 * is ignored.
 */
package unnamed;

public final class SwitchActionCallback extends ResultCallbackStub {
    public final Payload payload;

    public SwitchActionCallback(Payload payload) {
        super();
        this.payload = payload;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onAction(ActionResult themeSpec) {
        ApiUrls.setResultOrError(themeSpec.status, Boolean.TRUE, this.payload);
    }
}
