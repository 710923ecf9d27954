/*
 * Exposes xe4.a to implementors as an implicitly public static final constant.
 */
package unnamed;

public interface SharedDefaults {
	xe4 defaults = xe4.a;
}
