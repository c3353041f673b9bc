/*
 * Builds a nonced URL that accepts a product redemption, identified by a numeric id, for the given
 * API key, session and device model. ProductRedemptionAcceptanceBuilder requires the three strings
 * and passes them with the id to the private constructor. buildUrl formats everything with the
 * nonce and the OS release into PRODUCT_REDEMPTION_URL after baseUrl.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;

import java.util.Locale;

public class ProductRedemptionAcceptanceRequest extends NoncedRequest
{	
	private String	apiKey;
	private String	session;
	private String	deviceModel;
	private long	redemptionId;
	
	public static class ProductRedemptionAcceptanceBuilder
	{
		private String	apiKey;
		private String	session;
		private String	deviceModel;
		/**
		 * The id is not validated; a builder that never sets it sends redemption id 0.
		 */
		private long	redemptionId;
		
		public ProductRedemptionAcceptanceRequest build() throws RequestException
		{
			if (apiKey == null)
				throw new RequestException("ApiKey cannot be null");
			else if (session == null)
				throw new RequestException("Session cannot be null");
			else if (deviceModel == null)
				throw new RequestException("DeviceModel cannot be null");
			
			return new ProductRedemptionAcceptanceRequest(apiKey, session, deviceModel, redemptionId) ;
		}

		public ProductRedemptionAcceptanceBuilder setApiKey(String apiKey)
		{
			this.apiKey = apiKey;
			return this;
		}
		
		public ProductRedemptionAcceptanceBuilder setSession(String session)
		{
			this.session = session;
			return this;
		}

		public ProductRedemptionAcceptanceBuilder setDeviceModel(String deviceModel)
		{
			this.deviceModel = deviceModel;
			return this;
		}

		public ProductRedemptionAcceptanceBuilder setRedemptionId(long redemptionId)
		{
			this.redemptionId = redemptionId;
			return this;
		}
	}
	
	private ProductRedemptionAcceptanceRequest(String apiKey, String session, String deviceModel, long redemptionId)
	{
		this.redemptionId = redemptionId;
		this.apiKey = apiKey;
		this.session = session;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String nonce)
	{
		// Here the nonce comes second, before the session, unlike in the password and download
		// URLs, so the argument order must follow this resource's placeholders; Locale.ENGLISH
		// keeps the long id in ASCII digits.
		return new StringBuilder(baseUrl).append(String.format(Locale.ENGLISH, appContext.getString(R.string.PRODUCT_REDEMPTION_URL),  apiKey, nonce, session, redemptionId, deviceModel, Build.VERSION.RELEASE)).toString();
	}

	@Override
	public int getRequestType()
	{
		return RequestType.PRODUCT_REDEMPTION_ACCEPTANCE.ordinal();
	}
}
