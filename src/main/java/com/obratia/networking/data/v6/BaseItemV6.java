/*
 * Builds a serializable catalogue item either from a JSON object or from an already parsed
 * MetadataV6 plus a product id, and exposes the result through getters. The JSON path fills every
 * field and requires parentProductId, transactionTypes and genres. The metadata path copies only
 * title, duration, rating, rating reason, packshots, main packshot and transaction types, and
 * leaves the other fields at their defaults. That path also stores the metadata object and shares
 * its packshot list.
 */
package com.obratia.networking.data.v6;

import com.obratia.networking.NetworkHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseItemV6 implements Serializable {

	private static final String PACKSHOTS_KEY = "packshots";
	private static final String PARENT_PRODUCT_ID_KEY = "parentProductId";
	private static final String TITLE_KEY = "title";
	private static final String RATING_KEY = "rating";
	private static final String RATING_REASON_KEY = "ratingReason";
	private static final String DURATION_KEY = "duration";
	private static final String COMING_SOON_KEY = "comingSoon";
	private static final String TRANSACTION_TYPES_KEY = "transactionTypes";
	private static final String GENRES_KEY = "genres";
	private static final String NUMBER_OF_EPISODES_KEY = "numberOfEpisodes";
	private static final String SEASON_KEY = "season";
	private static final String STREAM_PROGRESS_KEY = "streamProgress";
	private static final String YEAR_KEY = "year";

	/**
	 * Filled in JSON order, and the main packshot is chosen from these entries as they are added.
	 */
	private ArrayList<Packshot> mPackshots = new ArrayList<Packshot>();
	private Packshot mMainPackshot = new Packshot();
	private int mMovieId;
	private String mTitle;
	private String mRating;
	private String mRatingReason;
	private String mDuration;
	private ArrayList<Integer> mTransactionTypes = new ArrayList<Integer>();
	private ArrayList<Integer> mGenres = new ArrayList<Integer>();
	private boolean mIsComingSoon;
	private int mNumberOfEpisodes;
	private int mSeason;
	private long mStreamProgress;
	private int mYear;

	private MetadataV6 mMetadata;

	/**
	 * A fixed value keeps Java serialization of stored instances readable as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = -8099009199092027368L;

	public BaseItemV6(JSONObject obj) throws JSONException {
		// optBoolean yields false when comingSoon is absent.
		mIsComingSoon = obj.optBoolean(COMING_SOON_KEY);
		JSONArray package_shots = obj.optJSONArray(PACKSHOTS_KEY);
		Packshot shot;
		if (package_shots != null) {
			for (int i = 0; i < package_shots.length(); i++) {
				shot = new Packshot(package_shots.optJSONObject(i));
				mPackshots.add(shot);
				// A portrait shot replaces the current main shot when the current one has no
				// thumbnail URL or the new shot is shorter, and landscape shots are never picked.
				// Example: if portrait 300 (with a URL), landscape 200 and portrait 150 arrive in
				// that order, 300 is taken, 200 is skipped and 150 wins. With no portrait shots
				// the default Packshot stays.
				if ((mMainPackshot.getThumbnailUrl() == null || shot
						.getHeight() < mMainPackshot.getHeight())
						&& !shot.isLandscape()) {
					mMainPackshot = shot;
				}
			}
		}
		// getInt throws JSONException when parentProductId is missing or not numeric, which fails
		// the whole item.
		mMovieId = obj.getInt(PARENT_PRODUCT_ID_KEY);
		mTitle = NetworkHelper.optNullableString(obj, TITLE_KEY);
		mRating = NetworkHelper.optNullableString(obj, RATING_KEY);
		mRatingReason = NetworkHelper.optNullableString(obj, RATING_REASON_KEY);
		mDuration = NetworkHelper.optNullableString(obj, DURATION_KEY);
		mNumberOfEpisodes = obj.optInt(NUMBER_OF_EPISODES_KEY);
		mSeason = obj.optInt(SEASON_KEY);
		mYear = obj.optInt(YEAR_KEY);
		// Without this key the progress stays 0.
		if (obj.has(STREAM_PROGRESS_KEY)) {
			mStreamProgress = obj.optLong(STREAM_PROGRESS_KEY);
		}

		// getJSONArray throws when the key is missing or not an array, so transactionTypes and
		// genres are required. getInt inside the loops also throws for a non-numeric element.
		JSONArray transTypes = obj.getJSONArray(TRANSACTION_TYPES_KEY);
		if (transTypes != null) {
			for (int i = 0; i < transTypes.length(); i++) {
				mTransactionTypes.add(transTypes.getInt(i));
			}
		}

		JSONArray genres = obj.getJSONArray(GENRES_KEY);
		if (genres != null) {
			for (int i = 0; i < genres.length(); i++) {
				mGenres.add(genres.getInt(i));
			}
		}

	}

	public BaseItemV6(MetadataV6 metadata, int movieId) {
		setMetadata(metadata);
		mTitle = metadata.getTitle();
		mDuration = metadata.getDuration();
		mRating = metadata.getRating();
		mRatingReason = metadata.getRatingReason();
		// The cast keeps the very list object MetadataV6 holds, so a change made through either
		// object shows in both. The transaction types below are copied into a new list instead.
		mPackshots = (ArrayList<Packshot>) metadata.getPackShots();
		mMainPackshot = metadata.getMainPackshot();
		// Genres, coming soon, episode count, season, year and stream progress are not set on this
		// path and keep their empty or zero defaults.
		mMovieId = movieId;
		mTransactionTypes = new ArrayList<Integer>(
				metadata.getTransactionTypes());
	}

	public int getMovieId() {
		return mMovieId;
	}

	public ArrayList<Packshot> getPackshots() {
		return mPackshots;
	}

	public Packshot getMainPackshot() {
		return mMainPackshot;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getDuration() {
		return mDuration;
	}

	public String getRating() {
		return mRating;
	}

	public String getRatingReason() {
		return mRatingReason;
	}

	public boolean isComingSoon() {
		return mIsComingSoon;
	}

	public ArrayList<Integer> getTransactionTypes() {
		return mTransactionTypes;
	}

	public ArrayList<Integer> getGenres() {
		return mGenres;
	}

	public int getNumberOfEpisodes() {
		return mNumberOfEpisodes;
	}

	public int getSeason() {
		return mSeason;
	}

	public long getStreamProgress() {
		return mStreamProgress;
	}

	public int getYear() {
		return mYear;
	}

	public void setMetadata(MetadataV6 mMetadata) {
		this.mMetadata = mMetadata;
	}

	public MetadataV6 getMetadata() {
		return mMetadata;
	}

}
