/*
 * Describes a request for the consumer's products. A builder checks the API key, session and
 * language, and the private constructor stores them and adds the session as a header. buildUrl
 * joins the v6 base URL with a path from a string resource. The nested response turns the
 * "products" array of the reply into ProductDetail objects, which callers read through
 * getProducts.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.ProductDetail;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsumerProductsRequest extends BaseRequest
{
    /**
     * Private, so instances come only from ConsumerProductsRequestBuilder.build, which has already
     * rejected null arguments.
     */
    private ConsumerProductsRequest(String apiKey, String language, String session)
    {
        super(apiKey, language);
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String baseUrl)
    {
        StringBuilder sb = new StringBuilder(baseUrlV6);
        sb.append(appContext.getString(R.string.consumer_products_url));
        return sb.toString();
    }

    @Override
    public int getRequestType()
    {
        return RequestType.CONSUMER_PRODUCTS_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse()
    {
        return new ConsumerProductsResponse();
    }

    public static class ConsumerProductsResponse extends BaseRequest.Response
    {
        private static final String productsKey = "products";
        private static final String definitionKey = "definition";
        private ArrayList<ProductDetail> products;

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException
        {
            // getJSONArray throws JSONException when "products" is absent or not an array, so
            // products stays null and getProducts returns null after such a reply.
            JSONArray array = jsonObject.getJSONArray(productsKey);
            if (array != null)
            {
                products = new ArrayList<>();
                for (int i = 0; i < array.length(); i++)
                {
                    // getJSONObject throws for any entry that is not an object, which ends the
                    // parse with the entries before it already added.
                    JSONObject object = array.getJSONObject(i);

                    ProductDetail mediaInfoLoader = new ProductDetail(object);
                    products.add(mediaInfoLoader);
                }
            }
        }

        public ArrayList<ProductDetail> getProducts()
        {
            return products;
        }
    }

    public static class ConsumerProductsRequestBuilder
    {
        private String apiKey;
        private String session;
        private String language;

        /**
         * Checks apiKey, then session, then language; the first one still null is named in the
         * thrown RequestException, and no request is built.
         */
        public ConsumerProductsRequest build() throws RequestException
        {
            if(apiKey == null)
            {
                throw new RequestException("ApiKey cannot be null");
            }

            if(session == null)
            {
                throw new RequestException("Session cannot be null");
            }

            if(language == null)
            {
                throw new RequestException("Language cannot be null");
            }

            return new ConsumerProductsRequest(apiKey, language, session);
        }

        public ConsumerProductsRequestBuilder setApiKey(String apikey)
        {
            this.apiKey = apikey;
            return this;
        }

        public ConsumerProductsRequestBuilder setLanguage(String language)
        {
            this.language = language;
            return this;
        }

        public ConsumerProductsRequestBuilder setSession(String session)
        {
            this.session = session;
            return this;
        }
    }
}
