/*
 * Sends a refresh token in a POST to the v6 refresh-session endpoint and reads back a session, its
 * expiry and a refresh token. The builder requires the API key, app language, current token and
 * refresh token. The constructor puts the token into a "Token" header, and getBody wraps the
 * refresh token in a JSON object. RefreshSessionResponse picks the three string fields out of the
 * reply.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class RefreshSessionRequest extends BaseRequest
{
  private String refreshToken;

  private RefreshSessionRequest(String apiKey, String appLanguage, String token, String refreshToken)
  {
    super(apiKey, appLanguage);
    this.httpMethod = "POST";
    this.refreshToken = refreshToken;

    // Appended to the header list set up by the base constructor, so it goes out alongside those
    // headers.
    headers.add(new Pair<>("Token", token));
  }

  @Override
  public String buildUrl(String baseUrl)
  {
    // The template takes no arguments, so String.format returns it unchanged apart from collapsing
    // any '%' escape sequences it holds.
    return new StringBuilder(BaseRequest.baseUrlV6).append(String.format(Locale.ENGLISH, appContext.getString(R.string.url_refresh_session_v6))).toString();
  }

  @Override
  public String getBody()
  {
    // Produces {"refreshToken":"<value>"}, and the builder's null check ensures the key is present
    // in every built request.
    JSONObject body = new JSONObject();
    try
    {
      body.put("refreshToken", refreshToken);
    }
    catch (JSONException jse)
    {
      jse.printStackTrace();
    }
    return body.toString();
  }

  @Override
  public int getRequestType()
  {
    return NetworkConstants.RequestType.REFRESH_SESSION_REQUEST_V6.ordinal();
  }

  @Override
  public BaseRequest.Response createResponse()
  {
    return new RefreshSessionResponse();
  }

  public static class RefreshSessionResponse extends BaseRequest.Response
  {
    private static final String SESSION_EXPIRY_KEY = "sessionExpiry";
    private static final String REFRESH_TOKEN_KEY = "refreshToken";

    private String session;
    private String sessionExpiry;
    private String refreshToken;

    @Override
    protected void onJsonParsed(JSONObject respoinseObj)
    {
      // optString gives an empty string for a missing key, so callers see "" rather than null and
      // no JSONException reaches them.
      session = respoinseObj.optString("session");
      sessionExpiry = respoinseObj.optString(SESSION_EXPIRY_KEY);
      refreshToken = respoinseObj.optString(REFRESH_TOKEN_KEY);
    }


    public String getRefreshToken()
    {
      return refreshToken;
    }

    public String getSessionExpiry() {
      return sessionExpiry;
    }

    public String getSession()
    {
      return session;
    }
  }

  public static class RefreshSessionRequestBuilder
  {
    private String apiKey;
    private String token;
    private String refreshToken;
    private String appLanguage;

    /**
     * Fields are checked in the order apiKey, appLanguage, token, refreshToken, and the first null
     * one raises RequestException.
     */
    public RefreshSessionRequest build() throws RequestException
    {
      if (apiKey == null)
      {
        throw new RequestException("ApiKey cannot be null");
      }
      else if (appLanguage == null)
      {
        throw new RequestException("AppLanguage cannot be null");
      }
      else if (token == null)
      {
        throw new RequestException("Token cannot be null");
      }
      else if (refreshToken == null)
      {
        throw new RequestException("Refresh token cannot be null");
      }

      return new RefreshSessionRequest(apiKey, appLanguage, token, refreshToken);
    }

    public RefreshSessionRequestBuilder setApiKey(String apiKey)
    {
      this.apiKey = apiKey;
      return this;
    }

    public RefreshSessionRequestBuilder setAppLanguage(String appLanguage)
    {
      this.appLanguage = appLanguage;
      return this;
    }

    public RefreshSessionRequestBuilder setRefreshToken(String refreshToken)
    {
      this.refreshToken = refreshToken;
      return this;
    }

    public RefreshSessionRequestBuilder setToken(String token)
    {
      this.token = token;
      return this;
    }
  }
}
