/*
 * Enumerates three progress states; their declared order fixes each ordinal.
 */
package unnamed;

public enum ProgressState {
    None,
    Normal,
    InProgress
}
