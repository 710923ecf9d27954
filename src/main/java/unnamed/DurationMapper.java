/*
 * Maps Boolean.FALSE to a zero duration, and maps any Integer to a duration through
 * IntegerConverter.
 */
package unnamed;

public final class DurationMapper implements ValueMapper {
    public static final DurationMapper INSTANCE = new DurationMapper();

    @Override
    public final Object map(Object obj) {
        if (CommonUtils.equalsNullSafe(obj, Boolean.FALSE)) {
            long j = DurationHolder.ZERO;
            return new DurationHolder(j);
        }
        // Any other input, such as Boolean.TRUE or null, fails this cast and throws.
        long converted = IntegerConverter.convert((Integer) obj);
        return new DurationHolder(converted);
    }
}
