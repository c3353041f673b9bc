/*
 * Stand-in for io.getunleash.UnleashContext (the Unleash Android proxy client is not served): the
 * app name and properties that flags would be evaluated for.
 */
package io.getunleash;

import java.util.HashMap;
import java.util.Map;

public final class UnleashContext {
    private final String appName;
    private final Map<String, String> properties;

    private UnleashContext(String appName, Map<String, String> properties) {
        this.appName = appName;
        this.properties = properties;
    }

    String getAppName() {
        return appName;
    }

    Map<String, String> getProperties() {
        return properties;
    }

    public static final class Builder {
        private String appName;
        private final Map<String, String> properties = new HashMap<>();

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder addProperty(String key, String value) {
            properties.put(key, value);
            return this;
        }

        public UnleashContext build() {
            return new UnleashContext(appName, new HashMap<>(properties));
        }
    }
}
