/*
 * Describes a guide request for one channel, identified by an integer id, with the session sent as
 * a header. EpgSingleChannelBuilder checks the key, session, language and channel id before
 * calling the public constructor, which passes the key and language to BaseRequest.
 * EpgSingleChannelResponse loads a single JSON object into a ChannelSchedule.
 */
package com.obratia.networking.requests;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.data.ChannelSchedule;

import org.json.JSONException;
import org.json.JSONObject;

public class EpgSingleChannelRequest extends BaseRequest
{	
	
	private final int	channelId;

	public static class EpgSingleChannelBuilder
	{
		private String	apiKey;
		/**
		 * -1 marks an unset channel; build rejects only this value, so other negative ids pass
		 * through.
		 */
		private int		channelId	= -1;
		private String	session;
		private String	appLang;
		
		public EpgSingleChannelRequest build() throws RequestException
		{
			if (apiKey == null)
				throw new RequestException("ApiKey cannot be null");
			else if (session == null)
				throw new RequestException("Session cannot be null");
			else if (appLang == null)
				throw new RequestException("AppLang cannot be null");
			else if (channelId == -1)
				throw new RequestException("Channel cannot be " + channelId);
			
			return new EpgSingleChannelRequest(apiKey, appLang, session, channelId) ;
		}

		public EpgSingleChannelBuilder setApiKey(String apiKey)
		{
			this.apiKey = apiKey;
			return this;
		}
		
		public EpgSingleChannelBuilder setSession(String session)
		{
			this.session = session;
			return this;
		}

		public EpgSingleChannelBuilder setAppLang(String appLang)
		{
			this.appLang = appLang;
			return this;
		}

		/**
		 * Any int is accepted here; the check happens only in build.
		 */
		public EpgSingleChannelBuilder setChannelId(int channelId)
		{
			this.channelId = channelId;
			return this;
		}
	}
	
	public EpgSingleChannelRequest(String apiKey, String appLang, String session, int channelId)
	{
		super(apiKey, appLang);
		this.channelId = channelId;
		headers.add(new Pair<String,String>("Session", session));
	}
		
	@Override
	public int getRequestType()
	{
		return RequestType.EPG_SINGLE_CHANNEL.ordinal();
	}
	
	@Override
	public String buildUrl(String nonce)
	{
		return "";
	}
	
	@Override
	public BaseRequest.Response createResponse()
	{
		return new EpgSingleChannelResponse();
	}
	
	public static class EpgSingleChannelResponse extends BaseRequest.Response
	{		
		private ChannelSchedule channel;
		
		public EpgSingleChannelResponse()
		{
			// The schedule is created up front, so getChannel never returns null; a null body
			// leaves it in its freshly constructed state.
			channel = new ChannelSchedule();
		}		
		
        @Override
        public void onJsonParsed(JSONObject jBody) throws JSONException
        {
        	if (jBody != null)
        	{
	        	channel.loadFromJson(jBody);
        	}
        }
        
		public ChannelSchedule getChannel()
		{
			return channel;
		}
	}
}
