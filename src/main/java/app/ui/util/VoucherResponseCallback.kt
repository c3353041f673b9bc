/*
 * Turns a product-info response into the wizard's credit and subscription titles and reports the
 * request's outcome to the activity's task tracker. onSuccess casts the response and passes it to
 * handleVoucher, which fills each title only while it is still empty, marks it shown, and enables
 * moving on once either is shown. onError only logs and records a failure.
 */
package app.ui.util

import com.obratia.core.BaseSession
import com.obratia.core.BaseSession.ErrorType
import com.obratia.core.BaseSession.RequestKind
import com.obratia.core.DataRepository
import com.obratia.networking.Logger2
import com.obratia.oobe.bravialounge.LoadingWizardActivity
import com.obratia.oobe.bravialounge.WizardStringKey

class VoucherResponseCallback(val activity: LoadingWizardActivity)
    : BaseSession.Callback<Any?> {

    override fun onSuccess(response: Any?, kind: RequestKind?) {
        with(activity) {
            handleVoucher(response as DataRepository.ProductInfo?)
        }
    }

    /**
     * Updates the Subscription/Credit titles to display the correct information for the purchase
     * @param info Product information from the voucher response
     */
    fun handleVoucher(info: DataRepository.ProductInfo?) {
        // Set subscription/credit titles if not already set
        if (info != null) {
            with(activity) {
                // Each title is filled once: a later response cannot overwrite it, and a quantity
                // of 0 or below leaves it empty.
                if (viewModel.creditTitle.isEmpty() && info.quantity > 0) {
                    viewModel.creditTitle = String.format(
                        getResourceString(WizardStringKey.wizard_credit_title), info.quantity)
                    viewModel.markCreditShown()
                }

                if (viewModel.subscriptionTitle.isEmpty() && info.price > 0) {
                    // Only "Day" and "Month" map to a unit; any other title is logged, and the
                    // subscription title is formatted with an empty unit.
                    val unit = when (info.title) {
                        "Day" -> getResourceString(WizardStringKey.wizard_subscription_unit_day)
                        "Month" -> getResourceString(WizardStringKey.wizard_subscription_unit_month)
                        else -> {
                            Logger2.logError(LoadingWizardActivity.TAG,
                                "Subscription unit with unexpected type: " + info.title)
                            ""
                        }
                    }
                    viewModel.subscriptionTitle = String.format(
                        getResourceString(WizardStringKey.wizard_subscription_title),
                        info.price, unit)
                    viewModel.markSubscriptionShown()
                }

                // Allow moving on once a credit or subscription title is shown
                viewModel.nextEnabled = viewModel.creditShown || viewModel.subscriptionShown
            }
        }

        // A null info skips all title updates but still reaches these lines, so it rebinds the
        // buttons and counts as a success.
        activity.bindButtonStrings()

        with(activity) {
            taskTracker().recordResult(true)
        }
    }

    override fun onError(errorType: ErrorType?,
                         requestUrl: String?,
                         requestType: Int,
                         exception: Exception?,
                         kind: RequestKind?) {
        // Unlike the success path, this leaves the view model untouched.
        Logger2.logError(LoadingWizardActivity.TAG, "Automatic voucher failed")

        with(activity) {
            taskTracker().recordResult(false)
        }
    }
}
