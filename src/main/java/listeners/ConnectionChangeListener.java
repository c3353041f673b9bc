package listeners;

/**
 * Told by ConnectivityMonitor when the network is lost and when it comes back.
 */
public interface ConnectionChangeListener {
    void onConnectionLost();

    void onConnectionRestored();
}
