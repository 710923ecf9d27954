/*
 * Unchecked exception that carries a message together with its cause.
 */
package unnamed;

public final class ProcessingException extends RuntimeException {

    public ProcessingException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
