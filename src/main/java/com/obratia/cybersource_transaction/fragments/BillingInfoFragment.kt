/*
 * Collects a billing address on a form prefilled from the fragment arguments, and hands it back as
 * a BillingInfo through buildBillingData. onCreateView decodes the ENTRY_DATA_KEY bytes with
 * ByteCipher.decode, fills billingData from the resulting JSON, and labels the fields from
 * PurchaseFlow's current field map. It then asks PurchaseFlow's callbacks for the country map; the
 * country spinner is filled from that result, and filling it requests the states for the selected
 * country. Spinner positions are kept in BillingViewModel and take priority over the prefill data,
 * and every text edit or selection recomputes isFormComplete and reports it through
 * enabler.setLoading.
 */
package com.obratia.cybersource_transaction.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.PopupWindow
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.obratia.cybersource_transaction.ByteCipher
import com.obratia.cybersource_transaction.PurchaseFlow
import com.obratia.cybersource_transaction.PurchaseFlow.PurchaseStatus
import com.obratia.cybersource_transaction.PurchaseFlow.ResultCallback
import com.obratia.cybersource_transaction.R
import com.obratia.cybersource_transaction.databinding.FragmentBillingInfoBinding
import listeners.EditTextFocusListener
import listeners.EditorActionListener
import viewmodel.BillingViewModel
import payment.checkout.BillingInfo

/**
 * Acts as the item-selected listener for both spinners, which onItemSelected tells apart by the
 * parent view id.
 */
class BillingInfoFragment: Fragment(), AdapterView.OnItemSelectedListener
{
    companion object
    {
        const val TAG = "billing_info_fragment_tag"
    }

    lateinit var binding: FragmentBillingInfoBinding
    lateinit var viewModel: BillingViewModel
    // Gets setLoading and setInteractive calls; it is read from the arguments in setupEditText,
    // and every use is null-safe, so without a FragmentControl argument the form still works but
    // reports nothing.
    var enabler: FragmentControl? = null

    // Spinner entries in display order; once loaded, index 0 is always countryDefault, which the
    // spinners and isFormComplete treat as no choice.
    private var countryNames: MutableList<String> = mutableListOf()
    // Country name to code, as returned by loadFields; names are turned back into codes with an
    // empty-string fallback for any name not in the map, such as the placeholder.
    private var countryCodes: Map<String, String> = mapOf()
    private var stateNames: MutableList<String> = mutableListOf()
    private var stateCodes: Map<String, String> = mapOf()
    // Used only as prefill: it supplies the initial field text and the codes searched for when
    // choosing spinner positions, while buildBillingData creates a new BillingInfo instead.
    private val billingData = BillingInfo()
    // Placeholder text put at position 0 of the country list; it stays empty unless the current
    // fields supply purchase_country_default_value, and it is skipped when searching for the
    // prefilled country.
    var countryDefault: String = ""
    var stateDefault: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // The binding has to exist before any of the view getters below are read, because they all
        // search binding.root.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_billing_info, container, false
        )
        // The view model keeps the chosen spinner positions, which the populate methods use before
        // falling back to billingData.
        viewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        // The cast throws when the argument is missing, so the fragment must be created with a
        // ByteArray under ENTRY_DATA_KEY.
        val data = ByteCipher.decode(arguments?.getSerializable("ENTRY_DATA_KEY") as ByteArray)
        billingData.populateFromJson(data)
        // Labels and hints come from PurchaseFlow's current field map; a missing key gives null.
        addressOneLayout.hint = lookupData["purchase_address_one_label"]
        addressTwoLayout.hint = lookupData["purchase_address_two_label"]
        stateLabel.text = lookupData["purchase_state_label"]
        cityLayout.hint = lookupData["purchase_city_label"]
        postalCodeLayout.hint = lookupData["purchase_postal_code_label"]
        countryLabel.text = lookupData["purchase_country_label"]
        countrySpinner.onItemSelectedListener = this
        stateSpinner.onItemSelectedListener = this
        setupEditText(addressOneEditText)
        setupEditText(addressTwoEditText)
        setupEditText(cityEditText)
        setupEditText(postalCodeEditText)
        loadCountries()
        // The text watchers are already attached, so each prefilled value also runs
        // FieldValidationWatcher and reports completeness.
        addressOneEditText.setText(billingData.address)
        addressTwoEditText.setText(billingData.address2)
        cityEditText.setText(billingData.city)
        postalCodeEditText.setText(billingData.postalCode)
        // The sample-fill button is shown and wired only when PurchaseFlow.enabled is set;
        // otherwise it keeps its layout visibility.
        if (PurchaseFlow.enabled)
        {
            val button = binding.root.findViewById<View>(R.id.purchase_info_fill_button) as? Button
            button?.visibility = View.VISIBLE
            button?.setOnClickListener()
            {
                fillSampleAddress(it)
            }
        }

        return binding.root
    }

    // Does nothing until both spinners have adapters, which happens only after the country list
    // has loaded. Selecting country position 1 picks the first entry after the placeholder;
    // through onItemSelected that resets the saved state position and reloads states, and the
    // state itself is left for the user.
    private fun fillSampleAddress(view: View)
    {
        if ((stateSpinner.adapter != null) && (countrySpinner.adapter != null))
        {
            addressOneEditText.setText("742 Example Road")
            countrySpinner.setSelection(1)
            cityEditText.setText("Sampletown")
            postalCodeEditText.setText("12345")
        }
    }

    // A saved view-model position is used first; if there is none, the list is searched for the
    // first non-placeholder name whose code equals billingData.country. For example, with names
    // [placeholder, A, B] and a prefilled code matching B, position 2 is selected; a failed search
    // or position 0 selects the placeholder. setSelection also reaches onItemSelected, which
    // reloads states only when the position differs from the saved one.
    private fun populateCountrySpinner() {
        disableSpinnerPopupFocus(countrySpinner)
        context?.let {
            countrySpinner.adapter = ArrayAdapter(it, android.R.layout.simple_list_item_1, countryNames)
            var countryPosition = viewModel.countryPosition().value ?: -1
            if (countryPosition < 0) {
                val code = billingData.country
                for (index in 0 until countrySpinner.adapter.count) {
                    val country = countrySpinner.getItemAtPosition(index).toString()
                    if ((country != countryDefault) && (countryCodes.getOrDefault(country, "") == code)) {
                        countryPosition = index
                        break
                    }
                }
            }
            if (countryPosition > 0) {
                countrySpinner.setSelection(countryPosition)
            } else {
                countrySpinner.setSelection(0)
            }
            // States are requested right after the country selection, so the state list follows
            // the chosen country.
            loadStates()
        }
    }

    // Same rule as the country spinner, except a saved position of 0 also falls back to searching
    // billingData.province, which matters because onItemSelected stores 0 on every country change.
    private fun populateStateSpinner() {
        disableSpinnerPopupFocus(stateSpinner)
        context?.let {
            stateSpinner.adapter = null
            stateSpinner.adapter = ArrayAdapter(it, android.R.layout.simple_list_item_1, stateNames)
            var statePosition = viewModel.statePosition().value ?: -1
            if (statePosition <= 0) {
                val code = billingData.province
                for (index in 0 until stateSpinner.adapter.count) {
                    val state = stateSpinner.getItemAtPosition(index).toString()
                    if ((state != stateDefault) && (stateCodes.getOrDefault(state, "") == code)) {
                        statePosition = index
                        break
                    }
                }
            }
            if (statePosition > 0) {
                stateSpinner.setSelection(statePosition)
            } else {
                stateSpinner.setSelection(0)
            }
        }
    }

    // enabler is assigned here from the arguments, so it stays null until the first field is set
    // up. Each field gets focus validation, an editor action handler and a text watcher.
    private fun setupEditText(editText: EditText) {
        enabler =
            arguments?.getSerializable("enabler") as? FragmentControl
        editText.setOnFocusChangeListener(FocusValidationListener(editText, this))
        editText.setOnEditorActionListener(
            EditorActionListener(activity, editText)
        )
        editText.addTextChangedListener(FieldValidationWatcher(editText, this))
    }

    // After each edit of address line one, city or postal code, reports completeness and clears
    // that field's error once it holds text; address line two is optional and ignored.
    private class FieldValidationWatcher(
        private val editText: EditText, private val fragment: BillingInfoFragment
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int): Unit = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int): Unit = Unit

        override fun afterTextChanged(s: Editable?) {
            when (editText.id) {
                R.id.addressOneField -> {
                    fragment.enabler?.setLoading(fragment.isFormComplete)
                    if (fragment.checkRequiredField(
                            fragment.addressOneLayout
                        )) {
                        fragment.addressOneLayout.error = null
                    }
                }
                R.id.addressTwoField -> Unit
                R.id.cityField -> {
                    fragment.enabler?.setLoading(fragment.isFormComplete)
                    if (fragment.checkRequiredField(
                            fragment.cityLayout
                        )) {
                        fragment.cityLayout.error = null
                    }
                }
                R.id.postalCodeField -> {
                    fragment.enabler?.setLoading(fragment.isFormComplete)
                    if (fragment.checkRequiredField(
                            fragment.postalCodeLayout
                        )) {
                        fragment.postalCodeLayout.error = null
                    }
                }
                else -> Unit
            }

        }
    }

    /**
     * Validates the required address fields (address line one, city, postal code) when their focus changes.
     */
    private class FocusValidationListener(
        private val editText: EditText, private val fragment: BillingInfoFragment
    ) : EditTextFocusListener(editText) {
        /**
         * The base listener runs first; after that an empty required field gets an error marker,
         * but only while it still has focus, as checkRequiredField decides.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            super.onFocusChange(view, hasFocus)

            when (editText.id) {
                R.id.addressOneField -> {
                    fragment.checkRequiredField(fragment.addressOneLayout)
                }
                R.id.addressTwoField -> Unit
                R.id.cityField -> {
                    fragment.checkRequiredField(fragment.cityLayout)
                }
                R.id.postalCodeField -> {
                    fragment.checkRequiredField(fragment.postalCodeLayout)
                }
                else -> Unit
            }
        }
    }

    // Uses reflection to keep the spinner's dropdown popup from taking focus.
    private fun disableSpinnerPopupFocus(spinner: Spinner)
    {
        try
        {
            // getDeclaredField only sees fields declared by the exact class, so the class has to
            // match whether the spinner is an AppCompatSpinner or a framework Spinner.
            val androidSpinnerClass =
                if (spinner is AppCompatSpinner) AppCompatSpinner::class.java else Spinner::class.java
            val listPopupWindowClass =
                if (spinner is AppCompatSpinner) androidx.appcompat.widget.ListPopupWindow::class.java else ListPopupWindow::class.java
            val popup = androidSpinnerClass.getDeclaredField("mPopup")
            popup.isAccessible = true

            // Get private mPopup member variable
            val popupWindow = popup.get(spinner)

            // Any popup that is not a ListPopupWindow of the matching kind fails this check and is
            // left unchanged.
            if (listPopupWindowClass.isInstance(popupWindow)) {
                val mPopup = listPopupWindowClass.getDeclaredField("mPopup")
                mPopup.isAccessible = true
                val popupWindowObj = mPopup.get(popupWindow)

                // Set popupWindowObj.mFocusable=false
                if (popupWindowObj is PopupWindow) {
                    popupWindowObj.isFocusable = false
                }
            }
        }
        catch (e: Exception)
        {
            // Reflection failures, such as a private field that cannot be found, are printed and
            // ignored, leaving the popup focusable.
            e.printStackTrace()
        }
    }

    // Reports completeness first, then returns whether the layout's field has text. A single space
    // as error text marks the field in error without a visible message. It is set only while the
    // field has focus, so text set in code on unfocused fields, as in onCreateView, shows no
    // error.
    private fun checkRequiredField(textInputLayout: TextInputLayout): Boolean {
        enabler?.setLoading(isFormComplete)
        val text: Editable? = textInputLayout.editText?.text
        if (text == null || text.isEmpty()) {
            if (textInputLayout.editText?.hasFocus() == true) {
                textInputLayout.error = " "
            }
            return false
        }
        return true
    }

    // Besides disabling the fields and greying both dropdown rows, it turns off loading and
    // interactivity on the enabler.
    private fun disableForm() {
        addressOneLayout.isEnabled = false
        addressTwoLayout.isEnabled = false
        countrySpinner.isEnabled = false
        context?.let {
            countryRow.background =
                AppCompatResources.getDrawable(
                    it, R.drawable.adyen_drop_in_dropdown_disabled
                )
            stateRow.background =
                AppCompatResources.getDrawable(
                    it, R.drawable.adyen_drop_in_dropdown_disabled
                )
        }
        cityLayout.isEnabled =false
        postalCodeLayout.isEnabled = false
        enabler?.setLoading(false)
        enabler?.setInteractive(false)
    }

    // Reports current completeness first, then re-enables the fields and restores the normal
    // dropdown backgrounds; unlike disableForm it does not call setInteractive.
    private fun enableForm() {
        enabler?.setLoading(isFormComplete)
        addressOneLayout.isEnabled = true
        addressTwoLayout.isEnabled = true
        addressTwoEditText.isEnabled = true
        countrySpinner.isEnabled = true
        context?.let {
            countryRow.background =
                AppCompatResources.getDrawable(it, R.drawable.adyen_drop_in_dropdown)
            stateRow.background =
                AppCompatResources.getDrawable(it, R.drawable.adyen_drop_in_dropdown)
        }
        cityLayout.isEnabled =true
        postalCodeLayout.isEnabled = true
    }

    // Builds a new BillingInfo from what is on screen. Spinner names are mapped back to codes, the
    // placeholder or any unknown name gives an empty code, and a spinner with no selection leaves
    // that field at BillingInfo's default.
    fun buildBillingData(): BillingInfo {
        val info = BillingInfo()
        info.address = addressOneEditText.text.toString()
        info.address2 = addressTwoEditText.text.toString()

        if (countrySpinner.selectedItem != null) {
            val country = countrySpinner.selectedItem.toString()
            info.country = countryCodes.getOrDefault(country, "")
        }
        if (stateSpinner.selectedItem != null) {
            val state = stateSpinner.selectedItem.toString()
            info.province = stateCodes.getOrDefault(state, "")
        }
        info.city = cityEditText.text.toString()
        info.postalCode = postalCodeEditText.text.toString()
        return info
    }

    // Each view getter searches binding.root on every access and throws if the id is not found, so
    // none may be read before onCreateView sets binding.
    private val addressOneEditText: TextInputEditText
        get() = binding.root.findViewById(R.id.addressOneField)!!

    private val addressOneLayout: TextInputLayout
        get() = binding.root.findViewById(R.id.addressZeroLayout)!!

    private val addressTwoEditText: TextInputEditText
        get() = binding.root.findViewById(R.id.addressTwoField)!!

    private val addressTwoLayout: TextInputLayout
        get() = binding.root.findViewById(R.id.addressOneLayout)!!

    private val cityEditText: TextInputEditText
        get() = binding.root.findViewById(R.id.cityField)!!

    private val cityLayout: TextInputLayout
        get() = binding.root.findViewById(R.id.cityLayout)!!

    private val countryLabel: TextView
        get() = binding.root.findViewById(R.id.countryLabel)!!

    private val countryRow: LinearLayout
        get() = binding.root.findViewById(R.id.countryLayout)!!

    private val countrySpinner: Spinner
        get() = binding.root.findViewById(R.id.countrySpinner)!!

    private val postalCodeEditText: TextInputEditText
        get() = binding.root.findViewById(R.id.postalCodeField)!!

    private val postalCodeLayout: TextInputLayout
        get() = binding.root.findViewById(R.id.postalCodeLayout)!!

    private val stateLabel: TextView
        get() = binding.root.findViewById(R.id.stateLabel)!!

    private val stateRow: LinearLayout
        get() = binding.root.findViewById(R.id.stateLayout)!!

    private val stateSpinner: Spinner
        get() = binding.root.findViewById(R.id.stateSpinner)!!

    // Read from the purchase callbacks on every access, with no caching.
    private val lookupData: Map<String, String>
        get() = PurchaseFlow.getCallbacks().currentFields()

    // True only when address line one, city and postal code hold text and both spinners have a
    // selection past position 0, the placeholder. For example, a filled form whose state spinner
    // is still on its placeholder returns false. Address line two is not required.
    private val isFormComplete: Boolean
        get() {
            val address = addressOneEditText.text
            address?.let {
                if (it.isNotEmpty()) {
                    val city = cityEditText.text
                    city?.let {
                        if (it.isNotEmpty()) {
                            val postalCode = postalCodeEditText.text
                            postalCode?.let {
                                if (it.isNotEmpty()) {
                                    if ((countrySpinner.selectedItem != null) &&
                                        (countrySpinner.selectedItemPosition != 0)
                                    ) {
                                        if ((stateSpinner.selectedItem != null) &&
                                            (stateSpinner.selectedItemPosition != 0)
                                        ) {
                                            return true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false
        }

    // The default is read before the request so the success callback can put it at position 0.
    private fun loadCountries()
    {
        if (lookupData["purchase_country_default_value"] != null)
        {
            countryDefault = lookupData["purchase_country_default_value"].toString()
        }
        PurchaseFlow.getCallbacks().loadFields(object: ResultCallback<Map<String, String>> {
            override fun onSuccess(result: Map<String, String>) {
                countryCodes = result
                countryNames = mutableListOf()
                // Names follow the map's iteration order; unlike states, they are not sorted.
                for (item in countryCodes)
                {
                    countryNames.add(item.key)
                }
                // Inserted after the loop so the placeholder always sits at index 0.
                countryNames.add(0, countryDefault)
                // The spinner is touched only through runOnUiThread, and nothing happens if the
                // fragment has no activity by then.
                activity?.runOnUiThread {
                    populateCountrySpinner()
                }
                enabler?.setLoading(isFormComplete)
            }
            override fun onStatus(error: PurchaseStatus) {
                // On failure the enabler is told to stop loading, and the country list stays as it
                // was.
                enabler?.setLoading(false)
            }
        })
    }

    // Does nothing when the country spinner has no selection. With the placeholder country
    // selected no request is made, and the state list becomes only the state placeholder.
    // Otherwise the selected name's code, or an empty string if it has none, is sent to
    // lookupFields.
    private fun loadStates()
    {
        if (lookupData["purchase_state_default_value"] != null)
        {
            stateDefault = lookupData["purchase_state_default_value"].toString()
        }
        val obj = countrySpinner.selectedItem
        obj?.let { item ->
            val name = item.toString()
            if (countrySpinner.selectedItemPosition == 0)
            {
                stateNames = mutableListOf(stateDefault)
                activity?.runOnUiThread {
                    populateStateSpinner()
                }
                return
            }
            val country = countryCodes.getOrDefault(name, "")
            PurchaseFlow.getCallbacks().lookupFields(country, object : ResultCallback<Map<String, String>>
            {
                override fun onSuccess(result: Map<String, String>)
                {
                    stateCodes = result
                    stateNames = mutableListOf()
                    for (list in stateCodes)
                    {
                        stateNames.add(list.key)
                    }
                    // States are sorted by name before the placeholder is inserted, so the
                    // placeholder stays first.
                    stateNames.sort()
                    stateNames.add(0, stateDefault)
                    activity?.runOnUiThread {
                        populateStateSpinner()
                    }
                    enabler?.setLoading(isFormComplete)
                }
                override fun onStatus(error: PurchaseStatus?) {
                    enabler?.setLoading(false)
                }
            })
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    // A country selection is acted on only when it differs from the saved position. It then saves
    // the position, resets the saved state position to 0 so the state search falls back to
    // billingData.province, and reloads states. Selecting the saved position again, as
    // populateCountrySpinner does, causes no reload. The completeness report at the end runs for
    // every selection on either spinner.
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        if ((parent != null) && (parent.id == R.id.countrySpinner))
        {
            val country = viewModel.countryPosition().value
            if ((country == null) || (position != country))
            {
                viewModel.updateCountryPosition(position)
                viewModel.updateStatePosition(0)
                loadStates()
            }
        }
        if ((parent != null) && (parent.id == R.id.stateSpinner))
        {
            val state = viewModel.statePosition().value
            if ((state == null) || (position != state))
            {
                viewModel.updateStatePosition(position)
            }
        }
        enabler?.setLoading(isFormComplete)
    }

}
