/*
 * Walks a character sequence backwards and reports the Unicode bidirectional class of each code
 * point. A static table caches Character.getDirectionality for the first 1792 char values, so
 * common characters skip the library lookup.
 */
package unnamed;

public final class BidiCharScanner {
    public static final byte[] directionalityTable = new byte[1792];
    public final CharSequence text;
    public final int length;
    public int index;
    public char currentChar;

    static {
        for (int i = 0; i < 1792; i++) {
            directionalityTable[i] = Character.getDirectionality(i);
        }
    }

    public BidiCharScanner(CharSequence charSequence) {
        this.text = charSequence;
        this.length = charSequence.length();
    }

    // Steps back one code point and returns its directionality
    public final byte previousDirectionality() {
        // Precondition: index must be above 0. It starts at 0 and only moves down, so callers set
        // it before stepping.
        this.currentChar = this.text.charAt(this.index - 1);
        // A low surrogate ends a pair, so the whole code point is stepped over. For example, a
        // pair at positions 0–1 with index 2 leaves index at 0.
        if (Character.isLowSurrogate(this.currentChar)) {
            int codePointBefore = Character.codePointBefore(this.text, this.index);
            this.index -= Character.charCount(codePointBefore);
            return Character.getDirectionality(codePointBefore);
        }
        this.index--;
        char c = this.currentChar;
        return c < 1792 ? directionalityTable[c] : Character.getDirectionality(c);
    }
}
