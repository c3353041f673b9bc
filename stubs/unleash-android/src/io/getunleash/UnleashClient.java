/*
 * Stand-in for io.getunleash.UnleashClient (the Unleash Android proxy client is not served): no flag
 * proxy is reached, so each poll finds no toggles and tells the polling mode's listeners so, and
 * every flag answers the default that the caller gives.
 */
package io.getunleash;

import io.getunleash.polling.AutoPollingMode;

public final class UnleashClient {
    private final UnleashConfig config;

    private UnleashClient(UnleashConfig config) {
        this.config = config;
    }

    public void startPolling() {
        AutoPollingMode mode = config.getPollingMode();
        if (mode != null) {
            mode.onPolled();
        }
    }

    public boolean isEnabled(String toggleName, boolean defaultValue) {
        return defaultValue;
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
            return new UnleashClient(config);
        }
    }
}
