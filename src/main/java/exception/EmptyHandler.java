/*
 * Package-private HttpMessage with no state, reachable only through the shared INSTANCE.
 */
package exception;

final class EmptyHandler implements HttpMessage {
    public static final EmptyHandler INSTANCE = new EmptyHandler();

    private EmptyHandler() {}
}
