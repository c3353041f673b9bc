/*
 * Posts a purchase event to a path built from the package name and product SKU, with a Session
 * header and a JSON body. This class does not override createResponse, so the reply is handled by
 * whatever BaseRequest provides.
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

/**
 * RecordPurchaseEvent request class: records a purchase event for the given packageName and
 * productSku, with an optional message in the body.
 */
public class RecordPurchaseEventRequest extends BaseRequest {


    private String packageName;
    private String productSku;


    public RecordPurchaseEventRequest(String apiKey, String appLang, String session, String packageName, String productSku, @Nullable String message) {
        super(apiKey, appLang);
        httpMethod = "POST";
        headers.add(new Pair<>("Session", session));
        this.packageName = packageName;
        this.productSku = productSku;

        // When there is no message, the body is still an empty JSON object rather than absent.
        body = new JSONObject();
        if (message != null) {
            try {
                body.put(MESSAGE_KEY, message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public String buildUrl(String paramString) {
        StringBuilder url = new StringBuilder(baseUrlV6);
        // packageName fills the first placeholder and productSku the second, formatted with
        // Locale.ENGLISH.
        url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.purchase_event_path), packageName, productSku));
        return url.toString();
    }

    @Override
    public int getRequestType() {
        int request = NetworkConstants.RequestType.RECORD_PURCHASE_EVENT_V7.ordinal();
        return request;
    }

    /**
     * Instance initialisers run before the constructor body, so this value is already set when the
     * constructor reads it, even though it is declared last.
     */
    private final String MESSAGE_KEY = "message";
}
