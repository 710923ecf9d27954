/*
 * Helpers over a SegmentedBuffer, whose content lives in a ring of BufferSegment nodes starting at
 * head, each holding bytes from pos to limit. readLine takes a line ending at a known line-feed
 * offset. select matches the buffered bytes against a trie of options stored as flat int runs in
 * options.orders, and never consumes bytes. It follows segment.next until the walk comes back to
 * head, which marks the end of input.
 */
package unnamed;

public abstract class BufferUtil {

    /**
     * Entry i is the lowercase hex digit for value i, from 0 to 15.
     */
    public static final byte[] HEX_DIGITS;

    public static final long[] EMPTY_LONGS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(TextCharsets.DEFAULT);
        HEX_DIGITS = bytes;

        EMPTY_LONGS = new long[0];
    }

    /**
     * newline is the line feed's offset from the read position. The line text excludes the
     * terminator, and the whole terminator is skipped. Example: for "ab\r\n", newline is 3,
     * readString covers the 2 bytes "ab", and skip(2) passes CR and LF.
     */
    public static final String readLine(long newline, SegmentedBuffer source) {

        // A carriage return before the line feed is dropped with it.
        if (newline > 0 && source.getByte(newline - 1) == 13) {

            String result = source.readString(newline - 1, TextCharsets.DEFAULT);

            source.skip(2L);

            return result;
        }

        String result = source.readString(newline, TextCharsets.DEFAULT);

        source.skip(1L);

        return result;
    }

    /**
     * Each trie node holds a choice count, then the option index ending at that node (-1 if none).
     * A negative count -n means n literal bytes to scan; a positive count c means c choice bytes
     * followed by c next values. Returns the deepest option matched, or -1 if there is none;
     * returns -2 when selectTruncated is set and input ends before the walk is decided.
     */
    public static final int select(SegmentedBuffer source, ArrayBackedList options, boolean selectTruncated) {

        BufferSegment head = source.head;

        if (head == null) {

            return selectTruncated ? -2 : -1;
        }

        BufferSegment segment = head;
        byte[] data = head.data;
        int pos = head.pos;
        int limit = head.limit;

        int[] trie = options.orders;
        int triePos = 0;

        int result = -1;

        navigate:
        while (true) {

            int selectChoiceCount = trie[triePos++];

            int selection = trie[triePos++];

            // Recording the option here lets a later mismatch still return the deepest option
            // matched so far.
            if (selection != -1) {

                result = selection;
            }

            if (segment == null) {

                // We are past the end of the input.

                break;
            }

            int trieValue;

            if (selectChoiceCount < 0) {

                // Scan: each byte of the run has to match in order.
                int selectLimit = -1 * selectChoiceCount + triePos;

                while (true) {

                    int b = data[pos++] & 0xff;

                    if (b != trie[triePos++]) {

                        return result;
                    }

                    boolean scanComplete = triePos == selectLimit;

                    if (pos == limit) {

                        segment = segment.next;
                        pos = segment.pos;
                        data = segment.data;
                        limit = segment.limit;

                        // Wrapping back to head means the input is used up. If scan bytes remain,
                        // the match is undecided, so the walk stops as truncated.
                        if (segment == head) {

                            if (!scanComplete) {

                                break navigate;
                            }

                            // The scan ended exactly at the input's end. A null segment makes the
                            // next node's option get recorded before the loop breaks.
                            segment = null;
                        }
                    }

                    if (scanComplete) {

                        trieValue = trie[triePos];

                        break;
                    }
                }
            }
            else {

                // Select: a single byte picks one of the listed choices.
                int b = data[pos++] & 0xff;
                // The choice bytes occupy triePos up to selectLimit, and each one's next value
                // sits selectChoiceCount entries later.
                int selectLimit = triePos + selectChoiceCount;

                while (true) {

                    // No choice equals this byte, so the deepest option seen is the answer.
                    if (triePos == selectLimit) {

                        return result;
                    }

                    if (b == trie[triePos]) {

                        trieValue = trie[triePos + selectChoiceCount];

                        break;
                    }

                    triePos++;
                }

                if (pos == limit) {

                    segment = segment.next;
                    pos = segment.pos;
                    data = segment.data;
                    limit = segment.limit;

                    if (segment == head) {

                        segment = null;
                    }
                }
            }

            // A value of 0 or more is a final option index.
            if (trieValue >= 0) {

                return trieValue;
            }

            // Other node positions are stored negated; for example, -12 continues at trie[12].
            triePos = -trieValue;
        }

        return selectTruncated ? -2 : result;
    }
}
