/*
 * Stand-in for io.getunleash.polling.AutoPollingMode (the Unleash Android proxy client is not
 * served): the listeners told about each poll, and about a poll that failed.
 */
package io.getunleash.polling;

public final class AutoPollingMode {
    public interface TogglesUpdatedListener {
        void onTogglesUpdated();
    }

    public interface TogglesErroredListener {
        void onError(Exception exception);
    }

    public interface TogglesCheckedListener {
        void onTogglesChecked();
    }

    public interface ReadyListener {
        void onReady();
    }

    private final TogglesUpdatedListener updatedListener;
    private final TogglesErroredListener erroredListener;
    private final TogglesCheckedListener checkedListener;
    private final ReadyListener readyListener;

    public AutoPollingMode(long pollIntervalMs, TogglesUpdatedListener updatedListener,
                           TogglesErroredListener erroredListener, TogglesCheckedListener checkedListener,
                           ReadyListener readyListener, boolean pollImmediate) {
        this.updatedListener = updatedListener;
        this.erroredListener = erroredListener;
        this.checkedListener = checkedListener;
        this.readyListener = readyListener;
    }

    /** A poll that found the toggles: ready, updated, then checked. */
    public void onPolled() {
        if (readyListener != null) {
            readyListener.onReady();
        }
        if (updatedListener != null) {
            updatedListener.onTogglesUpdated();
        }
        if (checkedListener != null) {
            checkedListener.onTogglesChecked();
        }
    }

    /** A poll that failed. */
    public void onError(Exception exception) {
        if (erroredListener != null) {
            erroredListener.onError(exception);
        }
    }
}
