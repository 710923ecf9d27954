/*
 * Function reference to an int min: apply unboxes both Number arguments with intValue and returns
 * the smaller as an Integer, so apply(7, 3L) gives 3.
 */
package unnamed;

public final class MinIntFunction extends FunctionReferenceBase implements Function2 {
    public static final MinIntFunction MIN = new MinIntFunction(2, TouchCoordinates.class, "min", "min(II)I", 1);

    @Override
    public final Object apply(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        return Integer.valueOf(Math.min(intValue, ((Number) obj2).intValue()));
    }

    public MinIntFunction(int arity, Class owner,
                          String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
