/*
 * Builds a POST to the accept-legals path and sends each LegalAcceptance as a JSON object with
 * accept, legalType and version fields. The reply is parsed into separate accepted and rejected
 * lists. The builder checks that the api key, language, session and item list are all set, then
 * calls the constructor, which stores the list and adds a Session header. getBody reads the list
 * only when it is called, so the body shows the list as it is at that moment. createResponse
 * supplies the AcceptLegalsResponse that onJsonParsed fills.
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.content.LegalAcceptance;
import com.obratia.networking.data.content.LegalRejection;
import com.obratia.networking.requests.BaseRequest;

/**
 * Sends the user's acceptance of legal documents and reads back the accepted and rejected items.
 */
public class AcceptLegalsRequest  extends BaseRequest{

    /**
     * The list is kept by reference from the builder, not copied, so getBody serialises whatever
     * it holds when it runs. An empty list gives {"legalAcceptanceModels":[]}.
     */
    ArrayList<LegalAcceptance> legalItems;

    public AcceptLegalsRequest(String apiKey, String lang, String session, ArrayList<LegalAcceptance> legalItems) {
        super(apiKey, lang);
        super.httpMethod = "POST";
        this.legalItems = legalItems;
        // Added to the inherited header list after the base constructor has run, so the session
        // goes out with this request.
        super.headers.add(new Pair<>("Session", session));

    }

    @Override
    public String buildUrl(String paramString){
        StringBuilder url = new StringBuilder(baseUrlV6);
        // The path comes from a string resource appended to the inherited base URL. The
        // paramString argument is not used.
        url.append(appContext.getString(R.string.accept_legals_path));
        return url.toString();
    }

    @Override
    public String getBody() {
        JSONArray array = new JSONArray();
        for (LegalAcceptance item : legalItems) {
            JSONObject inner = new JSONObject();
            // The catch sits inside the loop, so a failed put drops only that one item and the
            // remaining items are still added.
            try {
                inner.put("accept", item.isAccept());
                inner.put("legalType", item.getLegalType());
                inner.put("version", item.getVersion());
                array.put(inner);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject top = new JSONObject();
        try {
            top.put("legalAcceptanceModels", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return top.toString();
    }

    @Override
    public int getRequestType(){
        // The type id is the enum constant's ordinal, so reordering RequestType changes the value
        // returned here.
        int request = NetworkConstants.RequestType.ACCEPT_LEGALS_V7.ordinal();
        return request;
    }

    public static class AcceptLegalsResponse extends BaseRequest.Response{
        private ArrayList<LegalAcceptance> acceptedItems;
        private ArrayList<LegalRejection> rejectedItems;
        private static final String ACCEPTED_KEY = "accepted";
        private static final String REJECTED_KEY = "rejected";

        public AcceptLegalsResponse(){
            acceptedItems = new ArrayList<>();
            rejectedItems = new ArrayList<>();
        }

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException{
            // getJSONArray throws JSONException when the key is absent or not an array, so a reply
            // missing either list ends parsing with that exception. Items added before that point
            // stay in their list.
            JSONArray acceptedJson = json.getJSONArray(ACCEPTED_KEY);
            if (acceptedJson != null) {
                for (int i = 0; i < acceptedJson.length(); i++) {
                    // getJSONObject(i) also throws JSONException for an entry that is not a JSON
                    // object.
                    LegalAcceptance item = new LegalAcceptance(acceptedJson.getJSONObject(i));
                    this.acceptedItems.add(item);
                }
            }

            JSONArray rejectedJson = json.getJSONArray(REJECTED_KEY);
            if (rejectedJson != null) {
                for (int i = 0; i < rejectedJson.length(); i++) {
                    LegalRejection item = new LegalRejection(rejectedJson.getJSONObject(i));
                    this.rejectedItems.add(item);
                }
            }
        }

        public ArrayList<LegalAcceptance> getAcceptedItems(){


            return acceptedItems;
        }

        public ArrayList<LegalRejection> getRejectedItems(){

            return rejectedItems;
        }


    }

    public static class AcceptLegalsRequestBuilder {
    	
    	private String apiKey;
    	private String appLang;
    	private String session;
    	private ArrayList<LegalAcceptance> legalItems;

        public AcceptLegalsRequestBuilder(){
        
        }

        /**
         * Checks run in field order and the first null stops the build. With only the api key set,
         * the message names AppLang. An empty item list passes.
         */
        public AcceptLegalsRequest build() throws RequestException {

            if (apiKey == null) {

                throw new RequestException("ApiKey cannot be null");

            }

            if (appLang == null) {

                throw new RequestException("AppLang cannot be null");

            }

            if (session == null) {

                throw new RequestException("Session cannot be null");

            }

            if (legalItems == null) {

                throw new RequestException("LegalAcceptanceItems cannot be null");

            }
            return new AcceptLegalsRequest(apiKey, appLang, session, legalItems);
        }

        public AcceptLegalsRequestBuilder withApiKey(String apiKey) {

            this.apiKey = apiKey;
            return this;

        }

        public AcceptLegalsRequestBuilder withAppLang(String lang) {

            this.appLang = lang;
            return this;

        }

        public AcceptLegalsRequestBuilder withLegalItems(ArrayList<LegalAcceptance> items){
            legalItems = items;
            return this;
        }

        public AcceptLegalsRequestBuilder withSession(String session){
            this.session = session;
            return this;
        }
    }

    @Override
    public BaseRequest.Response createResponse(){
        return new AcceptLegalsResponse();
    }

}
