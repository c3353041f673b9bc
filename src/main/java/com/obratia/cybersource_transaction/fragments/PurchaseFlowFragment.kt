/*
 * Runs a three-step checkout (card details, billing info, review order) inside a nested navigation
 * host, with back and next buttons and a row of step badges above it. Next first copies the shown
 * child fragment's input into shared state (entryData, cardFields, transientToken), then advances:
 * from billing it waits for the tax calculation to succeed, and from the last step it submits the
 * payment. The current step lives in step and drives button text, badge styling and which fields
 * get saved, so it must change together with navigation. The fragment passes itself to each
 * destination under the key "enabler", and setInteractive and setLoading toggle the back and next
 * buttons. The public key and transaction type come from arguments, which requestPublicKey
 * rewrites after a retryable payment error.
 */
package com.obratia.cybersource_transaction.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.obratia.cybersource_transaction.ByteCipher
import com.obratia.cybersource_transaction.PaymentHelper
import com.obratia.cybersource_transaction.PurchaseFlow
import com.obratia.cybersource_transaction.R
import display.WindowSizes
import payment.checkout.BillingInfo
import payment.checkout.CheckoutStep
import payment.checkout.OrderTotals
import payment.checkout.RefreshPaymentResponse
import payment.checkout.ValidationState

class PurchaseFlowFragment : Fragment(), View.OnClickListener, FragmentControl {

    /**
     * The fragment is itself put into Bundles as a Serializable, so the binding is kept out of
     * Java serialization.
     */
    @Transient
    lateinit var binding: ViewDataBinding

    /**
     * Each getter runs findViewById on every access, and the non-null assertion throws if the id
     * is absent. Both the wide and the narrow layout must therefore contain all of these views.
     */
    private val backButton: Button get() = binding.root.findViewById<Button>(R.id.backButton)!!
    private val nextButton: Button get() = binding.root.findViewById<Button>(R.id.nextButton)!!
    private val firstDivider: View get() = binding.root.findViewById<View>(R.id.firstDivider)!!
    private val secondDivider: View get() = binding.root.findViewById<View>(R.id.secondDivider)!!
    private val stepOneBadge: View get() = binding.root.findViewById<View>(R.id.stepOneBadge)!!
    private val stepTwoBadge: View get() = binding.root.findViewById<View>(R.id.stepTwoBadge)!!
    private val stepThreeBadge: View get() = binding.root.findViewById<View>(R.id.stepThreeBadge)!!
    private val cardDetailsLabel: TextView get() = binding.root.findViewById<TextView>(R.id.cardDetailsLabel)!!
    private val reviewOrderLabel: TextView get() = binding.root.findViewById<TextView>(R.id.reviewOrderLabel)!!
    private val billingInfoLabel: TextView get() = binding.root.findViewById<TextView>(R.id.billingInfoLabel)!!
    /**
     * Looked up fresh on each access, so texts follow whatever field map the PurchaseFlow
     * callbacks currently return.
     */
    private val labels get() = PurchaseFlow.getCallbacks().currentFields()

    /**
     * Read from arguments on every access, so the key written by requestPublicKey is picked up
     * without a separate field.
     */
    private val publicKey: String?
        get() = arguments?.getString("PUBLIC_KEY")

    private val transactionType: Int?
        get() = arguments?.getInt("TRANSACTION_TYPE_ID")

    /**
     * Null when the argument is missing or holds a different type, because of the safe cast.
     */
    private val validationState: ValidationState?
        get() = arguments?.getSerializable("CONTENT_DATA") as? ValidationState

    internal var step = CheckoutStep.CARD_DETAILS

    /**
     * Filled only by a successful tax calculation and handed to the review step.
     */
    private var paymentData: OrderTotals? = null
    /**
     * Set asynchronously by the submitCardDetails callback in saveCurrentStepData; while it is
     * null, Next on the billing step does nothing and checkout does not start.
     */
    private var transientToken: String? = null
    /**
     * Kept after the card step so fetchCardField can encrypt the same details again with a
     * refreshed key.
     */
    private var cardFields: Map<String, Any?>? = null
    private var wideLayout = false

    /**
     * Gathers the name from the card step and the address from the billing step into one object
     * that is used for tax, billing and payment.
     */
    private var entryData = BillingInfo()

    private var backEnabled = true
    private var nextEnabled = false

    /**
     * Stores the flag and applies it to the back button; isEnabled reports the stored value.
     */
    override fun setInteractive(value: Boolean) {
        backEnabled = value
        backButton.isEnabled = backEnabled
    }

    /**
     * Stores the flag and applies it to the next button; isBusy reports the stored value.
     */
    override fun setLoading(value: Boolean) {
        nextEnabled = value
        nextButton.isEnabled = nextEnabled
    }

    override fun isEnabled(): Boolean {
        return backEnabled
    }

    override fun isBusy(): Boolean {
        return nextEnabled
    }

    override fun onClick(view: View?) {
        view?.let {
            if (it.id == R.id.nextButton) {
                saveCurrentStepData()
                // On billing, moving on depends on the asynchronous tax call, and a failure leaves
                // the user on the billing step.
                if (step.stepIndex == CheckoutStep.BILLING_INFO.stepIndex) {
                    transientToken?.let { token ->
                        validateBillingAddress(
                            entryData, token
                        ) { success ->
                            if (success) {
                                goToStep(CheckoutStep.REVIEW_ORDER)
                            }
                        }
                    }
                } else {
                    // The next step is whichever CheckoutStep has a stepIndex one higher; when
                    // none exists, the user is on the last step, so Next means checkout.
                    stepForIndex(step.stepIndex + 1)?.let { nextStep ->
                        goToStep(nextStep)
                    } ?: run {
                        checkoutFromReview()
                    }
                }
            }
            if (it.id == R.id.backButton) {
                // On the step with the lowest stepIndex, nothing lies below it, so the whole flow
                // is popped from the parent's back stack.
                stepForIndex(step.stepIndex - 1)?.let { prevStep ->
                    goBackToStep(prevStep)
                } ?: run {
                    parentFragmentManager.popBackStack()
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Verify if Width is Wide or Narrow
        if (!this::binding.isInitialized) {
            context?.let {
                wideLayout = WindowSizes.WindowSizeResolver.resolve(it) == WindowSizes.WindowSize.WIDE
            }
            val layoutId = if (wideLayout) {
                R.layout.fragment_purchase_flow_wide
            } else {
                R.layout.fragment_purchase_flow
            }
            binding = DataBindingUtil.inflate(
                inflater,
                layoutId,
                container,
                false
            )
        }

        backButton.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        // Next starts disabled each time the view is created; only setLoading or goToStep change
        // it afterwards.
        nextButton.isEnabled = false

        cardDetailsLabel.text = labels["purchase_card_details_label"]
        billingInfoLabel.text = labels["purchase_billing_info_label"]
        reviewOrderLabel.text = labels["purchase_review_order_label"]
        // After recreation on the last step, the button must read as purchase rather than next.
        if (step == CheckoutStep.REVIEW_ORDER) {
            nextButton.text = labels["purchase_button"]
        } else {
            nextButton.text = labels["purchase_next_button"]
        }
        backButton.text = labels["purchase_back_button"]

        val bundle = Bundle()
        bundle.putSerializable("enabler", this)
        // The graph is set again with this fragment in the start arguments each time the view is
        // created.
        val navController = childFragmentManager.findFragmentById(R.id.navHost)?.let(NavHostFragment::findNavController)
        navController?.setGraph(R.xml.purchase_flow, bundle)
        return binding.root
    }

    private val currentStepFragment: Fragment?
        get() {
            childFragmentManager.findFragmentById(R.id.navHost)?.let { fragment ->
                val fragments = fragment.childFragmentManager.fragments
                return fragments[0]
            }
            return null
        }

    companion object {
        const val TAG = "purchase_flow_fragment_tag"

        /**
         * TRANSACTION_ID is stored here but only rewritten, never read, inside this class.
         */
        @JvmStatic
        fun newInstance(
            publicKey: String?,
            transactionId: String?,
            contentData: ValidationState?,
            transactionType: Int
        ): PurchaseFlowFragment {
            val args = Bundle().apply {
                putString("PUBLIC_KEY", publicKey)
                putString("TRANSACTION_ID", transactionId)
                putSerializable("CONTENT_DATA", contentData)
                putInt("TRANSACTION_TYPE_ID", transactionType)
            }
            return PurchaseFlowFragment().apply {
                arguments = args
            }
        }
    }

    private fun validateBillingAddress(
        entryData: BillingInfo,
        transientToken: String,
        onComplete: (Boolean) -> Unit
    ) {
        // Passes the validating label and 60000 to the host's onError callback before the tax
        // request starts.
        PurchaseFlow.getCallbacks().onError(labels["purchase_address_validating_message"], 60000)
        PaymentHelper.calculateTax(entryData,
            transientToken,
            object : PurchaseFlow.ResultCallback<OrderTotals?> {
                override fun onSuccess(responseObject: OrderTotals?) {
                    // Results are posted to the UI thread. If the fragment has no activity,
                    // onComplete is never called and the step does not change.
                    activity?.runOnUiThread {
                        responseObject?.let {
                            paymentData = it
                            PurchaseFlow.getCallbacks().onError(labels["purchase_address_validated_message"], null)
                            onComplete(true)
                        } ?: run {
                            onComplete(false)
                        }
                    }
                }

                // Any status reported instead of a result, whatever its value, counts as failure.
                override fun onStatus(status: PurchaseFlow.PurchaseStatus?) {
                    activity?.runOnUiThread {
                        onComplete(false)
                    }
                }
            })
    }

    private fun checkoutFromReview() {
        // Both the step and the shown fragment must be the review step; otherwise the click is
        // only logged.
        if (
            step.stepIndex != CheckoutStep.REVIEW_ORDER.stepIndex ||
            !(currentStepFragment is ReviewOrderFragment)
        ) {
            Log.v(TAG, "Failed to checkout: Current fragment is not ReviewOrderFragment.")
        } else {
           transientToken?.let { token ->
               (currentStepFragment as? ReviewOrderFragment)?.submitPayment(
                   entryData,
                   token
               ) { error ->
                   if (error.retryable) {
                       requestPublicKey(false) {
                           resetToCardDetails()
                       }
                   } else {
                       resetToCardDetails()
                   }
               }
           }
        }
    }

    private fun fetchCardField(key: String, onComplete: (String?) -> Unit) {
        // With no saved card fields the method returns without calling onComplete.
        cardFields?.let { fields ->
            PaymentHelper.encryptCardDetails(
                key = key,
                cardDetails = fields
            ) { transientToken ->
                onComplete(transientToken)
            }
        }
    }

    private fun resetToCardDetails() {
        // This can be reached from a payment callback, so the UI changes are posted to the main
        // thread.
        activity?.runOnUiThread {
            PurchaseFlow.getCallbacks()
            nextButton.text = labels["purchase_next_button"]
            step = CheckoutStep.CARD_DETAILS
            updateStepStyles(step.stepIndex)
            val navController =
                childFragmentManager.findFragmentById(R.id.navHost)?.let(NavHostFragment::findNavController)
            // Pops back to the card details destination with inclusive false, so that screen stays
            // on the stack and is shown.
            navController?.popBackStack(step.fragmentId, false)
        }
    }

    private fun goToStep(step: CheckoutStep) {
        // Next is disabled on every forward move and stays off until setLoading turns it on again.
        nextButton.isEnabled = false
        // Styles use the new index before this.step changes; nothing between the two reads step.
        updateStepStyles(step.stepIndex)
        val navController =
            childFragmentManager.findFragmentById(R.id.navHost)?.let(NavHostFragment::findNavController)
        this.step = step
        val bundle = Bundle()
        if (step.stepIndex == CheckoutStep.REVIEW_ORDER.stepIndex) {
            bundle.putSerializable("CONTENT_DATA", validationState)
            bundle.putSerializable("PAYMENT_DATA_KEY", paymentData)
            bundle.putSerializable("TRANSACTION_TYPE_ID", transactionType)
            nextButton.text = labels["purchase_button"]
        } else if (step.stepIndex == CheckoutStep.BILLING_INFO.stepIndex) {
            // The billing destination receives entryData as JSON bytes passed through
            // ByteCipher.encode, not as the object itself.
            bundle.putSerializable("ENTRY_DATA_KEY", ByteCipher.encode(entryData.toJson().toString().toByteArray()))
        } else {
            nextButton.text = labels["purchase_next_button"]
        }
        bundle.putSerializable("enabler", this)
        navController?.navigate(step.fragmentId, bundle)
        backButton.text = labels["purchase_back_button"]
    }

    private fun goBackToStep(step: CheckoutStep) {
        // When going back to card details, the billing fields are saved first. This works because
        // this.step still names the billing step while saveCurrentStepData runs, so the typed
        // address stays in entryData.
        if (step == CheckoutStep.CARD_DETAILS) {
            saveCurrentStepData()
        }
        nextButton.text = labels["purchase_next_button"]
        updateStepStyles(step.stepIndex)
        this.step = step
        val navController =
            childFragmentManager.findFragmentById(R.id.navHost)?.let(NavHostFragment::findNavController)
        activity?.runOnUiThread {
            // navigateUp moves back one destination, matching the single stepIndex decrement in
            // onClick.
            navController?.navigateUp()
        }
    }

    private fun requestPublicKey(submitPayment: Boolean, onComplete: (String?) -> Unit) {
        PurchaseFlow.getCallbacks().loadPaymentData(object : PurchaseFlow.ResultCallback<RefreshPaymentResponse> {
            override fun onSuccess(responseObject: RefreshPaymentResponse) {
                // Overwriting arguments makes the publicKey getter return the new key from here
                // on.
                arguments?.putString("PUBLIC_KEY", responseObject.publicKey)
                arguments?.putString("TRANSACTION_ID", responseObject.transactionId)
                // Only when asked to submit payment are the stored card fields encrypted again
                // with the fresh key; checkoutFromReview passes false.
                if (submitPayment) {
                    publicKey?.let { key ->
                        fetchCardField(key) { token ->
                            onComplete(token)
                        }
                    }
                } else {
                    onComplete(null)
                }
            }

            // Failure is reported as a null token, the same value the non-submitting success path
            // passes.
            override fun onStatus(status: PurchaseFlow.PurchaseStatus?) {
                onComplete(null)
            }
        })
    }

    private fun saveCurrentStepData() {
        val currentFragment = currentStepFragment
        when (step.stepIndex) {
            CheckoutStep.CARD_DETAILS.stepIndex -> {
                // Without a public key, nothing from the card step is saved, not even the name.
                publicKey?.let { key ->
                    (currentFragment as? CardDetailsFragment)?.getNameInfo()?.let {
                        entryData.firstName = it.firstName
                        entryData.lastName = it.lastName
                    }
                    cardFields = (currentFragment as? CardDetailsFragment)?.getCardDetails()
                    cardFields?.let { fields ->
                        (currentFragment as? CardDetailsFragment)?.submitCardDetails(
                            key, fields
                        ) { token ->
                            transientToken = token
                        }
                    }
                }
            }
            CheckoutStep.BILLING_INFO.stepIndex -> {
                (currentFragment as BillingInfoFragment).buildBillingData().let {
                    entryData.address = it.address
                    entryData.address2 = it.address2
                    entryData.country = it.country
                    entryData.province = it.province
                    entryData.city = it.city
                    entryData.postalCode = it.postalCode
                }
            }
            // The review step has no input to save.
            CheckoutStep.REVIEW_ORDER.stepIndex -> {
            }
        }
    }

    private fun updateStepStyles(stepIndex: Int) {
        // Without a context no styling is applied. An index that matches no step also leaves the
        // current styles unchanged.
        context?.let {
            // Each case marks earlier steps completed, the current step current and later steps
            // upcoming. For example, billing makes badge one completed, two current and three
            // upcoming, with only the first divider active.
            if (stepIndex == CheckoutStep.CARD_DETAILS.stepIndex) {
                cardDetailsLabel.setTextColor(resources.getColor(R.color.purchase_active_text))
                billingInfoLabel.setTextColor(resources.getColor(R.color.purchase_inactive_text))
                reviewOrderLabel.setTextColor(resources.getColor(R.color.purchase_inactive_text))

                stepOneBadge.background = AppCompatResources.getDrawable(it, R.drawable.purchase_badge_current)
                stepTwoBadge.background = AppCompatResources.getDrawable(it, R.drawable.purchase_badge_upcoming)
                stepThreeBadge.background = AppCompatResources.getDrawable(it, R.drawable.purchase_badge_upcoming)

                firstDivider.setBackgroundColor(it.getColor(R.color.purchase_inactive_text))
                secondDivider.setBackgroundColor(it.getColor(R.color.purchase_inactive_text))
            } else if (stepIndex == CheckoutStep.BILLING_INFO.stepIndex) {
                cardDetailsLabel.setTextColor(resources.getColor(R.color.purchase_active_text))
                billingInfoLabel.setTextColor(resources.getColor(R.color.purchase_active_text))
                reviewOrderLabel.setTextColor(resources.getColor(R.color.purchase_inactive_text))

                stepOneBadge.background = AppCompatResources.getDrawable(it, R.drawable.purchase_badge_completed)
                stepTwoBadge.background = AppCompatResources.getDrawable(it, R.drawable.purchase_badge_current)
                stepThreeBadge.background = AppCompatResources.getDrawable(it, R.drawable.purchase_badge_upcoming)

                firstDivider.setBackgroundColor(it.getColor(R.color.purchase_active_divider))
                secondDivider.setBackgroundColor(it.getColor(R.color.purchase_inactive_text))
            } else if (stepIndex == CheckoutStep.REVIEW_ORDER.stepIndex) {
                cardDetailsLabel.setTextColor(resources.getColor(R.color.purchase_active_text))
                billingInfoLabel.setTextColor(resources.getColor(R.color.purchase_active_text))
                reviewOrderLabel.setTextColor(resources.getColor(R.color.purchase_active_text))

                stepOneBadge.background = AppCompatResources.getDrawable(it, R.drawable.purchase_badge_completed)
                stepTwoBadge.background = AppCompatResources.getDrawable(it, R.drawable.purchase_badge_completed)
                stepThreeBadge.background = AppCompatResources.getDrawable(it, R.drawable.purchase_badge_current)

                firstDivider.setBackgroundColor(it.getColor(R.color.purchase_active_divider))
                secondDivider.setBackgroundColor(it.getColor(R.color.purchase_active_divider))
            }
        }
    }

    /**
     * Linear search over the CheckoutStep values returning the first step with that index. Null
     * tells onClick that it has moved past either end of the flow.
     */
    fun stepForIndex(index: Int): CheckoutStep? {
        CheckoutStep.values().forEach { step ->
            if (step.stepIndex == index) {
                return step
            }
        }
        return null
    }
}
