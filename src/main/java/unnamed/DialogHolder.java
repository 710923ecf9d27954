/*
 * Final class with no members of its own beyond MixedUtils.
 */
package unnamed;

public final class DialogHolder extends MixedUtils {
}
