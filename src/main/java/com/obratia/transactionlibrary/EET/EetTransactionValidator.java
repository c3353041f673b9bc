/*
 * Runs the server-side purchase flow, tagging each request with the GOOGLE_PLAY_CONSOLE provider
 * ordinal. reportSuccess first asks the session whether TRANSACTION access is allowed, and only
 * then sends pre-verify and stores the returned transaction id. reportSuccessWithDetails (verify),
 * reportError (confirm), reportSuccessWithParams (void) and sendEvent all read that stored id when
 * they build their requests. handlePurchase sends a refund request for a billing-library Purchase,
 * keyed by its order id. Each method builds a request, attaches a callback that turns replies into
 * the caller's PurchaseCallback results, and enqueues it on NetworkManager. Success is judged by
 * checkSuccessCode's numeric range.
 */
package com.obratia.transactionlibrary.EET;

import com.android.billingclient.api.Purchase;
import com.obratia.core.BaseSession;
import com.obratia.core.data.ProductItem;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.RefundRequest;
import com.obratia.networking.requests.v7.PurchaseVoidRequest;
import com.obratia.networking.requests.v7.RecordPurchaseEventRequest;
import com.obratia.networking.requests.v8.PostPurchaseVerifyRequest;
import com.obratia.networking.requests.v8.PurchaseConfirmRequest;
import com.obratia.networking.requests.v9.PreVerifyPurchaseRequest;
import com.obratia.transactionlibrary.PurchaseEventHandler;
import com.obratia.transactionlibrary.TransactionManager;

import java.util.HashMap;

/**
 * Holds one session and one product item; transactionId is the only instance field changed after
 * construction, and only setTransactionId changes it.
 */
public class EetTransactionValidator extends PurchaseEventHandler {

    private static String TAG = "TRANSACTION_VALIDATOR";
    private BaseSession session;
    private String sessionId;
    private ProductItem purchaseData;
    /**
     * Null until pre-verify succeeds; requests built before that carry null.
     */
    private String transactionId;
    private final String PRE_VERIFY_PREFIX = "pre verify, ";
    private final String RECORD_EVENT_NAME = "record purchase event";
    private final String ERROR_PREFIX = "Error with ";
    private final String API_RESPONSE_PREFIX = "api response: ";
    private final String API_RESPONSE_CODE_PREFIX = "api response code: ";
    private final String VOID_EVENT_NAME = "VoidPurchase";
    /**
     * Reply code that reportSuccess maps to PURCHASE_COOLDOWN_ERROR; it is checked only after the
     * success-range test fails.
     */
    private static final int COOLDOWN_ERROR_CODE = 40192;
    /**
     * VOID_ERROR_PREFIX, VOID_RESULT_SEPARATOR and UNKNOWN_VALUE are the pieces of the void
     * message built in reportSuccessWithParams.
     */
    protected final String VOID_ERROR_PREFIX = "Purchase voided due to error during ";
    protected final String VOID_RESULT_SEPARATOR = ". Google Billing Result Code of ";
    protected final String UNKNOWN_VALUE = "unknown";

    public EetTransactionValidator(BaseSession session, ProductItem purchaseData) {
        this.session = session;
        // sessionId holds session.getLanguage() and is passed in the sessionId position of the
        // verify and void requests.
        this.sessionId = session.getLanguage();
        this.purchaseData = purchaseData;
    }

    /**
     * Sends purchase confirm for the token and the stored transactionId. A code in the success
     * range gives onSuccess(null). Any other code, an error response or an exception gives
     * CONFIRM_ERROR. No event is recorded on any failure path here.
     */
    @Override
    public void reportError(String purchaseToken, String orderId, PurchaseCallback callback) {
        BaseRequest request;

        request = new PurchaseConfirmRequest(session.getContentId(),
                session.getPlatform(),
                (session.getUserId()),
                purchaseToken,
                transactionId,
                purchaseData.getTypeValue(),
                purchaseData.getQuantity(),
                purchaseData.getMaxQuantity(),
                TransactionManager.PaymentProvider.GOOGLE_PLAY_CONSOLE.ordinal());


        request.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                Logger2.logDebug(TAG, "confirm apiResponse code:" + response.getHttpStatusCode());
                Logger2.logDebug(TAG, "confirm apiResponse:" + response.getRawBody());

                // Example: code 10200 reports success; codes 40192 and 200 both fall outside
                // 10000..19999 and report CONFIRM_ERROR.
                if (checkSuccessCode(response.getResponseCode())) {
                    callback.onSuccess(null);
                } else {
                    callback.onError(TransactionManager.TransactionError.CONFIRM_ERROR);
                }
            }

            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                Logger2.logDebug(TAG, "confirm apiResponse error:" + response.getRawBody());
                // The caller is told before session-failure handling runs; the handler's callbacks
                // only log.
                callback.onError(TransactionManager.TransactionError.CONFIRM_ERROR);

                // The request kind PURCHASE_CONFIRM_REQUEST goes to the shared handler together
                // with the failed request and the session. Among the callbacks passed here, only
                // onError acts, and it only logs.
                CoreUtils.handleSessionFailure(request, BaseSession.RequestKind.PURCHASE_CONFIRM_REQUEST, response, getSession(), new BaseSession.Callback<Object>() {
                    @Override
                    public void onSuccess(Object object, BaseSession.RequestKind requestKind) {

                    }

                    @Override
                    public void onProgress(Object object, BaseSession.RequestKind requestKind) {

                    }

                    @Override
                    public void onError(BaseSession.ErrorType failureType, String request, int responseCode, Exception ex, BaseSession.RequestKind requestKind) {
                        Logger2.logError(TAG, CoreUtils.formatFailureMessage(failureType, request, responseCode, ex, requestKind));
                    }
                });
            }

            @Override
            public void onException(BaseRequest request, Exception exception) {
                Logger2.logDebug(TAG, "confirm error");
                Logger2.logDebug(TAG, exception.getMessage());
                callback.onError(TransactionManager.TransactionError.CONFIRM_ERROR);
            }
        });

        NetworkManager.getInstance().enqueue(request);
    }

    /**
     * Access check first, then pre-verify. The network request is built only inside the success
     * callback, and only when the result is true. A false result and an error from the access
     * check both end as NOT_ALLOWED, so the error value alone does not tell a refusal from a
     * failed check.
     */
    @Override
    public void reportSuccess(String purchaseToken, PurchaseCallback callback) {

        this.session.checkAccessType(BaseSession.AccessType.TRANSACTION, new BaseSession.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result, BaseSession.RequestKind requestKind) {
                // Unboxes the Boolean, so a null result would throw here rather than reach the
                // else branch.
                if (result) {
                    BaseRequest request;

                    request = new PreVerifyPurchaseRequest(getSession().getContentId(),
                            getSession().getPlatform(),
                            (getSession().getUserId()),
                            getPurchaseData().getTypeValue(),
                            getPurchaseData().getIndex(),
                            purchaseToken,
                            getPurchaseData().getQuantity(),
                            getPurchaseData().getMaxQuantity(),
                            TransactionManager.PaymentProvider.GOOGLE_PLAY_CONSOLE.ordinal());

                    request.setCallback(new RequestCallback() {
                        @Override
                        public void onResponse(BaseRequest request, BaseRequest.Response response) {
                            Logger2.logDebug(TAG, PRE_VERIFY_PREFIX + API_RESPONSE_CODE_PREFIX + response.getResponseCode());
                            Logger2.logDebug(TAG, PRE_VERIFY_PREFIX + API_RESPONSE_PREFIX + response);
                            // On success only the transaction id is kept, and the caller receives
                            // Boolean true; no TOTP key is read from the reply. Example: code
                            // 10001 with a pre-verify response stores its id; 40192 gives
                            // PURCHASE_COOLDOWN_ERROR; 40000 gives PRE_VERIFY_ERROR. A passing
                            // code on another response type also falls through to the later
                            // branches.
                            if (checkSuccessCode(response.getResponseCode()) && response instanceof PreVerifyPurchaseRequest.PreVerifyPurchaseResponse) {
                                // Stored on the instance so that verify, confirm, void and event
                                // requests built afterwards carry this id.
                                setTransactionId(((PreVerifyPurchaseRequest.PreVerifyPurchaseResponse) response).getTransactionId());
                                callback.onSuccess(true);
                            } else if (response.getResponseCode() == COOLDOWN_ERROR_CODE) {
                                callback.onError(TransactionManager.TransactionError.PURCHASE_COOLDOWN_ERROR);
                            } else {
                                callback.onError(TransactionManager.TransactionError.PRE_VERIFY_ERROR);
                            }
                        }

                        @Override
                        public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                            Logger2.logDebug(TAG, ERROR_PREFIX + PRE_VERIFY_PREFIX + API_RESPONSE_PREFIX + response.getRawBody());
                            // Reported before session-failure handling, as in the other error
                            // paths.
                            callback.onError(TransactionManager.TransactionError.PRE_VERIFY_ERROR);

                            CoreUtils.handleSessionFailure(request, BaseSession.RequestKind.PRE_VERIFY_PURCHASE_REQUEST, response, getSession(), new BaseSession.Callback<Object>() {
                                @Override
                                public void onSuccess(Object object, BaseSession.RequestKind requestKind) {

                                }

                                @Override
                                public void onProgress(Object object, BaseSession.RequestKind requestKind) {

                                }

                                @Override
                                public void onError(BaseSession.ErrorType failureType, String request, int responseCode, Exception ex, BaseSession.RequestKind requestKind) {
                                    Logger2.logError(TAG, CoreUtils.formatFailureMessage(failureType, request, responseCode, ex, requestKind));
                                }
                            });
                        }

                        @Override
                        public void onException(BaseRequest request, Exception exception) {
                            Logger2.logDebug(TAG, ERROR_PREFIX + PRE_VERIFY_PREFIX + exception.getMessage());
                            callback.onError(TransactionManager.TransactionError.PRE_VERIFY_ERROR);
                        }
                    });

                    NetworkManager.getInstance().enqueue(request);
                } else {
                    // No request is sent when access is denied.
                    callback.onError(TransactionManager.TransactionError.NOT_ALLOWED);
                }
            }

            @Override
            public void onProgress(Boolean object, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType failureType, String request, int responseCode, Exception ex, BaseSession.RequestKind requestKind) {
                // Any failure of the access check itself is reported as NOT_ALLOWED; the failure
                // type, code and exception are dropped.
                callback.onError(TransactionManager.TransactionError.NOT_ALLOWED);
            }
        });
    }

    /**
     * Called only from the pre-verify success branch.
     */
    private void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    private BaseSession getSession() {
        return session;
    }

    private ProductItem getPurchaseData() {
        return purchaseData;
    }

    /**
     * Records a label and message against transactionId as it stands when the request is built. It
     * has no caller callback, so results only reach the log. In this class the only caller passes
     * VOID_EVENT_NAME as the label.
     */
    @Override
    public void sendEvent(final String productSku, final String message) {
        BaseRequest request = new RecordPurchaseEventRequest(session.getContentId(),
                session.getPlatform(),
                session.getUserId(),
                transactionId,
                productSku,
                message);

        request.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                // Logs only rejected codes. Example: 15000 is silent, 20000 is logged.
                if (!checkSuccessCode(response.getResponseCode())) {
                    Logger2.logDebug(TAG, ERROR_PREFIX + RECORD_EVENT_NAME + API_RESPONSE_CODE_PREFIX  +  response.getResponseCode());
                }
            }

            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                Logger2.logDebug(TAG, ERROR_PREFIX + RECORD_EVENT_NAME + API_RESPONSE_PREFIX + response);
                CoreUtils.handleSessionFailure(request, BaseSession.RequestKind.RECORD_PURCHASE_EVENT_REQUEST, response, getSession(), new BaseSession.Callback<Object>() {
                    @Override
                    public void onSuccess(Object object, BaseSession.RequestKind requestKind) {

                    }

                    @Override
                    public void onProgress(Object object, BaseSession.RequestKind requestKind) {

                    }

                    @Override
                    public void onError(BaseSession.ErrorType failureType, String request, int responseCode, Exception ex, BaseSession.RequestKind requestKind) {
                        Logger2.logError(TAG, CoreUtils.formatFailureMessage(failureType, request, responseCode, ex, requestKind));
                    }
                });
            }

            @Override
            public void onException(BaseRequest request, Exception exception) {
                Logger2.logDebug(TAG, ERROR_PREFIX + RECORD_EVENT_NAME + API_RESPONSE_PREFIX + request.createResponse());
            }
        });

        NetworkManager.getInstance().enqueue(request);
    }

    /**
     * Asks the server to refund one purchase, identified by purchase.getOrderId(), using the
     * session's content id, platform, user id and language. onResponse reports true for any reply
     * and does not check its code. onErrorResponse and exceptions report REFUND_ERROR.
     */
    @Override
    public void handlePurchase(Purchase purchase, PurchaseCallback callback) {
        BaseRequest request = null;
        try {
            request = new RefundRequest.RefundRequestBuilder()
                            .setApiKey(session.getContentId())
                            .setAppLang(session.getPlatform())
                            .setSession(session.getUserId())
                            .setPackageName(session.getLanguage())
                            .setOrderId(purchase.getOrderId())
                            .build();
        }
        catch(BaseRequest.RequestException rEx)
        {
            rEx.printStackTrace();
        }

        request.setCallback(new RequestCallback() {
            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                Logger2.logDebug(TAG, "Refund error: " + response.getRawBody());
                // The caller hears of the failure before the REFUND_REQUEST session-failure
                // handling, which only logs here.
                callback.onError(TransactionManager.TransactionError.REFUND_ERROR);

                CoreUtils.handleSessionFailure(request, BaseSession.RequestKind.REFUND_REQUEST, response, getSession(), new BaseSession.Callback<Object>() {
                    @Override
                    public void onSuccess(Object object, BaseSession.RequestKind requestKind) {

                    }

                    @Override
                    public void onProgress(Object object, BaseSession.RequestKind requestKind) {

                    }

                    @Override
                    public void onError(BaseSession.ErrorType failureType, String request, int responseCode, Exception ex, BaseSession.RequestKind requestKind) {
                        Logger2.logError(TAG, CoreUtils.formatFailureMessage(failureType, request, responseCode, ex, requestKind));
                    }
                });
            }

            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                Logger2.logDebug(TAG, "Confirmed refund for order: " + purchase.getOrderId());
                callback.onSuccess(true);
            }

            @Override
            public void onException(BaseRequest request, Exception exception) {
                Logger2.logDebug(TAG, "Refund failed with exception: " + exception.getMessage());
                callback.onError(TransactionManager.TransactionError.REFUND_ERROR);
            }
        });

        NetworkManager.getInstance().enqueue(request);
    }

    /**
     * Sends post-purchase verification with the receipt, the stored transactionId and sessionId. A
     * success-range code gives onSuccess(null); anything else gives VERIFY_ERROR. Unlike the other
     * provider's version, no event is recorded on failure.
     */
    @Override
    public void reportSuccessWithDetails(String purchaseToken, String receipt, PurchaseCallback callback) {
        BaseRequest request = null;
        request = new PostPurchaseVerifyRequest(session.getContentId(),
                session.getPlatform(),
                (session.getUserId()),
                purchaseData.getTypeValue(),
                purchaseData.getIndex(),
                purchaseData.getQuantity(),
                purchaseData.getMaxQuantity(),
                (sessionId),
                purchaseToken,
                transactionId,
                receipt,
                TransactionManager.PaymentProvider.GOOGLE_PLAY_CONSOLE.ordinal());

        request.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                Logger2.logDebug(TAG, "verify apiResponse code:" + response.getHttpStatusCode());
                Logger2.logDebug(TAG, "verify apiResponse:" + response.getRawBody());

                if (checkSuccessCode(response.getResponseCode())) {
                    callback.onSuccess(null);
                } else {
                    callback.onError(TransactionManager.TransactionError.VERIFY_ERROR);
                }
            }

            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                Logger2.logDebug(TAG, "verify apiResponse:" + response.getRawBody());
                // Reported before session-failure handling runs for VERIFY_PURCHASE_REQUEST.
                callback.onError(TransactionManager.TransactionError.VERIFY_ERROR);

                CoreUtils.handleSessionFailure(request, BaseSession.RequestKind.VERIFY_PURCHASE_REQUEST, response, getSession(), new BaseSession.Callback<Object>() {
                    @Override
                    public void onSuccess(Object object, BaseSession.RequestKind requestKind) {
                    }

                    @Override
                    public void onProgress(Object object, BaseSession.RequestKind requestKind) {

                    }

                    @Override
                    public void onError(BaseSession.ErrorType failureType, String request, int responseCode, Exception ex, BaseSession.RequestKind requestKind) {
                        Logger2.logError(TAG, CoreUtils.formatFailureMessage(failureType, request, responseCode, ex, requestKind));
                    }
                });
            }

            @Override
            public void onException(BaseRequest request, Exception exception) {
                Logger2.logDebug(TAG, "verify error");
                callback.onError(TransactionManager.TransactionError.VERIFY_ERROR);
            }
        });
        NetworkManager.getInstance().enqueue(request);
    }

    /**
     * Voids the current transaction. It first records a VoidPurchase event whose message is built
     * from params, then sends a void request for the stored transactionId. The event and the void
     * are separate requests. The caller's callback reflects only the void, and its success value
     * is null.
     */
    @Override
    public void reportSuccessWithParams(HashMap<String, String> params, PurchaseCallback<Purchase> callback) {
        StringBuilder messageBuilder = new StringBuilder();
        // With null params the message stays empty, but the event is still sent. Example: PURCHASE
        // EVENT=confirm and GOOGLE BILLING RESULT=5 give "Purchase voided due to error during
        // confirm. Google Billing Result Code of 5". A missing key becomes unknown. A key mapped
        // to null appends the text null, because getOrDefault falls back only on absent keys.
        if (params != null) {
            String eventName = params.getOrDefault("PURCHASE EVENT", UNKNOWN_VALUE);
            String googleResultCode = params.getOrDefault("GOOGLE BILLING RESULT", UNKNOWN_VALUE);
            messageBuilder.append(VOID_ERROR_PREFIX);
            messageBuilder.append(eventName);
            messageBuilder.append(VOID_RESULT_SEPARATOR);
            messageBuilder.append(googleResultCode);
        }
        String message = messageBuilder.toString();
        // Enqueued before the void request, and both read the same transactionId at build time.
        sendEvent(VOID_EVENT_NAME, message);
        BaseRequest request;
        // The void request carries the session identity, the stored transaction id and sessionId.
        request = new PurchaseVoidRequest(session.getContentId(),
                session.getPlatform(),
                (session.getUserId()),
                transactionId,
                sessionId);

        request.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                Logger2.logDebug(TAG, "void apiResponse code:" + response.getHttpStatusCode());
                Logger2.logDebug(TAG, "void apiResponse:" + response.getRawBody());
                // Reads transactionId when the reply arrives, so it shows the field's value at
                // that moment.
                Logger2.logDebug(TAG, "void purchase transaction id: " + transactionId);

                // Same range rule as elsewhere: 10000..19999 gives onSuccess(null); anything else
                // gives VOID_ERROR.
                if (checkSuccessCode(response.getResponseCode())) {
                    callback.onSuccess(null);
                } else {
                    callback.onError(TransactionManager.TransactionError.VOID_ERROR);
                }
            }

            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                Logger2.logDebug(TAG, "confirm apiResponse error:" + response.getRawBody());
                callback.onError(TransactionManager.TransactionError.VOID_ERROR);

                // Failure handling is tagged VOID_PURCHASE_REQUEST; its callbacks only log.
                CoreUtils.handleSessionFailure(request, BaseSession.RequestKind.VOID_PURCHASE_REQUEST, response, getSession(), new BaseSession.Callback<Object>() {
                    @Override
                    public void onSuccess(Object object, BaseSession.RequestKind requestKind) {

                    }

                    @Override
                    public void onProgress(Object object, BaseSession.RequestKind requestKind) {

                    }

                    @Override
                    public void onError(BaseSession.ErrorType failureType, String request, int responseCode, Exception ex, BaseSession.RequestKind requestKind) {
                        Logger2.logError(TAG, CoreUtils.formatFailureMessage(failureType, request, responseCode, ex, requestKind));
                    }
                });
            }

            @Override
            public void onException(BaseRequest request, Exception exception) {
                Logger2.logDebug(TAG, "confirm error");
                Logger2.logDebug(TAG, exception.getMessage());
                callback.onError(TransactionManager.TransactionError.VOID_ERROR);
            }
        });

        NetworkManager.getInstance().enqueue(request);
    }

    // The server reports success with codes in the 10000..19999 range
    private boolean checkSuccessCode(int responseCode) {
        // Both bounds are inclusive. 10000 and 19999 pass; 9999, 20000 and any negative code fail.
        if (10000 <= responseCode && responseCode <= 19999)
            return true;
        else
            return false;
    }
}
