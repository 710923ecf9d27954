/*
 * Base TransitionListener that does nothing, so subclasses override only the callbacks they need.
 * onStart and onEnd are final. onStart forwards to onTransitionStart, and onEnd forwards to
 * onTransition, so an override of onTransition also receives end events.
 */
package unnamed;

public abstract class ListenerAdapter implements TransitionListener {
    @Override
    public void onTransition(TransitionEvent event) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onUpdate(TransitionEvent event) {
    }

    @Override
    public final void onStart(TransitionEvent event) {
        onTransitionStart(event);
    }

    @Override
    public final void onEnd(TransitionEvent event) {
        this.onTransition(event);
    }
}
