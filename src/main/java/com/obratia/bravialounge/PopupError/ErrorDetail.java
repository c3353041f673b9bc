/*
 * Builds the short error codes that the popup error screen shows. There is one ErrorDetail
 * subclass per error source: internal client failures, failed request responses, session failures
 * and player failures. Each subclass overrides getErrorString, and toLogString returns that
 * result, so the shown text is a tag (INT, EXT, CORE or EXO) followed by numbers joined with " |
 * ". The two static getRequestTag overloads turn either a request object or a session request type
 * into a RequestTagConstant number, which InternalError and ExternalError put into their strings.
 * Reason codes sit in the 100 range and request tags in the 200 range, so the two kinds of number
 * can be told apart in a printed string.
 */
package com.obratia.bravialounge.PopupError;

import com.obratia.core.SessionManager;
import com.obratia.core_ui.data.ApiError;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.ApiKeyRequest;
import com.obratia.networking.requests.v6.AppWordingRequest;
import com.obratia.networking.requests.v6.AudioRequest;
import com.obratia.networking.requests.v6.ContentOwnedRequest;
import com.obratia.networking.requests.v6.GetLegalsRequest;
import com.obratia.networking.requests.v6.LoginRequest;
import com.obratia.networking.requests.v6.MovieMetadataRequest;
import com.obratia.networking.requests.v6.ProductRedemptionRequest;
import com.obratia.networking.requests.v6.VoucherRedeemRequest;
import com.obratia.networking.requests.v6.RegisterRequest;
import com.obratia.networking.requests.v6.SetUserOptionsRequestV6;
import com.obratia.networking.requests.v6.ValidateVoucherRequest;
import com.obratia.networking.requests.v6.VamPlayerDetailsRequest;
import com.obratia.networking.requests.v6.VersionCheckRequest;
import com.obratia.networking.requests.v6.VideoPlaybackRequest;
import com.obratia.networking.requests.v7.AcceptLegalsRequest;
import com.obratia.networking.requests.v7.AutomaticVoucherRedemptionRequest;
import com.obratia.networking.requests.v7.ProgressRequest;

import java.io.Serializable;

public class ErrorDetail extends ApiError implements Serializable {
    /**
     * Reason code from ExtraErrorCode, set by the InternalError and ExternalError constructors.
     * CoreError and ExoPlayerError never assign it and never print it, so for them it keeps Java's
     * default of 0.
     */
    protected int mExtraErrorCode;

    /**
     * Separator placed between every field of an error string, for example "INT | 103 | 206".
     */
    private static final String ERROR_TAG_DIVIDER = " | ";
    private static final String CORE_ERROR_TAG = "CORE";
    private static final String EXTERNAL_ERROR_TAG = "EXT";
    private static final String INTERNAL_ERROR_TAG = "INT";
    private static final String EXOPLAYER_ERROR_TAG = "EXO";

    /**
     * Fixed so that Java serialization checks against this value instead of one computed from the
     * class shape.
     */
    private static final long serialVersionUID = -1720096380533014177L;


    /**
     * Tests the request's runtime class against each known type in turn, and the first instanceof
     * match wins. If one listed type extends another, the earlier branch decides the tag. Unlisted
     * classes, and null (instanceof is false for null), fall through to REQUEST_NONE (200).
     * Example: a LoginRequest gives 206.
     */
    public static int getRequestTag(BaseRequest request) {
        int tag = RequestTagConstant.REQUEST_NONE;
        if (request instanceof ApiKeyRequest) {
            tag = RequestTagConstant.API_KEY_REQUEST;
        } else if (request instanceof VersionCheckRequest) {
            tag = RequestTagConstant.VERSION_CHECK_REQUEST_V6;
        } else if (request instanceof AppWordingRequest) {
            tag = RequestTagConstant.APP_WORDING_REQUEST_V6;
        } else if (request instanceof AutomaticVoucherRedemptionRequest) {
            tag = RequestTagConstant.AUTOMATIC_VOUCHER_REDEMPTION_REQUEST;
        } else if (request instanceof GetLegalsRequest) {
            tag = RequestTagConstant.GET_LEGALS_REQUEST_V6;
        } else if (request instanceof LoginRequest) {
            tag = RequestTagConstant.LOGIN_REQUEST_V6;
        } else if (request instanceof AcceptLegalsRequest) {
            tag = RequestTagConstant.ACCEPT_LEGALS_REQUEST_V7;
        } else if (request instanceof ValidateVoucherRequest) {
            tag = RequestTagConstant.VALIDATE_VOUCHER_REQUEST_V6;
        } else if (request instanceof RegisterRequest) {
            tag = RequestTagConstant.REGISTER_REQUEST_V6;
        } else if (request instanceof VoucherRedeemRequest) {
            tag = RequestTagConstant.REDEEM_VOUCHER_REQUEST_V6;
        } else if (request instanceof SetUserOptionsRequestV6) {
            tag = RequestTagConstant.SET_USER_OPTIONS_REQUEST_V6;
        } else if (request instanceof MovieMetadataRequest) {
            tag = RequestTagConstant.METADATA_REQUEST_V6;
        } else if (request instanceof VideoPlaybackRequest) {
            tag = RequestTagConstant.VIDEO_REQUEST_V6;
        } else if (request instanceof ProductRedemptionRequest) {
            tag = RequestTagConstant.PRODUCT_REDEMPTION_REQUEST_V6;
        } else if (request instanceof ProgressRequest) {
            tag = RequestTagConstant.GET_PROGRESS_REQUEST_V7;
        } else if(request instanceof AudioRequest){
            tag = RequestTagConstant.AUDIO_REQUEST_V6;
        } else if(request instanceof ContentOwnedRequest){
            tag = RequestTagConstant.CONTENT_OWNED_REQUEST_V6;
        } else if(request instanceof VamPlayerDetailsRequest){
            tag = RequestTagConstant.VAM_PLAYER_DETAILS_REQUEST_V6;
        }

        return tag;
    }

    /**
     * Only eight request types are mapped, and all others yield REQUEST_NONE. A null argument
     * throws NullPointerException at the enum switch. LOG_IN_REQUEST maps to the V7 tag (219),
     * while the class-based overload maps LoginRequest to 206.
     */
    public static int getRequestTag(SessionManager.RequestType request) {
        int tag = RequestTagConstant.REQUEST_NONE;

        switch (request) {
            case VERSION_CHECK_REQUEST:
                tag = RequestTagConstant.VERSION_CHECK_REQUEST_V6;
                break;
            case REGISTER_REQUEST:
                tag = RequestTagConstant.REGISTER_REQUEST_V6;
                break;
            case LOG_IN_REQUEST:
                tag = RequestTagConstant.LOGIN_REQUEST_V7;
                break;
            case REDEEM_VOUCHER_REQUEST:
                tag = RequestTagConstant.REDEEM_VOUCHER_REQUEST_V6;
                break;
            case DRM_INFO_TOKEN_REQUEST:
                tag = RequestTagConstant.DRM_INFO_TOKEN_REQUEST;
                break;
            case AUTOMATIC_VOUCHER_REQUEST:
                tag = RequestTagConstant.AUTOMATIC_VOUCHER_REDEMPTION_REQUEST;
                break;
            case SEARCH_REQUEST:
                tag = RequestTagConstant.SEARCH_REQUEST_V8;
                break;
            case REDEEM_REQUEST:
                tag = RequestTagConstant.PRODUCT_REDEMPTION_REQUEST_V6;
                break;
        }
        return tag;
    }

    /**
     * Fallback for an ErrorDetail that is not one of the nested subclasses: it displays an empty
     * string.
     */
    public String getErrorString() {
        return "";
    }

    /**
     * The popup screen reads every error as an ApiError and shows this string.
     */
    @Override
    public String toLogString() {
        return getErrorString();
    }

    /**
     * Failure raised on the client side. The request tag is optional and is printed only when it
     * is set above REQUEST_NONE.
     */
    public static class InternalError extends ErrorDetail implements Serializable {
        /**
         * Starts at REQUEST_NONE, so the one-argument constructor yields a string with no request
         * part.
         */
        private int mRequestTag = RequestTagConstant.REQUEST_NONE;

        public InternalError(int extraErrorCode) {
            mExtraErrorCode = extraErrorCode;
        }

        public InternalError(int extraErrorCode, int requestTag) {
            mExtraErrorCode = extraErrorCode;
            mRequestTag = requestTag;
        }

        /**
         * Argument order differs from the (extraErrorCode, requestTag) overload, because here the
         * tag comes first. The flag picks the reason: true gives MAX_REQUEST_LIMIT_REACHED (104)
         * and false gives EXCEPTION_DURING_REQUEST (103). Example: (206, false) prints "INT | 103
         * | 206".
         */
        public InternalError(int requestTag, boolean maxRequestLimit) {
            mRequestTag = requestTag;
            if(maxRequestLimit)
                mExtraErrorCode = ExtraErrorCode.MAX_REQUEST_LIMIT_REACHED;
            else
                mExtraErrorCode = ExtraErrorCode.EXCEPTION_DURING_REQUEST;
        }

        public int getErrorCode() {
            return mExtraErrorCode;
        }

        @Override
        public String getErrorString() {
            StringBuilder error = new StringBuilder();

            error.append(INTERNAL_ERROR_TAG);
            error.append(ERROR_TAG_DIVIDER);
            error.append(mExtraErrorCode);

            // Defined tags are 201 and above, so REQUEST_NONE and any lower value, including 0,
            // are left out. InternalError(102) prints "INT | 102".
            if (mRequestTag > RequestTagConstant.REQUEST_NONE) {
                error.append(ERROR_TAG_DIVIDER);
                error.append(mRequestTag);
            }

            return error.toString();
        }

        private static final long serialVersionUID = 7658411387996909751L;
    }

    /**
     * Failure reported for a sent request. It carries the request tag, a response code and the
     * HTTP status, and all three are always printed.
     */
    public static class ExternalError extends ErrorDetail implements Serializable {
        int mRequestTag;
        int mResponseCode;
        int mHttpStatusCode;

        /**
         * Short form for failures without a reply: the response and HTTP codes become -1. Example:
         * (213, 101) prints "EXT | 213 | -1 | -1 | 101".
         */
        public ExternalError(int requestTag, int extraErrorCode) {
            this(requestTag, -1, -1, extraErrorCode);
        }

        public ExternalError(int requestTag, int responseCode, int httpStatusCode, int extraErrorCode){
            mRequestTag = requestTag;
            mResponseCode = responseCode;
            mHttpStatusCode = httpStatusCode;
            mExtraErrorCode = extraErrorCode;
        }

        @Override
        public String getErrorString() {
            StringBuilder error = new StringBuilder();

            error.append(EXTERNAL_ERROR_TAG);
            error.append(ERROR_TAG_DIVIDER);
            error.append(mRequestTag);
            error.append(ERROR_TAG_DIVIDER);
            error.append(mResponseCode);
            error.append(ERROR_TAG_DIVIDER);
            error.append(mHttpStatusCode);

            // The reason is dropped only when it equals NONE (100). An error built with tag 206,
            // response 5, status 401 and NONE therefore prints "EXT | 206 | 5 | 401".
            if (mExtraErrorCode != ExtraErrorCode.NONE) {
                error.append(ERROR_TAG_DIVIDER);
                error.append(mExtraErrorCode);
            }

            return error.toString();
        }

        private static final long serialVersionUID = -323164473275847215L;
    }

    /**
     * Wraps a session failure. Only the numeric code reaches the display string, so code 500
     * prints "CORE | 500", while the enum names are kept only in the fields.
     */
    public static class CoreError extends ErrorDetail implements Serializable {
        private String mErrorType;
        private int mResponseCode;
        private String mRequestType;

        /**
         * name() is called on both enums, so a null error or request throws NullPointerException
         * here.
         */
        public CoreError(SessionManager.ErrorType error, int code, SessionManager.RequestType request) {
            mErrorType = error.name();
            mResponseCode = code;
            mRequestType = request.name();
        }

        @Override
        public String getErrorString() {
            return CORE_ERROR_TAG + ERROR_TAG_DIVIDER + mResponseCode;
        }
    }

    /**
     * Player failure identified only by the player's numeric error code.
     */
    public static class ExoPlayerError extends ErrorDetail implements Serializable {
        private int mExoPlayerErrorCode;

        public ExoPlayerError(int errorCode) {
            mExoPlayerErrorCode = errorCode;
        }

        @Override
        public String getErrorString() {
            StringBuilder error = new StringBuilder();

            error.append(EXOPLAYER_ERROR_TAG);

            // A code of zero or below prints just "EXO"; 4001 prints "EXO | 4001".
            if (mExoPlayerErrorCode > 0) {
                error.append(ERROR_TAG_DIVIDER);
                error.append(mExoPlayerErrorCode);
            }

            return error.toString();
        }

        private static final long serialVersionUID = 7221642031422384815L;
    }

    /**
     * Reason codes for mExtraErrorCode. NONE (100) means no extra reason, and ExternalError leaves
     * it out of its string.
     */
    public interface ExtraErrorCode {
        int NONE = 100;
        int NETWORK_CONNECTION = 101;
        int FAILED_TO_CONSTRUCT_REQUEST = 102;
        int EXCEPTION_DURING_REQUEST = 103;
        int MAX_REQUEST_LIMIT_REACHED = 104;
        int FAILED_GET_LEGALS_REQUEST = 105;
        int MISSING_PRIVACY_POLICY_HTML = 106;
        int MISSING_LEGAL_ACCEPTANCE_ARRAY = 108;
        int MISSING_LEGAL_DOCUMENT = 109;
        int MISSING_DASH_OR_DRM_URL = 110;
        int GOOGLE_ACCOUNT_ERROR = 111;
        int NO_FCM_TOKEN = 112;
        int GOOGLE_SIGN_IN_CANCELLED = 113;
        int GOOGLE_SIGN_IN_NO_BRAVIA_ACCOUNT = 114;
        int PLAYBACK_FAILED_NO_CONTENT = 115;

    }

    /**
     * Request tags in the 200 range. REQUEST_NONE (200) marks "no request" and InternalError omits
     * it. Tags 201 to 218 come from the class-based getRequestTag, 219 to 221 only from the
     * RequestType overload, and 222 from neither.
     */
    public interface RequestTagConstant {
        int REQUEST_NONE = 200;

        int API_KEY_REQUEST = 201;
        int VERSION_CHECK_REQUEST_V6 = 202;
        int APP_WORDING_REQUEST_V6 = 203;
        int AUTOMATIC_VOUCHER_REDEMPTION_REQUEST = 204;
        int GET_LEGALS_REQUEST_V6 = 205;
        int LOGIN_REQUEST_V6 = 206;
        int ACCEPT_LEGALS_REQUEST_V7 = 207;
        int VALIDATE_VOUCHER_REQUEST_V6 = 208;
        int REGISTER_REQUEST_V6 = 209;
        int REDEEM_VOUCHER_REQUEST_V6 = 210;
        int SET_USER_OPTIONS_REQUEST_V6 = 211;
        int METADATA_REQUEST_V6 = 212;
        int VIDEO_REQUEST_V6 = 213;
        int PRODUCT_REDEMPTION_REQUEST_V6 = 214;
        int GET_PROGRESS_REQUEST_V7 = 215;
        int AUDIO_REQUEST_V6 = 216;
        int CONTENT_OWNED_REQUEST_V6 = 217;
        int VAM_PLAYER_DETAILS_REQUEST_V6 = 218;

        int LOGIN_REQUEST_V7 = 219;
        int DRM_INFO_TOKEN_REQUEST = 220;
        int SEARCH_REQUEST_V8 = 221;
        int GOOGLE_SIGN_IN = 222;
    }

}
