/*
 * Collects a birth month and year, checks them against an age limit fetched from the server, and
 * then registers the account. onCreateView binds the view model, fills in its texts, makes
 * register the click action and asks the user data manager for the age limit. register needs both
 * the account info and that limit. When the date fails the check it opens the invalid-birthdate
 * popup. Otherwise it stores the month and year on the account and runs register, then
 * completeRegister, and calls navigateToMain with REQUEST_ACCOUNT_CREATED once both succeed. The
 * registering flag stops a second submission while the chain runs, and either failure clears it.
 */
package com.obratia.bravialounge.sign_in.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obratia.bravialounge.BR
import com.obratia.bravialounge.LoungeUtils
import com.obratia.bravialounge.PopupActivity
import com.obratia.bravialounge.R
import com.obratia.bravialounge.WelcomeActivity
import com.obratia.bravialounge.helpers.PopupLauncher
import com.obratia.bravialounge.managers.BraviaAppManager
import com.obratia.bravialounge.managers.StringManager
import com.obratia.bravialounge.managers.StringManager.StringKey
import com.obratia.bravialounge.sign_in.bridges.AccountRegistrationBridge
import com.obratia.bravialounge.sign_in.viewmodels.BirthDateViewModel
import com.obratia.core.BaseSession
import com.obratia.core_ui.data.ApiError
import java.time.LocalDate

/**
 * The account-creation step after the password (fragment_age_verification with BirthDateViewModel):
 * the birth month and year, checked against the server's age restriction. The account is then
 * registered on the server with AccountRegistrationBridge (register, then completeRegister, which
 * stores the session and saves the data options and legal acceptances), and the welcome screen
 * follows.
 */
class BirthDateEntryFragment : AccountFormBaseFragment() {

    private val viewModel = BirthDateViewModel()
    private val registrationBridge = AccountRegistrationBridge()
    /**
     * Set just before the first request and cleared only by a failure, so repeated clicks during
     * registration send nothing more.
     */
    private var registering = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_age_verification, container, false)
        binding.setVariable(BR.viewModel, viewModel)
        viewModel.labelText = StringManager.getText(StringKey.registration_birth_date)
        viewModel.helperText = StringManager.getText(StringKey.registration_birth_month_year)
        viewModel.placeholder = StringManager.getText(StringKey.continue_key)
        viewModel.setClickListener { register() }
        // The age restriction the birth date is checked against, as CreateAccountActivity asks for it.
        BraviaAppManager.getUserDataManager().getCount(object : BaseSession.Callback<Int> {
            // requiredAge stays null until this arrives, and register returns without doing
            // anything while it is null.
            override fun onSuccess(ageRestriction: Int, requestType: BaseSession.RequestKind?) {
                viewModel.requiredAge = ageRestriction
            }

            override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                // On failure the limit is never set, so Continue does nothing until the screen is
                // created again.
                PopupLauncher.showErrorDetail(context, ApiError.CoreError(errorType, responseCode, requestType))
            }
        })
        binding.executePendingBindings()
        return binding.root
    }

    private fun register() {
        // With no account info from the form, the click is ignored.
        val account = accountInfo ?: return
        val requiredAge = viewModel.requiredAge ?: return
        if (registering) {
            return
        }
        // isMonthInvalid is tested first so LocalDate.of never gets an out-of-range month and
        // throws. The date checked is the first day of the chosen month: month 5 of 2010 is
        // checked as 2010-05-01 against requiredAge years.
        if (viewModel.isMonthInvalid || viewModel.year < 1000
            || !LoungeUtils.isOlderThanYears(LocalDate.of(viewModel.year, viewModel.month, 1), requiredAge)) {
            val intent = Intent(context, PopupActivity::class.java)
            intent.putExtra(PopupActivity.REQUEST_CODE_EXTRA_KEY, PopupActivity.REQUEST_INVALID_BIRTHDATE)
            // The age limit itself is passed in the description extra of the popup.
            intent.putExtra(PopupActivity.EXTRA_DESCRIPTION_RES_KEY, requiredAge)
            startActivity(intent)
            return
        }
        account.birthYear = viewModel.year
        account.birthMonth = viewModel.month
        // Set before the request is sent, so a click while it is pending stops at the check above.
        registering = true
        // Taken once so that both callbacks report errors against the same context.
        val ctx = requireContext()
        registrationBridge.register(ctx, account, object : BaseSession.Callback<BaseSession.PurchaseResult> {
            override fun onSuccess(result: BaseSession.PurchaseResult, requestType: BaseSession.RequestKind?) {
                registrationBridge.completeRegister(ctx, account, result, object : BaseSession.Callback<Boolean> {
                    override fun onSuccess(done: Boolean?, requestType: BaseSession.RequestKind?) {
                        navigateToMain(WelcomeActivity.REQUEST_ACCOUNT_CREATED)
                    }

                    override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                        // Cleared so that the user can submit again after the error popup.
                        registering = false
                        PopupLauncher.showErrorDetail(ctx, ApiError.CoreError(errorType, responseCode, requestType))
                    }
                })
            }

            override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                registering = false
                PopupLauncher.showErrorDetail(ctx, ApiError.CoreError(errorType, responseCode, requestType))
            }
        })
    }
}
