/*
 * Shows the password step of account creation through a data-bound layout backed by three view
 * models. onCreateView fills them with sign-up texts and listeners, fills in the field from the
 * account email and focuses the input. The continue button, or the keyboard's next action with a
 * valid value, stores the value as the password on the holder's entry for accountKey and navigates
 * to the offers screen. An invalid value on the next action shows the invalid-password-format
 * popup instead.
 */
package com.obratia.bravialounge.sign_in.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obratia.bravialounge.PopupActivity
import com.obratia.bravialounge.sign_in.bridges.SignInBridge
import com.obratia.bravialounge.AccountHelpActivity
import com.obratia.bravialounge.BR
import com.obratia.bravialounge.R
import com.obratia.bravialounge.helpers.PopupLauncher
import com.obratia.bravialounge.managers.StringManager
import com.obratia.bravialounge.managers.StringManager.StringKey
import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel
import com.obratia.bravialounge.sign_in.viewmodels.InputViewModel
import com.obratia.bravialounge.sign_in.viewmodels.TextFieldViewModel
import com.obratia.bravialounge.utils.AccessibilityDescriptions
import com.obratia.core_ui.utility.TextToSpeechHelper

class CreateAccountPasswordEntryFragment : AccountFormBaseFragment() {
    /**
     * viewModel drives the input field and buttons, viewModel2 the help and privacy area, and
     * viewModel3 holds a single text.
     */
    private val viewModel = TextFieldViewModel()
    private val viewModel2 = AccountHelpViewModel()
    private val viewModel3 = InputViewModel()

    private fun loadAccountData() {
        // The holder entry is only checked for a missing email; the fetch and the field text use
        // this fragment's own accountInfo, and the text falls back to an empty string when there
        // is no email.
        val accountInfo = SignInBridge.SignInBridgeProvider.instance.bridge.holder.accounts[accountKey]
        if (accountInfo?.email == null) {
            this@CreateAccountPasswordEntryFragment.accountInfo?.fetchAccount(requireContext())
        }
        viewModel.text = this@CreateAccountPasswordEntryFragment.accountInfo?.email?.toString() ?: ""
    }

    /**
     * Kept in fields so the same listener instances can be handed to the view models in
     * onCreateView.
     */
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        onFieldFocusChange(v, hasFocus)
    }

    private val clickListener = View.OnClickListener { v ->
        onButtonClick(v)
    }

    private fun onButtonClick(v: View?) {
        // A null view or an unknown id does nothing; btnClear toggles the view model's enabled
        // state instead of clearing text directly.
        when (v?.id) {
            R.id.btnClear -> {
                viewModel.toggleEnabled()
            }
            R.id.btnContinue -> {
                proceedToNextStep()
            }
            R.id.txtHelp -> {
                openAccountHelp(AccountHelpActivity.HelpOrigin.SIGNUP)
            }
        }
    }

    private fun onFieldFocusChange(view: View, hasFocus: Boolean) {
        val context = context
        // Losing focus is ignored. On focus the id is stored as selectedId, and only
        // create_account_password_entry_fragment_id_02a6 also speaks the label and validity
        // through text-to-speech.
        if (hasFocus) {
            viewModel.selectedId = view.id
            when (view.id) {
                R.id.create_account_password_entry_fragment_id_02a6 -> {
                    context?.let {
                        TextToSpeechHelper.speak(it, AccessibilityDescriptions.buildButtonDescription(viewModel.label,
                            viewModel.isValueValid, true))
                    }
                }
            }
        }
    }

    private val editorActionListener = TextView.OnEditorActionListener { view, actionId, _ ->
        onEditorAction(view, actionId)
    }

    private fun onEditorAction(view: TextView, actionId: Int): Boolean {
        // Only the next action on etInput is consumed and returns true; any other action returns
        // false so the system handles it.
        if (view.id == R.id.etInput && actionId == EditorInfo.IME_ACTION_NEXT) {
            if (viewModel.isValueValid) {
                proceedToNextStep()
            } else {
                PopupLauncher.showPopup(context, PopupActivity.REQUEST_INVALID_PASSWORD_FORMAT)
            }
            return true
        }
        return false
    }

    private fun proceedToNextStep() {
        // The safe call skips the write when the holder has no entry for accountKey, and
        // navigation to offers happens either way.
        SignInBridge.SignInBridgeProvider.instance.bridge.holder.accounts[accountKey]?.password = viewModel.value
        findNavController().navigate(R.id.create_account_password_to_offers)
    }

    override fun errorCount() {
        TODO("Not yet implemented")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val binding = DataBindingUtil.inflate(inflater, R.layout.fragment_password_entry, container, false) as ViewDataBinding
        // Variables are bound before the view models are filled; executePendingBindings below
        // pushes all the filled values to the views at once.
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.viewModel2, viewModel2)
        binding.setVariable(BR.viewModel3, viewModel3)

        viewModel.helperText = StringManager.getText(StringKey.registration_sign_up)
        // Runs after helperText is set and before the listeners are attached; it sets the field
        // text from the account email.
        loadAccountData()
        viewModel.errorMessage = StringManager.getText(StringKey.registration_password_info)
        viewModel.clickListener = clickListener
        viewModel.focusChangeListener = focusChangeListener
        viewModel.editorActionListener = editorActionListener
        viewModel.label = StringManager.getText(StringKey.continue_key)
        viewModel.placeholder = StringManager.getText(StringKey.account_help_sign_up_button)
        viewModel.supportText = StringManager.getText(StringKey.registration_create_password)
        viewModel.hint = StringManager.getText(StringKey.registration_enter_email)
        viewModel2.activity = activity
        viewModel2.origin = AccountHelpActivity.HelpOrigin.SIGNUP
        viewModel2.helpVisible = true
        viewModel2.setFocusChangeListener(focusChangeListener)
        viewModel2.qrUrl = StringManager.getText(StringKey.read_privacy_policy)
        viewModel3.text = StringManager.getText(StringKey.registration_sign_up)

        binding.executePendingBindings()
        // Focus is requested after the bindings run, so the screen opens on the input and the
        // keyboard's next action reaches onEditorAction.
        binding.root.findViewById<EditText>(R.id.etInput).requestFocus()
        return binding.root
    }


}
