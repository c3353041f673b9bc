/*
 * Holds what one playback needs: manifest URL, Widevine license URLs, tracking id, subtitle,
 * pre-roll and post-roll tracks, seek-preview file, dub cards and signed cookies. Four
 * constructors fill it from a VAM player-details response, a video playback response, a bare URL,
 * or a SampleItem. Both response constructors order subtitles through initSubtitleTracks, which
 * puts the selected language first and the rest by localized language name. Whatever a constructor
 * leaves out keeps its field default until a setter changes it.
 */
package com.obratia.core.data;

import android.content.Context;

import com.obratia.core.LanguageManager;
import com.obratia.core.data.SampleItem.SampleSubtitle;
import com.obratia.networking.requests.v6.DubCardsRequest.DubCardsResponse.DubCard;
import com.obratia.networking.requests.v6.VamPlayerDetailsRequest;
import com.obratia.networking.requests.v6.VideoPlaybackRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PlaybackItem implements Serializable {
	private static final long                             serialVersionUID         = 3581457573951389311L;
	private              String                           mUrl                     = "";
	private              String                           mDrmUrl                  = "";
	private              String                           mBatchKeyDrmUrl          = "";
	private              String                           mSeekPreviewVTTFileURL   = "";
	private              String                           mTrackingId              = "";
	private              String                           mAlpha                   = "";
	private              String                           mQuality                 = "";
	private              long                             mSize                    = 0;

	private              boolean                          mRandomTracks            = false;
	private              boolean                          mOfflineContent          = false;
	private              ArrayList<ErrorDetails>    mPreRollTracks           = new ArrayList<>();
	private              ArrayList<ErrorDetails>    mPostRollTracks          = new ArrayList<>();
	private              ArrayList<ErrorDetails>    mSubtitleTracks          = new ArrayList<>();
	private              ArrayList<ErrorDetails>    mForcedSubtitleTracks    = new ArrayList<>();
	private              ArrayList<SampleSubtitle>        mSampleSubtitleTracks    = new ArrayList<>();
	private              ArrayList<SampleSubtitle>        mForcedSampleSubtitleTracks = new ArrayList<>();
	private              ArrayList<DubCard>               mDubCardTracks           = new ArrayList<>();
	private              Map<String, String>              mSignedCookieMap         = new HashMap<>();
	/**
	 * No constructor assigns this, so Integer.MIN_VALUE stays until setTransactionType is called.
	 */
	private int mTransactionType = Integer.MIN_VALUE;


	/**
	 * Sets no alpha, quality, dub cards or cookies, and leaves the forced, pre-roll and post-roll
	 * lists empty; only subtitles of file type 3 or 4 are taken from the tracks.
	 */
	public PlaybackItem( Context context, VamPlayerDetailsRequest.VamPlayerDetailsResponse response, String language)
	{
		mUrl = response.getManifestUrl();
		mDrmUrl = response.getWidevineLicenseServer();
		mBatchKeyDrmUrl = response.getBatchKeyWidevineUrl();
		mTrackingId = response.getTrackingId();

		initSubtitleTracks( context, ErrorDetails.fromErrors( response.getResponseTracks() ), language );
	}

	public PlaybackItem( Context context, VideoPlaybackRequest.VideoPlaybackResponse response, String quality, String language, ArrayList<DubCard> dubCards, Map<String, String> signedCookieMap )
	{
		mUrl = response.getPrimaryTrackId();
		mDrmUrl = response.getWidevineLicenseServer();
		mBatchKeyDrmUrl = response.getBatchKeyWidevineUrl();
		mTrackingId = response.getTrackingId();
		mAlpha = response.getAlpha();
		mSubtitleTracks = new ArrayList<>();
		initSubtitleTracks( context, ErrorDetails.fromErrors( response.getProductTracks() ), language );
		mQuality = quality;
		// Stored by reference, so later changes to the caller's list show up here.
		mDubCardTracks = dubCards;
		mForcedSubtitleTracks = new ArrayList<>();
		// Walks the same product tracks a second time, routing by file type: 8 and 9 become forced
		// subtitles, 25 pre-roll, 26 post-roll, and 27 gives the seek-preview URL. For example,
		// tracks of types [4, 8, 27] add one subtitle, one forced subtitle and the preview URL. If
		// several tracks have type 27, the last one's URL wins.
		for(ErrorDetails track: ErrorDetails.fromErrors(response.getProductTracks())){
			switch(track.getFileType()){
				case 8:
				case 9:
					mForcedSubtitleTracks.add(track);
					break;
				case 25:
					mPreRollTracks.add(track);
					break;
				case 26:
					mPostRollTracks.add(track);
					break;
				case 27:
					mSeekPreviewVTTFileURL = track.getUrl();
					break;
				default:
					break;
			}
		}

		// A null map here replaces the empty default, so getSignedCookieMap then returns null.
		mSignedCookieMap = signedCookieMap;
	}

	public PlaybackItem( String url)
	{
		mUrl = url;
	}

	/**
	 * Delegates to the URL constructor, then splits the sample's subtitles by isForced into two
	 * fresh lists. When getSubtitles is null, both lists are still set, just empty.
	 */
	public PlaybackItem( SampleItem sampleItem ) {
		this(sampleItem.getUri());
		setDrmUrl(sampleItem.getDrmUrl());
		setBatchKeyDrmUrl( sampleItem.getBatchKeyDrmUrl() );
		mSeekPreviewVTTFileURL = sampleItem.getSeekPreviewVTTFileURL();

		ArrayList<SampleSubtitle> sampleForcedSubtitleTracks = new ArrayList<>();
		ArrayList<SampleSubtitle> sampleSubtitleTracks = new ArrayList<>();
		if(sampleItem.getSubtitles() != null)
			for(SampleSubtitle subtitle : sampleItem.getSubtitles()){
				if(subtitle.isForced()){
					sampleForcedSubtitleTracks.add(subtitle);
				} else {
					sampleSubtitleTracks.add(subtitle);
				}
			}
		setSampleSubtitleTracks(sampleSubtitleTracks);
		setForcedSampleSubtitleTracks(sampleForcedSubtitleTracks);
	}

	/**
	 * Rebuilds mSubtitleTracks from tracks of file type 3 or 4 by insertion, ignoring all other
	 * file types. selectedLanguage must equal the LANGUAGE_CODE toString of a track's language,
	 * compared in upper case, for that track to go to the front. A null selectedLanguage throws
	 * once a second subtitle track arrives.
	 */
	public void initSubtitleTracks( Context context, ArrayList<ErrorDetails> tracks, String selectedLanguage )
	{
		mSubtitleTracks = new ArrayList<>();
		String sortedLanguage = selectedLanguage;
		Boolean preferredElementExists = false;
		for( ErrorDetails track : tracks )
		{
			if( track.getFileType() == 4 ||
				track.getFileType() == 3)
			{
				// The first subtitle track goes in without any language check, so
				// preferredElementExists stays false even if it is in the selected language.
				if( mSubtitleTracks.size() == 0 )
				{
					mSubtitleTracks.add( track );
				}
				else if(((LanguageManager.LANGUAGE_CODE.customValueOf(track.getLanguage().toUpperCase(Locale.ROOT))).toString()).equals(sortedLanguage.toUpperCase(Locale.ROOT)))
				{
					// A later track in the selected language also goes to index 0, pushing earlier
					// preferred tracks back.
					mSubtitleTracks.add(0, track );
					preferredElementExists = true;
				}
				else
				{
					// Scans for the first stored track whose localized name sorts after the new
					// track's and inserts before it. For example, with stored [French] and a new
					// German track, "French" does not sort after "German", and index 0 is the last
					// index, so German is appended to give [French, German].
					for( int i = 0; i < mSubtitleTracks.size(); i++ )
					{
						// Skip the preferred-language track kept at the front
						if(i == 0 && preferredElementExists) {
							if(mSubtitleTracks.size() == 1){
								mSubtitleTracks.add( track );
							} else {
								i++;
							}
						}
						LanguageManager.LANGUAGE_CODE t1Language;
						LanguageManager.LANGUAGE_CODE t2Language;

						try
						{
							t1Language = LanguageManager.LANGUAGE_CODE.customValueOf( mSubtitleTracks.get( i ).getLanguage().toUpperCase(Locale.ROOT) );
							t2Language = LanguageManager.LANGUAGE_CODE.customValueOf( track.getLanguage().toUpperCase(Locale.ROOT) );
						}
						catch( IllegalArgumentException e )
						{
							// A language code that customValueOf rejects skips only this position;
							// the scan goes on with the next index.
							e.printStackTrace();
							continue;
						}

						// String.compareTo orders by UTF-16 code units, so upper case, accents and
						// non-Latin scripts affect where a track lands.
						if( LanguageManager.getLanguageText( context, t1Language ).compareTo( LanguageManager.getLanguageText( context, t2Language ) ) > 0 )
						{
							mSubtitleTracks.add( i, track );

							break;
						}
						else if(i == mSubtitleTracks.size() - 1)
						{
							// Appends once the last index is reached with no larger name found, so
							// the track still lands at the end.
							mSubtitleTracks.add( track );

							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Set only through this setter; no constructor marks an item as offline.
	 */
	public void setOfflineContent( boolean offlineContent )
	{
		mOfflineContent = offlineContent;
	}

	public boolean isOfflineContent()
	{
		return mOfflineContent;
	}

	/**
	 * mSize starts at 0 and changes only through setSize.
	 */
	public long getSize()
	{
		return mSize;
	}

	public void setSize( long size )
	{
		mSize = size;
	}

	public void setUrl( String url ) {
		mUrl = url;
	}
	public String getUrl() {
		return mUrl;
	}

	public String getDrmUrl() {
		return mDrmUrl;
	}
	public void setDrmUrl( String url ) {
		mDrmUrl = url;
	}
	public String getBatchKeyDrmUrl() { return mBatchKeyDrmUrl; }
	public void setBatchKeyDrmUrl( String url ) { mBatchKeyDrmUrl = url; }
	public String getSeekPreviewVTTFileURL() { return mSeekPreviewVTTFileURL; }
	public String getAlpha() {
		return mAlpha;
	}

	public String getTrackingId() {
		return mTrackingId;
	}

	public String getQuality() {
		return mQuality;
	}

	public ArrayList<ErrorDetails> getPreRollTracks() {
		return mPreRollTracks;
	}
	public void setPreRollTracks( ArrayList<ErrorDetails> tracks ) {
		mPreRollTracks = tracks;
	}
	public ArrayList<ErrorDetails> getPostRollTracks() {
		return mPostRollTracks;
	}
	public void setPostRollTracks( ArrayList<ErrorDetails> tracks ) {
		mPostRollTracks = tracks;
	}
	public ArrayList<ErrorDetails> getSubtitleTracks() {
		return mSubtitleTracks;
	}
	public void setSubtitleTracks( ArrayList<ErrorDetails> tracks ) {
		mSubtitleTracks = tracks;
	}
	public ArrayList<ErrorDetails> getForcedSubtitleTracks() {
		return mForcedSubtitleTracks;
	}
	public ArrayList<SampleSubtitle> getSampleSubtitleTracks() {
		return mSampleSubtitleTracks;
	}
	public ArrayList<SampleSubtitle> getForcedSampleSubtitleTracks() {
		return mForcedSampleSubtitleTracks;
	}
	public ArrayList<DubCard> getDubCardTracks() { return mDubCardTracks; }

	/**
	 * No constructor sets this flag; it is false until setUsesRandomTracks is called.
	 */
	public boolean usesRandomTracks() { return mRandomTracks; }
	public void setUsesRandomTracks( boolean use ) { mRandomTracks = use; }

	public void setForcedSubtitleTracks(ArrayList<ErrorDetails> forcedSubtitleTracks){
		mForcedSubtitleTracks = forcedSubtitleTracks;
	}
	public void setForcedSampleSubtitleTracks(ArrayList<SampleSubtitle> forcedSubtitleTracks){
		mForcedSampleSubtitleTracks = forcedSubtitleTracks;
	}
	public void setSampleSubtitleTracks(ArrayList<SampleSubtitle> sampleSubtitleTracks){
		mSampleSubtitleTracks = sampleSubtitleTracks;
	}
	public void setDubCardTracks( ArrayList<DubCard> tracks ) {
		mDubCardTracks = tracks;
	}
	public void setSignedCookieMap(Map<String, String> cookieMap) { mSignedCookieMap = cookieMap; }
	public Map<String, String> getSignedCookieMap() { return mSignedCookieMap; }
	public int getTransactionType() {
		return mTransactionType;
	}
	public void setTransactionType( int type ) {
		mTransactionType = type;
	}
}
