/*
 * ValueMapper that turns a long time value into an AnimationFrame. It snapshots the source's
 * config and current value and builds the frame with the time in two positions. It then passes the
 * frame to TouchCoordinates.advance with the time, ratio, source, dispatcher and next mapper, and
 * publishes it in target.value.
 */
package unnamed;

public final class DelayedInvoker implements ValueMapper {
    public final Guard target;
    public final Object key;
    public final AnimationSource source;
    public final Key scope;
    public final FrameDispatcher dispatcher;
    public final float ratio;
    public final ValueMapper next;

    public DelayedInvoker(Guard target, Object key, AnimationSource source, Key scope, FrameDispatcher dispatcher, float ratio, ValueMapper next) {
        this.target = target;
        this.key = key;
        this.source = source;
        this.scope = scope;
        this.dispatcher = dispatcher;
        this.ratio = ratio;
        this.next = next;
    }

    @Override
    public final Object map(Object obj) {
        // The argument must be a Long; anything else throws ClassCastException and null throws
        // NullPointerException.
        long longValue = ((Long) obj).longValue();
        AnimationSource source = this.source;
        BufferedChannelConfig config = source.getConfig();
        Object current = source.getCurrent();
        DispatchAction action = new DispatchAction(this.dispatcher, 1);
        Object obj2 = this.key;
        Key scope = this.scope;
        AnimationFrame frame = new AnimationFrame(obj2, config, scope, longValue, current, longValue, action);
        TouchCoordinates.advance(frame, longValue, this.ratio, source, this.dispatcher, this.next);
        // Set only after advance returns, so if advance throws the target keeps its earlier frame.
        this.target.value = frame;
        return UnitValue.INSTANCE;
    }
}
