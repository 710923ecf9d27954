package unnamed;

/** An action that waits in a screen's queue until the user confirms it in a dialog (ClickActionHandler kind 0). */
public interface QueuedAction {
    void execute();
}
