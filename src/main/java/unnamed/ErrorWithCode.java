/*
 * A throwable that carries an integer code and skips stack-trace capture, since fillInStackTrace
 * only returns this.
 */
package unnamed;

public final class ErrorWithCode extends Throwable {
    public final int code;

    private final synchronized Throwable noStackTraceForCode0() {
        return this;
    }

    private final synchronized Throwable noStackTraceForCode1() {
        return this;
    }

    private final synchronized Throwable noStackTraceForOtherCodes() {
        return this;
    }

    public ErrorWithCode(String message, int code) {
        super(message);
        this.code = code;
    }

    // Returns without capturing a stack trace
    @Override
    public final Throwable fillInStackTrace() {
        // Each branch returns this as well; the code only selects which helper runs.
        switch (code) {
            case 0:
                return this.noStackTraceForCode0();
            case 1:
                return this.noStackTraceForCode1();
            default:
                return this.noStackTraceForOtherCodes();
        }
    }
}
