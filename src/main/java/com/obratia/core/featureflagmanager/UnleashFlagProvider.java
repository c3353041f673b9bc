/*
 * Reads feature flags from an UnleashClient that polls a proxy, and tells a FlagListener when data
 * arrives or the wait times out. initialize builds the client with an auto-polling mode whose
 * callbacks set the volatile dataReady and fetchFailed fields. loadFlags starts or restarts
 * polling, then hands the listener to waitForData, which reposts waitTask on the Handler each
 * second. setUserEmail rebuilds the client so the email joins the context.
 */
package com.obratia.core.featureflagmanager;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.data.Channel2;
import com.obratia.networking.Logger2;

import io.getunleash.UnleashClient;
import io.getunleash.UnleashConfig;
import io.getunleash.UnleashContext;
import io.getunleash.polling.AutoPollingMode;

public class UnleashFlagProvider extends FeatureFlagProvider {

    /**
     * Proxy URL and client key start as null, and build rejects them if they were never set; the
     * other four settings default to empty strings.
     */
    public static class Builder {
        private String name = "";
        private String idToken = "";
        private String appName = "";
        private String wlcId = "";
        private String proxyUrl = null;
        private String clientKey = null;

        public UnleashFlagProvider build() throws FlagException {
            if (this.proxyUrl == null) {
                throw new FlagException("Proxy Url cannot be null");
            }
            if (this.clientKey == null) {
                throw new FlagException("Client Key cannot be null");
            }
            return new UnleashFlagProvider(this.name, this.idToken, this.appName, this.wlcId, this.proxyUrl, this.clientKey);
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setClientKey(String clientKey) {
            this.clientKey = clientKey;
            return this;
        }

        public Builder setIdToken(String idToken) {
            this.idToken = idToken;
            return this;
        }

        public Builder setName(@NonNull String name) {
            this.name = name;
            return this;
        }

        public Builder setProxyUrl(String proxyUrl) {
            this.proxyUrl = proxyUrl;
            return this;
        }

        public Builder setWlcId(String wlcId) {
            this.wlcId = wlcId;
            return this;
        }
    }

    private final String wlcIdKey = "wlcId";
    private final String userEmailKey = "userEmail";
    private final String logTag = UnleashFlagProvider.class.getSimpleName();
    private final long pollIntervalMs = 1000;
    /**
     * With a 1000 ms poll interval this is 6000 ms, so waitTask gives up after about six checks.
     */
    private final long timeoutMs = pollIntervalMs * 6;
    private final String appName;
    private final String wlcId;
    private final String proxyUrl;
    private final String clientKey;
    private @Nullable UnleashClient client;
    /**
     * Held only while a wait is pending; waitTask clears it after the single callback, so a
     * listener is told at most once per wait.
     */
    private @Nullable FlagListener listener;
    private String userEmail = null;
    /**
     * Set by waitForData when a wait begins; waitTask measures the timeout from this moment.
     */
    private long startTime;
    /**
     * Written by polling callbacks on other threads and read by waitTask on the handler's thread,
     * hence volatile.
     */
    private volatile boolean dataReady = false;
    private volatile boolean fetchFailed = false;
    private final Handler handler;
    private final Runnable waitTask = new Runnable() {
        @Override
        public void run() {
            // Ready data wins even past the deadline. Example: startTime 10000 and a check at
            // 16500 gives 6500 > 6000, so onTimeout fires unless dataReady was already set.
            if (dataReady) {
                Logger2.logDebug(logTag, "data is available, stop waiting");
                if (listener != null) {
                    listener.onDataAvailable();
                    listener = null;
                }
            } else if ((System.currentTimeMillis() - startTime) > timeoutMs) {
                Logger2.logDebug(logTag, "data is not available, stop waiting because timeout");
                if (listener != null) {
                    listener.onTimeout();
                    listener = null;
                }
            }
            else {
                // A failed fetch starts a fresh poll and keeps waiting, but the timeout still
                // counts from the first startTime.
                if (fetchFailed) {
                    refetchAfterError();
                }
                Logger2.logDebug(logTag, "data is not available, continue waiting");
                handler.postDelayed(waitTask, pollIntervalMs);
            }
        }
    };

    public UnleashFlagProvider(@NonNull String name, @NonNull String idToken,
                               @NonNull String appName, @NonNull String wlcId, @NonNull String proxyUrl,
                               @NonNull String clientKey) {
        super(name, idToken);
        this.appName = appName;
        this.wlcId = wlcId;
        this.proxyUrl = proxyUrl;
        this.clientKey = clientKey;
        // Handler() with no argument binds to the calling thread's Looper, so the provider must be
        // built on a thread that has one; waitTask runs there.
        this.handler = new Handler();
    }

    private void onPollingError(Exception exception) {
        Logger2.logDebug(logTag, "polling - on error");
        fetchFailed = true;
    }

    private void onTogglesChecked() {
        Logger2.logDebug(logTag, "polling - on toggles checked");
        // While fetchFailed is set, a completed check leaves dataReady false until
        // refetchAfterError clears the flag and polls again.
        if (!fetchFailed) {
            dataReady = true;
        }
    }

    private void onPollingReady() {
        Logger2.logDebug(logTag, "polling - on ready");
    }

    private void startPolling() {
        client.startPolling();
    }

    private void waitForData(FlagListener listener) {
        Logger2.logDebug(logTag, "wait for data");
        // When data is already ready, the listener is called at once on the caller's thread and is
        // never stored.
        if (dataReady) {
            Logger2.logDebug(logTag, "data is available");
            listener.onDataAvailable();
        } else {
            this.listener = listener;
            startTime = System.currentTimeMillis();
            // Removing any pending waitTask keeps a single wait loop running for the newest
            // listener.
            handler.removeCallbacks(waitTask);
            handler.postDelayed(waitTask, pollIntervalMs);
        }
    }

    private void refetchAfterError() {
        if (client != null) {
            Logger2.logDebug(logTag, "fetch data after error");
            dataReady = false;
            fetchFailed = false;
            client.startPolling();
        }
    }

    private void startPollingAsync() {
        client.startPolling();
    }

    private void onTogglesUpdated() {
        Logger2.logDebug(logTag, "polling - toggles updated");
        dataReady = true;
    }

    @Override
    public void loadFlags(FlagListener listener) {
        if (client != null) {
            Logger2.logDebug(logTag, "fetch data");
            // Clearing dataReady makes waitForData wait for a fresh fetch instead of reporting the
            // previous one.
            dataReady = false;
            fetchFailed = false;
            new Thread(this::startPollingAsync).start();
        } else {
            // On first load, initialize builds the client and starts polling itself.
            initialize();
        }
        waitForData(listener);
    }

    @Override
    public void initialize() {
        Logger2.logDebug(logTag, "initialize() - Start");
        // The flags are cleared before the new client is built, so callers wait for data from it
        // rather than from the old one.
        dataReady = false;
        fetchFailed = false;

        final UnleashContext.Builder unleashContextBuilder = new UnleashContext.Builder();
        unleashContextBuilder.setAppName(appName);
        unleashContextBuilder.addProperty(wlcIdKey, wlcId);
        if (userEmail != null) {
            unleashContextBuilder.addProperty(userEmailKey, userEmail);
        }

        UnleashConfig.Builder unleashConfigBuilder = new UnleashConfig.Builder();
        unleashConfigBuilder.setProxyUrl(proxyUrl);
        unleashConfigBuilder.setClientKey(clientKey);
        // These method references are how polling reports back; apart from the resets in
        // loadFlags, initialize and refetchAfterError, they alone write dataReady and fetchFailed.
        unleashConfigBuilder.pollingMode(new AutoPollingMode(0, this::onTogglesUpdated, this::onPollingError, this::onTogglesChecked, this::onPollingReady, false));

        final UnleashClient.Builder clientBuilder = new UnleashClient.Builder();
        clientBuilder.setUnleashContext(unleashContextBuilder.build());
        clientBuilder.setUnleashConfig(unleashConfigBuilder.build());

        try {
            // The old client is closed only after its replacement builds, so a failed build leaves
            // the previous client in use.
            final UnleashClient previousClient = client;
            client = clientBuilder.build();
            Logger2.logDebug(logTag, "initialize() - Done");
            if (previousClient != null) {
                previousClient.close();
            }
        }
        catch (Exception e) {
            Logger2.logError(logTag, "initialize() - Failed to create Unleash Client");
        }

        if (client != null) {
            // Polling starts on its own thread so initialize returns without waiting for it.
            new Thread(this::startPolling).start();
        }
    }

    @Override
    public boolean isFlagEnabled(@NonNull Channel2 channel) {
        // Without a client every flag reads as disabled, and a key the client does not know also
        // falls back to false.
        return (client != null) && client.isEnabled(channel.getKey(), false);
    }

    @Override
    public void setUserEmail(String email) {
        // Re-initializing makes the email a context property of a new client; no listener hears
        // about this reload.
        userEmail = email;
        initialize();
    }
}
