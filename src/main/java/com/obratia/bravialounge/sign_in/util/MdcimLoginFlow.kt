/*
 * Runs the MDCIM sign-in chain as a set of asynchronous callbacks that are started by
 * listenForMdcimLogin. That method waits for the request status of a guid. It then logs in with
 * the guid and email address. After that it checks the user's location and API key unless a
 * preference turns the check off. Each branch ends in one of two ways: it passes the login
 * ContentDetails to the caller's callback with RequestKind.LOG_IN_REQUEST, or it launches
 * PopupActivity through the given launcher with REQUEST_MDCIM_SIGNIN_FAILED and an ApiError. The
 * caller's onError is never invoked here, so the popup is the only sign of failure.
 */
package com.obratia.bravialounge.sign_in.util

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.obratia.bravialounge.LoungeUtils
import com.obratia.bravialounge.PopupActivity
import com.obratia.bravialounge.managers.BraviaAppManager
import com.obratia.core.BaseSession.Callback
import com.obratia.core.BaseSession.ContentDetails
import com.obratia.core.BaseSession.ErrorType
import com.obratia.core.BaseSession.LocationInfo
import com.obratia.core.BaseSession.RequestKind
import com.obratia.core.data.RequestStatus
import com.obratia.core.utility.CoreUtils
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.data.ApiError
import com.obratia.networking.Logger2
import com.obratia.networking.ServiceConstants

/**
 * All members live in the companion object, so the flow keeps no instance state; each step
 * receives the activity, launcher, guid, email, tag and final callback as parameters and hands
 * them on.
 */
class MdcimLoginFlow {

    companion object {
        /**
         * Sends the login request for the guid and email address. A non-null response is handed to
         * resolveSvodLocation. Every other outcome, including a null email address, opens the
         * sign-in-failed popup, and the final callback is not called.
         */
        private fun requestSvodLogin(
            activity: Activity,
            popupLauncher: ActivityResultLauncher<Intent>,
            guid: String,
            emailAddress: String?,
            tag: String,
            onLoginResponseReceived: Callback<ContentDetails>
        ) {
            // A null email address means no login request is sent; the else branch reports an
            // internal error instead.
            if (emailAddress != null) {
                ServiceLocator.getInstance().getRequestManager().login(
                    guid, emailAddress,
                    object : Callback<ContentDetails?> {
                        override fun onSuccess(
                            responseObject: ContentDetails?,
                            requestType: RequestKind?
                        ) {
                            // A success callback can still carry no content, so it is treated as a
                            // failure rather than passed on.
                            if (responseObject != null) {
                                resolveSvodLocation(
                                    activity,
                                    popupLauncher,
                                    guid,
                                    emailAddress,
                                    tag,
                                    onLoginResponseReceived,
                                    responseObject
                                )
                            } else {
                                // The popup is built the same way on every failure path: the
                                // request code tells PopupActivity which dialog to show, and
                                // EXTRA_ERROR_DETAIL carries the ApiError describing why.
                                val intent = Intent(activity, PopupActivity::class.java)
                                intent.putExtra(
                                    "POPUP_EXTRA_REQUEST_CODE",
                                    PopupActivity.REQUEST_MDCIM_SIGNIN_FAILED
                                )
                                // The error code is taken from the request type reported by the
                                // callback, paired with the no-content constant because no server
                                // status is available here.
                                intent.putExtra(
                                    "EXTRA_ERROR_DETAIL",
                                    ApiError.ExternalError(ApiError.codeForRequest(requestType), ServiceConstants.CallbackConstants.NO_CONTENT_FOUND)
                                )
                                popupLauncher.launch(intent)
                            }
                        }

                        // Login errors carry the response code and error type into the popup, so
                        // the user sees the server's failure rather than a generic one.
                        override fun onError(
                            errorType: ErrorType?,
                            failureMessage: String?,
                            responseCode: Int,
                            exception: java.lang.Exception?,
                            requestType: RequestKind?
                        ) {
                            val intent = Intent(activity, PopupActivity::class.java)
                            intent.putExtra(
                                "POPUP_EXTRA_REQUEST_CODE",
                                PopupActivity.REQUEST_MDCIM_SIGNIN_FAILED
                            )
                            intent.putExtra(
                                "EXTRA_ERROR_DETAIL",
                                ApiError.ExternalError(
                                    ApiError.codeForRequest(requestType),
                                    responseCode,
                                    errorType
                                )
                            )
                            popupLauncher.launch(intent)
                        }
                    }
                )
            } else {
                // This branch is reached only when emailAddress is null; it uses an internal error
                // because no request was made.
                val intent = Intent(activity, PopupActivity::class.java)
                intent.putExtra(
                    "POPUP_EXTRA_REQUEST_CODE",
                    PopupActivity.REQUEST_MDCIM_SIGNIN_FAILED
                )
                intent.putExtra(
                    "EXTRA_ERROR_DETAIL",
                    ApiError.InternalError(117)
                )
                popupLauncher.launch(intent)
            }
        }

        /**
         * Decides whether the login result can be handed to the caller right away or only after a
         * location and API key check. Only an API key reset changes the outcome, by repeating the
         * login. Every location or key-check failure is logged and still passes the original
         * loginResponse on, so this step never turns a successful login into a failure.
         */
        private fun resolveSvodLocation(
            activity: Activity,
            popupLauncher: ActivityResultLauncher<Intent>,
            guid: String,
            emailAddress: String?,
            tag: String,
            onLoginResponseReceived: Callback<ContentDetails>,
            loginResponse: ContentDetails
        ) {
            // The location check can be switched off through a preference
            if (BraviaAppManager.getBooleanPreference(activity, "bc.IGNORE_SVOD_LOCATION_RULES")) {
                // With the preference set, no location request is made and the login result is
                // delivered at once.
                onLoginResponseReceived.onSuccess(loginResponse, RequestKind.LOG_IN_REQUEST)
            } else {
                // The callback does not run in line, so the caller's onSuccess fires later from
                // whichever branch below finishes.
                ServiceLocator.getInstance().getRequestManager().requestLocation(
                    object : Callback<LocationInfo?> {
                        override fun onSuccess(
                            responseObject: LocationInfo?,
                            requestType: RequestKind?
                        ) {
                            if (responseObject != null) {
                                // The location's accuracy is stored on the request manager as its
                                // status code before the API key check runs, so that check and
                                // later requests see the new value.
                                ServiceLocator.getInstance().getRequestManager()
                                    .setStatusCode(responseObject.getAccuracy())
                                // Records the wall-clock time of this location fetch in
                                // milliseconds.
                                ServiceLocator.getInstance().getRequestManager()
                                    .setLastLocationUpdate(System.currentTimeMillis())
                                // The key check receives the fresh LocationInfo; its Boolean
                                // result says whether the API key was reset.
                                LoungeUtils.checkApiKey(
                                    activity,
                                    responseObject,
                                    object : Callback<Boolean?> {
                                        override fun onSuccess(
                                            apikeyWasReset: Boolean?,
                                            requestType: RequestKind?
                                        ) {
                                            // A reset API key invalidates the login, so it is repeated
                                            if (java.lang.Boolean.TRUE == apikeyWasReset) {
                                                // Repeats the whole login with the same arguments,
                                                // so the new login is followed by another location
                                                // and key check before the caller is told anything.
                                                // The loginResponse from this attempt is dropped.
                                                requestSvodLogin(
                                                    activity,
                                                    popupLauncher,
                                                    guid,
                                                    emailAddress,
                                                    tag,
                                                    onLoginResponseReceived
                                                )
                                            } else {
                                                // A null or false result both land here, because
                                                // only an explicit TRUE triggers the repeat.
                                                onLoginResponseReceived.onSuccess(
                                                    loginResponse,
                                                    RequestKind.LOG_IN_REQUEST
                                                )
                                            }
                                        }

                                        override fun onError(
                                            errorType: ErrorType?,
                                            failureMessage: String?,
                                            responseCode: Int,
                                            exception: Exception?,
                                            requestType: RequestKind?
                                        ) {
                                            // The log tag is the caller's tag followed by this
                                            // class's simple name, which matches every other log
                                            // line in this flow.
                                            Logger2.logError(
                                                tag + MdcimLoginFlow::class.java.simpleName,
                                                CoreUtils.formatFailureMessage(
                                                    errorType,
                                                    failureMessage,
                                                    responseCode,
                                                    exception,
                                                    requestType
                                                )
                                            )
                                            // A failed key check is not fatal; the login result
                                            // obtained earlier is delivered as is.
                                            onLoginResponseReceived.onSuccess(
                                                loginResponse,
                                                RequestKind.LOG_IN_REQUEST
                                            )
                                        }
                                    })
                            } else {
                                // An empty location response is logged and skipped, and the login
                                // still counts as successful.
                                Logger2.logError(
                                    tag + MdcimLoginFlow::class.java.simpleName,
                                    "requestSvodLocation() - SVOD Location request object empty, continuing... "
                                )
                                onLoginResponseReceived.onSuccess(
                                    loginResponse,
                                    RequestKind.LOG_IN_REQUEST
                                )
                            }
                        }

                        override fun onError(
                            errorType: ErrorType?,
                            failureMessage: String?,
                            responseCode: Int,
                            exception: Exception?,
                            requestType: RequestKind?
                        ) {
                            // A failed location request is logged and then treated like a
                            // successful one that needed no key reset.
                            Logger2.logError(
                                tag + MdcimLoginFlow::class.java.simpleName,
                                CoreUtils.formatFailureMessage(
                                    errorType, failureMessage,
                                    responseCode, exception, requestType
                                )
                            )
                            onLoginResponseReceived.onSuccess(
                                loginResponse,
                                RequestKind.LOG_IN_REQUEST
                            )
                        }
                    })
            }
        }

        /**
         * Public entry point of the flow. It waits on the status of the request identified by guid
         * and moves on to the login only when that request finished successfully. The result
         * arrives later through onLoginResponseReceived on success, or through a popup launched
         * with popupLauncher on failure.
         */
        fun listenForMdcimLogin(
            activity: Activity,
            popupLauncher: ActivityResultLauncher<Intent>,
            guid: String,
            emailAddress: String?,
            tag: String,
            onLoginResponseReceived: Callback<ContentDetails>
        ) {
            // fetchDetails can report progress several times before a single final onSuccess or
            // onError.
            ServiceLocator.getInstance().getRequestManager().fetchDetails(
                guid, object : Callback<RequestStatus?> {
                    override fun onSuccess(
                        responseObject: RequestStatus?,
                        requestType: RequestKind?
                    ) {
                        // Playback is stopped as soon as a final status arrives, before the status
                        // is checked, and onError does the same, so both outcomes stop it.
                        ServiceLocator.getInstance().getRequestManager().stopPlayback()
                        if (responseObject != null) {
                            // Both conditions must hold: a status that is COMPLETED but not
                            // successful, or successful but in another state, goes to the failure
                            // popup.
                            if (responseObject.state == RequestStatus.RequestState.COMPLETED
                                && responseObject.isSuccessful
                            ) {
                                requestSvodLogin(
                                    activity,
                                    popupLauncher,
                                    guid,
                                    emailAddress,
                                    tag,
                                    onLoginResponseReceived
                                )
                            } else {
                                val intent = Intent(activity, PopupActivity::class.java)
                                intent.putExtra(
                                    "POPUP_EXTRA_REQUEST_CODE",
                                    PopupActivity.REQUEST_MDCIM_SIGNIN_FAILED
                                )
                                // Here the failure detail uses the status code reported inside the
                                // RequestStatus, not a callback response code.
                                intent.putExtra(
                                    "EXTRA_ERROR_DETAIL",
                                    ApiError.ExternalError(
                                        ApiError.codeForRequest(requestType), responseObject.statusCode
                                    )
                                )
                                popupLauncher.launch(intent)
                            }
                        } else {
                            // A final callback with no status object is reported as no content
                            // found.
                            val intent = Intent(activity, PopupActivity::class.java)
                            intent.putExtra(
                                "POPUP_EXTRA_REQUEST_CODE",
                                PopupActivity.REQUEST_MDCIM_SIGNIN_FAILED
                            )
                            intent.putExtra(
                                "EXTRA_ERROR_DETAIL",
                                ApiError.ExternalError(ApiError.codeForRequest(requestType), ServiceConstants.CallbackConstants.NO_CONTENT_FOUND)
                            )
                            popupLauncher.launch(intent)
                        }
                    }

                    // Interim updates only log the current state and start nothing; a null status
                    // logs as null.
                    override fun onProgress(
                        responseObject: RequestStatus?,
                        requestType: RequestKind?
                    ) {
                        Logger2.logDebug(
                            tag + MdcimLoginFlow::class.java.simpleName,
                            "listenForMDCIMLoginStatus() - Update for login status is " + responseObject?.state
                        )
                    }

                    override fun onError(
                        errorType: ErrorType?,
                        failureMessage: String?,
                        responseCode: Int,
                        exception: Exception?,
                        requestType: RequestKind?
                    ) {
                        // Stops playback on error as well, matching the success path, before the
                        // failure popup is shown.
                        ServiceLocator.getInstance().getRequestManager().stopPlayback()
                        val intent = Intent(activity, PopupActivity::class.java)
                        intent.putExtra(
                            "POPUP_EXTRA_REQUEST_CODE",
                            PopupActivity.REQUEST_MDCIM_SIGNIN_FAILED
                        )
                        // The error detail carries the code derived from the request type, plus
                        // the response code and error type reported by the failed status request.
                        intent.putExtra(
                            "EXTRA_ERROR_DETAIL",
                            ApiError.ExternalError(
                                ApiError.codeForRequest(requestType),
                                responseCode,
                                errorType
                            )
                        )
                        popupLauncher.launch(intent)
                    }
                })
        }
    }
}
