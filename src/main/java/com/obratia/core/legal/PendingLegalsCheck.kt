/*
 * Works out a yes-or-no answer for the caller by chaining asynchronous player requests. A status
 * check runs first, and a true status answers true at once. A false or null status leads to
 * loading data sections and then user options, each request starting from the previous one's
 * success callback. The final answer is whether findUnansweredOptions returns any entries for the
 * first section's options. Any error along the chain is passed unchanged to the caller's callback,
 * and no later request is started.
 */
package com.obratia.core.legal

import com.obratia.core.BaseSession
import com.obratia.core.BaseSession.ErrorType
import com.obratia.core.BaseSession.RequestKind
import com.obratia.core.data.MediaInfo
import com.obratia.networking.data.catalog.OptionResponse

class PendingLegalsCheck {

    companion object LegalChecker {
        private val tag = javaClass.simpleName

        @JvmStatic
        fun checkLegals(sessionManager: BaseSession, response: BaseSession.Callback<Boolean>) {
            queryPending(sessionManager, response)
        }

        private fun queryPending(sessionManager: BaseSession, response: BaseSession.Callback<Boolean>) {
            val player = sessionManager.player
            player.checkStatus(object: BaseSession.Callback<Boolean> {
                override fun onSuccess(hasPendingLegals: Boolean?, requestType: RequestKind) {
                    // A null status counts as false, so it moves on to the option lookup. The true
                    // answer carries the status request's requestType.
                    if (hasPendingLegals == true) {
                        response.onSuccess(true, requestType)
                    } else {
                        acceptLegals(sessionManager, response)
                    }
                }
                override fun onError(
                    errorType: ErrorType,
                    failureMessage: String,
                    responseCode: Int,
                    exception: Exception,
                    requestType: RequestKind
                ) {
                    response.onError(errorType, failureMessage, responseCode, exception, requestType)
                }
            })
        }

        // Reports true when the first section's options and the user's options have entries in common.
        private fun acceptLegals(sessionManager: BaseSession, response: BaseSession.Callback<Boolean>) {
            val player = sessionManager.player
            player.loadDataOptions(true, object: BaseSession.Callback<ArrayList<MediaInfo>>{
                override fun onSuccess(dataSections: ArrayList<MediaInfo>?, requestType: RequestKind) {
                    // User options are requested only inside this success callback, so the two
                    // loads run one after the other, never in parallel.
                    player.loadUserOptions(object: BaseSession.Callback<ArrayList<OptionResponse>> {
                        override fun onSuccess(userOptions: ArrayList<OptionResponse>?, requestType: RequestKind) {
                            // This is checked only after loadUserOptions returns, so records are
                            // always fetched even when there are no sections. Null or empty
                            // sections report false.
                            if (!dataSections.isNullOrEmpty()) {
                                // Only the first section is examined. If that element is null,
                                // null is passed on as its options.
                                val list1 = dataSections[0]?.options
                                val list2 = player.findUnansweredOptions(list1, userOptions)
                                // For example, two returned entries give true and an empty list
                                // gives false. The requestType reported here is the user-options
                                // request's.
                                response.onSuccess(list2.size > 0, requestType)
                            } else {
                                response.onSuccess(false, requestType)
                            }
                        }
                        // Progress updates are ignored. Only a final success or error moves the
                        // chain on.
                        override fun onProgress(userOptions: ArrayList<OptionResponse>?, requestType: RequestKind) {
                        }
                        override fun onError(
                            errorType: ErrorType,
                            failureMessage: String,
                            responseCode: Int,
                            exception: Exception,
                            requestType: RequestKind
                        ) {
                            response.onError(errorType, failureMessage, responseCode, exception, requestType)
                        }
                    })
                }
                // Ignored like the inner onProgress, so user options load only after the sections
                // request succeeds.
                override fun onProgress(dataSections: ArrayList<MediaInfo>?, requestType: RequestKind) {
                }
                override fun onError(
                    errorType: ErrorType,
                    failureMessage: String,
                    responseCode: Int,
                    exception: Exception,
                    requestType: RequestKind
                ) {
                    response.onError(errorType, failureMessage, responseCode, exception, requestType)
                }
            })
        }
    }
}
