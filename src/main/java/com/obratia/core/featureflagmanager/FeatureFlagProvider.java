/*
 * Defines the common contract for feature flag backends: a subclass loads or initializes its
 * flags, then answers isFlagEnabled for each Channel2 key. This base class holds the name and id
 * token that subclasses pass into their backend context.
 */
package com.obratia.core.featureflagmanager;

import androidx.annotation.NonNull;

import com.obratia.core.data.Channel2;

public abstract class FeatureFlagProvider {

    /**
     * Checked exception that the subclass builders throw when a required setting was never given.
     */
    public static class FlagException extends Exception {

        private static final long serialVersionUID = 909530672441184275L;

        public FlagException(String message) {
            super(message);
        }
    }

    public interface FlagListener {
        void onDataAvailable();
        void onTimeout();
    }

    private String name;
    private String idToken;

    public FeatureFlagProvider(@NonNull String idToken, @NonNull String name) {
        setIdToken(idToken);
        setName(name);
    }

    public abstract void loadFlags(FlagListener listener);
    public abstract void initialize();
    public abstract boolean isFlagEnabled(@NonNull Channel2 channel);
    /**
     * Audio and subtitle lists show region-stripped language names when this flag is on.
     */
    public boolean isShortLanguageNamesEnabled() {
        return isFlagEnabled(Channel2.shortLanguageNames);
    }
    /**
     * Does nothing by default; a subclass overrides it when the user's email belongs in its flag
     * context.
     */
    public void setUserEmail(String email) {}

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getIdToken() {
        return this.idToken;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setIdToken(@NonNull String idToken) {
        this.idToken = idToken;
    }
}
