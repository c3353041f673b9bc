/*
 * Abstract unchecked exception on top of BaseException whose subclasses must supply
 * getDiagnostics; Origin names three sources: Client, Server or Unknown.
 */
package exception;

public abstract class DiagnosticException extends BaseException {

    private final Diagnostics diagnostics = new Diagnostics();

    public DiagnosticException() {}

    public DiagnosticException(String message) {
        super(message);
    }

    public DiagnosticException(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract Diagnostics getDiagnostics();

    public enum Origin {
        Client,
        Server,
        Unknown
    }
}
