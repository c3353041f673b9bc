package com.obratia.core;

import static org.junit.Assert.assertEquals;

import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.offline.OfflineContentProvider;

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
        DataSource2 source = new OfflineContentProvider("") {
            @Override
            public void fetchStream(int id, int type, String quality, String language, boolean download, boolean verify,
                    BaseSession.Callback<MediaItem2> callback) {
                tried.add(type + "/" + quality);
                if (tried.size() < 4) {
                    callback.onError(ErrorType.NO_CONTENT, null, -1, null, RequestKind.VIDEO_REQUEST);
                } else {
                    callback.onSuccess(new MediaItem2(quality), RequestKind.VIDEO_REQUEST);
                }
            }
        };
        Object[] answer = new Object[1];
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

        assertEquals(Arrays.asList("1/2160", "1/1080", "2/2160", "2/1080"), tried);
        assertEquals(MediaItem2.class, answer[0].getClass());
    }
}
