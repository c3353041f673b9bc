package com.obratia.core.videoplayer;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;
import androidx.test.core.app.ApplicationProvider;

import com.obratia.core.AudioFormatUtils;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerListenerTest {

    @Test
    public void playerErrorsAreClassifiedAndRecorded() {
        VideoPlayerController player = new VideoPlayerController(ApplicationProvider.getApplicationContext(), false, "test", "EN",
                new AudioFormatUtils.AudioSetting(AudioFormatUtils.AudioType.STEREO, AudioFormatUtils.LanguageCode.EN));
        player.setPlayerListener((VideoPlayerController.PlayerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{VideoPlayerController.PlayerListener.class}, (proxy, method, args) -> null));
        VideoPlayerListener listener = new VideoPlayerListener(player, tracks -> { });

        // A license server refusing with service code 40184 is a VPN detection; its status and body are kept.
        DataSpec spec = new DataSpec(Uri.parse("https://license.test/"));
        HttpDataSource.InvalidResponseCodeException refusal = new HttpDataSource.InvalidResponseCodeException(403, "Forbidden",
                null, Collections.emptyMap(), spec, "{\"responseCode\":40184}".getBytes(StandardCharsets.UTF_8));
        listener.onPlayerError(new PlaybackException("drm", new DrmSession.DrmSessionException(
                new MediaDrmCallbackException(spec, spec.uri, Collections.emptyMap(), 0, refusal),
                PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED), PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED));
        // Network failures carry codes 2000 to 2008.
        listener.onPlayerError(new PlaybackException("io", new IOException(), PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED));

        List<VideoPlayerController.PlaybackErrorInfo> errors = player.getErrors();
        assertEquals(2, errors.size());
        assertEquals(VideoPlayerController.PlaybackErrorType.VPN_DETECTED_ERROR, errors.get(0).getErrorType());
        assertEquals(403, errors.get(0).getSeverity());
        assertEquals(40184, errors.get(0).getDetails().optInt("responseCode"));
        assertEquals(VideoPlayerController.PlaybackErrorType.IO_ERROR, errors.get(1).getErrorType());
    }
}
