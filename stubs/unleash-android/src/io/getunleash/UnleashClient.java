/*
 * Stand-in for io.getunleash.UnleashClient (the Unleash Android proxy client is not served): a poll
 * asks the proxy (its URL, the context's app name and properties, the client key as Authorization)
 * for the toggles enabled for the context and tells the polling mode's listeners; a flag answers
 * whether the last poll found it enabled, and before any poll the default that the caller gives.
 */
package io.getunleash;

import io.getunleash.polling.AutoPollingMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UnleashClient {
    private final UnleashConfig config;
    private final UnleashContext context;
    private volatile Set<String> enabledToggles;
    private volatile boolean closed;

    private UnleashClient(UnleashConfig config, UnleashContext context) {
        this.config = config;
        this.context = context;
    }

    /** Polls on a thread of its own, as the client's poller does. */
    public void startPolling() {
        new Thread(this::poll).start();
    }

    /** Stops the client: it polls no more and tells no listener. */
    public void close() {
        closed = true;
    }

    private void poll() {
        if (closed) {
            return;
        }
        AutoPollingMode mode = config.getPollingMode();
        if (config.getProxyUrl() == null || config.getProxyUrl().isEmpty()) {
            // No proxy to ask: the poll finds no toggles.
            if (mode != null) {
                mode.onPolled();
            }
            return;
        }
        try {
            StringBuilder url = new StringBuilder(config.getProxyUrl()).append("?appName=")
                    .append(URLEncoder.encode(String.valueOf(context.getAppName()), "UTF-8"));
            for (Map.Entry<String, String> property : context.getProperties().entrySet()) {
                url.append("&properties[").append(URLEncoder.encode(property.getKey(), "UTF-8")).append("]=")
                        .append(URLEncoder.encode(String.valueOf(property.getValue()), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            if (config.getClientKey() != null) {
                connection.setRequestProperty("Authorization", config.getClientKey());
            }
            connection.setRequestProperty("Accept", "application/json");
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("The proxy answered " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONArray toggles = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("toggles");
            Set<String> enabled = new HashSet<>();
            for (int i = 0; i < toggles.length(); i++) {
                if (toggles.getJSONObject(i).optBoolean("enabled")) {
                    enabled.add(toggles.getJSONObject(i).getString("name"));
                }
            }
            enabledToggles = enabled;
        } catch (Exception e) {
            if (mode != null) {
                mode.onError(e);
            }
            return;
        }
        if (mode != null) {
            mode.onPolled();
        }
    }

    public boolean isEnabled(String toggleName, boolean defaultValue) {
        Set<String> enabled = enabledToggles;
        return enabled == null ? defaultValue : enabled.contains(toggleName);
    }

    public static final class Builder {
        private UnleashContext context;
        private UnleashConfig config;

        public Builder setUnleashContext(UnleashContext context) {
            this.context = context;
            return this;
        }

        public Builder setUnleashConfig(UnleashConfig config) {
            this.config = config;
            return this;
        }

        public UnleashClient build() {
            if (config == null) {
                throw new IllegalStateException("An UnleashConfig is required");
            }
            return new UnleashClient(config, context != null ? context : new UnleashContext.Builder().build());
        }
    }
}
