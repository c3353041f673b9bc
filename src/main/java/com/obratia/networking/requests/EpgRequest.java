/*
 * Fetches the programme guide for all channels as one JSON array. EpgRequestBuilder requires an
 * API key, session and app language, then calls the public constructor, which passes the key and
 * language to BaseRequest and adds the session as a Session header. buildUrl ignores the nonce and
 * appends EPG_PATH to baseUrl. EpgResponse turns each array element into a ChannelDetails.
 */
package com.obratia.networking.requests;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.ChannelDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EpgRequest extends BaseRequest
{	
	public static class EpgRequestBuilder
	{
		private String	apiKey;
		private String	session;
		private String	appLang;
		
		public EpgRequest build() throws RequestException
		{
			if (apiKey == null)
				throw new RequestException("ApiKey cannot be null");
			else if (session == null)
				throw new RequestException("Session cannot be null");
			else if (appLang == null)
				throw new RequestException("AppLang cannot be null");
			
			// The constructor takes the language before the session, which differs from the
			// builder's field order, so direct callers must pass them in that order.
			return new EpgRequest(apiKey, appLang, session) ;
		}

		public EpgRequestBuilder setApiKey(String apiKey)
		{
			this.apiKey = apiKey;
			return this;
		}
		
		public EpgRequestBuilder setSession(String session)
		{
			this.session = session;
			return this;
		}

		public EpgRequestBuilder setAppLang(String appLang)
		{
			this.appLang = appLang;
			return this;
		}
	}
	
	public EpgRequest(String apiKey, String appLang, String session)
	{
		super(apiKey, appLang);
		headers.add(new Pair<String,String>("Session", session));
	}
		
	@Override
	public int getRequestType()
	{
		return RequestType.EPG.ordinal();
	}
	
	@Override
	public String buildUrl(String nonce)
	{
		// The channels with their programmes; the Session header names the user.
		return baseUrl + appContext.getString(R.string.EPG_PATH);
	}
	
	@Override
	public BaseRequest.Response createResponse()
	{
		return new EpgResponse();
	}
	
	public static class EpgResponse extends BaseRequest.Response
	{		
		private ArrayList<ChannelDetails> programs;
		
		public EpgResponse()
		{
			// The list exists from construction, so getPrograms returns an empty list, not null,
			// when the body is null.
			programs = new ArrayList<ChannelDetails>();
		}		
		
        @Override
        public void onJsonArrayParsed(JSONArray jBody) throws JSONException
        {
        	if (jBody != null)
        	{
	        	ChannelDetails b;
	        	JSONObject	objPrice;	        	
	        	int len = jBody.length();
	        	for(int i = 0; i < len; i++)
	        	{
	        		// getJSONObject throws JSONException for a non-object element, which stops the
	        		// loop after the earlier channels have already been added.
	        		objPrice = jBody.getJSONObject(i);
	        		b = new ChannelDetails();
	        		b.loadFromJson(objPrice);
	        		programs.add(b);
	        	}
        	}
        }
        
		public ArrayList<ChannelDetails> getPrograms()
		{
			return programs;
		}
	}
}
