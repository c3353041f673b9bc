/*
 * Carries a playback request from LoungeUtils.launchPlayer through to the host activity. When the
 * stream arrives, it fills the intent's extras with the playback type, the stream result, the
 * content item and fixed flags, then hands the extras and onDone to host.openFragmentWithRunnable.
 * If no content item was given, ContentItemCallback first fetches the title details for
 * requestCode and wraps them in a MediaTitle. Errors at either step only run onDone, when one was
 * given.
 */
package com.obratia.bravialounge;

import android.content.Intent;

import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core_ui.activities.FragmentHostActivity;
import com.obratia.core_ui.data.PlaybackParams;

class PlaybackIntentCallback implements BaseSession.Callback<MediaItem2> {
	final Intent intent;
	final MediaTitle item;
	final int requestCode;
	final FragmentHostActivity host;
	/**
	 * Optional: run on errors here and handed to the host on success.
	 */
	final Runnable onDone;

	PlaybackIntentCallback(Intent intent, MediaTitle item, int requestCode, FragmentHostActivity host, Runnable onDone) {
		this.intent = intent;
		this.item = item;
		this.requestCode = requestCode;
		this.host = host;
		this.onDone = onDone;
	}

	@Override
	public void onSuccess(MediaItem2 result, BaseSession.RequestKind requestKind) {
		intent.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC);
		intent.putExtra("EXTRA_PLAYBACK_ITEM", result);
		intent.putExtra("EXTRA_CONTENT_ITEM", item);
		intent.putExtra("EXTRA_REQUEST_CODE", 4);
		intent.putExtra("EXTRA_DOWNLOAD", true);
		// A missing item forces a title fetch before opening, so the host receives a real content
		// item.
		if (item == null) {
			BraviaAppManager.getContentManager().fetchTitle(requestCode, new ContentItemCallback(this));
		} else {
			host.openFragmentWithRunnable(intent.getExtras(), onDone);
		}
	}

	@Override
	public void onProgress(MediaItem2 value, BaseSession.RequestKind requestKind) {}

	@Override
	public void onError(BaseSession.ErrorType errorType, String message, int responseCode, Exception exception, BaseSession.RequestKind requestKind) {
		if (onDone != null) {
			onDone.run();
		}
	}

	class ContentItemCallback implements BaseSession.Callback<ContentDetails> {

		final PlaybackIntentCallback outer;

		ContentItemCallback(PlaybackIntentCallback outer) {
			this.outer = outer;
		}

		@Override
		public void onSuccess(ContentDetails result, BaseSession.RequestKind requestKind) {
			final MediaTitle item = new MediaTitle(result);
			// Replaces the null content extra set in onSuccess before the same extras go to the
			// host.
			outer.intent.putExtra("EXTRA_CONTENT_ITEM", item);
			outer.host.openFragmentWithRunnable(outer.intent.getExtras(), outer.onDone);
		}

		@Override
		public void onProgress(ContentDetails value, BaseSession.RequestKind requestKind) {}

		@Override
		public void onError(BaseSession.ErrorType errorType, String message, int responseCode, Exception exception, BaseSession.RequestKind requestKind) {
			if (outer.onDone != null) {
				outer.onDone.run();
			}
		}
	}
}
