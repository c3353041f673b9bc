/*
 * Concrete BaseException that can be thrown directly; it needs a message or a cause because it has
 * no no-argument constructor.
 */
package exception;

public class SimpleException extends BaseException {

    public SimpleException(String message) {
        super(message);
    }

    public SimpleException(String message, Throwable cause) {
        super(message, cause);
    }

    public SimpleException(Throwable cause) {
        super(cause);
    }
}
