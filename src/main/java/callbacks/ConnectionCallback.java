package callbacks;

/**
 * The session's legacy connection callback: told when the connection is made or lost.
 */
public interface ConnectionCallback {
    void onConnected();

    void onDisconnected();
}
