/*
 * Drives one purchase through server-side checks, tagging each request with the CYBERSOURCE
 * payment-provider ordinal. reportSuccess sends a pre-verify request and keeps the transaction id
 * from a successful reply. reportSuccessWithDetails (verify with receipt), reportError (confirm)
 * and sendEvent (event record) then send that id back to the server, so pre-verify must succeed
 * first or they carry null. Each method builds one request from the session and the product item,
 * attaches a callback that turns the reply into onSuccess or onError on the caller's
 * PurchaseCallback, and enqueues it on the shared NetworkManager. handlePurchase does nothing for
 * this provider.
 */
package com.obratia.transactionlibrary.CyberSource;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.obratia.core.BaseSession;
import com.obratia.core.data.ProductItem;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.data.TransactionTotp;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v7.RecordPurchaseEventRequest;
import com.obratia.networking.requests.v8.PostPurchaseVerifyRequest;
import com.obratia.networking.requests.v8.PurchaseConfirmRequest;
import com.obratia.networking.requests.v9.PreVerifyPurchaseRequest;
import com.obratia.transactionlibrary.PurchaseEventHandler;
import com.obratia.transactionlibrary.TransactionManager;

/**
 * One instance serves one session and one product item; transactionId is the field that changes
 * after construction and links the calls of a single purchase flow.
 */
public class CyberSourceTransactionValidator extends PurchaseEventHandler {

    private static String TAG = "CYBERSOURCE_TRANSACTION_VALIDATOR";
    /**
     * Reply code that reportSuccess maps to PURCHASE_COOLDOWN_ERROR instead of the generic
     * pre-verify error; it is tested only after the success check fails.
     */
    private static final int COOLDOWN_ERROR_CODE = 40192;
    private BaseSession session;
    private String sessionId;
    private ProductItem purchaseData;
    /**
     * Null until a successful pre-verify reply sets it; the confirm, verify and event requests
     * each read it when they are built, not when they are sent.
     */
    private String transactionId;
    private final String PRE_VERIFY_PREFIX = "pre verify, ";
    private final String RECORD_EVENT_NAME = "record purchase event";
    private final String ERROR_PREFIX = "Error with ";
    private final String API_RESPONSE_PREFIX = "api response: ";
    private final String API_RESPONSE_CODE_PREFIX = "api response code: ";
    private final String VOID_EVENT_NAME = "VoidPurchase";

    public CyberSourceTransactionValidator(BaseSession session, ProductItem purchaseData) {
        this.session = session;
        // Filled from session.getLanguage() and later passed in the sessionId position of the
        // verify request.
        this.sessionId = session.getLanguage();
        this.purchaseData = purchaseData;
    }

    /**
     * Sends a purchase-confirm request with the token and the stored transactionId. A response
     * code accepted by isCustomErrorCode reports success with a null result. Any other code first
     * records a ConfirmError event carrying the raw body, then reports CONFIRM_ERROR.
     */
    @Override
    public void reportError(String purchaseToken, String orderId, PurchaseCallback callback) {
        BaseRequest request = null;

        // Arguments are positional and must match the constructor order. ordinal() makes the sent
        // provider value depend on the declaration order of PaymentProvider, so reordering that
        // enum changes what the server receives.
        request = new PurchaseConfirmRequest(session.getContentId(),
                session.getPlatform(),
                (session.getUserId()),
                purchaseToken,
                transactionId,
                purchaseData.getTypeValue(),
                purchaseData.getQuantity(),
                purchaseData.getMaxQuantity(),
                TransactionManager.PaymentProvider.CYBERSOURCE.ordinal());

        request.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                Logger2.logDebug(TAG, "confirm apiResponse code:" + response.getHttpStatusCode());
                Logger2.logDebug(TAG, "confirm apiResponse:" + response.getRawBody());

                // The app-level response code decides the outcome; the HTTP status logged above
                // plays no part in it.
                if (NetworkHelper.isCustomErrorCode(response.getResponseCode())) {
                    callback.onSuccess(null);
                } else {
                    sendEvent("ConfirmError", response.getRawBody());
                    callback.onError(TransactionManager.TransactionError.CONFIRM_ERROR);
                }
            }

            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                Logger2.logDebug(TAG, "confirm apiResponse error:" + response.getRawBody());
                // The caller learns of the failure before session-failure handling starts, so its
                // callback never waits on that handling.
                callback.onError(TransactionManager.TransactionError.CONFIRM_ERROR);

                // The request, its kind and the session go to the shared session-failure handler.
                // Among the callbacks passed here, only onError does anything, and it only logs a
                // formatted message.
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
     * First server step of the flow: sends pre-verify with the product type, index, quantities and
     * the purchase token. On success the caller receives a TransactionTotp that pairs the new
     * transaction id with the TOTP key from the reply.
     */
    @Override
    public void reportSuccess(String purchaseToken, PurchaseCallback callback) {

        BaseRequest request = null;

        request = new PreVerifyPurchaseRequest(session.getContentId(),
                session.getPlatform(),
                (session.getUserId()),
                purchaseData.getTypeValue(),
                purchaseData.getIndex(),
                purchaseToken,
                purchaseData.getQuantity(),
                purchaseData.getMaxQuantity(),
                TransactionManager.PaymentProvider.CYBERSOURCE.ordinal());


        request.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                Log.v(TAG, PRE_VERIFY_PREFIX + API_RESPONSE_CODE_PREFIX + response.getResponseCode());
                Log.v(TAG, PRE_VERIFY_PREFIX + API_RESPONSE_PREFIX + response);
                // Both tests are needed, because the casts below are safe only for the pre-verify
                // response type. A reply whose code passes but has another type falls through: it
                // ends as PURCHASE_COOLDOWN_ERROR if its code equals COOLDOWN_ERROR_CODE,
                // otherwise as PRE_VERIFY_ERROR.
                if (NetworkHelper.isCustomErrorCode(response.getResponseCode()) && response instanceof PreVerifyPurchaseRequest.PreVerifyPurchaseResponse) {

                    // Written to the field rather than a local, so the verify, confirm and event
                    // calls made later pick it up.
                    transactionId = ((PreVerifyPurchaseRequest.PreVerifyPurchaseResponse) response).getTransactionId();
                    String totpKey = ((PreVerifyPurchaseRequest.PreVerifyPurchaseResponse) response).getTotpKey();
                    callback.onSuccess(new TransactionTotp(transactionId, totpKey));
                } else if (response.getResponseCode() == COOLDOWN_ERROR_CODE) {
                    callback.onError(TransactionManager.TransactionError.PURCHASE_COOLDOWN_ERROR);
                } else {
                    sendEvent("PreverifyError", response.getRawBody());
                    callback.onError(TransactionManager.TransactionError.PRE_VERIFY_ERROR);
                }
            }

            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                Log.v(TAG, ERROR_PREFIX + PRE_VERIFY_PREFIX + API_RESPONSE_PREFIX + response.getRawBody());
                callback.onError(TransactionManager.TransactionError.PRE_VERIFY_ERROR);
            }

            @Override
            public void onException(BaseRequest request, Exception exception) {
                Log.v(TAG, ERROR_PREFIX + PRE_VERIFY_PREFIX + exception.getMessage());
                callback.onError(TransactionManager.TransactionError.PRE_VERIFY_ERROR);
            }
        });

        NetworkManager.getInstance().enqueue(request);
    }

    private BaseSession getSession() {
        return session;
    }

    /**
     * Records a label and a message against the current transactionId. It has no caller callback,
     * so outcomes are only logged. Callers in this class pass labels such as ConfirmError and
     * VerifyError in the productSku position.
     */
    @Override
    public void sendEvent(String productSku, String message) {
        BaseRequest request = new RecordPurchaseEventRequest(session.getContentId(),
                session.getPlatform(),
                session.getUserId(),
                transactionId,
                productSku,
                message);

        request.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                // Only a rejected code is logged; an accepted reply needs no further action.
                if (!NetworkHelper.isCustomErrorCode(response.getResponseCode())) {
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
     * No request is sent and the callback is never called.
     */
    @Override
    public void handlePurchase(Purchase purchase, PurchaseEventHandler.PurchaseCallback callback) {

    }

    /**
     * Second server step: sends post-purchase verification with the receipt, the stored
     * transactionId and sessionId. An accepted code yields onSuccess(null). A rejected code
     * records a VerifyError event with the raw body, then reports VERIFY_ERROR.
     */
    @Override
    public void reportSuccessWithDetails(String purchaseToken, String receipt, PurchaseCallback callback)
    {
        BaseRequest request;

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
                TransactionManager.PaymentProvider.CYBERSOURCE.ordinal());

        request.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                Logger2.logDebug(TAG, "verify apiResponse code:" + response.getHttpStatusCode());
                Logger2.logDebug(TAG, "verify apiResponse:" + response.getRawBody());

                if (NetworkHelper.isCustomErrorCode(response.getResponseCode())) {
                    callback.onSuccess(null);
                } else {
                    sendEvent("VerifyError", response.getRawBody());
                    callback.onError(TransactionManager.TransactionError.VERIFY_ERROR);
                }
            }

            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                Logger2.logDebug(TAG, "verify apiResponse:" + response.getRawBody());
                // As in reportError, the caller is told first. No VerifyError event is sent on
                // this path; that happens only for replies that arrive with a rejected code.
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
                // Reports VERIFY_ERROR without logging the exception message.
                Logger2.logDebug(TAG, "verify error");
                callback.onError(TransactionManager.TransactionError.VERIFY_ERROR);
            }
        });
        NetworkManager.getInstance().enqueue(request);
    }
}
