/*
 * A timeout scope bound to one socket. When the timeout fires, it closes the socket, which
 * interrupts any I/O blocked on it. It also builds the SocketTimeoutException that reports the
 * timeout, optionally carrying a cause.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeout extends TimeoutScope {
    public final Socket socket;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override // unnamed.TimeoutScope
    public final IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // A cause is attached only when one is given; a null argument yields an exception with no
        // cause.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override // unnamed.TimeoutScope
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (AssertionError e) {
            if (!SocketSupport.isExpectedAssertionError(e)) {
                throw e;
            }
            SocketSupport.log.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (Exception e2) {
            SocketSupport.log.log(Level.WARNING, "Failed to close timed out socket " + socket, e2);
        }
    }
}
