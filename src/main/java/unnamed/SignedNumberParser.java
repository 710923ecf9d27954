package unnamed;

/**
 * Parses up to maxDigits characters, plus one for a leading sign, as an int.
 */
public abstract class SignedNumberParser implements DateTimeParser, DateTimePrinter {

    /** The field to parse. */
    public final DateTimeFieldType fieldType;
    /** The maximum number of characters to parse. */
    public final int maxDigits;
    /** Whether a leading sign is allowed */
    public final boolean signAllowed;

    /**
     * Creates a parser for a number that may carry a sign.
     *
     * @param fieldType  type of the field
     * @param maxDigits  the maximum number of characters to parse
     * @param signAllowed whether to allow a sign
     */
    public SignedNumberParser(DateTimeFieldType fieldType, int maxDigits,
                              boolean signAllowed) {
        super();
        this.fieldType = fieldType;
        this.maxDigits = maxDigits;
        this.signAllowed = signAllowed;
    }

    /**
     * Returns the position after the number on success, or ~position (always negative) when no
     * digits are found.
     */
    @Override
    public int parseInto(ParseContext ctx, final CharSequence text, final int position) {
        boolean negative = false;
        boolean positive = false;

        int length = text.length() - position;
        length = Math.min(maxDigits, length);

        int digitsCount = 0;
        for (; digitsCount < length; digitsCount++) {
            final char c = text.charAt(position + digitsCount);
            // A sign counts only as the first character, only if signAllowed, and only when a
            // digit follows within the limit. Otherwise parsing stops with nothing read.
            if (digitsCount == 0 && (c == '-' || c == '+') && signAllowed) {
                negative = c == '-';
                positive = c == '+';
                // Next is digit
                char next;
                if (digitsCount + 1 < length
                        && (next = text.charAt(position + digitsCount + 1)) >= '0' && next <= '9') {
                    // Skip sign
                    digitsCount++;
                    // Allow one more position to account for the sign character as a common prefix
                    length = Math.min(length + 1, text.length() - position);
                } else {
                    break;
                }
            } else {
                if (c < '0' || c > '9') {
                    break;
                }
            }
        }
        if (digitsCount == 0) {
            return ~(position);
        }

        int result;
        // Long inputs may not fit into an int, so leave them to Integer.parseInt.
        if (digitsCount >= 9) {
            if (positive) {
                final int numberPositionStart = position + 1;
                final int numberPositionEnd = numberPositionStart + (digitsCount - 1);
                result = Integer.parseInt(
                    text.subSequence(numberPositionStart, numberPositionEnd).toString());
            } else {
                result = Integer.parseInt(
                    text.subSequence(position, position + digitsCount).toString());
            }
        } else {
            int i = position;
            if (negative || positive) {
                i++;
            }

            try {
                int ich = text.charAt(i++) - '0';
                while (i < position + digitsCount) {
                    ich = ich * 10 + text.charAt(i++) - '0';
                }
                result = negative ? -ich : ich;
            } catch (StringIndexOutOfBoundsException e) {
                return ~(position);
            }
        }

        // For example, "+123" at position 0 with maxDigits 4 stores 123 and returns 4.
        final ParseBucket bucket = ctx.createBucket();
        bucket.field = this.fieldType.getField(ctx.chronology);
        bucket.value = result;
        bucket.text = null;
        bucket.locale = null;
        return position + digitsCount;
    }

    @Override
    public final int getMaxParsedLength() {
        return this.maxDigits;
    }
}
