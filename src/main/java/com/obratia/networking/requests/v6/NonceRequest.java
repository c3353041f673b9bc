/*
 * Provides two static helpers for the nonce flow: one returns BaseRequest's nonce manifest URL and
 * the other builds the v6 nonce path. Instances supply only their request type.
 */
package com.obratia.networking.requests.v6;

import java.util.Locale;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class NonceRequest extends BaseRequest {

    public static String createNonce() {
        return BaseRequest.getNonceManifestUrl();
    }

    public static String buildNoncePath() {
        // Because this method is static it reads the static base URL and context, so the context
        // must already be set when it is called.
        final StringBuilder requestUrlBuilder = new StringBuilder(baseUrlV6);
        // String.format with no arguments still parses the template, so a literal percent sign in
        // it must be written as %%.
        requestUrlBuilder.append(String.format(Locale.ENGLISH,
                                               appContext.getString(R.string.g0)));
        return requestUrlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.NONCE_REQUEST_V6.ordinal();
    }
}
