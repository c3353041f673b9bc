/*
 * Tests two behaviours of DataSource2 by subclassing OfflineContentProvider and overriding only
 * the network call each one depends on; the overrides answer inside the call. The first records
 * each stream request and fails the first three, then checks the order of type and quality pairs
 * and that the fourth answer reaches the caller. The second holds back the movie batch callback,
 * answers the series batch at once, and checks that fetchGrouped reports one combined result only
 * after the late movie answer.
 */
package com.obratia.core;

import static org.junit.Assert.assertEquals;

import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.offline.OfflineContentProvider;
import com.obratia.networking.data.Product;
import com.obratia.networking.requests.ContentRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The playback rule a title's stream rests on: the stream options are tried one at a time, each
 * allowed transaction type from the preferred quality down to 1080, until one answers.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSource2StreamFallbackTest {

    @Test
    public void streamOptionsAreTriedInOrderUntilOneAnswers() {
        List<String> tried = new ArrayList<>();
        // Only fetchStream is replaced, so the retry order comes from fetchStreamForQuality's own
        // code.
        DataSource2 source = new OfflineContentProvider("") {
            @Override
            public void fetchStream(int id, int type, String quality, String language, boolean download, boolean verify,
                    BaseSession.Callback<MediaItem2> callback) {
                // Records each try as type/quality, for example 1/2160 for the first.
                tried.add(type + "/" + quality);
                // The first three calls fail with NO_CONTENT and the fourth succeeds: 1/2160,
                // 1/1080 and 2/2160 fail, and 2/1080 answers.
                if (tried.size() < 4) {
                    callback.onError(ErrorType.NO_CONTENT, null, -1, null, RequestKind.VIDEO_REQUEST);
                } else {
                    // The returned item carries the quality it was asked for.
                    callback.onSuccess(new MediaItem2(quality), RequestKind.VIDEO_REQUEST);
                }
            }
        };
        // A one-slot array lets the anonymous callback store either the item or the error type.
        Object[] answer = new Object[1];
        // Title 7, language en, preferred quality 2160.
        source.fetchStreamForQuality(new MediaTitle(7), "en", "2160", false, new BaseSession.Callback<MediaItem2>() {
            @Override
            public void onSuccess(MediaItem2 item, RequestKind kind) {
                answer[0] = item;
            }

            @Override
            public void onError(ErrorType type, String message, int code, Exception exception, RequestKind kind) {
                answer[0] = type;
            }
        });

        // Each type is tried at 2160 and then 1080 before the next type, and no call follows the
        // success.
        assertEquals(Arrays.asList("1/2160", "1/1080", "2/2160", "2/1080"), tried);
        // Comparing the class tells a success, a MediaItem2, from an error, which would leave an
        // ErrorType.
        assertEquals(MediaItem2.class, answer[0].getClass());
    }
    /** Issue 71: a series with no seasons counts once, so a movie that answers later is still in the list. */
    @Test
    public void aSeriesWithoutSeasonsStillWaitsForTheMovies() {
        // Standard-content callbacks are collected unanswered, so the test decides when the movie
        // part finishes.
        List<BaseSession.Callback<ArrayList<ContentDetails.Availability2>>> movieBatch = new ArrayList<>();
        DataSource2 source = new OfflineContentProvider("") {
            @Override
            public void fetchMultiItems(ContentRequest.ContentType type, ArrayList<Integer> ids,
                    BaseSession.Callback<ArrayList<ContentDetails.Availability2>> callback) {
                // Movies are held, series answer at once with one entry, and any other type
                // answers with an empty list.
                if (type == ContentRequest.ContentType.MULTI_STANDARD) {
                    movieBatch.add(callback);
                } else if (type == ContentRequest.ContentType.MULTI_SERIES) {
                    callback.onSuccess(new ArrayList<>(Arrays.asList(new ContentDetails.Availability2())), RequestKind.OTHER);
                } else {
                    callback.onSuccess(new ArrayList<>(), RequestKind.OTHER);
                }
            }
        };
        MediaTitle movie = new MediaTitle(7);
        movie.setKind(Product.ItemType.MOVIE);
        MediaTitle series = new MediaTitle(8);
        series.setKind(Product.ItemType.SERIES);
        List<Integer> sizes = new ArrayList<>();
        // One movie and one series; the callback records the size of every combined result it
        // receives.
        source.fetchGrouped(new ArrayList<>(Arrays.asList(movie, series)), new BaseSession.Callback<ArrayList<ContentDetails.Availability2>>() {
            @Override
            public void onSuccess(ArrayList<ContentDetails.Availability2> items, RequestKind kind) {
                sizes.add(items.size());
            }

            @Override
            public void onError(ErrorType type, String message, int code, Exception exception, RequestKind kind) {
            }
        });
        // The held movie batch is answered only now, after the series part has already answered.
        movieBatch.get(0).onSuccess(new ArrayList<>(Arrays.asList(new ContentDetails.Availability2())), RequestKind.OTHER);

        // Exactly one callback, with two entries (one series, one movie); an earlier callback
        // carrying only the series entry would put a 1 first in the list.
        assertEquals(Arrays.asList(2), sizes);
    }
}
