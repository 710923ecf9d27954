/*
 * Reads a sorted, immutable set of typed flags from a CodedReader and compares sets by content.
 * parse() first reads a count. For each flag it reads a tag: the low three bits give the value
 * type, and the remaining bits give either a delta-coded name id or zero followed by an inline
 * string name. Malformed input is logged and makes parse return null instead of throwing.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedSet;

import java.io.IOException;

public final class FlagSet {

    public static final FlagSet EMPTY = new FlagSet(com.google.common.collect.v0.t);
    public final ImmutableSortedSet flags;

    public FlagSet(ImmutableSortedSet flags) {
        this.flags = flags;
    }

    public static FlagSet parse(CodedReader reader) throws IOException {
        int flagCount = reader.readInt();
        // A negative count is logged and yields null. A count of zero yields a set with no flags.
        if (flagCount < 0) {
            ErrorLogger.log("Negative number of flags");
            return null;
        }

        ImmutableSortedSet.Builder builder = new ImmutableSortedSet.Builder(sj2.m);
        long nameRef = 0;

        for (int i = 0; i < flagCount; i++) {
            long tag = reader.readLong();
            int fieldNum = (int) tag;
            // Example: tag 42 gives type 42 & 7 = 2 and delta 42 >>> 3 = 5. With nameRef at 10,
            // the flag's id becomes 15.
            long fieldId = tag >>> 3;
            String name = null;
            long localNameRef = 0;

            if (fieldId != 0) {
                // Name ids are stored relative to the last non-zero id
                localNameRef = fieldId + nameRef;
                // Ids above 2^61 − 1 fail the parse.
                if (localNameRef > (1L << 61) - 1) {
                    ErrorLogger.log("Flag name larger than max size");
                    return null;
                }
            } else {
                name = reader.readString();
                // An inline-named flag gets id 0, so it leaves nameRef unchanged for the next
                // flag.
                localNameRef = 0;
            }

            int type = fieldNum & 7;
            Flag flag;
            // Types 0 and 1 carry no payload. Type 2 reads a long, 3 reads a double kept as raw
            // bits, 4 reads a string and 5 reads bytes. Types 6 and 7 end the parse with null.
            switch (type) {
                case 0:
                case 1:
                    flag = new Flag(localNameRef, name, type, 0, null);
                    break;
                case 2:
                    flag = new Flag(localNameRef, name, type, reader.readLong(), null);
                    break;
                case 3:
                    flag = new Flag(localNameRef, name, type, Double.doubleToRawLongBits(reader.readDouble()), null);
                    break;
                case 4:
                    flag = new Flag(localNameRef, name, type, 0, reader.readString());
                    break;
                case 5:
                    flag = new Flag(localNameRef, name, type, 0, reader.readBytes());
                    break;
                default:
                    ErrorLogger.log("Unrecognized flag type " + type);
                    return null;
            }

            if (flag.id != 0) {
                nameRef = flag.id;
            }
            builder.add(flag);
        }

        return new FlagSet(builder.build());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FlagSet) {
            return this.flags.equals(((FlagSet) obj).flags);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.flags.hashCode();
    }
}
