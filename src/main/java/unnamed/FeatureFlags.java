/*
 * Declares two shared ag3 entries, named TestTagsAsResourceId and AccessibilityClassName, each
 * created once when the class loads.
 */
package unnamed;

public abstract class FeatureFlags {
	public static final ag3 testTagsAsResourceId =
			new ag3("TestTagsAsResourceId", false, oa0.L);
	public static final ag3 accessibilityClassName =
			new ag3("AccessibilityClassName", true,
					oa0.K);
}
