/*
 * Creates an account through the shared request manager, holding the AccountInfo for each integer
 * id in a map. register may fetch an API key first and store it, then checks the account fields
 * and calls startStream with either the Google token or the password. completeRegister takes the
 * resulting PurchaseResult and stores the session, login flags, email and consumer id. It then
 * syncs analytics options and finally sends legal consents, which read back the session token it
 * just saved. A failed API-key or analytics-option request does not stop the chain. A null
 * AccountInfo, a missing field, a DRM result or a legals error ends it through the callback's
 * onError.
 */
package com.obratia.bravialounge.sign_in.bridges

import android.content.Context
import com.obratia.bravialounge.managers.BraviaAppManager
import com.obratia.core.BaseSession
import com.obratia.core.data.UserSession
import com.obratia.core.utility.CoreUtils
import com.obratia.core_ui.ServiceLocator
import com.obratia.networking.Logger2
import com.obratia.networking.NetworkConstants
import com.obratia.networking.requests.v6.SetUserOptionsRequest
import com.obratia.networking.requests.v7.AcceptLegalsRequest

/**
 * Keeps per-id account data and runs two registration chains: register ends in the register
 * request, and completeRegister stores the session, then sets analytics options, then submits
 * legals.
 */
class AccountRegistrationBridge {

    private val tag = javaClass.simpleName
    private val separator = "--------------------------------------------------"

    /**
     * The map starts empty, and getCreateAccountDataMap hands out this same instance, so callers
     * change the bridge's entries directly.
     */
    private val createAccountDataMap: HashMap<Int, AccountHolder.AccountInfo>

    init {
        createAccountDataMap = HashMap()
    }

    /**
     * Removes every entry; AccountInfo objects already held by callers are left alone.
     */
    fun clear() {
        createAccountDataMap.clear()
    }

    /**
     * Stores the session and refresh token first because submitLegalAcceptance, at the end of this
     * chain, reads the token back through BraviaAppManager. A null createAccountData reports
     * NO_CONTENT and stores nothing.
     */
    fun completeRegister(context: Context, createAccountData: AccountHolder.AccountInfo?, registerInfo: BaseSession.PurchaseResult, response: BaseSession.Callback<Boolean>) {
        if (createAccountData != null) {
            BraviaAppManager.setSessionIdAndRefreshToken(context, registerInfo.session, registerInfo.refreshToken)
            BraviaAppManager.putBooleanPreference(context, "bc.HAS_LOGGED_IN", true)
            BraviaAppManager.putBooleanPreference(context, "bc.LOGGED_IN_WITH_GOOGLE", createAccountData.isGoogleAccount)
            BraviaAppManager.putEncryptedString(context, "bc.USER_EMAIL", createAccountData.email)
            BraviaAppManager.putIntPreference(context, "bc.CONSUMER_ID", registerInfo.consumerId)

            // With the ignore preference set (false when absent), statusCode is forced to 0
            // instead of asking for a location update. register later checks that same preference
            // together with statusCode == 0 to skip the API-key request.
            if (BraviaAppManager.getBooleanPreferenceOrDefault(context, "bc.IGNORE_SVOD_LOCATION_RULES", false)) {
                ServiceLocator.getInstance().requestManager.statusCode = 0
            } else {
                ServiceLocator.getInstance().requestManager.requestLocationUpdate()
            }

            ServiceLocator.getInstance().requestManager.fetchAccessTypes(registerInfo.session, null)

            // A DRM result stops the chain before options and legals are sent and reports
            // INVALID_EMAIL_FORMAT. The session and preferences written above stay stored.
            if (registerInfo.isDrm) {
                Logger2.logDebug(tag, "completeRegister() - Not setting user options, data options still need to be set")
                response.onError(BaseSession.ErrorType.INVALID_EMAIL_FORMAT, "", 0x80000000.toInt(), null, null)
            } else {
                requestAnalyticsOptions(context, createAccountData, response)
            }
        } else {
            { response.onError(BaseSession.ErrorType.NO_CONTENT, "", 0x80000000.toInt(), null, null) }()
        }
    }

    fun getCreateAccountDataMap(): HashMap<Int, AccountHolder.AccountInfo> {
        return createAccountDataMap
    }

    /**
     * Puts a fresh AccountInfo under the id, replacing any existing entry, so a second call for
     * the same id throws away anything filled in earlier.
     */
    fun addCreateAccountData(id: Int) {
        createAccountDataMap[id] = AccountHolder.AccountInfo()
    }

    /**
     * Checks fields in a fixed order (email, birth year, birth month, then the Google token or
     * password) and reports NO_CONTENT for the first missing one. For example, a Google account
     * missing both birth year and token logs only "No birth year". The Google path sends the token
     * with empty strings in the password slots; the email path sends the model type and the
     * password twice.
     */
    private fun makeRegisterRequest(context: Context, createAccountData: AccountHolder.AccountInfo, response: BaseSession.Callback<BaseSession.PurchaseResult>) {
        val email = createAccountData.email
        if (email != null) {
            val birthYear = createAccountData.birthYear
            if (birthYear != null) {
                val birthMonth = createAccountData.birthMonth
                if (birthMonth != null) {
                    if (createAccountData.isGoogleAccount) {
                        val googleIdToken = createAccountData.googleToken
                        if (googleIdToken != null) {
                            ServiceLocator.getInstance().requestManager.startStream(NetworkConstants.UserType.GOOGLE, googleIdToken, email, "", "", birthYear, birthMonth, response)
                        } else {
                            Logger2.logError(tag, "makeRegisterRequest() - No google token id with google account")
                            response.onError(BaseSession.ErrorType.NO_CONTENT, "", 0x80000000.toInt(), null, null)
                        }
                    } else {
                        val password = createAccountData.password
                        if (password != null) {
                            ServiceLocator.getInstance().requestManager.startStream(NetworkConstants.UserType.EMAIL, BraviaAppManager.getModelType(context), email, password, password, birthYear, birthMonth, response)
                        } else {
                            Logger2.logError(tag, "makeRegisterRequest() - No password with core account")
                            response.onError(BaseSession.ErrorType.NO_CONTENT, "", 0x80000000.toInt(), null, null)
                        }
                    }
                } else {
                    Logger2.logError(tag, "makeRegisterRequest() - No birth month")
                    response.onError(BaseSession.ErrorType.NO_CONTENT, "", 0x80000000.toInt(), null, null)
                }
            } else {
                Logger2.logError(tag, "makeRegisterRequest() - No birth year")
                response.onError(BaseSession.ErrorType.NO_CONTENT, "", 0x80000000.toInt(), null, null)
            }
        } else {
            Logger2.logError(tag, "makeRegisterRequest() - No Email")
            response.onError(BaseSession.ErrorType.NO_CONTENT, "", 0x80000000.toInt(), null, null)
        }
    }

    /**
     * Returns onSuccess(true) whenever the request succeeds, even if some items were rejected or
     * the response object is null. Rejections are only logged. An error is passed to the caller
     * unchanged.
     */
    private fun submitLegalAcceptance(context: Context, createAccountData: AccountHolder.AccountInfo, response: BaseSession.Callback<Boolean>) {

        // Uses the session token saved by completeRegister, so this has to run after that save.
        BraviaAppManager.getUserDataManager().sendLegalAcceptances(BraviaAppManager.getSessionToken(context),
                createAccountData.consents,
                object : BaseSession.Callback<AcceptLegalsRequest.AcceptLegalsResponse> {
                    override fun onSuccess(responseObject: AcceptLegalsRequest.AcceptLegalsResponse?, requestType: BaseSession.RequestKind?) {
                        if (responseObject != null) {
                            // Each accepted and rejected item is written as a block of log lines
                            // opened by the separator, so the entries can be told apart in the
                            // log.
                            for (acceptedInfo in responseObject.getAcceptedItems()) {
                                Logger2.logDebug(tag, separator)
                                Logger2.logDebug(tag, "Legal accepted, type is " + acceptedInfo.legalType)
                                Logger2.logDebug(tag, "Accepted legal version: " + acceptedInfo.version)
                            }

                            for (rejectedInfo in responseObject.getRejectedItems()) {
                                Logger2.logError(tag, separator)
                                Logger2.logError(tag, "Legal rejected, type is " + rejectedInfo.legalType)
                                Logger2.logError(tag, "Rejection Reason: " + rejectedInfo.rejectionReason + "(" + rejectedInfo.rejectionReasonText + ")")
                                Logger2.logError(tag, "Rejected legal version: " + rejectedInfo.version)
                            }
                        }

                        response.onSuccess(true, requestType)
                    }

                    override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                        response.onError(errorType, failureMessage, responseCode, exception, requestType)
                    }
                })
    }

    /**
     * The API key is stored only when the response carries a UserSession. The register request is
     * made in all three outcomes (object, null and error), so a failed key request is only logged.
     */
    private fun requestApiKey(context: Context, createAccountData: AccountHolder.AccountInfo, response: BaseSession.Callback<BaseSession.PurchaseResult>) {
        ServiceLocator.getInstance().requestManager.requestApiKey(object : BaseSession.Callback<UserSession> {
            override fun onSuccess(responseObject: UserSession?, requestType: BaseSession.RequestKind?) {
                if (responseObject != null) {
                    BraviaAppManager.setLocalApiKeyString(context, responseObject.accessToken)
                    makeRegisterRequest(context, createAccountData, response)
                } else {
                    { makeRegisterRequest(context, createAccountData, response) }()
                }
            }

            override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                Logger2.logError(tag, "requestApiKey() - OnFailure")
                Logger2.logError(tag, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
                makeRegisterRequest(context, createAccountData, response)
            }
        })

    }

    /**
     * Sends the devices list with the flag set to false. On success, options with id 1 and id 3
     * are copied into their preferences and other ids are ignored; a null list leaves those
     * preferences untouched. Legal acceptance follows on both success and error.
     */
    private fun requestAnalyticsOptions(context: Context, createAccountData: AccountHolder.AccountInfo, response: BaseSession.Callback<Boolean>) {
        BraviaAppManager.getUserDataManager().syncItemsLegacy(
                createAccountData.devices,
                false,
                object : BaseSession.Callback<SetUserOptionsRequest.SetUserOptionsResponse> {
                    override fun onSuccess(responseObject: SetUserOptionsRequest.SetUserOptionsResponse?, requestType: BaseSession.RequestKind?) {
                        val analyticsOptions = createAccountData.devices
                        if (analyticsOptions != null) {
                            for (analyticsOption in analyticsOptions) {
                                when (analyticsOption.optionId) {
                                    1 -> {
                                        BraviaAppManager.putBooleanPreference(context, "bc.GOOGLE_ANALYTICS_ENABLED", analyticsOption.isEnabled)
                                    }

                                    3 -> {
                                        BraviaAppManager.putBooleanPreference(context, "bc.CONIVIVA_ANALYTICS_ENABLED", analyticsOption.isEnabled)
                                    }
                                }
                            }
                        }

                        // Set user analytics was successful, submit legals
                        submitLegalAcceptance(context, createAccountData, response)
                    }

                    // Clears both analytics preferences whatever the devices list held, so a
                    // failed sync never leaves an earlier true value in place.
                    override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                        // Unable to set the user analytics, assume the user has opted out
                        BraviaAppManager.putBooleanPreference(context, "bc.GOOGLE_ANALYTICS_ENABLED", false)
                        BraviaAppManager.putBooleanPreference(context, "bc.CONIVIVA_ANALYTICS_ENABLED", false)

                        submitLegalAcceptance(context, createAccountData, response)
                    }
                })
    }

    /**
     * A null createAccountData reports NO_CONTENT. The API-key request is skipped only when the
     * ignore preference is set and statusCode is already 0, as after completeRegister ran under
     * that preference; otherwise the key is requested first and registration follows.
     */
    fun register(context: Context, createAccountData: AccountHolder.AccountInfo?, response: BaseSession.Callback<BaseSession.PurchaseResult>) {

        if (createAccountData != null) {
            if (BraviaAppManager.getBooleanPreference(context, "bc.IGNORE_SVOD_LOCATION_RULES") && ServiceLocator.getInstance().requestManager.statusCode == 0) {
                { makeRegisterRequest(context, createAccountData, response) }()
            } else {
                requestApiKey(context, createAccountData, response)
            }
        } else {
            {
                Logger2.logError(tag, "register() - No create account data with the given id exists")
                response.onError(BaseSession.ErrorType.NO_CONTENT, "", 0x80000000.toInt(), null, null)
            }()
        }
    }
}
