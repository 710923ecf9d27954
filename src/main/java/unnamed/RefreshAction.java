package unnamed;

/**
 * Timer action of RelativeDate.scheduleUpdate: rebuilds the text, schedules the next run when
 * the text will change (a wait of 0 becomes 1 ms), and passes the text on.
 */
public final class RefreshAction implements RepeatingTimer.Action {
    public final RelativeDate date;
    public final DateTextListener listener;

    public RefreshAction(RelativeDate date, DateTextListener listener) {
        this.date = date;
        this.listener = listener;
    }

    @Override
    public final void run(RepeatingTimer timer) {
        this.date.update((text, isNow, elapsed, refresh) -> {
            if (refresh >= 0L) {
                timer.schedule(refresh == 0L ? 1L : refresh);
            } else if (this.date.refreshTimer == timer) {
                this.date.refreshTimer = null;
            }
            this.listener.onText(text, isNow, elapsed, refresh);
        });
    }
}
