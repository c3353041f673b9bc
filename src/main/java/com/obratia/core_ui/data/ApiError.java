package com.obratia.core_ui.data;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.ApiKeyRequest;
import com.obratia.networking.requests.v6.AppWordingRequest;
import com.obratia.networking.requests.v6.LegalsRequest;
import com.obratia.networking.requests.v6.LoginRequest;
import com.obratia.networking.requests.v6.ValidateVoucherRequest;
import com.obratia.networking.requests.v6.SetUserOptionsRequest;
import com.obratia.networking.requests.v6.MovieMetadataRequest;
import com.obratia.networking.requests.v6.AudioRequest;
import com.obratia.networking.requests.v6.ContentOwnedRequest;
import com.obratia.networking.requests.RedeemParentProductsRequest;
import com.obratia.networking.requests.v6.VoucherRedeemRequest;
import com.obratia.networking.requests.v6.RegisterRequest;
import com.obratia.networking.requests.v6.VamPlayerDetailsRequest;
import com.obratia.networking.requests.v6.VersionCheckRequest;
import com.obratia.networking.requests.v6.VideoPlaybackRequest;
import com.obratia.networking.requests.v7.ProgressRequest;
import com.obratia.networking.requests.v7.EmailInfoRequest;

import java.io.Serializable;

/**
 * Class to store API errors details from the core if the error occurs internally
 * or wrapping an external error from other sources.
 * <p>
 * The constants for the {@link ApiError} classes are provided by {@link ErrorCodes}
 * and {@link RequestCodes}.
 */
public class ApiError implements Serializable {

    /**
     * Changing this id makes previously serialized ApiError instances unreadable.
     */
    private static final long serialVersionUID = -1720096380533014177L;
    private static final String INTERNAL_TAG = "INT";
    private static final String EXTERNAL_TAG = "EXT";
    private static final String EXO_TAG = "EXO";
    private static final String CORE_TAG = "CORE";
    private static final String SEPARATOR = " | ";

    /**
     * Interface with error codes that indicate which API error request has occurred minimal
     * possible code is 200.
     */
    public interface RequestCodes {
        /**
         * Request codes run from 200 to 224. The value 200 means no specific request, and
         * toLogString implementations leave it out of the log text.
         */
        int DEFAULT_CODE = 200;
        int REQUEST_CODE_201 = 201;
        int VERSION_CHECK_CODE = 202;
        int REQUEST_CODE_203 = 203;
        int AUTOMATIC_VOUCHER_CODE = 204;
        int REQUEST_CODE_205 = 205;
        int REQUEST_CODE_206 = 206;
        int REQUEST_CODE_207 = 207;
        int REQUEST_CODE_208 = 208;
        int REGISTER_CODE = 209;
        int REDEEM_VOUCHER_CODE = 210;
        int REQUEST_CODE_211 = 211;
        int REQUEST_CODE_212 = 212;
        int VIDEO_CODE = 213;
        int REDEEM_CODE = 214;
        int REQUEST_CODE_215 = 215;
        int REQUEST_CODE_216 = 216;
        int REQUEST_CODE_217 = 217;
        int VAM_PLAYER_DETAILS_CODE = 218;
        int LOG_IN_CODE = 219;
        int DRM_INFO_TOKEN_CODE = 220;
        int SEARCH_CODE = 221;
        int REQUEST_CODE_222 = 222;
        int EMAIL_INFO_CODE = 223;
        int MDCIM_LOGIN_STATUS_CODE = 224;
    }

    /**
     * Interface with error codes that indicate the general type of the API error with minimal possible error code 100.
     */
    public interface ErrorCodes {
        /**
         * General error codes start at 100. ExternalError.toLogString leaves ERROR_CODE_100 out of
         * its output.
         */
        int ERROR_CODE_100 = 100;
        int ERROR_CODE_101 = 101;
        int ERROR_CODE_102 = 102;
        int ERROR_CODE_103 = 103;
        int ERROR_CODE_104 = 104;
        int ERROR_CODE_105 = 105;
        int ERROR_CODE_106 = 106;

        int ERROR_CODE_108 = 108;
        int ERROR_CODE_109 = 109;
        int ERROR_CODE_110 = 110;
        int ERROR_CODE_111 = 111;
        int ERROR_CODE_112 = 112;
        int ERROR_CODE_113 = 113;
        int ERROR_CODE_114 = 114;
        int ERROR_CODE_115 = 115;

        int ERROR_CODE_116 = 116;

        int ERROR_CODE_117 = 117;

        int ERROR_CODE_118 = 118;

    }

    /**
     * Stays 0 unless a subclass constructor assigns it. ExoError and CoreError never do, and
     * ExternalError with a null errorType leaves it 0 as well.
     */
    protected int errorCode;

    /**
     * Determines the corresponding request code for the error from the core kind of request.
     *
     * @param requestType The kind of request an error was produced, can be null.
     * @return The corresponding code for the request, defaults to 200.
     */
    public static int codeForRequest(@Nullable BaseSession.RequestKind requestType) {
        int requestCode;

        if (requestType == null) {
            // Null returns 200 before the switch, because switching on a null enum throws
            // NullPointerException.
            return 200;
        }

        switch (requestType) {
            case VERSION_CHECK_REQUEST:
                requestCode = RequestCodes.VERSION_CHECK_CODE;
                break;
            case REGISTER_REQUEST:
                requestCode = RequestCodes.REGISTER_CODE;
                break;
            case LOG_IN_REQUEST:
                requestCode = RequestCodes.LOG_IN_CODE;
                break;
            case REDEEM_VOUCHER_REQUEST:
                requestCode = RequestCodes.REDEEM_VOUCHER_CODE;
                break;
            case DRM_INFO_TOKEN_REQUEST:
                requestCode = RequestCodes.DRM_INFO_TOKEN_CODE;
                break;
            case AUTOMATIC_VOUCHER_REQUEST:
                requestCode = RequestCodes.AUTOMATIC_VOUCHER_CODE;
                break;
            case SEARCH_REQUEST:
                requestCode = RequestCodes.SEARCH_CODE;
                break;
            case REDEEM_REQUEST:
                requestCode = RequestCodes.REDEEM_CODE;
                break;
            case EMAIL_INFO_REQUEST:
                requestCode = RequestCodes.EMAIL_INFO_CODE;
                break;
            case MDCIM_LOGIN_STATUS:
                requestCode = RequestCodes.MDCIM_LOGIN_STATUS_CODE;
                break;
            case VIDEO_REQUEST:
                requestCode = RequestCodes.VIDEO_CODE;
                break;
            case VAM_PLAYER_DETAILS_REQUEST:
                requestCode = RequestCodes.VAM_PLAYER_DETAILS_CODE;
                break;
            default:
                // Any request kind not listed maps to 200, which CoreError.toLogString then leaves
                // out.
                requestCode = RequestCodes.DEFAULT_CODE;
                break;
        }

        return requestCode;
    }

    /**
     * Returns the request code corresponding to a error response from request with the provided request object.
     *
     * @param request The base request instance for the request.
     * @return One of {@link RequestCodes}, {@link RequestCodes#DEFAULT_CODE} if not recognized.
     */
    public static int codeForRequestObject(BaseRequest request) {

        // A null request fails every instanceof check and yields DEFAULT_CODE. Codes 201, 203, 205
        // to 208, 211, 212 and 215 to 217 come only from this method. Codes 219, 220, 221 and 224
        // come only from codeForRequest.
        if (request instanceof ApiKeyRequest) {
            return RequestCodes.REQUEST_CODE_201;
        } else if (request instanceof VersionCheckRequest) {
            return RequestCodes.VERSION_CHECK_CODE;
        } else if (request instanceof AppWordingRequest) {
            return RequestCodes.REQUEST_CODE_203;
        } else if (request instanceof com.obratia.networking.requests.v7.AutomaticVoucherRedemptionRequest) {
            return RequestCodes.AUTOMATIC_VOUCHER_CODE;
        } else if (request instanceof LegalsRequest) {
            return RequestCodes.REQUEST_CODE_205;
        } else if (request instanceof LoginRequest) {
            return RequestCodes.REQUEST_CODE_206;
        } else if (request instanceof com.obratia.networking.requests.v7.AcceptLegalsRequest) {
            return RequestCodes.REQUEST_CODE_207;
        } else if (request instanceof ValidateVoucherRequest) {
            return RequestCodes.REQUEST_CODE_208;
        } else if (request instanceof RegisterRequest) {
            return RequestCodes.REGISTER_CODE;
        } else if (request instanceof VoucherRedeemRequest) {
            return RequestCodes.REDEEM_VOUCHER_CODE;
        } else if (request instanceof SetUserOptionsRequest) {
            return RequestCodes.REQUEST_CODE_211;
        } else if (request instanceof MovieMetadataRequest) {
            return RequestCodes.REQUEST_CODE_212;
        } else if (request instanceof VideoPlaybackRequest) {
            return RequestCodes.VIDEO_CODE;
        } else if (request instanceof RedeemParentProductsRequest) {
            return RequestCodes.REDEEM_CODE;
        } else if (request instanceof ProgressRequest) {
            return RequestCodes.REQUEST_CODE_215;
        } else if (request instanceof AudioRequest) {
            return RequestCodes.REQUEST_CODE_216;
        } else if (request instanceof ContentOwnedRequest) {
            return RequestCodes.REQUEST_CODE_217;
        } else if (request instanceof VamPlayerDetailsRequest) {
            return RequestCodes.VAM_PLAYER_DETAILS_CODE;
        } else if (request instanceof EmailInfoRequest) {
            return RequestCodes.EMAIL_INFO_CODE;
        }

        return RequestCodes.DEFAULT_CODE;
    }

    public int getErrorCode(){
        return errorCode;
    }

    public String toLogString(){
        // The base class contributes no log text. Each subclass returns its own tagged string.
        return "";
    }

    /**
     * Utility class to initialize an API error for an internal error type.
     */
    public static class InternalError extends ApiError implements Serializable {

        private static final long serialVersionUID = 7658411387996909751L;

        private int detail;

        /**
         * Class constructor with specific error detail.
         *
         * @param detail  The detailed request error code.
         * @param unknown Boolean flag selecting {@link ErrorCodes#ERROR_CODE_104} instead of
         *                {@link ErrorCodes#ERROR_CODE_103}.
         */
        public InternalError(int detail, boolean unknown) {
            // The detail is the request code, and the flag selects 104 over 103 as the general
            // error code.
            this.detail = detail;
            if (unknown) {
                errorCode = ErrorCodes.ERROR_CODE_104;
            } else {
                errorCode = ErrorCodes.ERROR_CODE_103;
            }
        }

        /**
         * Class constructor with specific general error code.
         *
         * @param errorCode The general error code.
         */
        public InternalError(int errorCode) {
            // The detail is set to 200 so that toLogString prints only the error code, for example
            // "INT | 105".
            this.detail = RequestCodes.DEFAULT_CODE;
            this.errorCode = errorCode;
        }

        /**
         * Class constructor to create a new internal error from the core errors with the specified detail and error code.
         *
         * @param errorCode The {@link ErrorCodes} code indicating the error type.
         * @param detail    The {@link RequestCodes} code indicating the request from which the error was produced.
         */
        public InternalError(int errorCode, int detail) {
            this.errorCode = errorCode;
            this.detail = detail;
        }

        @Override
        public int getErrorCode() {
            return errorCode;
        }

        @Override
        public String toLogString() {
            StringBuilder builder = new StringBuilder(INTERNAL_TAG);
            builder.append(SEPARATOR);
            builder.append(errorCode);

            // Only details above 200 are printed. For example, InternalError(103, 213) logs "INT |
            // 103 | 213", while a detail of 200 or less logs "INT | 103".
            if (detail > RequestCodes.DEFAULT_CODE) {
                builder.append(SEPARATOR);
                builder.append(detail);
            }

            return builder.toString();
        }
    }

    /**
     * Utility class to initialize an API error for an external error.
     */
    public static class ExternalError extends ApiError implements Serializable {

        private static final long serialVersionUID = -323164473275847215L;

        int category;
        int subCode;
        int httpCode;

        /**
         * Class constructor to initialize all the properties with explicit values.
         *
         * @param category  The error category.
         * @param subCode   The sub code of the error category.
         * @param httpCode  The http code.
         * @param errorCode The error code.
         */
        public ExternalError(int category, int subCode, int httpCode, int errorCode) {
            this.category = category;
            this.subCode = subCode;
            this.httpCode = httpCode;
            this.errorCode = errorCode;
        }

        /**
         * Constructor to initialized an error using only the category and error code
         * without including sub-codes.
         *
         * @param category  The error category.
         * @param errorCode The error code.
         */
        public ExternalError(int category, int errorCode) {
            // -1 marks an absent sub code and HTTP code, but both are still printed, as in "EXT |
            // 5 | -1 | -1 | 101".
            this(category, -1, -1, errorCode);
        }

        /**
         * Initializes a new external error instance using an error code from an error type.
         *
         * @param category  The error category type.
         * @param subCode   The sub code of the error category.
         * @param errorType The error type instance, can be null.
         */
        public ExternalError(int category, int subCode, @Nullable BaseSession.ErrorType errorType) {
            this.category = category;
            this.subCode = subCode;

            // With a null errorType, httpCode and errorCode keep their default of 0. Both are then
            // printed, for example "EXT | 3 | 2 | 0 | 0".
            if (errorType != null) {
                this.httpCode = errorType.getHttpCode();
                this.errorCode = errorType.getErrorCode();
            }
        }

        @Override
        public String toLogString() {
            StringBuilder builder = new StringBuilder(EXTERNAL_TAG);
            builder.append(SEPARATOR);
            builder.append(category);
            builder.append(SEPARATOR);
            builder.append(subCode);
            builder.append(SEPARATOR);
            builder.append(httpCode);

            // Error code 100 is left off. For example, (3, 2, 404, 100) logs "EXT | 3 | 2 | 404".
            if(errorCode != ErrorCodes.ERROR_CODE_100) {
                builder.append(SEPARATOR);
                builder.append(errorCode);
            }

            return builder.toString();
        }
    }

    /**
     * Utility class that creates a new error detail for errors from the Exo player components.
     */
    public static class ExoError extends ApiError implements Serializable {

        private static final long serialVersionUID = 7221642031422384815L;

        private int detail;

        /**
         * Creates a new ExoError instance with the specified exo error detail code.
         *
         * @param detailCode The exo error code.
         */
        public ExoError(int detailCode) {
            this.detail = detailCode;
        }

        @Override
        public String toLogString() {
            StringBuilder builder = new StringBuilder(EXO_TAG);

            // A zero or negative detail is omitted, leaving just "EXO".
            if (detail > 0) {
                builder.append(SEPARATOR);
                builder.append(detail);
            }

            return builder.toString();
        }
    }

    /**
     * Utility class to generate a core error with a specific code, sequence, and request type.
     */
    public static class CoreError extends ApiError implements Serializable {

        private String name;
        private BaseSession.RequestKind requestType;
        private int sequence;

        /**
         * Creates a new CoreError instance with the specified type sequence and request type of the error.
         *
         * @param type        The {@link BaseSession.ErrorType} representing the error.
         * @param sequence    The sequence of the error.
         * @param requestType The request type of the error.
         */
        public CoreError(BaseSession.ErrorType type, int sequence, BaseSession.RequestKind requestType) {
            // type must not be null, because calling name() on null throws NullPointerException.
            this.name = type.name();
            this.sequence = sequence;
            this.requestType = requestType;
        }

        @Override
        public String toLogString() {
            StringBuilder stringBuilder = new StringBuilder(CORE_TAG);
            stringBuilder.append(SEPARATOR);

            int requestCode = codeForRequest(requestType);

            // An unmapped or null request kind is skipped. For example, VIDEO_REQUEST with
            // sequence 4 logs "CORE | 213 | 4", while a null kind logs "CORE | 4".
            if (requestCode != RequestCodes.DEFAULT_CODE) {
                stringBuilder.append(requestCode);
                stringBuilder.append(SEPARATOR);
            }

            stringBuilder.append(sequence);

            return stringBuilder.toString();
        }
    }
}
