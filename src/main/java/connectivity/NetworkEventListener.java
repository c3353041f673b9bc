package connectivity;

import callbacks.ConnectionChangeListener;

/**
 * A session's connection events told as the network getting worse or better: going offline or
 * disconnecting degrades it, coming back recovers it, and a change in readiness is a change in
 * throughput.
 */
public abstract class NetworkEventListener implements ConnectionChangeListener {
    public abstract void onDegraded();

    public abstract void onRecovered();

    public abstract void onThroughputImproved(boolean betterThroughput);

    public abstract void onThroughputDegraded(boolean betterThroughput);

    @Override
    public void onStateChanged(boolean online) {
        if (online) {
            onRecovered();
        } else {
            onDegraded();
        }
    }

    @Override
    public void onReadyChanged(boolean ready) {
        if (ready) {
            onThroughputImproved(true);
        } else {
            onThroughputDegraded(false);
        }
    }

    @Override
    public void onConnected() {
        onRecovered();
    }

    @Override
    public void onDisconnected() {
        onDegraded();
    }
}
