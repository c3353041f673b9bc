/*
 * Redeems a voucher code with a POST to the v6 service and parses the redemption result. The
 * builder requires the API key, app language, session, voucher code and DRM token. The constructor
 * puts the session and token into headers, and buildUrl places the voucher code in the URL
 * template. VoucherRedeemResponse reads its integer and boolean fields with optional reads and
 * sentinel defaults, and reads its strings through NetworkHelper.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class VoucherRedeemRequest extends BaseRequest
{
  /**
   * Formatted into the URL template exactly as given.
   */
  private String voucherCode;

  private VoucherRedeemRequest(String apiKey, String appLanguage, String session, String voucherCode, String drmToken)
  {
    super(apiKey, appLanguage);
    this.httpMethod = "POST";
    this.voucherCode = voucherCode;

    // The session and DRM token go out as "Session" and "Token" headers, appended to the base
    // class's list.
    headers.add(new Pair<>("Session", session));
    headers.add(new Pair<>("Token", drmToken));
  }

  @Override
  public String buildUrl(String baseUrl)
  {
    return new StringBuilder(BaseRequest.baseUrlV6).append(String.format(Locale.ENGLISH, appContext.getString(R.string.url_redeem_voucher_v6), voucherCode)).toString();
  }

  @Override
  public int getRequestType()
  {
    return NetworkConstants.RequestType.REDEEM_VOUCHER_V6.ordinal();
  }

  @Override
  public BaseRequest.Response createResponse()
  {
    return new VoucherRedeemResponse();
  }

  public static class VoucherRedeemResponse extends BaseRequest.Response implements Serializable
  {
    /**
     * A fixed identifier keeps serialized responses loadable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -7627395061543514734L;

    private static final String AUTOMATICALLY_REDEEMED_PARENTS_KEY = "automaticallyRedeemedParents";
    private static final String FORCED_CREDITS_KEY = "forcedCredits";
    private static final String PREVIOUS_USER_LEVEL_KEY = "previousUserLevel";
    private static final String CONTENT_QUALITY_UPGRADE_KEY = "contentQualityUpgrade";
    private static final String ADDITIONAL_CREDITS_KEY = "additionalCredits";
    private static final String SUBSCRIPTION_PERIOD_KEY = "subscriptionPeriod";
    private static final String SUBSCRIPTION_UNIT_KEY = "subscriptionUnit";

    private String automaticallyRedeemedParents;
    private String forcedCredits;
    private int previousUserLevel;
    private boolean contentQualityUpgrade;
    private int additionalCredits;
    private int subscriptionPeriod;
    private String subscriptionUnit;

    public boolean isContentQualityUpgrade()
    {
      return contentQualityUpgrade;
    }

    @Override
    protected void onJsonParsed(JSONObject respoinseObj)
    {
      // The three string fields come from NetworkHelper.optNullableString. The integers use optInt
      // with Integer.MIN_VALUE as the default, so a getter returning Integer.MIN_VALUE means the
      // key was absent or not a number.
      automaticallyRedeemedParents = NetworkHelper.optNullableString(respoinseObj, AUTOMATICALLY_REDEEMED_PARENTS_KEY);
      forcedCredits = NetworkHelper.optNullableString(respoinseObj, FORCED_CREDITS_KEY);
      previousUserLevel = respoinseObj.optInt(PREVIOUS_USER_LEVEL_KEY, Integer.MIN_VALUE);
      // optBoolean falls back to false when the key is missing, so an absent flag reads the same
      // as an explicit false.
      contentQualityUpgrade = respoinseObj.optBoolean(CONTENT_QUALITY_UPGRADE_KEY);
      additionalCredits = respoinseObj.optInt(ADDITIONAL_CREDITS_KEY, Integer.MIN_VALUE);
      subscriptionPeriod = respoinseObj.optInt(SUBSCRIPTION_PERIOD_KEY, Integer.MIN_VALUE);
      subscriptionUnit = NetworkHelper.optNullableString(respoinseObj, SUBSCRIPTION_UNIT_KEY);
    }

    /**
     * Returns Integer.MIN_VALUE when the reply had no usable value, so check for it before doing
     * arithmetic; subtracting 1 from it wraps to Integer.MAX_VALUE.
     */
    public int getAdditionalCredits()
    {
      return additionalCredits;
    }

    public String getAutomaticallyRedeemedParents()
    {
      return automaticallyRedeemedParents;
    }

    public String getForcedCredits()
    {
      return forcedCredits;
    }

    /**
     * Also returns Integer.MIN_VALUE when previousUserLevel was absent.
     */
    public int getPreviousUserLevel()
    {
      return previousUserLevel;
    }

    /**
     * Returns Integer.MIN_VALUE when absent. Its unit comes separately from the subscriptionUnit
     * key through getSubscriptionUnit.
     */
    public int getSubscriptionPeriod()
    {
      return subscriptionPeriod;
    }

    public String getSubscriptionUnit()
    {
      return subscriptionUnit;
    }
  }

  public static class VoucherRedeemRequestBuilder
  {
    private String apiKey;
    private String appLanguage;
    private String session;
    private String drmToken;
    private String voucherCode;

    /**
     * Checks run in the order apiKey, appLanguage, session, voucherCode, drmToken, and the first
     * null one is reported. The constructor then receives voucherCode before drmToken.
     */
    public VoucherRedeemRequest build() throws RequestException
    {
      if (apiKey == null)
      {
        throw new RequestException("ApiKey cannot be null");
      }
      else if (appLanguage == null)
      {
        throw new RequestException("AppLang cannot be null");
      }
      else if (session == null)
      {
        throw new RequestException("Session cannot be null");
      }
      else if (voucherCode == null)
      {
        throw new RequestException("VoucherCode cannot be null");
      }
      else if (drmToken == null)
      {
        throw new RequestException("DRM token cannot be null");
      }

      return new VoucherRedeemRequest(apiKey, appLanguage, session, voucherCode, drmToken);
    }

    public VoucherRedeemRequestBuilder setApiKey(String apiKey)
    {
      this.apiKey = apiKey;
      return this;
    }

    public VoucherRedeemRequestBuilder setAppLanguage(String appLanguage)
    {
      this.appLanguage = appLanguage;
      return this;
    }

    public VoucherRedeemRequestBuilder setSession(String session)
    {
      this.session = session;
      return this;
    }

    public VoucherRedeemRequestBuilder setDrmToken(String drmToken)
    {
      this.drmToken = drmToken;
      return this;
    }

    public VoucherRedeemRequestBuilder setVoucherCode(String voucherCode)
    {
      this.voucherCode = voucherCode;
      return this;
    }
  }
}
