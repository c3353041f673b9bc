/*
 * Handles a video request's result. A response goes to the activity; a failure is logged, then
 * routed to the activity's concurrency handling, to the fallback runnable, or to showError.
 */
package com.obratia.core_ui_player;

import com.obratia.core.BaseSession;
import com.obratia.core.data.MediaItem2;
import com.obratia.core_ui.data.ApiError;
import com.obratia.networking.Logger2;
class VideoRequestCallback implements BaseSession.Callback<MediaItem2> {
    final PlayerActivity activity;
    final Runnable fallback;

    VideoRequestCallback(PlayerActivity activity, Runnable fallback)
    {
        this.activity = activity;
        this.fallback = fallback;
    }

    @Override
    public void onSuccess(MediaItem2 response, BaseSession.RequestKind kind) {
        activity.handleVideoResponse(response);
    }

    @Override
    public void onProgress(MediaItem2 progress, BaseSession.RequestKind kind) {

    }

    @Override
    public void onError(BaseSession.ErrorType errorType, String errorMessage, int statusCode, Exception t, BaseSession.RequestKind kind) {
        final String logMessage = "requestVideo failure";
        Logger2.logError(PlayerActivity.LOG_TAG, logMessage);

        // concurrency error code
        if (statusCode == 40079) {
            Logger2.logDebug(PlayerActivity.LOG_TAG, "Concurrency in requestVideo onFailure");
            activity.handleConcurrencyError();

            return;
        }

        // Requests above 1080 run the fallback instead of showing an error; for example, 2160
        // falls back while 720 shows the error.
        if (activity.getRequestedResolution() > 1080) {
            fallback.run();
        } else {
            activity.showError(new ApiError.CoreError(errorType,
                    statusCode,
                    kind));
        }
    }
}
