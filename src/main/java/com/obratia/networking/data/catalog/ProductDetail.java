/*
 * Collects the display details of a product: title, rating, duration, packshots with one chosen
 * primary image, episode count, season, year, stream progress, and transaction type and genre
 * codes. It is built either from a JSON object or from a ContentDetails plus a parent product id.
 * The JSON path fills these fields and throws JSONException when parentProductId, transactionTypes
 * or genres is missing. The ContentDetails path copies only the text fields, packshots and
 * transaction types and keeps that ContentDetails as productInfo; the counts, year, progress,
 * genres and the available flag keep their defaults.
 */
package com.obratia.networking.data.catalog;

import com.obratia.networking.NetworkHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetail implements Serializable {

    private static final String RATING_REASON_KEY = "ratingReason";
    private static final String DURATION_KEY = "duration";
    private static final String TRANSACTION_TYPES_KEY = "transactionTypes";
    private static final String GENRES_KEY = "genres";
    private static final String YEAR_KEY = "year";
    private static final String NUMBER_OF_EPISODES_KEY = "numberOfEpisodes";
    private static final String SEASON_KEY = "season";
    private static final long serialVersionUID = -8099009199092027368L;
    private static final String PACKSHOTS_KEY = "packshots";
    private static final String STREAM_PROGRESS_KEY = "streamProgress";
    private static final String PARENT_PRODUCT_ID_KEY = "parentProductId";
    private static final String TITLE_KEY = "title";
    private static final String COMING_SOON_KEY = "comingSoon";
    private static final String RATING_KEY = "rating";

    private String title, duration, rating, ratingReason;
    private ArrayList<Packshot> packshots = new ArrayList<>();
    /**
     * Placeholder primary image, kept when the JSON has no non-landscape packshot.
     */
    private Packshot primaryPackshot = new Packshot();
    private int parentProductId, numberOfEpisodes, season, year;
    private long streamProgress;
    private boolean available;
    private ArrayList<Integer> transactionTypes = new ArrayList<>();
    private ArrayList<Integer> genres = new ArrayList<>();
    private ContentDetails productInfo;

    public ProductDetail(JSONObject jsonObject) throws JSONException{

        // Availability is the inverse of comingSoon: a missing key counts as not coming soon, so
        // the product is available.
        available = !jsonObject.optBoolean(COMING_SOON_KEY);
        JSONArray packshots1 = jsonObject.optJSONArray(PACKSHOTS_KEY);

        if(packshots1 != null){
            for(int i = 0; i < packshots1.length(); i++){
                JSONObject o = packshots1.optJSONObject(i);

                Packshot temp = new Packshot(o);
                packshots.add(temp);
                // The smallest non-landscape packshot becomes the primary one
                if((primaryPackshot.getUrl() == null || temp.getHeight() < primaryPackshot.getHeight()) && temp.isLandscape() == false){
                    primaryPackshot = temp;
                }
            }
        }

        // parentProductId is required: getInt throws JSONException when it is missing or not a
        // number, which stops construction.
        parentProductId = jsonObject.getInt(PARENT_PRODUCT_ID_KEY);
        title = NetworkHelper.optNullableString(jsonObject, TITLE_KEY);
        rating = NetworkHelper.optNullableString(jsonObject, RATING_KEY);
        ratingReason = NetworkHelper.optNullableString(jsonObject, RATING_REASON_KEY);
        duration = NetworkHelper.optNullableString(jsonObject, DURATION_KEY);
        numberOfEpisodes = jsonObject.optInt(NUMBER_OF_EPISODES_KEY);
        season = jsonObject.optInt(SEASON_KEY);
        year = jsonObject.optInt(YEAR_KEY);

        // Without this key, streamProgress keeps its default of 0.
        if(jsonObject.has(STREAM_PROGRESS_KEY)){
            streamProgress = jsonObject.optLong(STREAM_PROGRESS_KEY);
        }

        // transactionTypes and genres are required. getJSONArray throws when the key is missing or
        // not an array, and getInt throws on any non-numeric element.
        JSONArray transactionTypes1 = jsonObject.getJSONArray(TRANSACTION_TYPES_KEY);
        if(transactionTypes1 != null){
            for(int i = 0 ; i < transactionTypes1.length(); i++){
                transactionTypes.add(transactionTypes1.getInt(i));
            }
        }

        JSONArray genres1 = jsonObject.getJSONArray(GENRES_KEY);
        if(genres1 != null){
            for(int i = 0 ; i < genres1.length(); i++){
                genres.add(genres1.getInt(i));
            }
        }

    }

    public ProductDetail(ContentDetails detail, int parentProductId){

        setProductInfo(detail);

        title = detail.getTitle();
        duration = detail.getDuration();
        rating = detail.getRating();
        ratingReason = detail.getRatingReason();
        // The cast needs detail.getPackshots() to return an ArrayList. The same list object is
        // stored, not a copy, so it is shared with detail.
        packshots = (ArrayList<Packshot>) detail.getPackshots();
        primaryPackshot = detail.getMainPackshot();
        this.parentProductId = parentProductId;

        if(detail.getRatingInfo() != null) {
            // The codes are copied into a new list, so later changes here do not touch the rating
            // info's list. Without rating info, the list is empty.
            transactionTypes = new ArrayList<>(detail.getRatingInfo().getTransactionTypes());
        }else{
            transactionTypes = new ArrayList<>();
        }
    }

    public String getDuration() {
        return duration;
    }

    public ArrayList<Integer> getGenres() {
        return genres;
    }

    public Packshot getPrimaryPackshot() {
        return primaryPackshot;
    }

    public ContentDetails getProductInfo() {
        return productInfo;
    }

    public int getParentProductId() {
        return parentProductId;
    }

    public int getNumberOfEpisodes() {
        return numberOfEpisodes;
    }

    public ArrayList<Packshot> getPackshots() {
        return packshots;
    }

    public String getRating() {
        return rating;
    }

    public String getRatingReason() {
        return ratingReason;
    }

    public int getSeason() {
        return season;
    }

    public long getStreamProgress() {
        return streamProgress;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Integer> getTransactionTypes() {
        return transactionTypes;
    }

    public int getYear() {
        return year;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setProductInfo(ContentDetails productInfo) {
        this.productInfo = productInfo;
    }
}
