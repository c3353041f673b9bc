/*
 * Collects a cardholder's name, card number, expiry and security code in five Material text
 * fields, checks them as the user types, and hands card data to PaymentHelper for encryption.
 * onCreateView inflates the binding, sets hints from PurchaseFlow labels and attaches focus and
 * text listeners to each field through bindWatchers. Every field lookup goes through binding.root,
 * so nothing may touch a field before the binding exists. Each listener ends in checkLayout, which
 * reports the result of isFormValid to the optional FragmentControl read from the arguments. A
 * host reads getCardDetails and getNameInfo, then passes a key and a map to submitCardDetails.
 */
package com.obratia.cybersource_transaction.fragments

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.obratia.cybersource_transaction.PaymentHelper
import com.obratia.cybersource_transaction.PurchaseFlow
import com.obratia.cybersource_transaction.R
import com.obratia.cybersource_transaction.databinding.FragmentCardDetailsBinding
import listeners.EditTextFocusListener
import listeners.EditorActionListener
import validation.CardNumberInputFilter
import validation.CardValidator
import viewmodel.CardDetailsViewModel
import payment.checkout.BillingInfo

class CardDetailsFragment : Fragment() {

    @Transient
    lateinit var binding: FragmentCardDetailsBinding
    /**
     * Obtained in onCreateView. Only selectedPosition and selectPosition are used here, to keep
     * the spinner from refilling the fields for a position already handled.
     */
    lateinit var viewModel: CardDetailsViewModel

    /**
     * Set from the "enabler" argument on every bindWatchers call. It stays null when the argument
     * is absent or is not a FragmentControl, and then checkLayout skips its setLoading call.
     */
    var enabler: FragmentControl? = null

    /**
     * Reports whole-form validity to enabler on every call, then judges only this layout. An empty
     * field returns false and, if it has focus, gets a single-space error that turns on the error
     * state without visible text. A non-empty field returns true but keeps any earlier error; the
     * afterTextChanged callers clear it.
     */
    private fun checkLayout(layout: TextInputLayout): Boolean {
        enabler?.setLoading(isFormValid())
        if (layout.editText?.text.isNullOrEmpty()) {
            if (layout.editText != null && layout.editText?.hasFocus() == true) {
                layout.error = " "
            }
            return false
        }
        return true
    }

    /**
     * Forwards its arguments unchanged to PaymentHelper.encryptCardDetails, and onComplete
     * receives whatever nullable string that call yields.
     */
    private fun requestToken(key:String, cardDetails: Map<String, Any?>, onComplete: (String?) -> Unit) {
        PaymentHelper.encryptCardDetails(key, cardDetails,onComplete)
    }

    /**
     * Each getter looks the view up again on every access. It throws if binding is not yet
     * assigned or if the id is absent from the inflated layout.
     */
    private val firstNameEdit: TextInputEditText get() = binding.root.findViewById<TextInputEditText>(R.id.first_name_input)!!
    private val firstNameLayout: TextInputLayout get() = binding.root.findViewById<TextInputLayout>(R.id.first_name_layout)!!
    private val lastNameEdit: TextInputEditText get() = binding.root.findViewById<TextInputEditText>(R.id.last_name_input)!!
    private val lastNameLayout: TextInputLayout get() = binding.root.findViewById<TextInputLayout>(R.id.last_name_layout)!!
    private val cardNumberEdit: TextInputEditText get() = binding.root.findViewById<TextInputEditText>(R.id.card_number_input)!!
    private val cardNumberLayout: TextInputLayout get() = binding.root.findViewById<TextInputLayout>(R.id.card_number_layout)!!
    private val expiryEdit: TextInputEditText get() = binding.root.findViewById<TextInputEditText>(R.id.expiry_input)!!
    private val expiryLayout: TextInputLayout get() = binding.root.findViewById<TextInputLayout>(R.id.expiry_layout)!!
    private val cvvEdit: TextInputEditText get() = binding.root.findViewById<TextInputEditText>(R.id.cvv_input)!!
    private val cvvLayout: TextInputLayout get() = binding.root.findViewById<TextInputLayout>(R.id.cvv_layout)!!


    /**
     * Names and card number pass with any non-empty text, so a single character is enough here.
     * Expiry and security code must pass CardValidator. Checks stop at the first failure.
     */
    private fun isFormValid(): Boolean {
        if ((firstNameEdit.text?.length ?: 0) <= 0) return false
        if ((lastNameEdit.text?.length ?: 0) <= 0) return false
        if ((cardNumberEdit.text?.length ?: 0) <= 0) return false
        if (!CardValidator.isValidExpiry(expiryEdit.text.toString())) return false
        if (!CardValidator.isValidCvv(cvvEdit.text.toString())) return false
        return true
    }

    /**
     * Attaches a focus listener, an editor action listener and two text watchers to one field,
     * choosing behaviour by its view id. A field whose id matches no branch gets the listeners but
     * no checks. onCreateView calls it once per field; a second call would stack duplicate
     * watchers on the same field.
     */
    private fun bindWatchers(editText: EditText) {

        // Re-read on each call; all five calls read the same argument.
        val serializable = arguments?.getSerializable("enabler")
        enabler = serializable as? FragmentControl
        // On any focus change the matching layout is rechecked. Entering an empty field marks it
        // with the blank error, while leaving it (hasFocus now false) sets no error.
        editText.onFocusChangeListener = object : EditTextFocusListener(editText) {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                super.onFocusChange(v, hasFocus)
                when (editText.id) {
                    R.id.first_name_input -> checkLayout(
                        firstNameLayout
                    )

                    R.id.last_name_input -> checkLayout(
                        lastNameLayout
                    )

                    R.id.card_number_input -> checkLayout(
                        cardNumberLayout
                    )

                    R.id.expiry_input -> checkLayout(
                        expiryLayout
                    )

                    R.id.cvv_input -> checkLayout(
                        cvvLayout
                    )
                }
            }
        }

        editText.setOnEditorActionListener(EditorActionListener(activity, editText))
        // First watcher: formats expiry input as it changes, before the validation watcher below
        // runs.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {}
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                when (editText.id) {
                    R.id.expiry_input -> {

                        text?.let {
                            // before < count means characters were added. Typing 1 then 2 gives
                            // "12" with before 0 and count 1, which becomes "12/" with the cursor
                            // at the end. Deleting the slash from "12/" gives before 1 and count
                            // 0, so the slash is not forced back and backspace can get past it.
                            // The rewritten "12/" contains a slash, so the watcher call that
                            // setText triggers leaves it alone.
                            if (it.length == 2 && !it.contains("/") && before< count) {
                                val newString = "$it/"
                                expiryEdit.setText(newString)
                                expiryEdit.setSelection(newString.length)
                            }

                            // Handles three characters with no slash, such as "123" after
                            // the slash was deleted and retyped, giving "12/3". The setText call
                            // runs this watcher again, but "12/3" has length 4, so neither branch
                            // fires a second time.
                            if (it.length == 3 && !it.contains("/")) {
                                val month = it.subSequence(0,2).toString()
                                val year = it.subSequence(2,it.length).toString()
                                val newString = "$month/$year"
                                expiryEdit.setText(newString)
                                // Places the cursor after the rewritten text, measured from the
                                // field itself.
                                expiryEdit.text?.length?.let {s->
                                    expiryEdit.setSelection(s)
                                }
                            }
                        }

                    }
                }
            }
        })
        // Second watcher: validates each field after its text changes and clears the field's error
        // once its check passes.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                when (editText.id) {
                    R.id.first_name_input -> {

                        if (checkLayout(
                                firstNameLayout
                            )
                        ) firstNameLayout.error = null
                    }

                    R.id.last_name_input -> {
                        if (checkLayout(
                                lastNameLayout
                            )
                        ) lastNameLayout.error = null
                    }

                    R.id.card_number_input -> {
                        if (checkLayout(
                                cardNumberLayout
                            )
                        ) cardNumberLayout.error = null
                    }

                    // Expiry uses CardValidator rather than emptiness. A bad value shows the blank
                    // error only while the field has focus. checkLayout then runs mainly to update
                    // enabler, and its return value is ignored.
                    R.id.expiry_input -> {
                        if (CardValidator.isValidExpiry(expiryEdit.text.toString())) expiryLayout.error =
                            null
                        else if (expiryEdit.hasFocus()) expiryLayout.error = " "
                        checkLayout(
                            expiryLayout
                        )
                    }

                    // Same pattern as expiry, with isValidCvv deciding whether the error is
                    // cleared.
                    R.id.cvv_input -> {
                        if (CardValidator.isValidCvv(cvvEdit.text.toString())) cvvLayout.error =
                            null
                        else if (cvvEdit.hasFocus()) cvvLayout.error = " "
                        checkLayout(
                            cvvLayout
                        )
                    }
                }
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
    }

    /**
     * Starts from default values and overrides them by the selected label. "None" empties every
     * field, and each named label replaces only the card number, so name, expiry and security code
     * keep their defaults. A label that matches no check leaves all defaults in place. The card
     * data rides in BillingInfo fields: phone holds the number, company the expiry and fax the
     * security code.
     */
    private fun fillSampleCard(itemAtPosition: Any) {
        val n = BillingInfo()
        n.firstName = "John"
        n.lastName = "Doe"
        n.phone = "4111111111111111"
        n.fax = "123"
        n.company = "04/26"
        if (itemAtPosition == "None") {
            n.firstName = ""
            n.lastName = ""
            n.phone = ""
            n.fax = ""
            n.company = ""
        }
        if (itemAtPosition == "Default") {
            n.phone = "4111111111111111"
        }
        if (itemAtPosition == "Visa 2.1") n.phone = "4456530000001005"
        if (itemAtPosition == "Mastercard 2.1") n.phone = "5200000000001005"
        if (itemAtPosition == "American Express 2.1") n.phone = "340000000001007"
        if (itemAtPosition == "Discover 2.1") n.phone = "6011000000001002"
        if (itemAtPosition == "Visa 2.2") n.phone = "4456530000001013"
        if (itemAtPosition == "Mastercard 2.2") n.phone = "5200000000001013"
        if (itemAtPosition == "American Express 2.2") n.phone = "340000000001015"
        if (itemAtPosition == "Discover 2.2") n.phone = "6011000000001010"
        if (itemAtPosition == "Visa 2.3") n.phone = "4456530000001021"
        if (itemAtPosition == "Mastercard 2.3") n.phone = "5200000000001021"
        if (itemAtPosition == "American Express 2.3") n.phone = "340000000001023"
        if (itemAtPosition == "Discover 2.3") n.phone = "6011000000001028"
        if (itemAtPosition == "Visa 2.4") n.phone = "4456530000001039"
        if (itemAtPosition == "Mastercard 2.4") n.phone = "5200000000001039"
        if (itemAtPosition == "American Express 2.4") n.phone = "340000000001031"
        if (itemAtPosition == "Discover 2.4") n.phone = "6011000000001036"
        if (itemAtPosition == "Visa 2.5") n.phone = "4456530000001047"
        if (itemAtPosition == "Mastercard 2.5") n.phone = "5200000000001047"
        if (itemAtPosition == "American Express 2.5") n.phone = "340000000001049"
        if (itemAtPosition == "Discover 2.5") n.phone = "6011000000001044"
        if (itemAtPosition == "Visa 2.6") n.phone = "5200000000001054"
        if (itemAtPosition == "Mastercard 2.6") n.phone = "5200000000001054"
        if (itemAtPosition == "American Express 2.6") n.phone = "340000000001056"
        if (itemAtPosition == "Discover 2.6") n.phone = "6011000000001051"
        if (itemAtPosition == "Visa 2.7") n.phone = "4456530000001062"
        if (itemAtPosition == "Mastercard 2.7") n.phone = "5200000000001062"
        if (itemAtPosition == "American Express 2.7") n.phone = "340000000001064"
        if (itemAtPosition == "Discover 2.7") n.phone = "6011000000001069"
        if (itemAtPosition == "Visa 2.8") n.phone = "4456530000001070"
        if (itemAtPosition == "Mastercard 2.8") n.phone = "5200000000001070"
        if (itemAtPosition == "American Express 2.8") n.phone = "340000000001072"
        if (itemAtPosition == "Discover 2.8") n.phone = "6011000000001077"
        if (itemAtPosition == "Visa 2.9") n.phone = "4456530000001088"
        if (itemAtPosition == "Mastercard 2.9") n.phone = "5200000000001088"
        if (itemAtPosition == "American Express 2.9") n.phone = "340000000001080"
        if (itemAtPosition == "Discover 2.9") n.phone = "6011000000001085"
        if (itemAtPosition == "Visa 2.10a") n.phone = "4456530000001096"
        if (itemAtPosition == "Mastercard 2.10a") n.phone = "5200000000001096"
        if (itemAtPosition == "American Express 2.10a") n.phone = "340000000001098"
        if (itemAtPosition == "Discover 2.10a") n.phone = "6011000000001093"
        if (itemAtPosition == "Visa 2.10b") n.phone = "4456530000001096"
        if (itemAtPosition == "Mastercard 2.10b") n.phone = "5200000000001096"
        if (itemAtPosition == "American Express 2.10b") n.phone = "340000000001098"
        if (itemAtPosition == "Discover 2.10b") n.phone = "6011000000001093"
        if (itemAtPosition == "Visa 2.11a") n.phone = "4456530000001104"
        if (itemAtPosition == "Mastercard 2.11a") n.phone = "5200000000001104"
        if (itemAtPosition == "American Express 2.11a") n.phone = "340000000001106"
        if (itemAtPosition == "Discover 2.11a") n.phone = "6011000000001101"
        if (itemAtPosition == "Visa 2.11b") n.phone = "4456530000001104"
        if (itemAtPosition == "Mastercard 2.11b") n.phone = "5200000000001104"
        if (itemAtPosition == "American Express 2.11b") n.phone = "340000000001106"
        if (itemAtPosition == "Discover 2.11b") n.phone = "6011000000001101"
        if (itemAtPosition == "Visa 2.12a") n.phone = "4456530000001112"
        if (itemAtPosition == "Mastercard 2.12a") n.phone = "5200000000001112"
        if (itemAtPosition == "American Express 2.12a") n.phone = "340000000001114"
        if (itemAtPosition == "Discover 2.12a") n.phone = "6011000000001119"
        if (itemAtPosition == "Visa 2.12b") n.phone = "4456530000001112"
        if (itemAtPosition == "Mastercard 2.12b") n.phone = "5200000000001112"
        if (itemAtPosition == "American Express 2.12b") n.phone = "340000000001114"
        if (itemAtPosition == "Discover 2.12b") n.phone = "6011000000001119"
        // Each setText runs the watchers above. The default expiry is five characters and already
        // has a slash, so the auto-slash branches do not fire.
        firstNameEdit.setText(n.firstName)
        lastNameEdit.setText(n.lastName)
        cardNumberEdit.setText(n.phone)
        expiryEdit.setText(n.company)
        cvvEdit.setText(n.fax)
    }

    /**
     * Strips every whitespace character from the card number, so "1234 5678" is stored as
     * "12345678".
     */
    fun getCardDetails(): Map<String, Any?> {

        val cardDetails = HashMap<String, Any?>()
        val cardNumberStripped = cardNumberEdit.text.toString().filterNot { it.isWhitespace() }
        cardDetails["paymentInformation.card.number"] = cardNumberStripped
        cardDetails["paymentInformation.card.securityCode"] = cvvEdit.text.toString()

        // Splits the expiry on "/": "04/26" gives month "04" and a year from
        // CardValidator.toFullYear(26). Text with no slash adds neither key. An empty or
        // non-numeric year such as "04/" makes toInt throw, and both keys are then set to empty
        // strings.
        try {
            val parts = expiryEdit.text.toString().split("/")
            if (parts.size > 1) {
                cardDetails["paymentInformation.card.expirationMonth"] = parts[0]
                cardDetails["paymentInformation.card.expirationYear"] =
                    CardValidator.toFullYear(parts[1].toInt()).toString()
            }
        }catch (ex:Exception){
            cardDetails["paymentInformation.card.expirationMonth"] =""
            cardDetails["paymentInformation.card.expirationYear"] = ""
        }

        return cardDetails
    }

    /**
     * Returns a new BillingInfo with only the two names set from the fields.
     */
    fun getNameInfo(): BillingInfo {
        val n = BillingInfo()
        n.firstName = firstNameEdit.text.toString()
        n.lastName = lastNameEdit.text.toString()
        return n
    }

    /**
     * Accepts any map, such as one from getCardDetails, and passes it on through requestToken.
     */
    fun submitCardDetails(key:String,cardDetails: Map<String, Any?>, onComplete: (String?) -> Unit) {
        requestToken(key,cardDetails,onComplete)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding must be assigned first, because every field getter reads binding.root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_card_details, container, false)
        viewModel = ViewModelProvider(this)[CardDetailsViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // A label key missing from this map gives a null hint for that layout.
        val labels = PurchaseFlow.getCallbacks().currentFields()

        firstNameLayout.hint = labels["purchase_first_name_label"]
        lastNameLayout.hint = labels["purchase_last_name_label"]
        cardNumberLayout.hint = labels["purchase_number_on_card_label"]
        expiryLayout.hint = labels["purchase_date_on_card_label"]
        cvvLayout.hint = labels["purchase_ccv_on_card_label"]

        bindWatchers(firstNameEdit)

        bindWatchers(lastNameEdit)
        bindWatchers(cardNumberEdit)

        // The card number is capped at 24 characters and further filtered by
        // CardNumberInputFilter. These filters are set on the field's editable text after its
        // watchers are attached.
        val filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(24),
            CardNumberInputFilter()
        )
        cardNumberEdit.editableText.filters = filters



        bindWatchers(expiryEdit)
        bindWatchers(cvvEdit)



        // The sample-card spinner is set up and shown only when PurchaseFlow.enabled is true.
        // Otherwise it keeps the visibility from the layout.
        if (PurchaseFlow.enabled) {
            val spinner = binding.root.findViewById<Spinner>(R.id.sample_card_spinner)!!
            ArrayAdapter.createFromResource(
                requireContext(),
                R.array.purchase_sample_cards,
                android.R.layout.simple_spinner_item
            ).also { adapter ->
                // Specify the layout to use when the list of choices appears
                adapter.setDropDownViewResource(R.layout.purchase_spinner_dropdown_item)
                // Apply the adapter to the spinner
                spinner.adapter = adapter
            }
            spinner.visibility = View.VISIBLE
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Refills only for a position different from the one stored in the view model,
                    // so a repeated callback for the stored position leaves the user's edits in
                    // place. The first selection, with nothing stored, always fills the fields.
                    if (viewModel.selectedPosition.value == null || position != viewModel.selectedPosition.value) {
                        viewModel.selectPosition(position)
                        fillSampleCard(spinner.getItemAtPosition(position))
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }
        }
        // Returns the root of the binding inflated above, which was not attached to container.
        return binding.root
    }

    companion object {
        const val TAG: String = "card_details_fragment_tag"
    }
}
