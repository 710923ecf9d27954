/*
 * Builds two frozen trace contexts at class load: an empty root, and a child of that root whose
 * values map holds FLAG_KEY set to true. The child gets its value before freeze is called on it,
 * and the frozen child is published as traced.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class TraceContext extends TraceBase {
    public static final TraceBase empty;
    public static final TraceBase traced;

    static {
        TraceBase root = new TraceContext(null, new ArrayMapBase(0)).freeze();
        empty = root;
        TraceBase context = new TraceContext(root, new ArrayMapBase(0));
        Boolean bool = Boolean.TRUE;
        Preconditions.m("Can't mutate after handing to trace", !context.frozen);
        Preconditions.m("Key already present", !context.hasKey());
        context.values.put(FLAG_KEY, bool);
        traced = context.freeze();
    }

    public TraceContext(TraceBase tracebase, ArrayMapBase arrayMapBase) {
        super(tracebase, arrayMapBase);
    }
}
