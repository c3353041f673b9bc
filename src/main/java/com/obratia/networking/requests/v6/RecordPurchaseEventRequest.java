/*
 * Builds a POST request whose URL carries an item id and an event name. It sends the session as a
 * header and carries a JSON body that holds an optional message.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordPurchaseEventRequest extends BaseRequest
{
    private String itemId;
    private String eventName;
    private final String messageKey = "message";

    /**
     * POST request that records a purchase event.
     *
     * @param message Optional text sent in the request body.
     */
    public RecordPurchaseEventRequest(String apiKey, String appLanguage, String session, String itemId, String eventName, @Nullable String message)
    {
        super(apiKey, appLanguage);
        this.httpMethod = "POST";
        this.headers.add(new Pair<>("Session", session));
        this.itemId = itemId;
        this.eventName = eventName;
        // The body is always set, so a null message leaves an empty JSON object as the body rather
        // than none.
        body = new JSONObject();

        if (message != null)
        {
            try
            {
                body.put(messageKey, message);
            }
            catch (JSONException e)
            {
                // On failure the error is only printed and the body stays without a message; the
                // constructor itself does not throw.
                e.printStackTrace();
            }
        }
    }

    @Override
    public String buildUrl(String baseUrl)
    {
        StringBuilder url = new StringBuilder(baseUrlV6);
        // itemId and eventName are passed to the template in that order, formatted with
        // Locale.ENGLISH.
        url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.record_purchase_event_url), itemId, eventName));
        return url.toString();
    }

    @Override
    public int getRequestType()
    {
        return RequestType.RECORD_PURCHASE_EVENT_V6.ordinal();
    }
}
