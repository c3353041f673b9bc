/*
 * Unchecked exception base where each instance gets its own ErrorContext when it is created, and
 * getContext always returns that same object.
 */
package exception;

public abstract class BaseException extends RuntimeException {

    private final ErrorContext context = new ErrorContext();

    public BaseException() {}

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }

    public ErrorContext getContext() {
        return context;
    }
}
