/*
 * Requests the catalog items tied to a parent product for one stream type and collects them as
 * CatalogItem objects. The builder requires an API key, session and app language, plus
 * non-negative ids. The constructor adds the session as a "Session" header, and buildUrl formats
 * the two numbers into the template. VamResponse runs the base class's onJsonParsed first, then
 * reads the optional "vam" array.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.CatalogItem;
import com.obratia.networking.requests.BaseRequest;

public class VamRequest extends BaseRequest
{
  private int parentProductId;
  private int streamType;

  public VamRequest(String apiKey, String appLanguage, String session, int parentProductId, int streamType)
  {
    super(apiKey, appLanguage);

    this.parentProductId = parentProductId;
    this.streamType = streamType;

    headers.add(new Pair<>("Session", session));
  }

  @Override
  public String buildUrl(String baseUrl)
  {
    // For example, parentProductId 7 and streamType 2 fill the template's two slots as "7" and
    // "2", in that order.
    return new StringBuilder(BaseRequest.baseUrlV6).append(String.format(Locale.ENGLISH, appContext.getString(R.string.url_vam_v6), parentProductId, streamType)).toString();
  }

  @Override
  public int getRequestType()
  {
    return NetworkConstants.RequestType.VAM_REQUEST_V6.ordinal();
  }

  @Override
  public BaseRequest.Response createResponse()
  {
    return new VamResponse();
  }

  public static class VamResponse extends BaseRequest.Response
  {
    private static final String VAM_KEY = "vam";

    private ArrayList<CatalogItem> vamItems = new ArrayList<>();

    @Override
    protected void onJsonParsed(JSONObject reponseObject) throws JSONException
    {
      super.onJsonParsed(reponseObject);

      // optJSONArray returns null when "vam" is missing or not an array, which leaves vamItems
      // empty instead of throwing.
      JSONArray vamsArray = reponseObject.optJSONArray(VAM_KEY);
      if (vamsArray != null)
      {
        for (int i = 0; i < vamsArray.length(); i++)
        {
          // optJSONObject gives null for an element that is not an object, and that null is passed
          // to CatalogItem as is.
          JSONObject vamount = vamsArray.optJSONObject(i);
          CatalogItem item = new CatalogItem(vamount);
          vamItems.add(item);
        }
      }
    }

    public ArrayList<CatalogItem> getVamItems()
    {
      return vamItems;
    }
  }

  public static class VamRequestBuilder
  {
    private String apiKey;
    private String appLanguage;
    private String session;

    /**
     * Integer.MIN_VALUE marks an unset value, so skipping setParentProductId or setStreamType
     * makes build fail its non-negative check.
     */
    private int parentProductId = Integer.MIN_VALUE;
    private int streamType = Integer.MIN_VALUE;

    /**
     * Checks run in the order apiKey, session, appLanguage, parentProductId, streamType. An id of
     * 0 passes for both, while -1 or the unset default throws.
     */
    public VamRequest build() throws RequestException
    {
      if (apiKey == null)
      {
        throw new RequestException("ApiKey cannot be null");
      }
      else if (session == null)
      {
        throw new RequestException("Session cannot be null");
      }
      else if (appLanguage == null)
      {
        throw new RequestException("AppLang cannot be null");
      }
      else if (parentProductId < 0)
      {
        throw new RequestException("ParentProductId must be greater than or equal to 0");
      }
      else if (streamType < 0)
      {
        throw new RequestException("StreamType must be greater than or equal to 0");
      }
      return new VamRequest(apiKey, appLanguage, session, parentProductId, streamType);
    }

    public VamRequestBuilder setApiKey(String apiKey)
    {
      this.apiKey = apiKey;
      return this;
    }

    public VamRequestBuilder setAppLanguage(String appLanguage)
    {
      this.appLanguage = appLanguage;
      return this;
    }

    public VamRequestBuilder setParentProductId(int parentProductId)
    {
      this.parentProductId = parentProductId;
      return this;
    }

    public VamRequestBuilder setSession(String session)
    {
      this.session = session;
      return this;
    }

    public VamRequestBuilder setStreamType(int streamType)
    {
      this.streamType = streamType;
      return this;
    }
  }
}
