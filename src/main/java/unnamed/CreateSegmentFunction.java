/*
 * Function object that builds a new channel segment from a numeric id and the previous segment,
 * and gives the new segment the previous segment's channel.
 */
package unnamed;

import java.util.Objects;

public final class CreateSegmentFunction extends FunctionReferenceBase implements Function2 {
    /**
     * One shared instance; it carries no per-call state, so every caller can reuse it.
     */
    public static final CreateSegmentFunction CREATE_SEGMENT = new CreateSegmentFunction(2, ChannelSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any Number is accepted as the first argument and narrowed to a long id.
        long id = ((Number) p1).longValue();
        ChannelSegment prev = (ChannelSegment) p2;
        // Reading the shared segment makes sure ChannelSegments is initialized.
        ChannelSegment sentinel = ChannelSegments.SENTINEL;
        // A null channel on the previous segment throws NullPointerException here instead of
        // producing a segment without a channel.
        return new ChannelSegment(id, prev, Objects.requireNonNull(prev.channel), 0);
    }

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
