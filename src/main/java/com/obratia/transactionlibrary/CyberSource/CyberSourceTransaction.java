/*
 * Runs one card purchase of a ProductItem as a chain of asynchronous requests and event-handler
 * reports, where each step starts from the callback of the step before it. start leads to a
 * pre-verify report, then a capture-context request, then the PurchaseFlow screen. The later steps
 * enter through resolveAddress, calculateTax, runAuthentication and confirmTransaction, and they
 * lead on to checkout submission, verification and completion. The transaction id that pre-verify
 * returns is kept in captureContext and sent with every later request and report. Most failures go
 * through fail, which marks the state FAILED and forwards the error to resultCallback, while the
 * PurchaseFlow callback usually also gets a PurchaseStatus.
 */
package com.obratia.transactionlibrary.CyberSource;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode;
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.ProductItem;
import com.obratia.cybersource_transaction.DebugLog;
import com.obratia.cybersource_transaction.PurchaseFlow;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.data.TransactionTotp;
import com.obratia.networking.data.catalog.AuthResponse;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.AddressValidationRequest;
import com.obratia.networking.requests.v6.AvalaraTaxRequest;
import com.obratia.networking.requests.v8.CyberSourceCheckoutRequest;
import com.obratia.networking.requests.v8.CyberSourcePublicKeyRequest;
import com.obratia.networking.requests.v8.PayerAuthCheckRequest;
import com.obratia.transactionlibrary.GooglePlayTransactionManager.GooglePlayTransactionManager;
import com.obratia.transactionlibrary.PurchaseEventHandler;
import com.obratia.transactionlibrary.TransactionManager;
import com.obratia.transactionlibrary.TransactionManager.InitState;
import com.obratia.transactionlibrary.TransactionManager.TransactionError;
import payment.checkout.OrderTotals;
import payment.checkout.RefreshPaymentResponse;
import payment.checkout.ValidationState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class CyberSourceTransaction {
    private final String logTag = "CYBERSOURCE_TRANSACTION";

    //Instance var

    private PurchaseFlow.PurchaseCallbacks callbacks;
    protected CyberSourceTransactionManager manager;
    protected TransactionManager.InitState state;
    protected PurchaseEventHandler transactionService;
    protected ProductItem order;
    /**
     * Despite its name, this holds the transaction id returned by pre-verify, not the key from the
     * capture-context response. It is sent as the identifier in the tax, checkout, authentication,
     * verify and confirm calls.
     */
    protected String captureContext;
    protected int environment;
    protected String orderId;
    protected TransactionManager.ResultCallback resultCallback;
    protected int mode;
    protected Map<String , String> extraParams;
    protected TransactionManager.PurchaseListener progressListener;

    // ---------------- DATA ----------------------
    private final int errorCode = 40198;
    /**
     * Passed unchanged to PurchaseFlow.start; CyberSourceTransactionManager.purchase supplies
     * order.getQuantity() here.
     */
    private int retryCount;

    /**
     * Default list; setAllowedCountries replaces it outright.
     */
    protected ArrayList<String> allowedCountries = new ArrayList<>(Arrays.asList("US", "CA" , "FR" , "DE" , "NL" , "VN"));

    /**
     * Receives the stored transaction id on each authenticate call in runAuthentication.
     */
    CyberSourceAuthenticator paymentFlow;
    private final String preVerifyStep = "PreVerify";
    /**
     * Gate for preVerify. It starts true, is cleared when a pre-verify begins, and becomes true
     * again only after an authentication or validation failure, an account-id error, or any
     * outcome of the checkout request. Until then, further preVerify calls do nothing.
     */
    private boolean canStart = true;

    /// Initialization

    /**
     * Create a CyberSource Transaction Instance
     *
     * @param transactionManager the manager
     * @param transactionService purchase event handler
     */
    protected CyberSourceTransaction(CyberSourceTransactionManager transactionManager,
                                     int env,
                                     String orderID,
                                     PurchaseEventHandler transactionService,
                                     ProductItem order,
                                     int mode,
                                     Map <String , String> extraParams,
                                     TransactionManager.PurchaseListener progressListener,
                                     int retryCount,
                                     TransactionManager.ResultCallback resultCallback) {

        // Built from this instance before any field below is assigned.
        callbacks = new CyberSourcePaymentBridge(this);

        manager  = transactionManager;
        this.transactionService = transactionService;
        this.order = order;
        this.orderId = orderID;
        environment = env;
        this.resultCallback = resultCallback;
        // Every new transaction starts READY; start moves it to IN_PROGRESS.
        state = TransactionManager.InitState.READY;
        this.mode = mode;
        this.extraParams = extraParams;
        this.progressListener = progressListener;
        this.retryCount = retryCount;

        // Must come after the manager and transactionService assignments, because the
        // authenticator is built from them and would otherwise receive null.
        paymentFlow = new CyberSourceAuthenticator(manager, this.transactionService);
    }


    /**
     * Begin the transaction.
     */
    public void start()
    {
        setState(InitState.IN_PROGRESS);
        // Initial entry: there is no PurchaseFlow callback yet and refresh is false, so success
        // leads on to opening the purchase screen.
        preVerify(null, false);
    }

    /**
     * Cancel the transaction
     */
    public void cancel()
    {
        // Only dismisses the screen; it leaves state unchanged and does not call resultCallback.
        PurchaseFlow.dismiss(manager.activity);
    }


    /**
     * Pre-verifies the purchase, then fetches the capture context.
     *
     */
    protected void preVerify(@Nullable PurchaseFlow.ResultCallback<RefreshPaymentResponse> callback, Boolean refresh) {
        Logger2.logDebug(logTag, "step 0");
        // A call made while a run is already under way is silently ignored. The flag stays false
        // if pre-verify or the capture-context request fails, so those failures do not re-open the
        // gate.
        if (canStart) {
            canStart = false;

            // Pre-verify proceeds only when the feature check returns false. When it returns true,
            // the transaction fails with NOT_ALLOWED and no request is made.
            if (!manager.isFeatureEnabled(GooglePlayTransactionManager.defaultCode)) {
                transactionService.reportSuccess(order.getSku(), new PurchaseEventHandler.PurchaseCallback<TransactionTotp>() {
                    @Override
                    public void onError(TransactionManager.TransactionError error) {

                        if (callback != null) {
                            // The refresh caller gets a default status before the error is
                            // reported.
                            callback.onStatus(new PurchaseFlow.PurchaseStatus());
                        }

                        Logger2.logDebug(logTag, "step 0 - failed preverify");
                        // A refresh reports REFRESH_ERROR with that error's own message; a first
                        // run forwards the handler's error under the PreVerify step name.
                        if (refresh) {
                            fail(TransactionManager.TransactionError.REFRESH_ERROR, TransactionManager.TransactionError.REFRESH_ERROR.getMessage());
                        } else {
                            fail(error, preVerifyStep);
                        }
                    }

                    @Override
                    public void onSuccess(TransactionTotp item) {
                        Logger2.logDebug(logTag, "step 0 - success preverify");

                        // Every later step depends on this id being set.
                        captureContext = item.getTransactionId();
                        fetchCaptureContext(callback, refresh);
                    }
                });
            } else {
                fail(TransactionManager.TransactionError.NOT_ALLOWED, preVerifyStep);
            }

        }
    }

    /**
     * Fetches the public key to be used for payment tokenization
     *
     */
    private void fetchCaptureContext(@Nullable PurchaseFlow.ResultCallback<RefreshPaymentResponse> callback, Boolean refresh) {
        Logger2.logDebug(logTag, "step 1");
        BaseRequest request = new CyberSourcePublicKeyRequest(manager.sdkConfig.getContentId(), manager.sdkConfig.getPlatform(), manager.sdkConfig.getUserId(), captureContext);
        request.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                // The response counts as accepted only when NetworkHelper.isCustomErrorCode
                // accepts its code and it has the public-key response type; anything else takes
                // the error branch.
                if (NetworkHelper.isCustomErrorCode(response.getResponseCode()) && response instanceof CyberSourcePublicKeyRequest.CyberSourcePublicKeyResponse) {
                    String key = ((CyberSourcePublicKeyRequest.CyberSourcePublicKeyResponse)response).getCaptureContext();
                    // Both conditions are needed. For example, preVerify(null, true) still has
                    // refresh true but a null callback, so it falls through to
                    // startCheckoutRequest and opens the screen again.
                    if (refresh && callback != null) {
                        callback.onSuccess(new RefreshPaymentResponse(captureContext, key, ""));
                    } else {
                        startCheckoutRequest(key);
                    }
                } else {
                    // The raw body is sent as an event before failing, on both the refresh and the
                    // non-refresh path.
                    transactionService.sendEvent("CaptureContextError", response.getRawBody());

                    if (refresh) {
                        fail(TransactionManager.TransactionError.REFRESH_ERROR, TransactionManager.TransactionError.REFRESH_ERROR.getMessage());
                    } else {
                        fail(TransactionError.PURCHASE_FLOW_ERROR, "Cyber Source Key Failure");
                    }
                }
            }

            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                // The transport failure paths report PURCHASE_FLOW_ERROR even during a refresh,
                // and they do not notify the refresh callback.
                fail(TransactionError.PURCHASE_FLOW_ERROR, TransactionError.PURCHASE_FLOW_ERROR.getMessage());
            }

            @Override
            public void onException(BaseRequest request, Exception e) {
                fail(TransactionError.PURCHASE_FLOW_ERROR, TransactionError.PURCHASE_FLOW_ERROR.getMessage());
            }
        });

        NetworkManager.getInstance().enqueue(request);
    }

    private void startCheckoutRequest(String captureContext) {
        Logger2.logDebug(logTag, "step 2");
        // Chained assignment: both static flags take testMode. Because they are static, they apply
        // to every later use of PurchaseFlow and DebugLog, not just this transaction.
        PurchaseFlow.enabled = DebugLog.enabled = manager.testMode;

        ValidationState state = new ValidationState();
        // Without bundle info, an empty ValidationState is passed to the screen. Otherwise the
        // title, the joined year/reason/duration line, the rating, the genre names and the
        // packshot URL are carried in its message, status, detail, errors and code fields.
        if (order.getBundleInfo() != null) {
            state.setMessage(order.getBundleInfo().getTitle());
            state.setStatus(buildAddressLine(order.getBundleInfo()));
            state.setDetail(order.getBundleInfo().getRating());
            ArrayList<String> list = new ArrayList<>();
            for (ContentDetails.Category category: order.getBundleInfo().getGenres()) {
                list.add(category.getName());
            }
            state.setErrors(list);

            if (order.getBundleInfo().getMainPackshot() != null) {
                state.setCode(order.getBundleInfo().getMainPackshot().getUrl());
            }
        }

        // The progress listener is told before the screen opens.
        progressListener.onConnected();

        // Two identifiers are passed: the key from the capture-context response and the stored
        // pre-verify transaction id.
        PurchaseFlow.start(manager.activity, mode, state, captureContext, this.captureContext, callbacks, retryCount);
    }

    /**
     * Joins the release year, rating reason and duration, skipping null or empty parts. For
     * example, year "A", reason "B" and an empty duration give "A | B". If all three are empty,
     * the result is "".
     */
    private String buildAddressLine(ContentDetails bundleInfo) {
        ArrayList<String> title = new ArrayList<>();

        if (!NetworkHelper.isNullOrEmptyString(bundleInfo.getReleaseYear())) {
            title.add(bundleInfo.getReleaseYear());
        }

        if (!NetworkHelper.isNullOrEmptyString(bundleInfo.getRatingReason())) {
            title.add(bundleInfo.getRatingReason());
        }

        if (!NetworkHelper.isNullOrEmptyString(bundleInfo.getDuration())) {
            title.add(bundleInfo.getDuration());
        }

        return String.join(" | ", title);
    }

    /**
     * Authenticates with the stored transaction id. On success it hands over to
     * validateAndProceed, whose approval step returns the same address bytes to the callback. On
     * failure it reports the result and re-opens canStart.
     */
    public void runAuthentication(String cardNumber, byte[] address, PurchaseFlow.ResultCallback callback) {
        Logger2.logDebug(logTag, "step 6");
        paymentFlow.authenticate(captureContext, cardNumber, address, (auth, cardinalResponse, success) -> {
            if (success) {
                // The Runnable is passed down through submitPayment to verifyTransaction and runs
                // only after verification succeeds.
                validateAndProceed(cardNumber, address, auth, cardinalResponse, callback, () -> deliverBytes(callback, address));
            } else {
                handleValidationResult(callback, cardinalResponse, false);
                canStart = true;
            }
        });
    }

    /**
     * The callback receives the address bytes that runAuthentication was given, not bytes returned
     * by any server response.
     */
    private static void deliverBytes(PurchaseFlow.ResultCallback callback, byte[] address) {
        callback.onSuccess(address);
    }

    /**
     * The reference is stored as given, with no copy. CyberSourceTransactionManager.purchase
     * passes its countries field here, which is null until setCountries is called.
     */
    public void setAllowedCountries(ArrayList<String> countries) {
        allowedCountries = countries;
    }

    /**
     * Resolve address
     *
     * @param cardNumber passed on to the tax calculation
     * @param address   the users selected address to be resolved
     */
    protected void resolveAddress(byte[] address, String cardNumber, PurchaseFlow.ResultCallback callback) {
        Logger2.logDebug(logTag, "step 4");

        // Sends the user's address for validation. The address returned in an accepted response,
        // not the original one, is what goes on to calculateTax.
        BaseRequest request = new AddressValidationRequest(manager.sdkConfig.getContentId(), manager.sdkConfig.getPlatform(), manager.sdkConfig.getUserId(), address);
        request.setCallback(new RequestCallback() {
            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                fail(TransactionError.RESOLVE_ADDRESS_ERROR, "Resolve Address Error");
                if (callback != null) {
                    callback.onStatus(new PurchaseFlow.PurchaseStatus());
                }
            }

            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                if (NetworkHelper.isCustomErrorCode(response.getResponseCode()) && response instanceof AddressValidationRequest.AddressValidationResponse) {
                    AddressValidationRequest.AddressValidationResponse data = (AddressValidationRequest.AddressValidationResponse) response;
                    byte[] verifiedAddress = data.getAddress();
                    calculateTax(cardNumber, verifiedAddress, callback);
                } else {
                    PurchaseFlow.PurchaseStatus status = new PurchaseFlow.PurchaseStatus();
                    // Response codes 40251 and 40252 report RESOLVE_ADDRESS_ERROR straight to
                    // resultCallback, so state is not set to FAILED, and they give the callback a
                    // status marked unsuccessful. Any other code goes through fail and gets a
                    // default status.
                    if (response.getResponseCode() == 40252 || response.getResponseCode() == 40251) {
                        status.setSuccess(false);
                        resultCallback.onError(TransactionError.RESOLVE_ADDRESS_ERROR);
                    } else {
                        fail(TransactionError.RESOLVE_ADDRESS_ERROR, "Resolve Address  Error");
                    }


                    callback.onStatus(status);
                }
            }

            @Override
            public void onException(BaseRequest request, Exception e) {
                fail(TransactionError.RESOLVE_ADDRESS_ERROR, "Resolve Address  Error");
                if (callback != null) {
                    callback.onStatus(new PurchaseFlow.PurchaseStatus());
                }
            }
        });

        NetworkManager.getInstance().enqueue(request);
    }

    protected void calculateTax(String cardNumber, byte[] address, PurchaseFlow.ResultCallback callback) {
        Logger2.logDebug(logTag, "step 5");
        // The tax request carries the stored transaction id together with the resolved address
        // bytes.
        BaseRequest request = new AvalaraTaxRequest(manager.sdkConfig.getContentId(), manager.sdkConfig.getPlatform(), manager.sdkConfig.getUserId(), captureContext, address);
        request.setCallback(new RequestCallback() {
            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                fail(TransactionError.TAX_CALCULATION_ERROR, "Tax Calculation Error");
                callback.onStatus(new PurchaseFlow.PurchaseStatus());
            }

            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                if (NetworkHelper.isCustomErrorCode(response.getResponseCode()) && response instanceof AvalaraTaxRequest.AvalaraTaxResponse) {
                    AvalaraTaxRequest.AvalaraTaxResponse data = (AvalaraTaxRequest.AvalaraTaxResponse)response;
                    // Fills an OrderTotals from the accepted tax response, and only those totals
                    // reach callback.onSuccess.
                    OrderTotals totals = new OrderTotals();
                    totals.setCurrency(data.getCurrencyCode());
                    totals.setPrice(data.getPrice());
                    totals.setTax(data.getTaxAmount());
                    totals.setDiscount(data.getTaxRate());
                    totals.setTotal(data.getTaxableAmount());
                    totals.setShipping(data.getTaxExemptAmount());
                    totals.setItemCount(data.getTaxType());
                    totals.setRentalPrice(data.getTotalAmount());
                    Pair<byte[], OrderTotals> dataPackage = new Pair<>(address, totals);
                    callback.onSuccess(totals);
                } else {
                    fail(TransactionError.TAX_CALCULATION_ERROR, "Tax Calculation Error");
                    // Every failure path of the tax request, whether a rejected response, an error
                    // response or an exception, fails with TAX_CALCULATION_ERROR and passes a
                    // default status.
                    callback.onStatus(new PurchaseFlow.PurchaseStatus());
                }
            }

            @Override
            public void onException(BaseRequest request, Exception e) {
                fail(TransactionError.TAX_CALCULATION_ERROR, "Tax Calculation Error");
                callback.onStatus(new PurchaseFlow.PurchaseStatus());
            }
        });

        NetworkManager.getInstance().enqueue((request));
    }

    protected void validateAndProceed(String cardNumber, byte[] address, PayerAuthCheckRequest.PayerAuthCheckResponse auth, ValidateResponse cardinalResponse, PurchaseFlow.ResultCallback callback, Runnable onApproved) {
        Logger2.logDebug(logTag, "step 7");

        // Authentication is rejected when the auth status is AUTHENTICATION_FAILED, or when the
        // validate response's action code is NOACTION or FAILURE; both cases re-open canStart. A
        // null auth, status, validate response or action code does not reject. For example, a null
        // auth with a SUCCESS action code goes on to checkout.
        if (auth != null && auth.getStatus() != null && auth.getStatus() == AuthResponse.AuthStatus.AUTHENTICATION_FAILED) {
            handleValidationResult(callback, cardinalResponse, false);
            canStart = true;
        } else if (cardinalResponse != null && cardinalResponse.getActionCode() != null && (cardinalResponse.getActionCode() == CardinalActionCode.NOACTION || cardinalResponse.getActionCode() == CardinalActionCode.FAILURE)) {
            handleValidationResult(callback, cardinalResponse, false);
            canStart = true;
        } else {
            // The account id is loaded first, and the string it returns is passed to submitPayment
            // as the email field of the checkout request.
            manager.sdkConfig.loadAccountId(new BaseSession.Callback<String>() {
                @Override
                public void onSuccess(String s, BaseSession.RequestKind kind) {
                    submitPayment(cardNumber, address, s, auth, callback, onApproved);
                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String errorMessage, int statusCode, Exception ex, BaseSession.RequestKind kind) {
                    // A failure to load the account id ends this attempt with CHECKOUT_ERROR and
                    // re-opens canStart.
                    fail(TransactionError.CHECKOUT_ERROR, "Checkout Error - Invalid email");
                    if (callback != null) {
                        callback.onStatus(new PurchaseFlow.PurchaseStatus());
                    }
                    canStart = true;
                }
            });
        }
    }

    private void submitPayment(String cardNumber, byte[] address, String email, PayerAuthCheckRequest.PayerAuthCheckResponse auth, PurchaseFlow.ResultCallback callback, Runnable onApproved) {
        // The checkout request sends the card value, the order's quantity and max quantity, the
        // stored transaction id, the address, the email and the auth response.
        BaseRequest request = new CyberSourceCheckoutRequest(manager.sdkConfig.getContentId(), manager.sdkConfig.getPlatform(), manager.sdkConfig.getUserId(), cardNumber, order.getQuantity(), order.getMaxQuantity(), captureContext, address, email, auth);
        request.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                // An accepted code moves on to verification. A rejected code sends a PaymentError
                // event with the raw body, then fails with CARD_VALIDATION_ERROR when the code
                // equals errorCode, or CHECKOUT_ERROR for any other code.
                if (NetworkHelper.isCustomErrorCode(response.getResponseCode())) {
                    verifyTransaction(callback, onApproved);
                } else {
                    transactionService.sendEvent("PaymentError", response.getRawBody());

                    if (response.getResponseCode() == errorCode) {
                        fail(TransactionError.CARD_VALIDATION_ERROR, "Checkout Error - Card Validation Error");
                    } else {
                        fail(TransactionError.CHECKOUT_ERROR, "Checkout Error - Other error");
                    }


                    // Rejected checkouts report the server's response code and are marked
                    // retryable.
                    PurchaseFlow.PurchaseStatus status = new PurchaseFlow.PurchaseStatus();
                    status.setErrorCode(response.getResponseCode());
                    status.setRetryable(true);
                    callback.onStatus(status);
                }
                // Runs after both branches, so canStart is re-opened whether the checkout was
                // accepted or rejected.
                canStart = true;
            }

            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                fail(TransactionError.CHECKOUT_ERROR, "Checkout Error - Session Error");
                if (callback != null) {
                    callback.onStatus(new PurchaseFlow.PurchaseStatus());
                }
                canStart = true;
            }

            @Override
            public void onException(BaseRequest request, Exception e) {
                fail(TransactionError.CHECKOUT_ERROR, "Checkout Error - Failed with Exception: " + e.getMessage());
                if (callback != null) {
                    callback.onStatus(new PurchaseFlow.PurchaseStatus());
                }
                canStart = true;
            }
        });

        NetworkManager.getInstance().enqueue(request);
    }

    private void verifyTransaction(PurchaseFlow.ResultCallback callback, Runnable onVerified) {
        Logger2.logDebug(logTag, "step 8");
        // Reports the stored transaction id and SKU through the event handler. Success runs the
        // approval Runnable; any error becomes VERIFY_ERROR with a default status.
        transactionService.reportSuccessWithDetails(captureContext,
                order.getSku(), new PurchaseEventHandler.PurchaseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        onVerified.run();
                    }

                    @Override
                    public void onError(TransactionManager.TransactionError error) {
                        fail(TransactionError.VERIFY_ERROR, "Verify Error");
                        callback.onStatus(new PurchaseFlow.PurchaseStatus());
                    }
                });
    }

    protected void confirmTransaction() {
        Logger2.logDebug(logTag, "step 9");
        // Reports through the event handler. Success completes the purchase; an error fails with
        // CONFIRM_ERROR and then dismisses the screen through cancel.
        transactionService.reportError(captureContext, order.getSku(), new PurchaseEventHandler.PurchaseCallback() {
            @Override
            public void onError(TransactionError error) {
                fail(TransactionError.CONFIRM_ERROR, "Confirm Error");
                cancel();
            }

            @Override
            public void onSuccess(Object obj) {
                completePurchase();
            }
        });
    }

    private void completePurchase() {
        Logger2.logDebug(logTag, "step 10");
        // Order of completion: notify the progress listener, dismiss the screen, mark COMPLETE,
        // then report a PURCHASED PurchaseInfo for the order's SKU with an empty third argument.
        progressListener.onPurchaseUpdated();
        PurchaseFlow.dismiss(manager.activity);
        setState(InitState.COMPLETE);
        resultCallback.onSuccess(new TransactionManager.PurchaseInfo(order.getSku(), TransactionManager.PurchaseInfo.PurchaseStatusCode.PURCHASED, ""), TransactionManager.PurchaseStatus.PURCHASED);
    }

    private void handleValidationResult(PurchaseFlow.ResultCallback callback, ValidateResponse validation, boolean success) {
        PurchaseFlow.PurchaseStatus status = new PurchaseFlow.PurchaseStatus();
        // A NOACTION action code maps to AUTHORIZATION_FAILED. Any other code, or a null response,
        // maps to AUTHENTICATION_FAILED.
        if (validation != null && validation.getActionCode() == CardinalActionCode.NOACTION) {
            fail(TransactionError.AUTHORIZATION_FAILED, "Checkout Error - 2.12");
        } else {
            fail(TransactionError.AUTHENTICATION_FAILED, "Checkout Error - 2.2, 2.5, 2.11");
        }
        status.setErrorCode(errorCode);
        // Retryability follows the success argument, and every call site in this class passes
        // false, so these statuses are never retryable.
        status.setRetryable(success);
        callback.onStatus(status);
    }


    protected void fail(TransactionManager.TransactionError error, String message)
    {
        // State is set to FAILED before the error reaches resultCallback. Only the error enum is
        // forwarded.
        setState(InitState.FAILED);
        resultCallback.onError(error);
    }

    private void setState(InitState state) {
        this.state = state;
    }
}
