/*
 * Decoder failure type whose constructors are package-private, so only code in this package
 * creates it, with or without a cause.
 */
package com.sytabex.dtsx;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.decoder.DecoderException;

@UnstableApi
public final class DtsxDecoderException extends DecoderException {

    DtsxDecoderException(String message) {
        super(message);
    }

    DtsxDecoderException(String message, Throwable cause) {
        super(message, cause);
    }

}
