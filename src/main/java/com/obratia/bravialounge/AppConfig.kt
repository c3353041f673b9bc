/*
 * Subclasses LoadingWizardActivity, setting deviceName, accountId and voucherAvailable to fixed
 * values at construction.
 */
package com.obratia.bravialounge

import com.obratia.oobe.bravialounge.LoadingWizardActivity

class AppConfig : LoadingWizardActivity() {
    init {
        deviceName = "com.example.mediahub"
        accountId = "4.9.1"
        voucherAvailable = false
    }
}
