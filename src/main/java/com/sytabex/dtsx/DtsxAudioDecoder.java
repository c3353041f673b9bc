/*
 * Decodes DTS access units through the native DtsxInterface into interleaved 32-bit float PCM at a
 * fixed 48 kHz, as a Media3 SimpleDecoder. The constructor initialises the native library, applies
 * the DtsxManager effect and installs the license if one is present; until an install succeeds,
 * decode emits stereo silence and retries the install on each call. Licensed decodes use the
 * multichannel or stereo native routine, then remap and mask the decoded channels into
 * deviceChannels slots per frame. DtsxAudioRenderer reads the channel count, rate and encoding to
 * build its output format.
 */
package com.sytabex.dtsx;

import android.util.Log;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.decoder.DecoderOutputBuffer;
import androidx.media3.decoder.SimpleDecoder;
import androidx.media3.decoder.SimpleDecoderOutputBuffer;

import com.dts.DtsxInterface;

import io.sentry.android.core.SentryLogcatAdapter;

import java.nio.ByteBuffer;

@UnstableApi
final class DtsxAudioDecoder extends
        SimpleDecoder<DecoderInputBuffer, SimpleDecoderOutputBuffer,
                DtsxDecoderException> {

    private static final String TAG = "dtsx-audio-decoder";
    private static final int DEFAULT_INPUT_BUFFER_SIZE = 960 * 8;
    private static final int PCM_BUFFER_SIZE = 24 * 1024;

    /**
     * Native state spans calls: initialised in the constructor, flushed on reset and released in
     * release().
     */
    DtsxInterface dtsxInterface = new DtsxInterface();
    private boolean multiChannelOutput = false;
    /**
     * Compared with each decode's channel count so the layout logging runs only on the first
     * decode or after a change.
     */
    private int lastOutputChannels = 2;
    private boolean firstDecode = true;
    /**
     * Channel count of every output frame; it sizes the output buffer and is what the renderer
     * reports. Stereo and unlicensed paths force 2, and the multichannel path refreshes it from
     * DtsxManager on each decode.
     */
    private int deviceChannels = 2;

    /**
     * Set only after a native install returns success; while false, decode emits silence.
     */
    private boolean licenseInstalled = false;

    private boolean flushPending;

    public DtsxAudioDecoder(
            Format format, int numInputBuffers, int numOutputBuffers,
            int initialInputBufferSize) throws DtsxDecoderException {
        super(new DecoderInputBuffer[numInputBuffers],
                new SimpleDecoderOutputBuffer[numOutputBuffers]);

        Log.i(TAG, "DtsxAudioDecoder :: Constructor Start");

        // Fails before any native call when the libraries are not loaded.
        if (!DtsxManager.instance.isLoaded()) {
            throw new DtsxDecoderException("Failed to load decoder native libraries.");
        }

        Assertions.checkNotNull(format.sampleMimeType);

        Log.i("dtsx", "hasLicense() " + DtsxManager.instance.hasLicense());

        if (!DtsxManager.instance.hasLicense()) {
            Log.i("dtsx", "License hasn't loaded yet.");
        }

        Log.i(TAG, "DtsxAudioDecoder :: DTSXForMobileAppsInit()");
        int error = DtsxInterface.DTSHeadphoneXMobileInitialiseDTSX();
        // Any nonzero native status aborts construction, with the status in the message.
        if (DtsResultCode.DTS_SUCCESS.code != error) {
            SentryLogcatAdapter.e(TAG, "Error with DTSXForMobileAppsInit() ErrorCode: " + error);
            throw new DtsxDecoderException("DTSX Failed to initialize: " + error);
        }

        Log.i(TAG, "DtsxAudioDecoder :: DTSXForMobileAppsSetDTSEffect()");
        int res = DtsxManager.instance.setDtsEffect(DtsxManager.instance.getDtsEffect());
        if (DtsResultCode.DTS_SUCCESS.code != res) {
            SentryLogcatAdapter.e(TAG, "Error with DTSXForMobileAppsSetDTSEffect() ErrorCode: " + res);
            throw new DtsxDecoderException("DTSX Failed to turn on DTS Effect: " + res);
        }

        Log.i(TAG, "DtsxAudioDecoder :: DTSXForMobileAppsInstallLicense()");
        // Without a license, construction still succeeds and decode takes over the install
        // attempts.
        if (DtsxManager.instance.hasLicense()) {
            res = dtsxInterface.DTSHeadphoneXMobileInstallLicense(DtsxManager.instance.getLicense());
            if (DtsResultCode.DTS_SUCCESS.code != res) {
                SentryLogcatAdapter.e(TAG, "Error with DTSXForMobileAppsInstallLicense() ErrorCode: " + res);
                throw new DtsxDecoderException("DTSX Failed to Install License: " + res);
            }
            licenseInstalled = true;
        }

        multiChannelOutput = DtsxManager.instance.useMultiChannelOutput();
        Log.i(TAG, "DtsxAudioDecoder - Use multi channel output:" + multiChannelOutput);

        // The renderer passes the format's maxInputSize, or 7680 bytes when that is unknown.
        setInitialInputBufferSize(initialInputBufferSize);
    }

    private static void releaseOutput(DtsxAudioDecoder decoder, DecoderOutputBuffer buffer) {
        decoder.releaseOutputBuffer(buffer);
    }

    @Override
    protected SimpleDecoderOutputBuffer createOutputBuffer() {
        Log.i(TAG, "DtsxAudioDecoder :: createOutputBuffer");
        final DtsxAudioDecoder thisDecoder = this;
        // The release callback returns each output buffer to this decoder's pool.
        return new SimpleDecoderOutputBuffer(buffer -> DtsxAudioDecoder.releaseOutput(thisDecoder, buffer));
    }

    @Override
    protected DtsxDecoderException createUnexpectedDecodeException(Throwable e) {
        Log.i(TAG, "DtsxAudioDecoder :: createUnexpectedDecodeException");
        return new DtsxDecoderException("Unexpected decode error", e);
    }

    @Override
    protected DecoderInputBuffer createInputBuffer() {
        Log.i(TAG, "DtsxAudioDecoder :: createInputBuffer");
        // 2 is the direct replacement mode, so input that outgrows a buffer gets a direct
        // ByteBuffer.
        return new DecoderInputBuffer(2);
    }

    @Override
    public DtsxDecoderException decode(DecoderInputBuffer inputBuffer,
                                       SimpleDecoderOutputBuffer outputBuffer, boolean reset) {
        // SimpleDecoder sets reset on the first decode after a flush; flushing the native decoder
        // keeps data from before the flush out of new output.
        if (reset) {
            dtsxInterface.DTSHeadphoneXMobileFlushDTSX();
        }

        // Without a license, output silence and retry installing it
        if (!licenseInstalled) {
            deviceChannels = 2;
            // outSize is 4096 * 2 = 8192 bytes, which at 4 bytes per float is 1024 stereo frames
            // of zeros.
            int outSize = 4096 * deviceChannels;
            ByteBuffer out = outputBuffer.init(inputBuffer.timeUs, outSize);

            for (int i = 0; i < outSize; ++i) {
                out.put((byte) 0);
            }

            // Rewinds after the puts so the consumer reads the zeros from the start.
            outputBuffer.data.position(0);

            if (DtsxManager.instance.hasLicense()) {
                int res = dtsxInterface.DTSHeadphoneXMobileInstallLicense(DtsxManager.instance.getLicense());
                if (DtsResultCode.DTS_SUCCESS.code == res) {
                    licenseInstalled = true;
                }
            }
            // The input unit is dropped undecoded; null tells SimpleDecoder the call succeeded.
            return null;
        }

        // DTS decode
        ByteBuffer inByteBuffer = inputBuffer.data;
        // Reads limit() bytes from the current position, so this expects position 0 on entry;
        // rewind restores the position afterwards.
        int inLength = inByteBuffer.limit();
        byte[] inBuffer = new byte[inLength];
        inByteBuffer.get(inBuffer, 0, inLength);
        inByteBuffer.rewind();

        Object[] dtsOutConfig;
        int inProcessed, outProcessed, outChannels;
        float[] outBuffer;

        if (multiChannelOutput) {
            // Result array: status at 0, bytes consumed at 1, frames produced at 2, channel count
            // at 3 and float samples at 5, so six entries are needed to reach the samples.
            dtsOutConfig = dtsxInterface.DTSHeadphoneXMobileProcessDTSXMultichannelOut(inBuffer, 0, inLength);
            int res = (Integer) dtsOutConfig[0];
            if (DtsResultCode.DTS_SUCCESS.code != res) {
                return new DtsxDecoderException("Error with processDTSStreamingAppSDK, Errorcode" + res + "\n");
            }
            if (dtsOutConfig.length <= 5) {
                return new DtsxDecoderException("Error with processDTSStreamingAppSDK, returned values does not contain output buffer.");
            }
            outChannels = (Integer) dtsOutConfig[3];
            outBuffer = (float[]) dtsOutConfig[5];
            deviceChannels = DtsxManager.instance.getDeviceChannels();
        } else {
            // The native output size in bytes divided by 4 bytes per float sizes the
            // caller-supplied array; the samples come back at index 4.
            dtsOutConfig = dtsxInterface.DTSHeadphoneXMobileProcessDTSXStereoOut(inBuffer, 0, inLength, new float[dtsxInterface.DTSHeadphoneXMobileGetOutputBufferSizeInBytes() / 4]);
            int res = (Integer) dtsOutConfig[0];
            if (DtsResultCode.DTS_SUCCESS.code != res) {
                return new DtsxDecoderException("Error with processDTSStreamingAppSDK, Errorcode" + res + "\n");
            }
            outBuffer = (float[]) dtsOutConfig[4];
            outChannels = (Integer) dtsOutConfig[3];
            deviceChannels = 2;
            // Overrides the reported count so the copy loop and the output format both use stereo.
            outChannels = 2;
        }
        inProcessed = (Integer) dtsOutConfig[1];
        outProcessed = (Integer) dtsOutConfig[2];

        // DTS post decode
        if (firstDecode || lastOutputChannels != outChannels) {
            firstDecode = false;

            Log.i(TAG, "DtsxAudioDecoder -  decoded numOutputChannels:" + outChannels);
            Log.i(TAG, "DtsxAudioDecoder -  output samples:" + outProcessed);
            Log.i(TAG, "DtsxAudioDecoder -  out buffer array size:" + outBuffer.length);
            Log.i(TAG, "DtsxAudioDecoder -  out calc array size:" + (outProcessed * 4 * outChannels));
            Log.i(TAG, "DtsxAudioDecoder -  input bytes total:" + inLength);
            Log.i(TAG, "DtsxAudioDecoder -  input bytes consumed:" + inProcessed);
            Log.i(TAG, "DtsxAudioDecoder -  output samples:" + outProcessed);
            Log.i(TAG, "DtsxAudioDecoder -  device channels:" + deviceChannels);

            String map = "";
            for (int i = 0; i < DtsxManager.instance.getChannelMapping().length; i++) {
                map += DtsxManager.instance.getChannelMapping()[i] + ",";
            }
            Log.i(TAG, "DtsxAudioDecoder -  mapping:" + map);

            Log.i(TAG, "DtsxAudioDecoder -----------------------------------");
        }

        lastOutputChannels = outChannels;


        // channelConfig[j] picks the decoded channel written to output slot j, and a 1 in the
        // enabled-channels array at that decoded index keeps it audible; otherwise a zero is
        // written.
        int[] channelConfig = DtsxManager.instance.getChannelMapping();

        // Bytes = frames * 4 bytes per float * deviceChannels, so 1024 frames on a 6-channel
        // device give 24576 bytes.
        ByteBuffer data = outputBuffer.init(inputBuffer.timeUs, outProcessed * 4 * (deviceChannels));

        if (outProcessed > 0) {
            // Example: 2 decoded channels on a 6-channel device write 2 mapped floats then 4 zeros
            // per frame, exactly the 6 floats the buffer size assumes.
            if (deviceChannels >= outChannels) {
                for (int i = 0; i < outProcessed; i++) {
                    for (int j = 0; j < outChannels; j++) {
                        int[] channels = DtsxManager.instance.getEnabledChannels();

                        // Add channels in speaker locations
                        int i2 = channelConfig[j];
                        if (channels[i2] == 1) {
                            // Samples are interleaved per frame, so frame i, channel k sits at i *
                            // outChannels + k.
                            data.putFloat(outBuffer[i * outChannels + i2]);
                        } else {
                            data.putFloat(0);
                        }
                    }

                    // Pad the remaining device channels with silence
                    for (int j = 0; j < deviceChannels - outChannels; j++) {
                        data.putFloat(0);
                    }
                }
            } else {
                // Device has fewer channels than decoded: write only the first deviceChannels mapped channels.
                for (int i = 0; i < outProcessed; i++) {
                    // With 8 decoded channels on a 2-channel device, each frame takes the channels
                    // named by channelConfig[0] and channelConfig[1].
                    for (int j = 0; j < deviceChannels; j++) {
                        int[] channels = DtsxManager.instance.getEnabledChannels();

                        // Add channels in speaker locations
                        int i2 = channelConfig[j];
                        if (channels[i2] == 1) {
                            data.putFloat(outBuffer[i * outChannels + i2]);
                        } else {
                            data.putFloat(0);
                        }
                    }
                }
            }
            // Rewinds so the sink reads from the first sample up to the limit set by init.
            outputBuffer.data.position(0);
        } else {
            // Empty output if nothing was decoded
            outputBuffer.data.position(0);
            // A zero-frame result yields an empty buffer, not an error.
            outputBuffer.data.limit(0);
        }


        return null;
    }

    public int getDeviceChannels() {
        return deviceChannels;
    }

    public int getEncoding() {
        Log.i(TAG, "DtsxAudioDecoder :: getEncoding");
        // Float encoding matches the putFloat writes in decode.
        return C.ENCODING_PCM_FLOAT;
    }

    public int getSampleRate() {
        Log.i(TAG, "DtsxAudioDecoder :: getSampleRate");
        return 48000;
    }

    @Override
    public String getName() {
        return "dtsx: " + DtsxManager.instance.getVersion();
    }

    @Override
    public void release() {
        // super.release() ends the decode thread first, so the native release does not overlap a
        // running decode call.
        super.release();
        Log.i(TAG, "DtsxAudioDecoder :: DTSXForMobileAppsRelease()");
        dtsxInterface.DTSHeadphoneXMobileReleaseDTSX();
    }
}
