/*
 * Maps the integer status codes returned by the native DTS calls to named constants, each keeping
 * its numeric value in code. getResultFromInt turns a raw status back into a constant and falls
 * back to UNKNOWN_RESULT for any value without a case, while the decoder compares raw statuses
 * against DTS_SUCCESS.code directly.
 */
package com.sytabex.dtsx;

public enum DtsResultCode {
    DTS_SUCCESS(0),
    DTS_SDK_ERROR(1),
    DTS_INVALID_INPUT_ARG(2),
    DTS_MALLOC_ERROR(3),
    DTS_SDK_ALREADY_INITIALISED(4),
    DTS_SDK_NOT_INITIALISED(5),
    DTS_NOT_ENOUGH_DATA(6),
    DTS_UNSUPPORTED_CHANNEL_LAYOUT(7),
    DTS_DSEC_AUTHORISATION_FAILED(8),
    UNKNOWN_RESULT(-99);

    public final Integer code;

    DtsResultCode(Integer code) {
        this.code = code;
    }

    /**
     * A null argument throws NullPointerException when the switch unboxes it; for example 6 yields
     * DTS_NOT_ENOUGH_DATA and 42 yields UNKNOWN_RESULT.
     */
    public static DtsResultCode getResultFromInt(Integer code) {
        DtsResultCode dtsCode;
        switch (code) {
            case 0:
                dtsCode = DTS_SUCCESS;
                break;
            case 1:
                dtsCode = DTS_SDK_ERROR;
                break;
            case 2:
                dtsCode = DTS_INVALID_INPUT_ARG;
                break;
            case 3:
                dtsCode = DTS_MALLOC_ERROR;
                break;
            case 4:
                dtsCode = DTS_SDK_ALREADY_INITIALISED;
                break;
            case 5:
                dtsCode = DTS_SDK_NOT_INITIALISED;
                break;
            case 6:
                dtsCode = DTS_NOT_ENOUGH_DATA;
                break;
            case 7:
                dtsCode = DTS_UNSUPPORTED_CHANNEL_LAYOUT;
                break;
            case 8:
                dtsCode = DTS_DSEC_AUTHORISATION_FAILED;
                break;
            default:
                dtsCode = UNKNOWN_RESULT;
                break;
        }
        return dtsCode;
    }
}
