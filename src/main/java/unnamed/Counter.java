/*
 * Mutable holder for one int count, starting at zero and shared by reference.
 */
package unnamed;

public final class Counter{
    public int count;
}
