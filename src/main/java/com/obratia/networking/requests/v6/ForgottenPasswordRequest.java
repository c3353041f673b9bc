/*
 * Builds a POST request that asks the v6 service to start a password reset for one email address.
 * The builder checks the API key, app language and email for null, then the private constructor
 * percent-encodes the email once and stores it. buildUrl later puts that stored encoded form into
 * the forgotten-password URL template after BaseRequest.baseUrlV6.
 */
package com.obratia.networking.requests.v6;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class ForgottenPasswordRequest extends BaseRequest
{
  private String encodedEmail;

  private ForgottenPasswordRequest(String apiKey, String appLanguage, String email)
  {
    super(apiKey, appLanguage);
    this.httpMethod = "POST";
    try
    {
      email = URLEncoder.encode(email, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      // UTF-8 is always supported; the raw value is kept otherwise
    }
    this.encodedEmail = email;
  }

  @Override
  public String buildUrl(String baseUrl)
  {
    return new StringBuilder(BaseRequest.baseUrlV6).append(String.format(appContext.getString(R.string.url_forgotten_password_v6), encodedEmail)).toString();
  }

  @Override
  public int getRequestType()
  {
    return NetworkConstants.RequestType.FORGOTTEN_PASSWORD_V6.ordinal();
  }

  public static class ForgottenPasswordRequestBuilder
  {
    private String apiKey;
    private String appLanguage;
    private String email;

    /**
     * Checks run in the order apiKey, appLanguage, email, and only the first null one is reported.
     */
    public ForgottenPasswordRequest build() throws RequestException
    {
      if (apiKey == null)
      {
        throw new RequestException("ApiKey cannot be null");
      }
      else if (appLanguage == null)
      {
        throw new RequestException("AppLang cannot be null");
      }
      else if (email == null)
      {
        throw new RequestException("Email cannot be null");
      }

      return new ForgottenPasswordRequest(apiKey, appLanguage, email);
    }

    public ForgottenPasswordRequestBuilder setApiKey(String apiKey)
    {
      this.apiKey = apiKey;
      return this;
    }

    public ForgottenPasswordRequestBuilder setEmail(String email)
    {
      this.email = email;
      return this;
    }

    public ForgottenPasswordRequestBuilder setAppLanguage(String appLanguage)
    {
      this.appLanguage = appLanguage;
      return this;
    }
  }
}
