/*
 * Requests one page of product details for a forced id and turns the JSON reply into ProductItem
 * objects. The builder insists on an API key, app language and an explicitly set forced id, and
 * the page index defaults to 0. buildUrl formats both numbers into the forced-products template.
 * createResponse returns a ProductDetailsResponse, which reads the playlist parent id and walks
 * the "products" array. Each ProductItem then reads its scalar fields and three nested arrays. The
 * response and its items implement Serializable.
 */
package com.obratia.networking.requests.v6;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.Packshot;
import com.obratia.networking.requests.BaseRequest;

public class ProductDetailsRequest extends BaseRequest
{
  /**
   * Formatted straight into the URL, and the builder refuses to build while it still holds its -1
   * unset marker.
   */
  private int forcedId;
  private int pageIndex;

  private ProductDetailsRequest(String apiKey, String appLanguage, int forcedId, int pageIndex)
  {
    super(apiKey, appLanguage);
    this.forcedId = forcedId;
    this.pageIndex = pageIndex;
  }

  @Override
  public String buildUrl(String APIVersion)
  {
    // Locale.ENGLISH writes forcedId and pageIndex with ASCII digits, so 42 and 0 stay "42" and
    // "0" under any device locale.
    return new StringBuilder(BaseRequest.baseUrlV6).append(String.format(Locale.ENGLISH, BaseRequest.appContext.getString(R.string.url_forced_v6), forcedId, pageIndex)).toString();
  }

  @Override
  public int getRequestType()
  {
    return NetworkConstants.RequestType.FORCED_V6.ordinal();
  }

  @Override
  public BaseRequest.Response createResponse()
  {
    return new ProductDetailsResponse();
  }

  public static class ProductDetailsResponse extends com.obratia.networking.requests.BaseRequest.Response implements Serializable
  {
    /**
     * A fixed identifier keeps serialized instances loadable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 325375743208223799L;

    private static final String PLAYLIST_PARENT_KEY = "playlistParentProductUId";
    private static final String PRODUCTS_KEY = "products";
    private static final String PACKSHOTS_KEY = "packshots";
    private static final String COMING_SOON_KEY = "comingSoon";
    private static final String TRANSACTION_TYPES_KEY = "transactionTypes";
    private static final String GENRES_KEY = "genres";
    private static final String DURATION_KEY = "duration";
    private static final String RATING_KEY = "rating";
    private static final String TITLE_KEY = "title";
    private static final String NUMBER_OF_EPISODES_KEY = "numberOfEpisodes";
    private static final String SEASON_KEY = "season";

    private String playlistParentProductUId;
    private ArrayList<ProductItem> products = new ArrayList<>();

    @Override
    protected void onJsonParsed(JSONObject responseObj) throws JSONException
    {
      // Both keys are required, because getString and getJSONArray throw JSONException when either
      // is missing.
      playlistParentProductUId = responseObj.getString(PLAYLIST_PARENT_KEY);
      JSONArray productsArray = responseObj.getJSONArray(PRODUCTS_KEY);
      if (productsArray != null && productsArray.length() > 0)
      {
        // Items are appended rather than replaced, so parsing twice into one response would hold
        // both sets. A malformed item stops the loop, and the items parsed before it are kept.
        for (int i = 0; i < productsArray.length(); i++)
        {
          ProductItem details = new ProductItem(productsArray.getJSONObject(i));
          products.add(details);
        }
      }
    }

    public String getPlaylistParentProductUId()
    {
      return playlistParentProductUId;
    }

    public ArrayList<ProductItem> getProducts()
    {
      return products;
    }

    /**
     * Stands for one product entry, and the constructor reads every field eagerly, so an item is
     * either fully filled or never created.
     */
    public static class ProductItem implements Serializable
    {
      private static final long serialVersionUID = 6792179933994166971L;

      private ArrayList<Packshot> packshots = new ArrayList<>();
      private ArrayList<Integer> transactionTypes = new ArrayList<>();
      private ArrayList<Integer> genres = new ArrayList<>();
      private boolean comingSoon;
      private int parentProductId;
      private String title;
      private String rating;
      private String duration;
      private int numberOfEpisodes;
      private int season;

      public ProductItem(JSONObject item) throws JSONException
      {
        // Every scalar here uses a get method, so a missing comingSoon, parentProductId, title,
        // rating, duration, numberOfEpisodes or season throws JSONException. Rating and duration
        // are kept as strings.
        comingSoon = item.getBoolean(COMING_SOON_KEY);
        parentProductId = item.getInt("parentProductId");
        title = item.getString(TITLE_KEY);
        rating = item.getString(RATING_KEY);
        duration = item.getString(DURATION_KEY);
        numberOfEpisodes = item.getInt(NUMBER_OF_EPISODES_KEY);
        season = item.getInt(SEASON_KEY);

        // All three arrays must be present, but an empty one just leaves the matching list empty.
        // Packshot objects are parsed by Packshot, while transaction types and genres are stored
        // as plain integers in server order.
        JSONArray packshotsArray = item.getJSONArray(PACKSHOTS_KEY);
        if (packshotsArray != null && packshotsArray.length() > 0)
        {
          for (int i = 0; i < packshotsArray.length(); i++)
          {
            packshots.add(new Packshot(packshotsArray.getJSONObject(i)));
          }
        }

        JSONArray transactionTypesArray = item.getJSONArray(TRANSACTION_TYPES_KEY);
        if (transactionTypesArray != null && transactionTypesArray.length() > 0)
        {
          for (int i = 0; i < transactionTypesArray.length(); i++)
          {
            transactionTypes.add(transactionTypesArray.getInt(i));
          }
        }

        JSONArray genresArray = item.getJSONArray(GENRES_KEY);
        if (genresArray != null && genresArray.length() > 0)
        {
          for (int i = 0; i < genresArray.length(); i++)
          {
            genres.add(genresArray.getInt(i));
          }
        }
      }

      public String getDuration()
      {
        return duration;
      }

      public ArrayList<Integer> getGenres()
      {
        return genres;
      }

      public int getNumberOfEpisodes()
      {
        return numberOfEpisodes;
      }

      public ArrayList<Packshot> getPackshots()
      {
        return packshots;
      }

      public int getParentProductId()
      {
        return parentProductId;
      }

      public String getRating()
      {
        return rating;
      }

      public int getSeason()
      {
        return season;
      }

      public String getTitle()
      {
        return title;
      }

      public ArrayList<Integer> getTransactionTypes()
      {
        return transactionTypes;
      }

      public boolean isComingSoon()
      {
        return comingSoon;
      }
    }
  }

  public static class ProductDetailsRequestBuilder
  {
    /**
     * Marks forcedId as not set, and build rejects exactly this value.
     */
    private static final int UNSET_VALUE = -1;
    private String apiKey;
    private String appLanguage;
    private int forcedId = UNSET_VALUE;
    /**
     * Stays 0 when setPageIndex is never called.
     */
    private int pageIndex;

    /**
     * Checks apiKey, then appLanguage, then forcedId, and throws on the first that fails.
     */
    public ProductDetailsRequest build() throws RequestException
    {
      if (apiKey == null)
      {
        throw new BaseRequest.RequestException("ApiKey cannot be null");
      }
      else if (appLanguage == null)
      {
        throw new RequestException("AppLanguage cannot be null");
      }
      else if (forcedId == UNSET_VALUE)
      {
        throw new RequestException("ForcedId must be greater than or equal to 0");
      }

      return new ProductDetailsRequest(apiKey, appLanguage, forcedId, pageIndex);
    }

    public ProductDetailsRequestBuilder setApiKey(String apiKey)
    {
      this.apiKey = apiKey;
      return this;
    }

    public ProductDetailsRequestBuilder setAppLanguage(String appLanguage)
    {
      this.appLanguage = appLanguage;
      return this;
    }

    public ProductDetailsRequestBuilder setForcedId(int forcedId)
    {
      this.forcedId = forcedId;
      return this;
    }

    public ProductDetailsRequestBuilder setPageIndex(int pageIndex)
    {
      this.pageIndex = pageIndex;
      return this;
    }
  }
}
