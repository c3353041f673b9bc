/*
 * Sends the OS version and app version to the v6 version-check endpoint and reads back two
 * integers and a clear-cache flag. Unlike the other requests here, it takes no app language. The
 * constructor builds its own header list holding the API key and the JSON accept and content-type
 * headers. buildUrl then formats both version strings into the template.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class VersionCheckRequest extends BaseRequest
{
  private String osVersion;
  private String appVersion;

  private VersionCheckRequest(String apiKey, String osVersion, String appVersion)
  {
    this.osVersion = osVersion;
    this.appVersion = appVersion;

    // Replacing the list discards anything the base constructor put there, so these three are the
    // only headers at this point.
    this.headers = new ArrayList<>();
    headers.add(new Pair<>("ApiKey", apiKey));
    headers.add(new Pair<>("accept", "application/json"));
    headers.add(new Pair<>("Content-Type", "application/json"));
  }

  @Override
  public String buildUrl(String baseUrl)
  {
    return new StringBuilder(BaseRequest.baseUrlV6).append(String.format(Locale.ENGLISH, appContext.getString(R.string.url_version_check_v6), osVersion, appVersion)).toString();
  }

  @Override
  public int getRequestType()
  {
    return NetworkConstants.RequestType.VERSION_CHECK_V6.ordinal();
  }

  @Override
  public BaseRequest.Response createResponse()
  {
    return new VersionCheckResponse();
  }

  public static class VersionCheckResponse extends BaseRequest.Response
  {
    private static final String APP_VERSION_KEY = "appVersion";
    private static final String OS_VERSION_KEY = "osVersion";
    private static final String CLEAR_CACHE_KEY = "clearCache";

    private int appVersion;
    private int osVersion;
    private boolean clearCache;

    @Override
    protected void onJsonParsed(JSONObject respoinseObj) throws JSONException
    {
      // appVersion and osVersion use getInt and throw JSONException when missing, while clearCache
      // uses optBoolean and becomes false when absent.
      appVersion = respoinseObj.getInt(APP_VERSION_KEY);
      osVersion = respoinseObj.getInt(OS_VERSION_KEY);
      clearCache = respoinseObj.optBoolean(CLEAR_CACHE_KEY);
    }

    public int getAppVersion()
    {
      return appVersion;
    }

    public boolean isClearCache()
    {
      return clearCache;
    }

    public int getOsVersion()
    {
      return osVersion;
    }

    public boolean isAppVersionAboveOne()
    {
      // Returns true for 2 or more, so 2 gives true while 1 or 0 gives false.
      return appVersion > 1;
    }

    public boolean isAppVersionThree()
    {
      // Matches only 3, so both 2 and 4 give false.
      return appVersion == 3;
    }
  }

  public static class VersionCheckRequestBuilder
  {
    private String apiKey;
    private String osVersion;
    private String appVersion;

    /**
     * Checks apiKey, then appVersion, then osVersion. Note that the constructor takes osVersion
     * before appVersion.
     */
    public VersionCheckRequest build() throws RequestException
    {
      if (apiKey == null)
      {
        throw new RequestException("ApiKey cannot be null");
      }
      else if (appVersion == null)
      {
        throw new RequestException("AppVersion cannot be null");
      }
      else if (osVersion == null)
      {
        throw new RequestException("OSVersion cannot be null");
      }

      return new VersionCheckRequest(apiKey, osVersion, appVersion);
    }

    public VersionCheckRequestBuilder setApiKey(String apiKey)
    {
      this.apiKey = apiKey;
      return this;
    }

    public VersionCheckRequestBuilder setAppVersion(String appVersion)
    {
      this.appVersion = appVersion;
      return this;
    }

    public VersionCheckRequestBuilder setOsVersion(String osVersion)
    {
      this.osVersion = osVersion;
      return this;
    }
  }
}
