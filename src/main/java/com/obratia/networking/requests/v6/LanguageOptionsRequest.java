/*
 * Fetches the languages offered for a country and parses them into LanguageOption entries. The
 * builder requires an API key, app language and country code, while the last-updated timestamp is
 * optional and defaults to 0. buildUrl picks between two URL templates based on that timestamp.
 * createResponse hands back a LanguageOptionsResponse, whose onJsonParsed fills the list from the
 * "languageOptions" array.
 */
package com.obratia.networking.requests.v6;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class LanguageOptionsRequest extends BaseRequest
{
  private String countryCode;
  /**
   * A value of zero selects the template without a timestamp, and any other value is formatted
   * into the URL.
   */
  private long lastUpdated;

  private LanguageOptionsRequest(String apiKey, String appLanguage, String countryCode, long cacheTimestamp)
  {
    super(apiKey, appLanguage);
    this.countryCode = countryCode;
    this.lastUpdated = cacheTimestamp;
  }

  @Override
  public String buildUrl(String baseUrl)
  {
    StringBuilder builder = new StringBuilder(BaseRequest.baseUrlV6);
    // With lastUpdated 0, only the country code is formatted in. With, say, 1500, the second
    // template receives the country code and 1500. Locale.ENGLISH keeps the number's digits ASCII
    // whatever the device locale.
    if (lastUpdated == 0)
    {
      builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.url_language_options_v6), countryCode));
    }
    else
    {
      builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.url_language_options_updated_v6), countryCode, lastUpdated));
    }
    return builder.toString();
  }

  @Override
  public int getRequestType()
  {
    return NetworkConstants.RequestType.LANGUAGE_OPTIONS_V6.ordinal();
  }

  @Override
  public BaseRequest.Response createResponse()
  {
    return new LanguageOptionsResponse();
  }

  public static class LanguageOptionsResponse extends BaseRequest.Response
  {
    private static final String LAST_UPDATED_KEY = "lastUpdated";
    private static final String LANGUAGE_OPTIONS_KEY = "languageOptions";

    private static final String LANGUAGE_KEY = "language";
    private static final String SHORT_CODE_KEY = "shortCode";

    private String lastUpdated;
    private ArrayList<LanguageOption> languageOptions = new ArrayList<>();

    @Override
    protected void onJsonParsed(JSONObject responseObj) throws JSONException
    {
      // getString and getJSONArray throw JSONException when the key is absent, so a reply without
      // either field fails parsing instead of giving an empty list.
      lastUpdated = responseObj.getString(LAST_UPDATED_KEY);
      JSONArray languageOptionsArray = responseObj.getJSONArray(LANGUAGE_OPTIONS_KEY);

      if (languageOptionsArray != null)
      {
        // Options are appended in array order, and an empty array leaves the list empty. An
        // element missing "language" or "shortCode" stops the loop with a JSONException, and the
        // options added before it stay in the list.
        for (int i = 0; i < languageOptionsArray.length(); i++)
        {
          LanguageOption option = new LanguageOption(languageOptionsArray.getJSONObject(i));
          languageOptions.add(option);
        }
      }
    }

    public ArrayList<LanguageOption> getLanguageOptions()
    {
      return languageOptions;
    }

    public String getLastUpdated()
    {
      return lastUpdated;
    }

    /**
     * Holds the display language and its short code, and the constructor requires both keys.
     */
    public static class LanguageOption
    {
      private String language;
      private String shortCode;

      public LanguageOption(JSONObject item) throws JSONException
      {
        language = item.getString(LANGUAGE_KEY);
        shortCode = item.getString(SHORT_CODE_KEY);
      }

      public String getLanguage()
      {
        return language;
      }

      public String getShortCode()
      {
        return shortCode;
      }
    }
  }

  public static class LanguageOptionsRequestBuilder
  {
    private String apiKey;
    private String appLanguage;
    private String countryCode;
    /**
     * Stays 0 unless setLastUpdated is called, which makes buildUrl use the template without a
     * timestamp.
     */
    private long lastUpdated;

    public LanguageOptionsRequest build() throws RequestException
    {
      if (apiKey == null)
      {
        throw new RequestException("ApiKey cannot be null");
      }
      else if (appLanguage == null)
      {
        throw new RequestException("AppLang cannot be null");
      }
      else if (countryCode == null)
      {
        throw new RequestException("CountryCode cannot be null");
      }

      return new LanguageOptionsRequest(apiKey, appLanguage, countryCode, lastUpdated);
    }

    public LanguageOptionsRequestBuilder setApiKey(String apiKey)
    {
      this.apiKey = apiKey;
      return this;
    }

    public LanguageOptionsRequestBuilder setAppLanguage(String appLanguage)
    {
      this.appLanguage = appLanguage;
      return this;
    }

    public LanguageOptionsRequestBuilder setCountryCode(String countryCode)
    {
      this.countryCode = countryCode;
      return this;
    }

    public LanguageOptionsRequestBuilder setLastUpdated(long lastUpdated)
    {
      this.lastUpdated = lastUpdated;
      return this;
    }
  }
}
