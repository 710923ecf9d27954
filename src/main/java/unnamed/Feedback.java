package unnamed;

import org.joda.time.DateTime;

/** One company feedback on a spot of the user: accepted or not, the text and when it was given. */
public final class Feedback {
    public boolean accepted;
    public String text;
    public DateTime createdAt;
}
