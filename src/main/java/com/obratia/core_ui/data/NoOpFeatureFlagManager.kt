/*
 * Gives a feature flag provider with no flags: initialize does nothing, loading reports a timeout
 * to the listener at once, and every flag reads as disabled.
 */
package com.obratia.core_ui.data

import com.obratia.core.data.Channel2
import com.obratia.core.featureflagmanager.FeatureFlagProvider

class NoOpFeatureFlagManager : FeatureFlagProvider("", "") {
    override fun initialize() {
        // NOOP
    }

    override fun loadFlags(listener: FeatureFlagProvider.FlagListener) {
        listener.onTimeout()
    }

    override fun isFlagEnabled(featureFlag: Channel2): Boolean {
        return false
    }
}
