/*
 * Thrown for a surrogate char that lacks its pair; the message combines the index and the size
 * through Messages.format.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int size) {
        super(Messages.format(index, size, "Unpaired surrogate at index ", " of "));
    }
}
