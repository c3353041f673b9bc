/*
 * In the onJsonParsed hook of BaseRequest.Response, reads the array named by
 * PurchaseHistoryRequest.purchasesPath into a list of TransactionItem.
 */
package com.obratia.networking.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v8.PurchaseHistoryRequest;

public class TransactionListResponse extends BaseRequest.Response {

    /**
     * Stays null when the response has no such array; an empty array gives an empty list.
     */
    private ArrayList<TransactionItem> items;

    @Override
    protected void onJsonParsed(JSONObject json) throws JSONException {
        final JSONArray jsonItems = json.optJSONArray(PurchaseHistoryRequest.purchasesPath);

        if(jsonItems != null){
            items = new ArrayList<>();
            for(int i=0; i<jsonItems.length(); i++){
                // getJSONObject throws JSONException for an element that is not an object, which
                // stops the parse partway through.
                final JSONObject itemJson = jsonItems.getJSONObject(i);
                final TransactionItem item = new TransactionItem(itemJson);
                items.add(item);
            }
        }
    }

    public ArrayList<TransactionItem> getItems() {
        return items;
    }
}
