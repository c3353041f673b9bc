/*
 * Media3 audio renderer that claims only the DTS UHD profile 2 MIME type, and only once
 * DtsxManager reports the native libraries loaded. For each stream it builds a DtsxAudioDecoder
 * with 16 input and 16 output buffers, then configures its sink for raw PCM using the decoder's
 * channel count, sample rate and float encoding. The constructors chain down to the one taking an
 * AudioSink, and the shorter ones build a DefaultAudioSink.
 */
package com.sytabex.dtsx;

import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.TraceUtil;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.decoder.CryptoConfig;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DecoderAudioRenderer;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

@UnstableApi
public final class DtsxAudioRenderer extends DecoderAudioRenderer<
    DtsxAudioDecoder> {

    private static final String TAG = "dtsx-audio-renderer";

    private static final int INPUT_BUFFER_COUNT = 16;
    /**
     * Fallback initial input buffer size, 960 * 8 = 7680 bytes, used when the format carries no
     * maxInputSize.
     */
    private static final int DEFAULT_MAX_INPUT_SIZE = 960 * 8;

    public DtsxAudioRenderer() {
        // A null handler and listener mean no audio events are delivered; with no processors
        // given, a plain DefaultAudioSink is built.
        this(null, null);
        Log.i(TAG, "DtsxAudioRenderer 1");
    }

    public DtsxAudioRenderer(
        @Nullable Handler eventHandler,
        @Nullable AudioRendererEventListener eventListener,
        AudioProcessor... audioProcessors) {
        this(eventHandler, eventListener, new DefaultAudioSink.Builder()
            .setAudioProcessors(audioProcessors).build());
        Log.i(TAG, "DtsxAudioRenderer 2");
    }

    public DtsxAudioRenderer(
        @Nullable Handler eventHandler,
        @Nullable AudioRendererEventListener eventListener, AudioSink audioSink) {
        super(eventHandler, eventListener, audioSink);
        Log.i(TAG, "DtsxAudioRenderer 3");
    }

    /**
     * Queries whether the audio sink supports the input format and PCM encoding.
     *
     * @see AudioSink#supportsFormat(Format)
     */
    private boolean canSinkSupportFormat(Format inputFormat, int pcmEncoding) {
        // Builds a PCM format from the input's channel count and sample rate with the given
        // encoding, and queries the sink with it twice, once for the log line and once for the
        // result.
        Log.i(TAG, "sinkSupportsFormat: " + sinkSupportsFormat(
            Util.getPcmFormat(pcmEncoding, inputFormat.channelCount, inputFormat.sampleRate)));
        return sinkSupportsFormat(
            Util.getPcmFormat(pcmEncoding, inputFormat.channelCount, inputFormat.sampleRate));
    }

    @Override
    protected DtsxAudioDecoder createDecoder(Format format, @Nullable CryptoConfig cryptoConfig)
        throws DtsxDecoderException {
        Log.i(TAG, "createDecoder");
        TraceUtil.beginSection("createDtsxAudioDecoder");
        int maxInputSize = format.maxInputSize;
        final int initialInputBufferSize = (maxInputSize == Format.NO_VALUE ?
            DEFAULT_MAX_INPUT_SIZE : maxInputSize);
        DtsxAudioDecoder decoder = new DtsxAudioDecoder(format,
            INPUT_BUFFER_COUNT, INPUT_BUFFER_COUNT, initialInputBufferSize);
        TraceUtil.endSection();
        return decoder;
    }

    @Override
    protected Format getOutputFormat(DtsxAudioDecoder decoder) {
        Log.i(TAG, "getOutputFormat: AUDIO_RAW");
        Assertions.checkNotNull(decoder);
        // The channel count comes from the decoder's latest deviceChannels, so it reflects
        // whichever decode path set it last; the encoding and rate are float PCM at 48000 Hz.
        return new Format.Builder()
            .setSampleMimeType(MimeTypes.AUDIO_RAW)
            .setChannelCount(decoder.getDeviceChannels())
            .setSampleRate(decoder.getSampleRate())
            .setPcmEncoding(decoder.getEncoding())
            .build();
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    protected int supportsFormatInternal(Format format) {
        String mimeType = format.sampleMimeType;
        // The MIME comparison ignores case but otherwise must match exactly; any other type,
        // including other DTS variants, is reported unsupported.
        if (DtsxManager.instance.isLoaded() && "audio/vnd.dts.uhd;profile=p2".equalsIgnoreCase(mimeType)) {
            return C.FORMAT_HANDLED;
        } else {
            return C.FORMAT_UNSUPPORTED_TYPE;
        }
    }

    @Override
    public int supportsMixedMimeTypeAdaptation() {
        Log.i(TAG, "supportsMixedMimeTypeAdaptation: ADAPTIVE_NOT_SEAMLESS");
        // Switching between MIME types needs a new decoder, so such adaptation is declared
        // possible but not seamless.
        return RendererCapabilities.ADAPTIVE_NOT_SEAMLESS;
    }

}
