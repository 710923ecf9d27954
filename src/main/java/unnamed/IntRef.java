/*
 * Mutable int holder whose toString shows the value and the identity hash in hex, such as
 * IntRef(element = 5)@1b6d3586.
 */
package unnamed;

import kotlin.text.CharsKt;
public final class IntRef {
    public int value = 0;

    @Override
    public final String toString() {
        int radix = 16;
        CharsKt.checkRadix(radix);
        String string = Integer.toString(hashCode(), radix);
        return "IntRef(element = " + this.value + ")@" + string;
    }
}
