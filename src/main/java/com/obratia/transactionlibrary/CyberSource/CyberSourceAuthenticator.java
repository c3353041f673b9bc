/*
 * Runs a 3-D Secure payer-authentication flow as a chain of asynchronous steps. authenticate
 * stores the callback and requests a JWT from the server, that JWT initialises the Cardinal SDK,
 * and the SDK's consumer session id feeds an enrollment check. A pending result opens the Cardinal
 * challenge, whose outcome a server validation request then confirms. Each step starts the next
 * from its own callback, so they run only in that order; results reach the ValidationCallback that
 * authenticate stored, which therefore must be set first.
 */
package com.obratia.transactionlibrary.CyberSource;

import android.app.Activity;
import android.content.Context;

import com.cardinalcommerce.cardinalmobilesdk.Cardinal;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalRenderType;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalUiType;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver;
import com.cardinalcommerce.shared.userinterfaces.UiCustomization;
import com.obratia.core.BaseSession;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.data.catalog.AuthResponse;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v8.PayerAuthCheckRequest;
import com.obratia.networking.requests.v8.PayerAuthJwtRequest;
import com.obratia.networking.requests.v8.PayerAuthValidateRequest;
import com.obratia.transactionlibrary.PurchaseEventHandler;

import org.json.JSONArray;

public class CyberSourceAuthenticator {
    /**
     * Supplies the content, platform and user ids for every request, the account id lookup, and
     * the activity that hosts the challenge screen.
     */
    CyberSourceTransactionManager session;
    /**
     * May be null; each use checks it before sending an event.
     */
    PurchaseEventHandler eventListener;

    /**
     * Overwritten by each authenticate call. Every step reports through whichever callback is
     * stored when that step finishes.
     */
    ValidationCallback callback;
    /**
     * Static so that the static configureCardinal can log with it as well as the instance methods.
     */
    private static String LOG_TAG = "CyberSource3DS";

    public CyberSourceAuthenticator(CyberSourceTransactionManager cyberSourceTransactionManager, PurchaseEventHandler eventHandler){
        session = cyberSourceTransactionManager;
        eventListener = eventHandler;
    }

    /**
     * Obtained from Cardinal.getInstance(), the same accessor configureCardinal configures.
     */
    private Cardinal cardinal = Cardinal.getInstance();

    /**
     * Sends the enrollment check built from sdkConfig ids, the string loaded by performAuthCheck
     * as jwt, and the AuthResponse assembled there. The returned status then picks between the
     * challenge, direct success or failure.
     */
    private void checkEnrollment(String siteTransactionId, AuthResponse paymentGatewayAuthResponse, String jwt)
    {
        BaseRequest checkEnrollmentRequest = new PayerAuthCheckRequest(
                session.sdkConfig.getContentId(), session.sdkConfig.getPlatform(), session.sdkConfig.getUserId(),
                jwt, paymentGatewayAuthResponse );

        checkEnrollmentRequest.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest req, BaseRequest.Response response) {

                // The response is accepted when NetworkHelper.isCustomErrorCode returns true for
                // its code. Otherwise the raw body goes out as CheckEnrollmentError and failure is
                // reported with no objects.
                if(NetworkHelper.isCustomErrorCode(response.getResponseCode()))
                {
                    logEvent("AuthCheck - Success");

                    if(response instanceof PayerAuthCheckRequest.PayerAuthCheckResponse)
                    {
                        PayerAuthCheckRequest.PayerAuthCheckResponse authReceivedObject =
                                (PayerAuthCheckRequest.PayerAuthCheckResponse) response;

                        logEvent("AuthCheck - " + authReceivedObject.getStatus().toString() + " - VERes:" + authReceivedObject.getVeresEnrolled() + " - PARes:" + authReceivedObject.getParesStatus());


                        // A pending status needs the challenge: the response's auth transaction id
                        // and pareq become the Cardinal transaction id and JWT for cca_continue.
                        if(authReceivedObject.getStatus() == AuthResponse.AuthStatus.PENDING_AUTHENTICATION) {
                            handleCodeWindow(session.activity, siteTransactionId, authReceivedObject.getAuthTransactionId(), authReceivedObject.getPareq(), authReceivedObject);
                        }
                        else if(authReceivedObject.getStatus() == AuthResponse.AuthStatus.AUTHENTICATION_SUCCESSFUL)
                        {
                            // Already authenticated: success is reported at once, without the
                            // challenge or validateJwt.
                            logEvent("3DS success");
                            callback.onResult(authReceivedObject, null, true);
                        }
                        else {
                            // Any other status counts as failure, and the enrollment response is
                            // still passed to the callback.
                            if(eventListener != null){
                                eventListener.sendEvent("CheckEnrollmentError", response.getRawBody());
                            }
                            logEvent("3DS failed");
                            callback.onResult(authReceivedObject, null, false);
                        }
                    }

                }
                else {
                    if (eventListener != null) {
                        eventListener.sendEvent("CheckEnrollmentError", response.getRawBody());
                    }
                    logEvent("AuthCheck - Failed");
                    callback.onResult(null, null, false);
                }
            }
            @Override
            public void onErrorResponse(BaseRequest req, BaseRequest.Response response) {
                // HTTP-level errors and exceptions both end the flow with a failure carrying no
                // response objects.
                logEvent("AuthCheck - sessionError");
                callback.onResult(null, null, false);
            }

            @Override
            public void onException(BaseRequest req, Exception e) {
                logEvent("AuthCheck - failedWithException");
                callback.onResult(null, null, false);
            }
        });
        // The request runs asynchronously; the RequestCallback set above continues the flow when
        // it completes.
        NetworkManager.getInstance().enqueue(checkEnrollmentRequest);



    }
    /**
     * Last step after a successful challenge: sends the site transaction id and the JWT Cardinal
     * returned to the server. On acceptance it reports success with the enrollment response kept
     * from checkEnrollment.
     */
    private void validateJwt(String siteTransactionId, String cyberJwt, String siteCyberJwt, PayerAuthCheckRequest.PayerAuthCheckResponse authReceivedObject )
    {
        logEvent("validateJwt");
        BaseRequest validateJwtRequest = new PayerAuthValidateRequest(
                session.sdkConfig.getContentId(), session.sdkConfig.getPlatform(), session.sdkConfig.getUserId(),
                siteTransactionId, siteCyberJwt);

        validateJwtRequest.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest req, BaseRequest.Response response) {
                // Uses the same acceptance test as checkEnrollment; a rejected response sends
                // JwtValidationError with the raw body.
                if(NetworkHelper.isCustomErrorCode(response.getResponseCode()))
                {
                    logEvent("validateJwt - success. 3DS success.");
                    callback.onResult(authReceivedObject, null, true);
                }
                else {
                    if (eventListener != null) {
                        eventListener.sendEvent("JwtValidationError", response.getRawBody());
                    }
                    logEvent("validateJwt - failed");
                    callback.onResult(null, null, false);
                }
            }
            @Override
            public void onErrorResponse(BaseRequest req, BaseRequest.Response response) {
                logEvent("validateJwt - sessionError");
                callback.onResult(null, null, false);
            }

            @Override
            public void onException(BaseRequest req, Exception e) {
                logEvent("validateJwt failedWithException");
                callback.onResult(null, null, false);
            }
        });
        NetworkManager.getInstance().enqueue(validateJwtRequest);
    }

    /**
     * Hands the transaction id and JWT to Cardinal's cca_continue, which shows the challenge on
     * the given activity and answers through onValidated.
     */
    private void handleCodeWindow(Activity activity, String siteTransactionId,
                                  String cardinalTransactionId,
                                  String cardinalReceivedJwt,
                                  PayerAuthCheckRequest.PayerAuthCheckResponse authReceivedObject){


        logEvent("handleCodeWindow");
        try {
            cardinal.cca_continue(cardinalTransactionId, cardinalReceivedJwt, activity, new CardinalValidateReceiver() {
                @Override
                public void onValidated(Context context, ValidateResponse validateResponse, String serverJwt) {
                    logEvent("handleCodeWindow - onValidated" );

                    // Only a SUCCESS action code goes on to server validation; every other code is
                    // a failure that carries Cardinal's ValidateResponse.
                    if(validateResponse.getActionCode() == CardinalActionCode.SUCCESS){
                        logEvent("handleCodeWindow - onValidated - success");
                        // serverJwt from Cardinal becomes the siteCyberJwt sent to the server.
                        validateJwt(siteTransactionId, cardinalTransactionId, serverJwt,authReceivedObject);
                    }
                    else
                    {
                        logEvent("handleCodeWindow - onValidated - failed");
                        // 250 ms delay before reporting the failure
                        new Thread(()->{
                            try {
                                Thread.sleep(250);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                            // This runs on the new background thread, not on the thread that
                            // delivered onValidated, so callback code must not assume a particular
                            // thread.
                            callback.onResult(authReceivedObject, validateResponse, false);
                        }).start();
                        }

                }
            });
        }
        catch (Exception e){

            logEvent("handleCodeWindow - Exception");
            // An exception thrown by cca_continue itself, before any onValidated, ends the flow as
            // a failure with no response objects.
            callback.onResult(null, null, false);
        }
    }

    /**
     * Static setup of the shared Cardinal instance. isLive chooses PRODUCTION, otherwise STAGING;
     * the call also enables five challenge render types and both UI types with default styling.
     */
    public static void configureCardinal(Context applicationContext, boolean isLive){
        var cardinal = Cardinal.getInstance();

        // Configure the SDK
        CardinalConfigurationParameters cardinalConfigurationParameters = new CardinalConfigurationParameters();

        if(!isLive) {
            Logger2.logDebug(LOG_TAG, "3ds use staging environment");
            cardinalConfigurationParameters.setEnvironment(CardinalEnvironment.STAGING);
        }
        else {
            Logger2.logDebug(LOG_TAG, "3ds use production environment");
            cardinalConfigurationParameters.setEnvironment(CardinalEnvironment.PRODUCTION);
        }

        // The render types go to the SDK as a JSON array, one entry per allowed challenge format.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(CardinalRenderType.OTP);
        jsonArray.put(CardinalRenderType.SINGLE_SELECT);
        jsonArray.put(CardinalRenderType.MULTI_SELECT);
        jsonArray.put(CardinalRenderType.OOB);
        jsonArray.put(CardinalRenderType.HTML);
        cardinalConfigurationParameters.setRenderType(jsonArray);
        cardinalConfigurationParameters.setUiType(CardinalUiType.BOTH);

        // Default UI customization
        UiCustomization uiCustomization = new UiCustomization();
        cardinalConfigurationParameters.setUICustomization(uiCustomization);

        // The parameters take effect only through this call; they are built fresh on each call and
        // are not kept here.
        cardinal.configure(applicationContext, cardinalConfigurationParameters);






    }

    /**
     * Writes every step to the debug log and, when a listener exists, forwards it as a 3DS_client
     * event.
     */
    private void logEvent(String consoleMessage){
        Logger2.logDebug(LOG_TAG, "3ds event:" + consoleMessage);
        if (eventListener != null) {
            eventListener.sendEvent("3DS_client", consoleMessage);
        }
    }


    /**
     * Starts Cardinal with the JWT the server returned from getJwt. onSetupCompleted passes the
     * consumer session id on to the enrollment check. onValidated here only signals a setup
     * failure, which is reported together with its ValidateResponse.
     */
    private void initService(String jwtReceivedFromSiteServer, String siteTransactionId, String siteJwtReceivedFromCyberSource, byte[] payload)
    {
        logEvent("Start Service");
        cardinal.init(jwtReceivedFromSiteServer, new CardinalInitService() {
            @Override
            public void onSetupCompleted(String consumerSessionId) {
                logEvent("Start Service - OnSetupCompleted");
                performAuthCheck(siteTransactionId, siteJwtReceivedFromCyberSource, payload, consumerSessionId);
            }

            @Override
            public void onValidated(ValidateResponse validateResponse, String netUsername) {
                logEvent("Start Service -error - onValidated:" + validateResponse.getErrorDescription());
                callback.onResult(null, validateResponse, false);
            }
        });
    }



    /**
     * Packs the flow's inputs into an AuthResponse. For authenticate("T1", "J1", bytes, cb) with
     * session id "S1", it sets token T1, code 0, redirect URL J1, payload bytes and transaction id
     * S1.
     */
    private void performAuthCheck(String siteTransactionId, String siteTransactionReceivedFromServer, byte[] payload, String consumerSessionId){
        logEvent("AuthCheck");

        AuthResponse paymentGatewayAuthResponse2 = new AuthResponse();
        paymentGatewayAuthResponse2.setToken(siteTransactionId);
        paymentGatewayAuthResponse2.setCode(0);
        paymentGatewayAuthResponse2.setRedirectUrl(siteTransactionReceivedFromServer);
        paymentGatewayAuthResponse2.setPayload(payload);
        paymentGatewayAuthResponse2.setTransactionId(consumerSessionId);

        // The account id loads asynchronously; its string becomes the jwt argument of the
        // enrollment check, and a load error ends the flow as a failure.
        session.sdkConfig.loadAccountId(new BaseSession.Callback<String>() {
            @Override
            public void onSuccess(String response, BaseSession.RequestKind requestKind)
            {
                checkEnrollment(siteTransactionId, paymentGatewayAuthResponse2, response);
            }

            @Override
            public void onError(BaseSession.ErrorType type, String restExceptionMessage, int responseCode, Exception ex, BaseSession.RequestKind requestKind) {
                logEvent("AuthCheck - email error");
                callback.onResult(null, null, false);
            }
        });
    }

    /**
     * First network step: asks the server for a JWT tied to the site transaction id. The other two
     * arguments are only carried forward to initService.
     */
    private void getJwt(String siteTransactionId, String siteJwtReceivedFromCyberSource, byte[] payload)
    {
        logEvent("Get JWT");
        BaseRequest sessionRequest = new PayerAuthJwtRequest(session.sdkConfig.getContentId(),
                session.sdkConfig.getPlatform(), session.sdkConfig.getUserId(), siteTransactionId);

        // Inside the anonymous RequestCallback, this would mean the callback, so the outer
        // authenticator is captured here.
        final CyberSourceAuthenticator that = this;
        sessionRequest.setCallback(new RequestCallback() {

            @Override
            public void onResponse(BaseRequest req, BaseRequest.Response response) {

                // Any response that is not a PayerAuthJwtResponse counts as a failure, and its raw
                // body is sent as GenerateJwtError.
                if (response instanceof PayerAuthJwtRequest.PayerAuthJwtResponse) {
                    logEvent("Get JWT session success");

                    PayerAuthJwtRequest.PayerAuthJwtResponse castedResponse = (PayerAuthJwtRequest.PayerAuthJwtResponse) response;

                    that.initService(castedResponse.getJwt(), siteTransactionId, siteJwtReceivedFromCyberSource,payload);
                }
                else{
                    if(eventListener != null){
                        eventListener.sendEvent("GenerateJwtError", response.getRawBody());
                    }
                    logEvent("Get JWT session failed");
                    callback.onResult(null, null, false);
                }
            }

            @Override
            public void onErrorResponse(BaseRequest req, BaseRequest.Response response) {
                logEvent("Get JWT session error");
                callback.onResult(null, null, false);
            }

            @Override
            public void onException(BaseRequest req, Exception e) {
                logEvent("Get JWT session failedWithException");
                callback.onResult(null, null, false);
            }
        });
        NetworkManager.getInstance().enqueue(sessionRequest);

    }

    /**
     * Returns right away; the result arrives later through callback. purchaseId becomes the
     * AuthResponse payload in performAuthCheck.
     */
    public void authenticate(String siteTransactionId, String validationJwtCyberSource, byte[] purchaseId,ValidationCallback callback){
        this.callback = callback;
        getJwt(siteTransactionId, validationJwtCyberSource,purchaseId);
    }

    /**
     * authResponse is null when the flow fails before an enrollment response exists.
     * validateResponse is set only for Cardinal failures, and isPaymentSuccess is true only after
     * an already-authenticated status or a validated challenge.
     */
    interface ValidationCallback{
        void onResult(PayerAuthCheckRequest.PayerAuthCheckResponse authResponse, ValidateResponse validateResponse, boolean isPaymentSuccess);
    }
}
