package unnamed;

/**
 * Receives a relative date text: the text, whether it is the "now" text, the elapsed
 * milliseconds, and the milliseconds until the text changes (-1: it no longer changes).
 */
public interface DateTextListener {
    void onText(String text, Boolean isNow, long elapsed, long refresh);
}
