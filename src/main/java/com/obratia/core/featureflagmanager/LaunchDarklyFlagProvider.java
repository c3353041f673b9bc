/*
 * Reads boolean feature flags from an LDClient. The Builder checks that name, id token, mobile key
 * and application are all set before it constructs the provider. initialize builds an LDConfig
 * from the mobile key and an LDContext keyed by the name, with the id token as its display name,
 * then starts the client with a five-second wait. isFlagEnabled reads each flag from that client,
 * so initialize must run first.
 */
package com.obratia.core.featureflagmanager;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.android.LDClient;
import com.launchdarkly.sdk.android.LDConfig;
import com.obratia.core.data.Channel2;
import com.obratia.networking.Logger2;

public class LaunchDarklyFlagProvider extends FeatureFlagProvider {

    public static class Builder {
        private String name;
        private String idToken;
        private String mobileKey;
        private Application application;

        public Builder() {
            this.name = null;
            this.idToken = null;
            this.mobileKey = null;
            this.application = null;
        }

        /**
         * The checks run in this order, so when several fields are missing the message names the
         * first one: name, then id token, then mobile key, then application.
         */
        public LaunchDarklyFlagProvider build() throws FlagException {
            if (this.name == null) {
                throw new FlagException("Name cannot be null");
            }
            if (this.idToken == null) {
                throw new FlagException("Id Token cannot be null");
            }
            if (this.mobileKey == null) {
                throw new FlagException("Mobile key cannot be null");
            }
            if (this.application == null) {
                throw new FlagException("Application cannot be null");
            }
            return new LaunchDarklyFlagProvider(this.application, this.mobileKey, this.name, this.idToken);
        }

        public Builder setApplication(@NonNull Application application) {
            this.application = application;
            return this;
        }

        public Builder setIdToken(@NonNull String idToken) {
            this.idToken = idToken;
            return this;
        }

        public Builder setMobileKey(@NonNull String mobileKey) {
            this.mobileKey = mobileKey;
            return this;
        }

        public Builder setName(@NonNull String name) {
            this.name = name;
            return this;
        }
    }

    /**
     * Passed to LDClient.init as the number of seconds it may wait for the first flag values.
     */
    private final int timeoutSeconds = 5;
    private final String logTag = LaunchDarklyFlagProvider.class.getSimpleName();
    private String mobileKey = null;
    private Application application = null;
    private LDClient client = null;

    public LaunchDarklyFlagProvider(@NonNull Application application, @NonNull String mobileKey, @NonNull String name, @NonNull String idToken) {
        super(name, idToken);
        setMobileKey(mobileKey);
        setApplication(application);
    }

    @Override
    public void initialize() {
        // The public setters accept null, so this guard can be reached after construction; it only
        // logs, leaving the client null and every flag disabled.
        if (getApplication() == null || getMobileKey() == null) {
            Logger2.logError(this.logTag, "initialize() - Failed due to null application and/or null mobile key");
            return;
        }
        LDConfig config = new LDConfig.Builder().mobileKey(getMobileKey()).build();
        LDContext context = LDContext.builder(getName()).name(getIdToken()).build();
        // isFlagEnabled reads this stored client, and a later initialize call replaces it.
        setClient(LDClient.init(getApplication(), config, context, this.timeoutSeconds));
    }

    @Override
    public boolean isFlagEnabled(@NonNull Channel2 channel) {
        // Before initialize has built a client, every flag reads as disabled.
        if (getClient() == null) {
            Logger2.logError(this.logTag, "isFlagEnabled() - Failed due to null launch darkly client");
            return false;
        }
        // A key missing from the client's data evaluates to the false default, so an unknown
        // Channel2 key reads as disabled.
        boolean enabled = getClient().boolVariation(channel.getKey(), false);
        // Sends the analytics events queued by boolVariation right after each read.
        getClient().flush();
        return enabled;
    }

    /**
     * Flags are fetched by LDClient.init in initialize, so the listener is never called here.
     */
    @Override
    public void loadFlags(FlagListener listener) {
        // Nothing is required to do here
    }

    /**
     * These getters are nullable because the public setters can store null after construction.
     */
    @Nullable
    public Application getApplication() {
        return this.application;
    }

    @Nullable
    public LDClient getClient() {
        return this.client;
    }

    @Nullable
    public String getMobileKey() {
        return this.mobileKey;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setClient(LDClient client) {
        this.client = client;
    }

    public void setMobileKey(String mobileKey) {
        this.mobileKey = mobileKey;
    }
}
