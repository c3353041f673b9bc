package com.obratia.oobe.bravialounge

/**
 * The wording keys of the first-run wizard's texts; LoadingWizardActivity.getResourceString reads each by its name.
 */
@Suppress("EnumEntryName")
enum class WizardStringKey {
    wizard_credit_title,
    wizard_subscription_title,
    wizard_subscription_unit_day,
    wizard_subscription_unit_month
}
