/*
 * Single-method contract that combines two strings into one result.
 */
package unnamed;

public interface StringMerger {
    String combine(String first, String second);
}
