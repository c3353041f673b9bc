/*
 * Stand-in for io.getunleash.UnleashConfig (the Unleash Android proxy client is not served): the
 * proxy URL, client key and polling mode the app sets, which a poll uses.
 */
package io.getunleash;

import io.getunleash.polling.AutoPollingMode;

public final class UnleashConfig {
    private final String proxyUrl;
    private final String clientKey;
    private final AutoPollingMode pollingMode;

    private UnleashConfig(Builder builder) {
        proxyUrl = builder.proxyUrl;
        clientKey = builder.clientKey;
        pollingMode = builder.pollingMode;
    }

    AutoPollingMode getPollingMode() {
        return pollingMode;
    }

    String getProxyUrl() {
        return proxyUrl;
    }

    String getClientKey() {
        return clientKey;
    }

    public static final class Builder {
        private String proxyUrl;
        private String clientKey;
        private AutoPollingMode pollingMode;

        public Builder setProxyUrl(String proxyUrl) {
            this.proxyUrl = proxyUrl;
            return this;
        }

        public Builder setClientKey(String clientKey) {
            this.clientKey = clientKey;
            return this;
        }

        public Builder pollingMode(AutoPollingMode pollingMode) {
            this.pollingMode = pollingMode;
            return this;
        }

        public UnleashConfig build() {
            return new UnleashConfig(this);
        }
    }
}
