/*
 * Tries each parser in turn at the same start position and keeps the longest successful match,
 * rolling the shared parse state back between attempts. The constructor records the largest
 * estimated length among the non-null parsers. parseInto returns the end position of the winning
 * match. When nothing matched, it returns the bitwise complement of the furthest failure position.
 * A null entry ends the list of alternatives and also allows an empty match at the start.
 */
package unnamed;

public final class AlternativeParser implements Parser {
    public final Parser[] parsers;
    public final int maxParseLength;

    public AlternativeParser(Parser[] parsers) {
        this.parsers = parsers;
        // Scans from the last parser down to the first and skips nulls, so an array with no
        // non-null parsers gives an estimate of 0.
        int max = 0;
        int i = parsers.length;
        while (true) {
            i--;
            if (i >= 0) {
                Parser parser = parsers[i];
                if (parser != null) {
                    int estLen = parser.estimatedLength();
                    if (estLen > max) {
                        max = estLen;
                    }
                }
            } else {
                this.maxParseLength = max;
                return;
            }
        }
    }

    @Override
    public final int parseInto(ParseState state, CharSequence cs, int start) {
        Parser[] parserArr = this.parsers;
        int length = parserArr.length;
        // This snapshot of the state, taken before any alternative runs, is what each attempt is
        // reset to afterwards.
        if (state.cache == null) {
            state.cache = new ParseCache(state);
        }
        ParseCache cacheStart = state.cache;
        boolean emptyOption = false;
        ParseCache bestCache = null;
        int bestPos = start;
        int bestInvalidPos = start;
        int i = 0;
        while (i < length) {
            Parser p = parserArr[i];
            if (p != null) {
                int parsePos = p.parseInto(state, cs, start);
                // A non-negative result below start counts as neither a match nor a failure; the
                // state is simply reset.
                if (parsePos >= start) {
                    if (parsePos > bestPos) {
                        // Matching the whole input cannot be beaten, so the method returns at once
                        // and keeps this parser's state without resetting it.
                        if (parsePos >= cs.length()) {
                            return parsePos;
                        }
                        int next = i + 1;
                        // The last alternative, or one followed by the null terminator, is also
                        // accepted immediately, since nothing after it could compete.
                        if (next >= length || parserArr[next] == null) {
                            return parsePos;
                        }
                        // A snapshot of the state after the best match so far is kept, so it can
                        // be reapplied once the later attempts have been reset away.
                        if (state.cache == null) {
                            state.cache = new ParseCache(state);
                        }
                        bestCache = state.cache;
                        bestPos = parsePos;
                    }
                } else if (parsePos < 0) {
                    // A failure comes back as ~position; for example, -6 means the parse failed at
                    // index 5.
                    int invalidPos = ~parsePos;
                    if (invalidPos > bestInvalidPos) {
                        bestInvalidPos = invalidPos;
                    }
                }
                state.reset(cacheStart);
                i++;
                continue;
            }
            // Reached at a null entry. If nothing has matched yet, the empty match succeeds and
            // start itself is returned.
            if (bestPos <= start) {
                return start;
            }
            emptyOption = true;
            break;
        }
        // This path means no match and no empty option. For example, start 3 with a furthest
        // failure at 7 returns ~7, which is -8.
        if (bestPos <= start && (bestPos != start || !emptyOption)) {
            return ~bestInvalidPos;
        }
        // Every attempt ended with a reset to cacheStart, so the winning alternative's saved state
        // must be restored before its position is returned.
        if (bestCache != null) {
            state.reset(bestCache);
        }
        return bestPos;
    }

    @Override
    public final int estimatedLength() {
        return this.maxParseLength;
    }
}
