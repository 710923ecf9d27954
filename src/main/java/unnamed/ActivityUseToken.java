package unnamed;

/**
 * Marks its activity as in use for AppReviewManager while active: created with +1, and the owner
 * reports -1 when it deactivates the token.
 */
public final class ActivityUseToken {
    public final Object owner;
    public boolean active;

    public ActivityUseToken(BaseThemedActivity owner) {
        this.owner = owner;
        this.active = true;
        AppReviewManager.trackActivity(owner, 1);
    }

    /** Ends the use: reports -1 once; later calls do nothing. */
    public void release() {
        if (this.active) {
            this.active = false;
            AppReviewManager.trackActivity((BaseThemedActivity) this.owner, -1);
        }
    }
}
