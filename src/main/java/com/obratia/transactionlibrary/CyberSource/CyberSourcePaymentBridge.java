/*
 * Connects the PurchaseFlow callbacks to a CyberSourceTransaction presenter and fetches the
 * country and region lists for the payment form. Most callbacks forward straight to presenter
 * methods, sometimes in a different argument order. Country and region lookups send requests
 * through NetworkManager, built from the presenter's manager sdkConfig, and answer later through
 * the given ResultCallback. Every failed or empty lookup reports a new default PurchaseStatus. The
 * presenter's allowedCountries, extraParams, progressListener and manager are the shared state the
 * callbacks read.
 */
package com.obratia.transactionlibrary.CyberSource;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.obratia.core.utility.CoreUtils;
import com.obratia.cybersource_transaction.PurchaseFlow;
import com.obratia.cybersource_transaction.PurchaseFlow.PurchaseCallbacks;
import com.obratia.cybersource_transaction.PurchaseFlow.PurchaseResult;
import com.obratia.cybersource_transaction.PurchaseFlow.PurchaseStatus;
import com.obratia.cybersource_transaction.PurchaseFlow.ResultCallback;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.Response;
import com.obratia.networking.requests.v6.CountriesRequest;
import com.obratia.networking.requests.v6.RegionsRequest;
import com.obratia.transactionlibrary.TransactionManager.TransactionError;
import payment.checkout.OrderTotals;
import payment.checkout.RefreshPaymentResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Adapts the PurchaseFlow callbacks to the presenter, and looks up the country and region
 * lists over the network.
 */
public class CyberSourcePaymentBridge implements PurchaseCallbacks {

    /**
     * Every callback reads from or forwards to this presenter, and nothing checks it for null.
     */
    CyberSourceTransaction presenter;

    public CyberSourcePaymentBridge(CyberSourceTransaction presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message, @Nullable Integer code) {
        // The code may be null and is passed on unchanged.
        presenter.progressListener.onError(message, code);
    }

    @Override
    public void loadFields(final ResultCallback<Map<String, String>> callback) {

        // The callback is attached before the request is enqueued at the end, so no response can
        // arrive without a handler.
        BaseRequest request = new CountriesRequest(presenter.manager.sdkConfig.getContentId(), presenter.manager.sdkConfig.getPlatform(), presenter.manager.sdkConfig.getUserId());
        request.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, Response response) {
                // The list is built only when NetworkHelper.isCustomErrorCode accepts the code and
                // the response really is a CountriesResponse. Any other code or response type
                // falls through to onStatus.
                if (NetworkHelper.isCustomErrorCode(response.getResponseCode()) && response instanceof CountriesRequest.CountriesResponse) {
                    ArrayList<CountriesRequest.Country> countries = ((CountriesRequest.CountriesResponse) response).getCountries();

                    if (countries != null && countries.size() != 0) {

                        // Allowed countries come first in their configured order, the rest follow sorted by name
                        Map sortedMap = new TreeMap<>();
                        Map<String, String> topMap = new HashMap<>();
                        // The LinkedHashMap keeps insertion order, and that order is what the
                        // callback receives.
                        Map results = new LinkedHashMap<String, String>();
                        for (int i = 0; i < countries.size(); i++) {
                            String countryName = countries.get(i).getName();
                            String countryCode = countries.get(i).getCode();
                            // Both maps are keyed by name, so if two entries share a name, the
                            // later code replaces the earlier one.
                            if (presenter.allowedCountries.contains(countryCode)) {
                                topMap.put(countryName, countryCode);
                            } else {
                                sortedMap.put(countryName, countryCode);
                            }
                        }

                        // Allowed entries are added in the order of allowedCountries, not by name,
                        // and a code with no name found in topMap is skipped. For example, with
                        // allowedCountries [US, CA] and countries France/FR, Canada/CA, United
                        // States/US and Brazil/BR, results begins with United States then Canada.
                        for (int i = 0; i < presenter.allowedCountries.size(); i++) {
                            String code = presenter.allowedCountries.get(i);
                            String name = CoreUtils.getKeyForValue(topMap, code);
                            if (!CoreUtils.isNullOrEmpty(code) && !CoreUtils.isNullOrEmpty(name)) {
                                results.put(name, code);
                            }
                        }

                        // The TreeMap yields the rest in name order, so the example ends Brazil,
                        // France after the allowed entries.
                        results.putAll(sortedMap);
                        callback.onSuccess(results);
                    } else {
                        // An empty or null list is reported exactly like a network failure.
                        callback.onStatus(new PurchaseStatus());
                    }

                } else {
                    callback.onStatus(new PurchaseStatus());
                }


            }

            @Override
            public void onErrorResponse(BaseRequest request, Response response) {
                callback.onStatus(new PurchaseStatus());
            }

            @Override
            public void onException(BaseRequest request, Exception exception) {
                callback.onStatus(new PurchaseStatus());
            }
        });
        // The call returns at once, and the result reaches the callback later.
        NetworkManager.getInstance().enqueue(request);
    }

    @Override
    public Map<String, String> currentFields() {
        // The presenter's own map is returned, so changes made through it are seen by the
        // presenter too.
        return presenter.extraParams;
    }

    @Override
    public void authorize(byte[] data, String response, ResultCallback<Pair<byte[], OrderTotals>> callback) {
        // The argument order is kept as given.
        presenter.resolveAddress(data, response, callback);
    }

    @Override
    public void loadPaymentData(ResultCallback<RefreshPaymentResponse> callback) {
        // The flag passed to preVerify is always true from this path.
        presenter.preVerify(callback, true);
    }

    @Override
    public void cancel() {
        // The flow is dismissed for the manager's activity first, then the transaction fails with
        // REFRESH_ERROR and that error's own message.
        PurchaseFlow.dismiss(presenter.manager.activity);
        presenter.fail(TransactionError.REFRESH_ERROR, TransactionError.REFRESH_ERROR.getMessage());
    }

    @Override
    public void submitPayment(byte[] data, String response, ResultCallback<OrderTotals> callback) {
        // calculateTax takes the response string before the data bytes.
        presenter.calculateTax(response, data, callback);
    }

    @Override
    public void lookupFields(String countryCode, final ResultCallback<Map<String, String>> callback) {
        // This is the same request setup as loadFields, with the selected country code added.
        BaseRequest request = new RegionsRequest(presenter.manager.sdkConfig.getContentId(), presenter.manager.sdkConfig.getPlatform(), presenter.manager.sdkConfig.getUserId(), countryCode);
        request.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, Response response) {
                if (NetworkHelper.isCustomErrorCode(response.getResponseCode()) && response instanceof RegionsRequest.RegionsResponse) {
                    ArrayList<RegionsRequest.Region> regions = ((RegionsRequest.RegionsResponse) response).getRegions();

                    if (regions != null && regions.size() != 0) {

                        // A HashMap keeps no order, so regions reach the callback in no defined
                        // order, and duplicate names keep only the last code.
                        Map results = new HashMap<String, String>();
                        for (int i = 0; i < regions.size(); i++) {
                            results.put(regions.get(i).getName(), regions.get(i).getCode());
                        }
                        callback.onSuccess(results);
                    } else {
                        callback.onStatus(new PurchaseStatus());
                    }

                } else {
                    callback.onStatus(new PurchaseStatus());
                }

            }

            @Override
            public void onErrorResponse(BaseRequest request, Response response) {
                callback.onStatus(new PurchaseStatus());

            }

            @Override
            public void onException(BaseRequest request, Exception exception) {
                callback.onStatus(new PurchaseStatus());

            }
        });
        NetworkManager.getInstance().enqueue(request);
    }

    @Override
    public void onPurchaseFinished(PurchaseResult result) {
        // Only PURCHASE_SUCCEEDED confirms the transaction, and every other result is ignored
        // here.
        switch (result) {
            case PURCHASE_SUCCEEDED:
                presenter.confirmTransaction();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClosed() {
        // Closing is reported to the progress listener without failing or confirming the
        // transaction.
        presenter.progressListener.onClosed();
    }

    @Override
    public void confirmPayment(byte[] data, String response, ResultCallback<byte[]> callback) {
        // runAuthentication takes the response string before the data bytes.
        presenter.runAuthentication(response, data, callback);
    }
}
