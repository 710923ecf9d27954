/*
 * Three-valued scope choice: own entries, own comments, or custom.
 */
package unnamed;

public enum CommentScope {
	OWN_ENTRIES, OWN_COMMENTS, CUSTOM;

	CommentScope() {
	}
}
