/*
 * Builds a serializable snapshot of a MetadataV6 response. Cast, crew, genres, trailers and
 * related content are converted element by element into the nested Serializable classes. Pack
 * shots, VAM items, available profiles and transaction types keep the list objects the response
 * returns. Every field is assigned once in the constructor; afterwards only the title, parent
 * product id and series title have setters. The getters hand out the stored lists themselves, so a
 * caller that modifies one changes this object.
 */
package com.obratia.core.data;

import com.obratia.networking.data.v6.MetadataV6;
import com.obratia.networking.data.v6.Packshot;
import com.obratia.networking.data.v6.VAMItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Metadata
	implements Serializable {
	private static final long serialVersionUID = 4244315876816687581L;
	private             List<CastMember>    mCastMembers    = new ArrayList<>();
	private             List<CrewMember>    mCrewMembers    = new ArrayList<>();
	private             List<Genre>         mGenres         = new ArrayList<>();
	private             List<Trailer>       mTrailers       = new ArrayList<>();
	private             List<Packshot>      mPackShots      = new ArrayList<>();
	private             List<RelatedContent> mRelatedContent = new ArrayList<>();
	private             List<VAMItem> mVAMItems     = new ArrayList<>();
	private             List<String> mAvailableProfiles = new ArrayList<>();
	private             List<Integer> mTransactionTypes = new ArrayList<>();
	private             String              mSeriesTitle    = "";
	private             int                 mParentProductId;
	private             String              mCopyright;
	private             String              mRating;
	private             String              mRatingReason;
	private             String              mSynopsis;
	private             String              mTitle;
	private             String              mDuration;
	private             String              mEpisode;
	private             int                 mSeason;
	private             Packshot            mMainPackshot;
	private             String              mReleaseYear;

	/**
	 * The constructor assigns every list field, replacing the field initializers. A null list from
	 * any getter that is iterated here throws NullPointerException.
	 */
	public Metadata(MetadataV6 metadata)
	{
		mParentProductId = metadata.getParentProductId();
		mCastMembers = new ArrayList();
		for( MetadataV6.CastMember cm : metadata.getCastMembers() )
		{
			mCastMembers.add( new CastMember( cm ) );
		}
		mCrewMembers = new ArrayList();
		for( MetadataV6.CrewMember cm : metadata.getCrewMembers() )
		{
			mCrewMembers.add( new CrewMember( cm ) );
		}
		mCopyright = metadata.getCopyright();
		mRating = metadata.getRating();
		mRatingReason = metadata.getRatingReason();
		mSynopsis = metadata.getSynopsis();
		mTitle = metadata.getTitle();
		mDuration = metadata.getDuration();
		mEpisode = metadata.getEpisode();
		mSeason = metadata.getSeason();
		mGenres = new ArrayList();
		for( MetadataV6.Genre genre : metadata.getGenres() )
		{
			mGenres.add( new Genre( genre ) );
		}
		mMainPackshot = metadata.getMainPackshot();
		mTrailers = new ArrayList();
		for( MetadataV6.Trailer trailer : metadata.getTrailers() )
		{
			mTrailers.add( new Trailer(trailer) );
		}
		mReleaseYear = metadata.getReleaseYear();
		// Stored by reference, so this list is shared with the MetadataV6 object rather than
		// copied.
		mPackShots = metadata.getPackShots();
		mRelatedContent = new ArrayList();
		for (MetadataV6.RelatedContent content : metadata.getRelatedContent()) {
			mRelatedContent.add(new RelatedContent(content));
		}
		mVAMItems = metadata.getVAMItems();
		mAvailableProfiles = metadata.getAvailableProfiles();
		mTransactionTypes = metadata.getTransactionTypes();
		mSeriesTitle = metadata.getSeriesTitle();
	}

	public Packshot getMainPackshot()
	{
		return mMainPackshot;
	}

	public String getCopyright()
	{
		return mCopyright;
	}

	public String getReleaseYear()
	{
		return mReleaseYear;
	}

	public String getSynopsis()
	{
		return mSynopsis;
	}

	public String getTrailerUrl()
	{
		// Only the first trailer counts. With trailers [A, B], A's URL is returned whatever B's
		// definition is. An empty list gives null.
		if(mTrailers.isEmpty())
			return null;
		return mTrailers.get(0).getTrailerUrl();
	}

	public List<Genre> getGenres()
	{
		return mGenres;
	}

	public List<CastMember> getCastMembers()
	{
		return mCastMembers;
	}

	public List<CrewMember> getCrewMembers()
	{
		return mCrewMembers;
	}

	public String getRating()
	{
		return mRating;
	}

	public String getRatingReason()
	{
		return mRatingReason;
	}

	public void setTitle( String title )
	{
		mTitle = title;
	}

	public String getTitle()
	{
		return mTitle;
	}

	public String getDuration()
	{
		return mDuration;
	}

	public int getSeason()
	{
		return mSeason;
	}

	public String getEpisode()
	{
		return mEpisode;
	}

	public List<Trailer> getTrailers()
	{
		return mTrailers;
	}

	public List<Packshot> getPackShots() { return mPackShots; }

	public List<RelatedContent> getRelatedContent() {
		return mRelatedContent;
	}

	public List<VAMItem> getVAMItems()
	{
		return mVAMItems;
	}

	public List<String> getAvailableProfiles()
	{
		return mAvailableProfiles;
	}
	public List<Integer> getTransactionTypes()
	{
		return this.mTransactionTypes;
	}

	public int getParentProductId()
	{
		return this.mParentProductId;
	}
	/**
	 * Changes only this snapshot; the MetadataV6 it was built from is unaffected.
	 */
	public void setParentProductId(int id){
		this.mParentProductId = id;
	}
	public String getSeriesTitle()
	{
		return this.mSeriesTitle;
	}
	public void setSeriesTitle(String title)
	{
		this.mSeriesTitle = title;
	}

	/**
	 * The private constructor means instances come only from Metadata's constructor. Only the name
	 * is kept.
	 */
	public static class CastMember implements Serializable
	{
		private static final long serialVersionUID = -7050484172851038802L;
		private String mName;

		private CastMember( MetadataV6.CastMember castMember )
		{
			mName = castMember.getName();
		}

		public String getName()
		{
			return mName;
		}
	}

	/**
	 * Keeps the name and role strings exactly as MetadataV6 returned them.
	 */
	public static class CrewMember implements Serializable
	{
		private static final long serialVersionUID = -7199122916877110487L;
		private String mName;
		private String mRole;

		private CrewMember( MetadataV6.CrewMember crewMember )
		{
			mName = crewMember.getName();
			mRole = crewMember.getRole();
		}

		public String getName()
		{
			return mName;
		}

		public String getRole()
		{
			return mRole;
		}
	}

	/**
	 * Keeps the numeric id next to the display text, so callers can match genres by id.
	 */
	public static class Genre implements Serializable
	{
		private static final long serialVersionUID = 5647683441568401438L;
		private int    mId;
		private String mGenre;

		private Genre( MetadataV6.Genre genre )
		{
			mId = genre.getId();
			mGenre = genre.getGenre();
		}

		public int getId()
		{
			return mId;
		}

		public String getGenre()
		{
			return mGenre;
		}
	}

	/**
	 * Keeps only the parent product id, so a related title is referenced by id rather than
	 * embedded.
	 */
	public static class RelatedContent implements Serializable {
		private static final long serialVersionUID = -403334376556909012L;
		private int mParentProductId;

		private RelatedContent (MetadataV6.RelatedContent content) {
			mParentProductId = content.getParentProductId();
		}

		public int getParentProductId() {
			return mParentProductId;
		}
	}

	/**
	 * Copies id, definition and URL. getTrailerUrl on Metadata reads the URL of the first of these
	 * only.
	 */
	public static class Trailer implements Serializable
	{
		private static final long serialVersionUID = 6015489780003140130L;
		private int    mId;
		private int    mDefinition;
		private String mTrailerUrl;

		private Trailer( MetadataV6.Trailer trailer )
		{
			mId = trailer.getId();
			mDefinition = trailer.getDefinition();
			mTrailerUrl = trailer.getTrailerUrl();
		}

		public int getId()
		{
			return mId;
		}

		public int getDefinition()
		{
			return mDefinition;
		}

		public String getTrailerUrl()
		{
			return mTrailerUrl;
		}
	}
}
