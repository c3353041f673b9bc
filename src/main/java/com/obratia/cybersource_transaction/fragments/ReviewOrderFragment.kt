/*
 * Shows an order review screen and sends the payment request. What it displays comes from the
 * arguments Bundle (status content, order totals, transaction type id and a FragmentControl under
 * "enabler") and from label text served by PurchaseFlow callbacks. onCreateView assigns binding
 * before populateViews runs, because every view getter looks its view up through binding.root.
 * submitPayment passes the billing JSON, run through ByteCipher.encode, and the token to
 * PurchaseFlow, and reports the outcome through its callback.
 */
package com.obratia.cybersource_transaction.fragments

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.obratia.cybersource_transaction.PurchaseFlow
import com.obratia.cybersource_transaction.R
import com.obratia.cybersource_transaction.ByteCipher
import com.squareup.picasso.Picasso

import payment.checkout.BillingInfo
import payment.checkout.OrderTotals
import payment.checkout.ValidationState

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class ReviewOrderFragment : Fragment(), View.OnClickListener {
    lateinit var binding: ViewDataBinding


    /**
     * Formats the amount with the currency's symbol and the number style of a locale that uses
     * that currency; for "USD" and 12.5 with en_US matched, the result is "$12.50". An unknown
     * code makes Currency.getInstance throw IllegalArgumentException.
     */
    private fun formatCurrency(currencyCode: String?, currencyValue: Double): String {
        val currency = Currency.getInstance(currencyCode)
        val locale = findLocaleForCurrency(currency)

        // Use a default NumberFormat if locale is null
        val format = if (locale != null) NumberFormat.getCurrencyInstance(locale) else NumberFormat.getCurrencyInstance()

        // Needed when the default locale is used, since that locale's own currency may differ from
        // the requested one.
        format.currency = currency
        return format.format(currencyValue)
    }


    /**
     * Read from the arguments on every access, like contentData and paymentData; null when there
     * are no arguments, the key is absent or the value has another type.
     */
    private val enabler: FragmentControl?
        get() = arguments?.getSerializable("enabler") as? FragmentControl

    private val contentData: ValidationState?
        get() = arguments?.getSerializable("CONTENT_DATA") as? ValidationState

    /**
     * Returns the first locale, in Locale.getAvailableLocales order, whose country uses this
     * currency; null sends formatCurrency to the default locale.
     */
    private fun findLocaleForCurrency(currency: Currency): Locale? {
        for (locale in Locale.getAvailableLocales()) {
            try {
                // Language-only locales have no country and so no currency, and
                // Currency.getInstance would throw for them.
                if (locale.country.isEmpty()) continue
                if (currency == Currency.getInstance(locale)) {
                    return locale
                }
            } catch (e: IllegalArgumentException) {
                // Skip invalid locales
                continue
            }
        }
        return null
    }


    private val paymentData: OrderTotals?
        get() = arguments?.getSerializable("PAYMENT_DATA_KEY") as? OrderTotals

    /**
     * Each view getter calls findViewById on every access and throws if the id is missing; reading
     * binding before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    private val logoView: ImageView
        private get() = binding.root.findViewById(R.id.logo)!!

    private val nameView: TextView
        private get() = binding.root.findViewById(R.id.name)!!

    private val priceLabelView: TextView
        private get() = binding.root.findViewById(R.id.price_label)!!

    private val priceView: TextView
        private get() = binding.root.findViewById(R.id.price)!!

    private val descriptionView: TextView
        private get() = binding.root.findViewById(R.id.description)!!

    private val taxView: TextView
        private get() = binding.root.findViewById(R.id.tax)!!

    private val totalView: TextView
        private get() = binding.root.findViewById(R.id.total)!!

    private val termsView: TextView
        private get() = binding.root.findViewById(R.id.terms)!!

    private val totalLabelView: TextView
        private get() = binding.root.findViewById(R.id.total_label)!!

    private val feeView: TextView
        private get() = binding.root.findViewById(R.id.fee)!!

    /**
     * Fetched anew on each access; a missing key yields null, which leaves the target TextView
     * empty.
     */
    private val labels: Map<String, String>
        private get() = PurchaseFlow.getCallbacks().currentFields()

    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when there are no arguments.
     */
    private val transactionTypeId: Int?
        private get() = arguments?.getInt("TRANSACTION_TYPE_ID")

    private fun populateViews() {
        val content = contentData
        if (content != null) {
            val logoUrl = content.code
            if (logoUrl != null) {
                Picasso.get().load(logoUrl).into(logoView)
            }
        }
        nameView.text = content?.message
        descriptionView.text = content?.status
        val transactionTypeId = transactionTypeId
        // Type id 3 selects the rental price label; any other id, including 0 or null, selects the
        // purchase label.
        val priceLabel: String? = if (transactionTypeId != null && transactionTypeId.toInt() == 3) {
            labels["rental_price_label"]
        } else {
            labels["purchase_price_label"]
        }
        priceLabelView.text = priceLabel
        totalLabelView.text = labels["purchase_total_label"]
        val tosText = labels["purchase_terms_of_service_label"]
        if (tosText != null) {
            val text = SpannableString(tosText)
            // The span runs from 0 to the text length, so the whole terms label is underlined.
            text.setSpan(UnderlineSpan(), 0, text.length, 0)
            termsView.text = text
        }

        var info: String? = content?.detail

        content?.errors?.forEach {
            info = "$info | $it"
        }


        val taxLabel = labels["purchase_tax_label"]
        val vatLabel = labels["transaction_review_vat"]

        val paymentData = paymentData
        if (paymentData != null) {
            priceView.text = formatCurrency(paymentData.currency, paymentData.price)
            totalView.text = formatCurrency(paymentData.currency, paymentData.tax)
            feeView.text = formatCurrency(paymentData.currency, paymentData.rentalPrice)
            // itemCount 1 shows the tax label and 2 the VAT label; any other count leaves taxView
            // as the layout set it.
            if (paymentData.itemCount == 1) {
                taxView.text = taxLabel
            } else if (paymentData.itemCount == 2) {
                taxView.text = vatLabel
            }
        }
        termsView.setOnClickListener(this)
    }

    /**
     * Shows the processing message and turns interaction off through the enabler before calling
     * confirmPayment; failures reach onCardFail through onStatus, success reports
     * PURCHASE_SUCCEEDED.
     */
    fun submitPayment(
        entryData: BillingInfo,
        transientToken: String,
        onCardFail: Function1<PurchaseFlow.PurchaseStatus, Unit>
    ) {
        var toast = labels["purchase_processing_message"]
        PurchaseFlow.getCallbacks().onError(toast, 60000)
        enabler?.setLoading(false)
        enabler?.setInteractive(false)

        // toByteArray with no charset argument encodes as UTF-8.
        val entryDataUTF8 : ByteArray = entryData.toJson().toString().toByteArray()

        PurchaseFlow.getCallbacks().confirmPayment(
            ByteCipher.encode(entryDataUTF8),
            transientToken,
            object : PurchaseFlow.ResultCallback<ByteArray?> {
                override fun onStatus(error: PurchaseFlow.PurchaseStatus) {
                    val activity = activity
                    // Whatever thread calls onStatus, the enabler reset and onCardFail run on the
                    // UI thread; if the fragment is detached, activity is null and none of it
                    // runs.
                    activity?.runOnUiThread {
                        enabler?.setLoading(true)
                        enabler?.setInteractive(true)
                        onCardFail(error)
                    }
                }

                // The response bytes are not read, and the result is reported on the thread that
                // invoked this callback.
                override fun onSuccess(responseObject: ByteArray?) {
                    PurchaseFlow.getCallbacks().onPurchaseFinished(PurchaseFlow.PurchaseResult.PURCHASE_SUCCEEDED)
                }
            })
    }

    /**
     * Only the terms view registers this listener; a tap passes the terms label to onError with a
     * null second argument.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.terms) {
            PurchaseFlow.getCallbacks().onError(labels["purchase_terms_of_service_label"], null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        val view =
            DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_review_order, container, false)
        binding = view
        enabler?.setLoading(true)
        populateViews()
        return binding.root
    }
}
