/*
 * Parses a detailed product record from JSON into plain fields and lists of cast, crew, genres,
 * trailers, packshots, related product ids, VAM items, profile strings and transaction type codes.
 * The constructor reads each section in turn. A section whose key is absent is skipped and its
 * list stays empty. The small nested holder classes are filled by writing their private fields
 * directly. After construction only the parent product id and series title can change, through
 * their setters. Genre and related content elements are strict: one malformed element throws
 * JSONException and no instance is produced.
 */
package com.obratia.networking.data.v6;

import com.obratia.networking.NetworkHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetadataV6 implements Serializable {

	private static final String MOVIE_COPYRIGHT_KEY = "copyright";
	private static final String MOVIE_SYNOPSIS_KEY = "synopsis";
	private static final String MOVIE_TITLE_KEY = "title";
	private static final String MOVIE_RATING_KEY = "rating";
	private static final String MOVIE_RATING_REASON_KEY = "ratingReason";
	private static final String MOVIE_DURATION_KEY = "duration";
	private static final String MOVIE_CASTS_KEY = "castMembers";
	private static final String MOVIE_CAST_NAME_KEY = "name";
	private static final String MOVIE_PACKSHOTS_KEY = "packshots";
	private static final String MOVIE_TRAILERS_KEY = "trailers";
	private static final String MOVIE_TRAILERS_ID_KEY = "id";
	private static final String MOVIE_TRAILER_DEFINITION_KEY = "definition";
	private static final String MOVIE_TRAILER_URL_KEY = "url";
	private static final String MOVIE_CREWS_KEY = "crewMembers";
	private static final String MOVIE_CREW_NAME_KEY = "name";
	private static final String PARENT_PRODUCT_ID_KEY = "parentProductId";
	private static final String MOVIE_CREW_ROLE_KEY = "role";
	private static final String MOVIE_RELATED_CONTENT_KEY = "relatedContent";
	private static final String VAM_KEY = "vam";
	private static final String MOVIE_YEAR_KEY = "year";
	private static final String MOVIE_SEASON_KEY = "season";
	private static final String MOVIE_EPISODE_KEY = "episode";
	private static final String MOVIE_AVAILABLE_PROFILES_KEY = "availableProfiles";
	private static final String GENRES_KEY = "genres";
	private static final String GENRE_KEY = "genre";
	private static final String ID_KEY = "id";
	private static final String LANGUAGE_KEY = "language";
	private static final String TRANSACTION_TYPES_KEY = "transactionTypes";

	/**
	 * 0 when the JSON has no parentProductId; it can be replaced later through setParentProductId.
	 */
	private int mParentProductId;
	private String mCopyright;
	/**
	 * Kept as text, whereas BaseItemV6 reads the same year key as an int.
	 */
	private String mReleaseYear;
	private String mSynopsis;
	private String mTitle;
	private String mRating;
	private String mRatingReason;
	private String mDuration;

	private List<CastMember> mCastMembers = new ArrayList<CastMember>();
	private List<CrewMember> mCrewMembers = new ArrayList<CrewMember>();
	private List<Genre> mGenres = new ArrayList<Genre>();
	/**
	 * Replaced by the chosen packshot during parsing; it stays a default Packshot when the JSON
	 * has no packshots.
	 */
	private Packshot mMainPackshot = new Packshot();
	private List<Trailer> mTrailers = new ArrayList<Trailer>();
	private List<Packshot> mPackShots = new ArrayList<Packshot>();
	/**
	 * Holds only product ids; the related items themselves are not loaded here.
	 */
	private List<RelatedContent> mRelatedContent = new ArrayList<MetadataV6.RelatedContent>();
	private List<VAMItem> mVAMItems = new ArrayList<VAMItem>();
	private List<String> mAvailableProfiles = new ArrayList<>();
	private List<Integer> mTransactionTypes = new ArrayList<>();

	/**
	 * Not read from JSON; it stays empty until setSeriesTitle is called.
	 */
	private String mSeriesTitle = "";
	private int mSeason;
	private String mEpisode;

	private static final long serialVersionUID = 6052802787451118092L;

	/**
	 * CastMember, CrewMember, Genre and Trailer have no setters, and the outer constructor writes
	 * their private fields directly, so their values come only from parsing.
	 */
	public static class CastMember implements Serializable {

		private static final long serialVersionUID = 3488026121751956337L;
		private String mName;

		public String getName() {
			return mName;
		}
	}

	public static class CrewMember implements Serializable {
		private static final long serialVersionUID = -6453233399175803347L;
		private String mName;
		private String mRole;

		public String getName() {
			return mName;
		}

		public String getRole() {
			return mRole;
		}
	}

	public static class Genre implements Serializable {
		private static final long serialVersionUID = -7050016219246217557L;
		private int mId;
		private String mGenre;

		public int getId() {
			return mId;
		}

		public String getGenre() {
			return mGenre;
		}
	}

	public static class Trailer implements Serializable {

		private static final long serialVersionUID = 6604007560164145979L;
		private int mId;
		private int mDefinition;
		private String mTrailerUrl;

		public int getId() {
			return mId;
		}

		public int getDefinition() {
			return mDefinition;
		}

		public String getTrailerUrl() {
			return mTrailerUrl;
		}
	}

	public static class RelatedContent implements Serializable {

		private static final long serialVersionUID = -2838278744903582875L;
		private int mParentProductId;

		/**
		 * Built from one bare integer element of the relatedContent array.
		 */
		public RelatedContent(int parentProductId) {
			mParentProductId = parentProductId;
		}

		public int getParentProductId() {
			return mParentProductId;
		}
	}

	public MetadataV6(JSONObject obj) throws JSONException {
		mParentProductId = obj.optInt(PARENT_PRODUCT_ID_KEY);
		mCopyright = NetworkHelper.optNullableString(obj, MOVIE_COPYRIGHT_KEY);
		mDuration = NetworkHelper.optNullableString(obj, MOVIE_DURATION_KEY);
		mSynopsis = NetworkHelper.optNullableString(obj, MOVIE_SYNOPSIS_KEY);
		mRating = NetworkHelper.optNullableString(obj, MOVIE_RATING_KEY);
		mRatingReason = NetworkHelper.optNullableString(obj, MOVIE_RATING_REASON_KEY);
		mTitle = NetworkHelper.optNullableString(obj, MOVIE_TITLE_KEY);
		mReleaseYear = NetworkHelper.optNullableString(obj, MOVIE_YEAR_KEY);
		// The season arrives as text and is parsed with Integer.valueOf, with "0" supplied as the
		// fallback. Text that is not a whole number raises NumberFormatException, which is not a
		// JSONException.
		mSeason = Integer.valueOf(NetworkHelper.optStringOrDefault(obj,
				MOVIE_SEASON_KEY, "0"));
		mEpisode = NetworkHelper.optNullableString(obj, MOVIE_EPISODE_KEY);

		JSONArray package_shots = obj.optJSONArray(MOVIE_PACKSHOTS_KEY);
		Packshot shot;
		if (package_shots != null) {
			int numshots = package_shots.length();
			for (int i = 0; i < numshots; i++) {
				// getJSONObject throws when an element is not an object, here and in the trailer,
				// genre, cast and crew loops.
				JSONObject o = package_shots.getJSONObject(i);
				shot = new Packshot(o);
				mPackShots.add(shot);
				// Orientation is not checked here. Any shot replaces the current main shot when
				// the current one has no thumbnail URL or the new shot is shorter. Example:
				// heights 400, 250 and 320, all with URLs, end with 250 as the main shot.
				if (mMainPackshot.getThumbnailUrl() == null
						|| shot.getHeight() < mMainPackshot.getHeight()) {
					mMainPackshot = shot;
				}
			}
		}

		JSONArray trailers = obj.optJSONArray(MOVIE_TRAILERS_KEY);
		if (trailers != null) {
			int numTrailers = trailers.length();
			for (int i = 0; i < numTrailers; i++) {
				JSONObject o = trailers.getJSONObject(i);
				Trailer trailer = new Trailer();
				// A missing id or definition becomes 0 through optInt.
				trailer.mId = o.optInt(MOVIE_TRAILERS_ID_KEY);
				trailer.mDefinition = o.optInt(MOVIE_TRAILER_DEFINITION_KEY);
				trailer.mTrailerUrl = NetworkHelper.optNullableString(o,
						MOVIE_TRAILER_URL_KEY);
				mTrailers.add(trailer);
			}
		}

		JSONArray genres = obj.optJSONArray(GENRES_KEY);
		if (genres != null) {
			int numGenres = genres.length();
			for (int i = 0; i < numGenres; i++) {
				JSONObject o = genres.getJSONObject(i);
				Genre genre = new Genre();
				// getInt and getString throw when id or genre is missing, so one incomplete genre
				// fails the whole record.
				genre.mId = o.getInt(ID_KEY);
				genre.mGenre = o.getString(GENRE_KEY);
				mGenres.add(genre);
			}
		}

		JSONArray castMembers = obj.optJSONArray(MOVIE_CASTS_KEY);
		if (castMembers != null) {
			int numCastMembers = castMembers.length();
			for (int i = 0; i < numCastMembers; i++) {
				JSONObject o = castMembers.getJSONObject(i);
				CastMember c = new CastMember();
				c.mName = NetworkHelper.optNullableString(o, MOVIE_CAST_NAME_KEY);
				mCastMembers.add(c);
			}
		}

		JSONArray crewMembers = obj.optJSONArray(MOVIE_CREWS_KEY);
		if (crewMembers != null) {
			int numCrewMembers = crewMembers.length();
			for (int i = 0; i < numCrewMembers; i++) {
				JSONObject o = crewMembers.getJSONObject(i);
				CrewMember c = new CrewMember();
				c.mName = NetworkHelper.optNullableString(o, MOVIE_CREW_NAME_KEY);
				c.mRole = NetworkHelper.optNullableString(o, MOVIE_CREW_ROLE_KEY);
				mCrewMembers.add(c);
			}
		}

		JSONArray relatedContent = obj.optJSONArray(MOVIE_RELATED_CONTENT_KEY);
		if (relatedContent != null) {
			int numRelatedContent = relatedContent.length();
			for (int i = 0; i < numRelatedContent; i++) {
				// Each element must be a number, otherwise getInt throws.
				int parentProductId = relatedContent.getInt(i);
				RelatedContent r = new RelatedContent(parentProductId);
				mRelatedContent.add(r);
			}
		}

		JSONArray vams = obj.optJSONArray(VAM_KEY);
		JSONObject vamObj;
		if (vams != null) {
			for (int i = 0; i < vams.length(); i++) {
				// optJSONObject returns null for an element that is not an object, and that value
				// is passed to VAMItem as it is.
				vamObj = vams.optJSONObject(i);
				mVAMItems.add(new VAMItem(vamObj));
			}
		}

		JSONArray availableProfiles = obj
				.optJSONArray(MOVIE_AVAILABLE_PROFILES_KEY);
		if (availableProfiles != null) {
			int numAvailableProfiles = availableProfiles.length();
			String languageId;
			for (int i = 0; i < numAvailableProfiles; i++) {
				// optString returns each element as text, so numeric entries are stored in string
				// form.
				languageId = availableProfiles.optString(i);
				mAvailableProfiles.add(languageId);
			}
		}
		
		JSONArray transTypes = obj.optJSONArray(TRANSACTION_TYPES_KEY);
		if (transTypes != null) {
			for (int i = 0; i < transTypes.length(); i++) {
				// optInt turns a non-numeric element into 0 rather than throwing.
				mTransactionTypes.add(transTypes.optInt(i));
			}
		}

	}

	public Packshot getMainPackshot() {
		return mMainPackshot;
	}

	public String getCopyright() {
		return mCopyright;
	}

	public String getReleaseYear() {
		return mReleaseYear;
	}

	public String getSynopsis() {
		return mSynopsis;
	}

	public String getTrailerUrl() {
		// Returns the URL of the first trailer in JSON order, or null when there are none; the
		// other trailers are reachable only through getTrailers.
		return mTrailers.isEmpty() ? null : mTrailers.get(0).mTrailerUrl;
	}

	public List<Genre> getGenres() {
		// This and the other list getters return the internal lists themselves, so a caller's
		// changes alter this object.
		return mGenres;
	}

	public List<CastMember> getCastMembers() {
		return mCastMembers;
	}

	public List<CrewMember> getCrewMembers() {
		return mCrewMembers;
	}

	public String getRating() {
		return mRating;
	}

	public String getRatingReason() {
		return mRatingReason;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getDuration() {
		return mDuration;
	}

	public List<Trailer> getTrailers() {
		return mTrailers;
	}

	public List<Packshot> getPackShots() {
		return mPackShots;
	}

	public List<RelatedContent> getRelatedContent() {
		return mRelatedContent;
	}

	public List<VAMItem> getVAMItems() {
		return mVAMItems;
	}

	public List<String> getAvailableProfiles() {
		return mAvailableProfiles;
	}

	public List<Integer> getTransactionTypes() {
		return mTransactionTypes;
	}

	public int getParentProductId() {
		return mParentProductId;
	}

	public void setParentProductId(int mParentProductId) {
		this.mParentProductId = mParentProductId;
	}

	public String getSeriesTitle() {
		return mSeriesTitle;
	}

	public void setSeriesTitle(String mSeriesTitle) {
		this.mSeriesTitle = mSeriesTitle;
	}

	public int getSeason() {
		return mSeason;
	}

	public String getEpisode() {
		return mEpisode;
	}

}
