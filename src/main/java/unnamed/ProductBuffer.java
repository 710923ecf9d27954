/*
 * Allocates a float buffer sized to the product of all given dimensions, failing on an empty
 * array; for example {2, 3, 4} gives size 24.
 */
package unnamed;

public final class ProductBuffer {
    public float[] buffer;
    public int size;
    public int[] values;

    public ProductBuffer(int[] values) {
        this.values = values;
        if (values.length == 0) {
            Checks.fail("Empty array can't be reduced.");
            throw null;
        }
        int size2 = values[0];
        int index = 1;
        IntSequenceRange it = new IntRangeImpl(1, values.length - 1, 1);
        int last = it.last;
        int step = it.step;
        // With a single value, last is 0, so no pass runs and the size is values[0] alone;
        // otherwise index visits 1 through last inclusive.
        boolean hasNext = step > 0 ? 1 <= last : 1 >= last;
        if (!hasNext) {
            index = last;
        }
        // Multiplies all elements together
        while (hasNext) {
            int next;
            if (index == last) {
                if (!hasNext) {
                    Checks.failNoElement();
                    throw null;
                }
                hasNext = false;
                next = index;
            } else {
                next = index + step;
            }
            size2 *= values[index];
            index = next;
        }
        this.size = size2;
        // The int product wraps on overflow, and a negative size makes this allocation throw
        // NegativeArraySizeException.
        this.buffer = new float[size2];
    }
}
