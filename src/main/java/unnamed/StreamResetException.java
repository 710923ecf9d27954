/*
 * An IOException for a reset stream; the reason appears in the message and also stays available as
 * a field.
 */
package unnamed;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final ResetReason resetReason;

    public StreamResetException(ResetReason resetReason) {
        super("stream was reset: " + resetReason);
        this.resetReason = resetReason;
    }
}
