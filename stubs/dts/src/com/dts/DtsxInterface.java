/*
 * Stand-in for com.dts.DtsxInterface, the DTS Headphone:X decoder (a vendor's native library, not
 * served). There is no DTS decoder on this machine: initialising answers SDK error (1), a licence is
 * always refused (8, authorisation failed), and processing answers not initialised (5) with nothing
 * decoded, so the player's DTS:X decoder never starts and playback goes without it.
 */
package com.dts;

public class DtsxInterface {
    private static final int DTS_SDK_ERROR = 1;
    private static final int DTS_SDK_NOT_INITIALISED = 5;
    private static final int DTS_DSEC_AUTHORISATION_FAILED = 8;

    public static int DTSHeadphoneXMobileInitialiseDTSX() {
        return DTS_SDK_ERROR;
    }

    public int DTSHeadphoneXMobileInstallLicense(byte[] license) {
        return DTS_DSEC_AUTHORISATION_FAILED;
    }

    /** Answers [result, input bytes consumed, output frames, channels, -, output]: nothing decoded. */
    public Object[] DTSHeadphoneXMobileProcessDTSXMultichannelOut(byte[] input, int offset, int length) {
        return new Object[]{DTS_SDK_NOT_INITIALISED, 0, 0, 0, null, new float[0]};
    }

    /** Answers [result, input bytes consumed, output frames, channels, output]: nothing decoded. */
    public Object[] DTSHeadphoneXMobileProcessDTSXStereoOut(byte[] input, int offset, int length, float[] output) {
        return new Object[]{DTS_SDK_NOT_INITIALISED, 0, 0, 0, output};
    }

    public int DTSHeadphoneXMobileGetOutputBufferSizeInBytes() {
        return 0;
    }

    public void DTSHeadphoneXMobileFlushDTSX() {
    }

    public void DTSHeadphoneXMobileReleaseDTSX() {
    }
}
