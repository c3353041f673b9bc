/*
 * Holds a product's media tracks and expiry text, and works out two things from them: whether the
 * expiry instant has passed, and how large a download in one audio language is.
 */
package com.obratia.bravialounge.download;

import com.obratia.networking.data.MediaTrack;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class ProductDetails implements Serializable {
	private static final long serialVersionUID = 649781711148524405L;
	private MediaTrack mVideo;
	private MediaTrack mTrack;
	private String mExpireDate;
	private ArrayList<MediaTrack> mAudio = new ArrayList<>();
	private ArrayList<MediaTrack> mSubtitles = new ArrayList<>();
	private ArrayList<MediaTrack> mForcedSubtitles = new ArrayList<>();
	private MediaTrack mHighVideo;
	private MediaTrack mStandardVideo;
	private MediaTrack mLowVideo;
	private MediaTrack mDashManifest;
	private ArrayList<MediaTrack> mVrVideos;
	/**
	 * Reads mExpireDate as day/month/year hours:minutes:seconds in UTC and compares it with the
	 * current instant. Text that does not match the pattern counts as expired.
	 */
	public boolean hasExpired() {
		Calendar calendar = GregorianCalendar.getInstance();
		try {
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			calendar.setTime(format.parse(mExpireDate));
		} catch (ParseException e) {
			e.printStackTrace();
			return true;
		}
		Calendar calendarNow = GregorianCalendar.getInstance();
		// Changing the zone only changes how the fields are shown; getTimeInMillis stays the same,
		// so the comparison uses absolute time.
		calendar.setTimeZone(calendarNow.getTimeZone());
		return calendarNow.getTimeInMillis() > calendar.getTimeInMillis();
	}
	
	/**
	 * Adds the video track, only the first audio track whose language equals the argument, and
	 * every subtitle track. If no language matches, no audio bytes are added.
	 */
	public long calculateBytes(String language) {
		long bytes = 0;
		bytes += mVideo.getTotalBytes();
		for (int i = 0; i < mAudio.size(); i++)
			if (mAudio.get(i).getLanguage().equals(language)) {
				bytes += mAudio.get(i).getTotalBytes();
				break;
			}
		for (int i = 0; i < mSubtitles.size(); i++)
			bytes += mSubtitles.get(i).getTotalBytes();
		return bytes;
	}
}
