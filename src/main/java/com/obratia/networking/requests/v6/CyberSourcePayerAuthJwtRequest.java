/*
 * Builds a GET request, with a Session header, whose path is formatted from a transaction id, and
 * parses a reply holding a single jwt string.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONObject;

public class CyberSourcePayerAuthJwtRequest extends BaseRequest {
	private String transactionId;

	public CyberSourcePayerAuthJwtRequest(String url, String apiKey, String session, String transactionId) {
		super(url, apiKey);
		this.httpMethod = "GET";
		this.headers.add(new Pair<>("Session", session));
		this.transactionId = transactionId;
	}

	@Override
	public String buildUrl(String path) {
		StringBuilder builder = new StringBuilder(baseUrlV6);
		// The transaction id is substituted into the PAYER_AUTH_JWT_PATH template, which is then
		// appended to the v6 base URL.
		builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.PAYER_AUTH_JWT_PATH), transactionId));
		return builder.toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.CYBERSOURCE_PAYER_AUTH_JWT_V6.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new CyberSourcePayerAuthJwtResponse();
	}

    public static class CyberSourcePayerAuthJwtResponse extends BaseRequest.Response {
		private static final String JWT_KEY = "jwt";
		private String jwt;

		@Override
		protected void onJsonParsed(JSONObject json) {
			// optString gives an empty string, not null, when the jwt key is absent.
			jwt = json.optString(JWT_KEY);
		}

		public String getJwt() {
			return jwt;
		}
    }
}
