/*
 * Builds a POST request, with a Session header, whose JSON body merges fields from an AuthResponse
 * with address and contact fields decoded from that response's payload. The URL embeds the
 * AuthResponse token. All body work happens in the public constructor, so buildUrl only formats
 * the path. The response class reads many optional string fields, plus a status mapped onto
 * AuthResponse.AuthStatus.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkHelper;
import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.AuthResponse;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CyberSourcePayerAuthCheckRequest extends BaseRequest {
	/**
	 * The token from the AuthResponse, which buildUrl formats into the request path.
	 */
	private String sessionRef;

	/**
	 * Each key is used both to read the decoded payload and to write the request body, so each
	 * copied field keeps its name.
	 */
	private static String COUNTRY_KEY = "country";
	private static String FIRST_NAME_KEY = "firstName";
	private static String LAST_NAME_KEY = "lastName";
	private static String ADDRESS_KEY = "address";
	private static String ADDRESS2_KEY = "address2";
	private static String POSTAL_CODE_KEY = "postalCode";
	private static String CITY_KEY = "city";
	private static String PROVINCE_KEY = "province";
	private static String EMAIL_KEY = "email";

	public CyberSourcePayerAuthCheckRequest(String url, String apiKey, String session, String email, AuthResponse authResponse) {
		super(url, apiKey);
		this.httpMethod = "POST";
		this.headers.add(new Pair<>("Session", session));
		// Read before the body is built, so the path is available even if body construction fails
		// below.
		this.sessionRef = authResponse.getToken();

		this.body = new JSONObject();
		JSONObject jsonObject;
		try {
			// The redirect URL goes out under transientToken and the transaction id under
			// referenceId.
			this.body.put("transientToken", authResponse.getRedirectUrl());
			this.body.put("referenceId", authResponse.getTransactionId());
			this.body.put("transactionMode", "P");
			// The payload bytes are passed through NetworkHelper.unshiftBytes, and the result,
			// decoded with the platform default charset, must parse as a JSON object.
			byte[] returnedBytes = authResponse.getPayload();
			jsonObject = new JSONObject(new String(NetworkHelper.unshiftBytes(returnedBytes)));
			// JSONObject.get throws JSONException for a missing key, so the first absent field
			// stops copying and the body keeps only the fields put before it.
			this.body.put(COUNTRY_KEY, jsonObject.get(COUNTRY_KEY));
			this.body.put(FIRST_NAME_KEY, jsonObject.get(FIRST_NAME_KEY));
			this.body.put(LAST_NAME_KEY, jsonObject.get(LAST_NAME_KEY));
			this.body.put(ADDRESS_KEY, jsonObject.get(ADDRESS_KEY));
			this.body.put(ADDRESS2_KEY, jsonObject.get(ADDRESS2_KEY));
			this.body.put(POSTAL_CODE_KEY, jsonObject.get(POSTAL_CODE_KEY));
			this.body.put(CITY_KEY, jsonObject.get(CITY_KEY));
			this.body.put(PROVINCE_KEY, jsonObject.get(PROVINCE_KEY));
			//use email provided
			if(email.isEmpty()) {
				//use old email provided in the json Data
				this.body.put(EMAIL_KEY, jsonObject.get(EMAIL_KEY));
			}else{
				//use the email passed in
				this.body.put(EMAIL_KEY,email);
			}
		} catch (JSONException e) {
			// The exception is only printed, so the request is still created with whatever partial
			// body exists.
			e.printStackTrace();
		}
	}

	@Override
	public String buildUrl(String path) {
		StringBuilder builder = new StringBuilder(baseUrlV6);
		builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.PAYER_AUTH_CHECK_PATH), sessionRef));
		return builder.toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.CYBERSOURCE_PAYER_AUTH_CHECK_V6.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new CyberSourcePayerAuthCheckResponse();
	}

	public static class CyberSourcePayerAuthCheckResponse extends BaseRequest.Response {
		private static final String STATUS_KEY = "status";
		private static final String AUTH_TRANSACTION_ID_KEY = "authTransactionId";
		private static final String STEP_UP_URL_KEY = "stepUpUrl";
		private static final String ACS_URL_KEY = "acsUrl";
		private static final String ACCESS_TOKEN_KEY = "accessToken";
		private static final String EC_INDICATOR_KEY = "ecIndicator";
		private static final String CAVV_KEY = "cavv";
		private static final String UCAF_AUTH_DATA_KEY = "ucafAuthData";
		private static final String UCAF_COLLECTION_INDICATOR_KEY = "ucafCollectionIndicator";
		private static final String XID_KEY = "xid";
		private static final String VERES_ENROLLED_KEY = "veresEnrolled";
		private static final String SPECIFICATION_VERSION_KEY = "specificationVersion";
		private static final String DIRECTORY_SERVER_TRANSACTION_ID_KEY = "directoryServerTransactionId";
		private static final String PARES_STATUS_KEY = "paresStatus";
		private static final String PAREQ_KEY = "pareq";

		private AuthResponse.AuthStatus status;
		private String authTransactionId;
		private String stepUpUrl;
		private String acsUrl;
		private String accessToken;
		private String ecIndicator;
		private String cavv;
		private String ucafAuthData;
		private String ucafCollectionIndicator;
		private String xid;
		private String veresEnrolled;
		private String specificationVersion;
		private String directoryServerTransactionId;
		private String paresStatus;
		private String pareq;

		public String getAccessToken() {
			return accessToken;
		}

		public String getAcsUrl() {
			return acsUrl;
		}

		public String getAuthTransactionId() {
			return authTransactionId;
		}

		public String getCavv() {
			return cavv;
		}

		/**
		 * Returns null when the key is absent or holds JSON null, and the text otherwise, so
		 * callers can tell a missing value from an empty string.
		 */
		static String optStringOrNull(JSONObject json, String key) {
			if(json.isNull(key)) {
				return null;
			}

			return json.optString(key);
		}

		public String getDirectoryServerTransactionId() {
			return directoryServerTransactionId;
		}

		public String getEcIndicator() {
			return ecIndicator;
		}

		public String getPareq() {
			return pareq;
		}

		public String getParesStatus() {
			return paresStatus;
		}

		public String getSpecificationVersion() {
			return specificationVersion;
		}

		public AuthResponse.AuthStatus getStatus() {
			return status;
		}

		public String getStepUpUrl() {
			return stepUpUrl;
		}

		public String getUcafAuthData() {
			return ucafAuthData;
		}

		public String getUcafCollectionIndicator() {
			return ucafCollectionIndicator;
		}

		public String getVeresEnrolled() {
			return veresEnrolled;
		}

		public String getXid() {
			return xid;
		}

		@Override
		protected void onJsonParsed(JSONObject json) {
			// The status text must match an AuthStatus constant name exactly, since valueOf throws
			// IllegalArgumentException for any other text.
			status = AuthResponse.AuthStatus.valueOf(optStringOrNull(json,STATUS_KEY));
			// Each remaining field stays null when its key is absent or JSON null.
			authTransactionId = optStringOrNull(json,AUTH_TRANSACTION_ID_KEY);
			stepUpUrl = optStringOrNull(json,STEP_UP_URL_KEY);
			acsUrl = optStringOrNull(json,ACS_URL_KEY);
			accessToken = optStringOrNull(json,ACCESS_TOKEN_KEY);
			ecIndicator = optStringOrNull(json,EC_INDICATOR_KEY);
			cavv = optStringOrNull(json,CAVV_KEY);
			ucafAuthData = optStringOrNull(json,UCAF_AUTH_DATA_KEY);
			xid = optStringOrNull(json,XID_KEY);
			veresEnrolled = optStringOrNull(json,VERES_ENROLLED_KEY);
			specificationVersion = optStringOrNull(json,SPECIFICATION_VERSION_KEY);
			directoryServerTransactionId = optStringOrNull(json,DIRECTORY_SERVER_TRANSACTION_ID_KEY);
			paresStatus = optStringOrNull(json,PARES_STATUS_KEY);
			pareq = optStringOrNull(json,PAREQ_KEY);
			ucafCollectionIndicator = optStringOrNull(json,UCAF_COLLECTION_INDICATOR_KEY);
		}
	}
}
