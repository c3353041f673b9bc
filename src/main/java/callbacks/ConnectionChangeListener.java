package callbacks;

/**
 * Told by the session of changes in its connection: the online state and readiness that the
 * offline switcher reports, and connects and disconnects.
 */
public interface ConnectionChangeListener {
    void onStateChanged(boolean online);

    void onReadyChanged(boolean ready);

    void onConnected();

    void onDisconnected();
}
