/*
 * Builds a POST that registers a user, by email and password or through Facebook or Google
 * depending on the register type, and parses the session data returned. The builder checks ten
 * required values and passes them to the private constructor. The constructor puts the DRM token
 * into a Token header and stores the rest. buildUrl picks the path from the register type, and
 * getBody serialises the stored fields plus the device's Android release each time it is called.
 * RegisterResponse copies the session, expiry, refresh token and the two ids from the reply.
 */
package com.obratia.networking.requests.v7;

import android.os.Build;
import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkConstants.UserType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class RegisterRequest extends BaseRequest {
	
	private String oAuthToken;
	private final String deviceIdentifier;
	private String deviceModel;
	private final String email;
	private final String password;
	private String confirmPassword;
	private int year;
	private int month;
	private String hardwareId;
	private boolean ageChecked;
	private boolean acceptTC;
	private boolean acceptPrivacy;
	private UserType registerType;

    /**
     * oAutToken is stored as oAuthToken. Year, month and the three flags are primitives, so
     * builder values that were never set arrive as 0 and false.
     */
    private RegisterRequest(String apiKey, String appLang, String drmInfo, String oAutToken, String deviceIdentifier, String deviceModel, String email, String password, String confirmPassword, int year, int month, boolean ageChecked, boolean acceptTC, boolean acceptPrivacy, String hardwareId, UserType registerType){
        super(apiKey, appLang);
        httpMethod = "POST";
        headers.add(new Pair<>("Token", drmInfo));
        this.oAuthToken = oAutToken;
        this.email = email;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.deviceIdentifier = deviceIdentifier;
        this.deviceModel = deviceModel;
        this.year = year;
        this.month = month;
        this.ageChecked = ageChecked;
        this.acceptTC = acceptTC;
        this.acceptPrivacy = acceptPrivacy;
        this.hardwareId = hardwareId;
        this.registerType = registerType;
    }


    @Override
    public String buildUrl(String paramString) {
        StringBuilder url = new StringBuilder(baseUrlV6);
        // Identity comparison works for enum constants. Any type other than FACEBOOK or GOOGLE
        // uses the plain register path.
        if (registerType == UserType.FACEBOOK) {

            url.append(appContext.getString(R.string.register_facebook_path));

        } else if (registerType == UserType.GOOGLE) {

            url.append(appContext.getString(R.string.register_google_path));

        }
        else {

            url.append(appContext.getString(R.string.register_path));

        }
        return url.toString();
    }

    @Override
    public String getBody() {
    	JSONObject input = new JSONObject();
    	// All puts share one try block, so a failure skips every field after it and the partial
    	// object is still returned.
    	try {
			
			// oAuthToken is the only string the builder does not check. With org.json, putting a
			// null value removes the key, so a null token leaves oAuthToken out of the body.
			input.put("oAuthToken", oAuthToken);
			input.put("deviceIdentifier", deviceIdentifier);
			input.put("deviceModel", deviceModel);
			// Read from Build.VERSION.RELEASE when getBody runs, not passed in by the caller.
			input.put("softwareVersion", Build.VERSION.RELEASE);
			input.put("email", email);
			input.put("password", password);
			input.put("confirmPassword", confirmPassword);
			input.put("year", year);
			input.put("month", month);
			input.put("ageChecked", ageChecked);
			input.put("acceptTC", acceptTC);
			input.put("acceptPrivacy", acceptPrivacy);
			input.put("hardwareId", hardwareId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return input.toString();
    	
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.REGISTER_V7.ordinal();
    }

    public static class RegisterResponse extends BaseRequest.Response {

        private String session;
        private String sessionExpiry;
        private String refreshToken;
        private int consumerId;
        private int consumerDeviceId;
        
        private static final String SESSION_EXPIRY_KEY = "sessionExpiry";
        private static final String REFRESH_TOKEN_KEY = "refreshToken";
        private static final String CONSUMER_ID_KEY = "consumerId";
        private static final String CONSUMER_DEVICE_ID_KEY = "consumerDeviceId";
        
        @Override
        protected void onJsonParsed(JSONObject json) {
        	
        	// optString returns an empty string for a missing key and optInt returns 0. An
        	// incomplete reply therefore gives empty strings and zero ids rather than an
        	// exception.
        	this.session = json.optString("session");
        	this.sessionExpiry = json.optString(SESSION_EXPIRY_KEY);
        	this.refreshToken = json.optString(REFRESH_TOKEN_KEY);
        	this.consumerId = json.optInt(CONSUMER_ID_KEY);
        	this.consumerDeviceId = json.optInt(CONSUMER_DEVICE_ID_KEY);

        }
        
        public int getConsumerDeviceId() {
            return consumerDeviceId;
        }
        
        public int getConsumerId() {
            return consumerId;
        }
        
        public String getRefreshToken() {
            return refreshToken;
        }

        public String getSession() {
            return session;
        }
        
        public String getSessionExpiry() {
            return sessionExpiry;
        }
    }

	public static class RegisterRequestBuilder {
		
		private String apiKey;
		private String appLang;
		private String drmInfoToken;
		private String oAuthToken;
		private String deviceIdentifier;
		private String deviceModel;
		private String email;
		private String password;
		private String confirmPassword;
		private int year;
		private int month;
		private boolean ageChecked;
		private boolean acceptTC;
		private boolean acceptPrivacy;
		private String hardwareId;
		/**
		 * Decides which of the three register paths buildUrl appends.
		 */
		private UserType registerType;

		public RegisterRequestBuilder(){

		}

		/**
		 * Checks run in order and stop at the first null. oAuthToken, year, month and the three
		 * flags are not checked, so a null token or a 0 year and month still pass.
		 */
		public RegisterRequest build() throws RequestException {

			if (apiKey == null) {

				throw new RequestException("ApiKey cannot be null");

			}

			if (appLang == null) {

				throw new RequestException("AppLang cannot be null");

			}

			if (deviceIdentifier == null) {

				throw new RequestException("UUID cannot be null");

			}

			if (deviceModel == null) {

				throw new RequestException("DeviceModel cannot be null");

			}

			if (email == null) {

				throw new RequestException("Email cannot be null");

			}

			if (password == null) {

				throw new RequestException("Password cannot be null");

			}

			if (confirmPassword == null) {

				throw new RequestException("ConfirmPassword cannot be null");

			}

			// Becomes the Token header value in the constructor.
			if (this.drmInfoToken == null) {

				throw new RequestException("DrmInfoToken cannot be null");

			}

			if (hardwareId == null) {

				throw new RequestException("Hardware ID cannot be null");

			}

			if (registerType == null) {

				throw new RequestException("RegisterType cannot be null");

			}

			return new RegisterRequest(apiKey, appLang, drmInfoToken, oAuthToken, deviceIdentifier, deviceModel, email, password, confirmPassword, year, month, ageChecked, acceptTC, acceptPrivacy, hardwareId, registerType);
		}

		public RegisterRequestBuilder withAcceptPrivacy(boolean acceptPrivacy){
			this.acceptPrivacy = acceptPrivacy;
			return this;
		}

		public RegisterRequestBuilder withAcceptTC(boolean acceptTC){
			this.acceptTC = acceptTC;
			return this;
		}

		public RegisterRequestBuilder withAgeChecked(boolean ageChecked){
			this.ageChecked = ageChecked;
			return this;
		}

		public RegisterRequestBuilder withApiKey(String apiKey) {

			this.apiKey = apiKey;
			return this;

		}

		public RegisterRequestBuilder withAppLang(String lang) {

			this.appLang = lang;
			return this;

		}

		public RegisterRequestBuilder withMonth(int month){
			this.month = month;
			return this;
		}

		public RegisterRequestBuilder withYear(int year) {

			this.year = year;
			return this;
		}

		public RegisterRequestBuilder withConfirmPassword(String confirmPassword){
			this.confirmPassword = confirmPassword;
			return this;
		}

		public RegisterRequestBuilder withDeviceModel(String deviceModel){
			this.deviceModel = deviceModel;
			return this;
		}


		public RegisterRequestBuilder withDrmInfoToken(String token){
			this.drmInfoToken = token;
			return this;
		}

		public RegisterRequestBuilder withEmail(String email){
			this.email = email;
			return this;
		}

		public RegisterRequestBuilder withHardwareId(String hardwareId){
			this.hardwareId = hardwareId;
			return this;
		}

		public RegisterRequestBuilder withPassword(String pass){
			this.password = pass;
			return this;
		}

		public RegisterRequestBuilder withRegisterType(UserType registerType){
			this.registerType = registerType;
			return this;
		}

		public RegisterRequestBuilder withDeviceIdentifier(String deviceIdentifier) {
			this.deviceIdentifier = deviceIdentifier;
			return this;
		}

		public RegisterRequestBuilder withOAuthToken(String oAuthToken) {
			this.oAuthToken = oAuthToken;
			return this;
		}
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new RegisterResponse();
	}
}
