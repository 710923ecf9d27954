/*
 * Static helpers that chain common layout modifiers onto an if2 through b. The horizontal scroll
 * and the two fill alignments are built once in the static block and reused.
 */
package unnamed;

public abstract class ContentModifiers {

    public static if2 createEmptyModifier() {
        return new r64();
    }

    public static final if2 withPadding(if2 modifier, float n) {
        // Builds a ul3 with n in its second and fourth slots and NaN in the first and third, then
        // chains it on.
        return modifier.b(new ul3(Float.NaN, n, Float.NaN, n, true));
    }

    public static if2 withAlignment(if2 modifier) {
        sv biasAlignment = f90.s;
        uf4 alignment;
        // f90.s is compared with itself, so bothAxesStart, prebuilt for f90.s, is the modifier
        // chained on.
        if (biasAlignment.equals(biasAlignment)) {
            alignment = bothAxesStart;
        } else if (biasAlignment.equals(f90.o)) {
            alignment = bothAxesEnd;
        } else {
            hg alignmentCallback = new hg(18, biasAlignment);
            alignment = new uf4(iu0.Both, alignmentCallback, biasAlignment);
        }
        return modifier.b(alignment);
    }

    public static final c81 horizontalScroll;
    public static final uf4 bothAxesStart;
    public static final uf4 bothAxesEnd;
    static {
        // Built here so withAlignment hands out the same instances on every call.
        horizontalScroll = new c81(iu0.Horizontal);

        sv biasAlignment = f90.s;
        bothAxesStart =
                new uf4(iu0.Both, new hg(18, biasAlignment), biasAlignment);
        biasAlignment = f90.o;
        bothAxesEnd =
                new uf4(iu0.Both, new hg(18, biasAlignment), biasAlignment);
    }
}
