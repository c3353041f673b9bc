/*
 * Turns integer result codes into named enum constants that each keep their numeric code, so
 * callers can branch on names rather than raw numbers; getResultFromInt is the lookup from a code
 * back to its constant.
 */
package com.sytabex.dtsx;

/**
 * Different (error) flags that are usually returned by DTS SDK calls
 */
public enum DTSResults {
    DTS_SUCCESS(0),
    DTS_SDK_ERROR(1),
    DTS_INVALID_INPUT_ARG(2),
    DTS_MALLOC_ERROR(3),
    DTS_SDK_ALREADY_INITIALISED(4),
    DTS_SDK_NOT_INITIALISED(5),
    DTS_NOT_ENOUGH_DATA(6),
    DTS_UNSUPPORTED_CHANNEL_LAYOUT(7),
    DTS_DSEC_AUTHORISATION_FAILED(8),
    /**
     * Catch-all for any code other than 0 to 8, including its own -99.
     */
    UNKNOWN_RESULT(-99);

    public final Integer code;

    DTSResults(Integer result) {
        code = result;
    }

    /**
     * Switching on the boxed argument unboxes it, so a null result throws NullPointerException;
     * for example 7 yields DTS_UNSUPPORTED_CHANNEL_LAYOUT and 42 yields UNKNOWN_RESULT.
     */
    public static DTSResults getResultFromInt(Integer result) {
        DTSResults resultEnum;
        switch (result) {
            case 0:
                resultEnum = DTS_SUCCESS;
                break;
            case 1:
                resultEnum = DTS_SDK_ERROR;
                break;
            case 2:
                resultEnum = DTS_INVALID_INPUT_ARG;
                break;
            case 3:
                resultEnum = DTS_MALLOC_ERROR;
                break;
            case 4:
                resultEnum = DTS_SDK_ALREADY_INITIALISED;
                break;
            case 5:
                resultEnum = DTS_SDK_NOT_INITIALISED;
                break;
            case 6:
                resultEnum = DTS_NOT_ENOUGH_DATA;
                break;
            case 7:
                resultEnum = DTS_UNSUPPORTED_CHANNEL_LAYOUT;
                break;
            case 8:
                resultEnum = DTS_DSEC_AUTHORISATION_FAILED;
                break;
            default:
                resultEnum = UNKNOWN_RESULT;
        }
        return resultEnum;
    }
}
