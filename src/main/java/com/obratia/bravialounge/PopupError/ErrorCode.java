/*
 * Turns failures into short text codes: a label for the failure family (INT, EXT, EXO or CORE)
 * followed by numbers joined with " | ". The two static methods map a request to a number in the
 * 200s, taking either a session request kind or a request object, and callers can pass that number
 * into the error subclasses. Each nested subclass stores its own numbers when it is built and
 * overrides describe() to format them. The base class keeps only the statusCode field they share,
 * and its own describe() returns an empty string.
 */
package com.obratia.bravialounge.PopupError;

import com.obratia.core.BaseSession;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.ApiKeyRequest;
import com.obratia.networking.requests.v6.AudioRequest;
import com.obratia.networking.requests.v6.ContentOwnedRequest;
import com.obratia.networking.requests.v6.LegalsRequest;
import com.obratia.networking.requests.v6.LoginRequest;
import com.obratia.networking.requests.v6.MovieMetadataRequest;
import com.obratia.networking.requests.v6.RegisterRequest;
import com.obratia.networking.requests.v6.SetUserOptionsRequest;
import com.obratia.networking.requests.v6.ValidateVoucherRequest;
import com.obratia.networking.requests.v6.VamPlayerDetailsRequest;
import com.obratia.networking.requests.v6.VersionCheckRequest;
import com.obratia.networking.requests.v6.VideoPlaybackRequest;
import com.obratia.networking.requests.v6.VoucherRedeemRequest;
import com.obratia.networking.requests.v6.AppWordingRequest;
import com.obratia.networking.requests.v7.AcceptLegalsRequest;
import com.obratia.networking.requests.v7.ProductRedemptionRequest;
import com.obratia.networking.requests.v7.ProgressRequest;
import com.obratia.networking.requests.v7.VoucherRedemptionRequest;

import java.io.Serializable;

/**
 * Builds short error codes describing where and when something went wrong.
 */
@Deprecated
public class ErrorCode implements Serializable
{
	private static final long serialVersionUID = -1720096380533014177L;

    /**
     * Each describe() result starts with one of these labels, which tells which subclass built the
     * code; SEPARATOR goes between every pair of parts.
     */
    private static final String INTERNAL_LABEL = "INT";
    private static final String EXTERNAL_LABEL = "EXT";
    private static final String EXO_LABEL = "EXO";
    private static final String CORE_LABEL = "CORE";
    private static final String SEPARATOR = " | ";

    /**
     * IntError writes these sub-codes into statusCode: its boolean constructor chooses 103 or 104,
     * and ExtError leaves a status of 100 out of its text.
     */
    public interface SubCodes
    {
        int SUBCODE_100 = 100;
        int SUBCODE_101 = 101;
        int SUBCODE_102 = 102;
        int SUBCODE_103 = 103;
        int SUBCODE_104 = 104;
        int SUBCODE_105 = 105;
        int SUBCODE_106 = 106;
        int SUBCODE_108 = 108;
        int SUBCODE_109 = 109;
        int SUBCODE_110 = 110;
        int SUBCODE_111 = 111;
        int SUBCODE_112 = 112;
        int SUBCODE_113 = 113;
        int SUBCODE_114 = 114;
        int SUBCODE_115 = 115;
    }

    /**
     * Request codes in the 200s; 200 is the fallback for any request without its own code, and
     * IntError prints a detail only when it is above 200.
     */
    public interface ResponseCodes
    {
        int DEFAULT_CODE       = 200;
        int CODE_201           = 201;
        int VERSION_CHECK      = 202;
        int CODE_203           = 203;
        int AUTOMATIC_VOUCHER = 204;
        int CODE_205           = 205;
        int CODE_206          = 206;
        int CODE_207           = 207;
        int CODE_208           = 208;
        int REGISTER          = 209;
        int REDEEM_VOUCHER    = 210;
        int CODE_211           = 211;
        int CODE_212           = 212;
        int CODE_213           = 213;
        int REDEEM            = 214;
        int CODE_215           = 215;
        int CODE_216           = 216;
        int CODE_217           = 217;
        int CODE_218           = 218;
        int LOG_IN           = 219;
        int DRM_INFO_TOKEN = 220;
        int SEARCH           = 221;
        int CODE_222           = 222;
        int CODE_223           = 223;
    }

    /**
     * Every subclass shares this field and the constructors set it; ExoError and CoreError never
     * set it, so it stays 0 there.
     */
    protected int statusCode;

    /**
     * Maps a session request kind to its response code, so LOG_IN_REQUEST gives 219; eight kinds
     * have their own code and every other kind gives 200. A null kind makes the switch throw
     * NullPointerException.
     */
    public static int codeForRequest(BaseSession.RequestKind pRequestType)
    {
        switch(pRequestType)
        {
            case VERSION_CHECK_REQUEST:
                return ResponseCodes.VERSION_CHECK;
            case REGISTER_REQUEST:
                return ResponseCodes.REGISTER;
            case LOG_IN_REQUEST:
                return ResponseCodes.LOG_IN;
            case REDEEM_VOUCHER_REQUEST:
                return ResponseCodes.REDEEM_VOUCHER;
            case DRM_INFO_TOKEN_REQUEST:
                return ResponseCodes.DRM_INFO_TOKEN;
            case AUTOMATIC_VOUCHER_REQUEST:
                return ResponseCodes.AUTOMATIC_VOUCHER;
            case SEARCH_REQUEST:
                return ResponseCodes.SEARCH;
            case REDEEM_REQUEST:
                return ResponseCodes.REDEEM;
            default:
                return ResponseCodes.DEFAULT_CODE;
        }
    }

    /**
     * Checks the request's class in a fixed order and returns the code of the first match, so if
     * one request class extends another, the subclass check must come first or the parent's code
     * is returned. A null request matches no instanceof test and gives 200.
     */
    public static int codeForMessage(BaseRequest pRequest)
    {
        if(pRequest instanceof ApiKeyRequest)
            return ResponseCodes.CODE_201;

        if(pRequest instanceof VersionCheckRequest)
            return ResponseCodes.VERSION_CHECK;

        if(pRequest instanceof AppWordingRequest)
            return ResponseCodes.CODE_203;

        if(pRequest instanceof VoucherRedemptionRequest)
            return ResponseCodes.AUTOMATIC_VOUCHER;

        if(pRequest instanceof LegalsRequest)
            return ResponseCodes.CODE_205;

        if(pRequest instanceof LoginRequest)
            return ResponseCodes.CODE_206;

        if(pRequest instanceof AcceptLegalsRequest)
            return ResponseCodes.CODE_207;

        if(pRequest instanceof ValidateVoucherRequest)
            return ResponseCodes.CODE_208;

        if(pRequest instanceof RegisterRequest)
            return ResponseCodes.REGISTER;

        if(pRequest instanceof VoucherRedeemRequest)
            return ResponseCodes.REDEEM_VOUCHER;

        if(pRequest instanceof SetUserOptionsRequest)
            return ResponseCodes.CODE_211;

        if(pRequest instanceof MovieMetadataRequest)
            return ResponseCodes.CODE_212;

        if(pRequest instanceof VideoPlaybackRequest)
            return ResponseCodes.CODE_213;

        if(pRequest instanceof ProductRedemptionRequest)
            return ResponseCodes.REDEEM;

        if(pRequest instanceof ProgressRequest)
            return ResponseCodes.CODE_215;

        if(pRequest instanceof AudioRequest)
            return ResponseCodes.CODE_216;

        if(pRequest instanceof ContentOwnedRequest)
            return ResponseCodes.CODE_217;

        if(pRequest instanceof VamPlayerDetailsRequest)
            return ResponseCodes.CODE_218;

        return ResponseCodes.DEFAULT_CODE;
    }

    /**
     * The base text is empty; each subclass overrides this with its own labelled format.
     */
    public String describe()
    {
        return "";
    }


	/**
	 * Internal error whose text is "INT", then the status, then the detail only when the detail is
	 * above 200.
	 */
	public static class IntError extends ErrorCode implements Serializable
    {
        private static final long serialVersionUID = 7658411387996909751L;

        private int detail;

        /**
         * The detail is set to 200, which describe() does not print, so new IntError(7) reads "INT
         * | 7".
         */
        public IntError(int pErrorCode)
        {
            detail = ResponseCodes.DEFAULT_CODE;

            this.statusCode = pErrorCode;
        }

        /**
         * When the detail is 200 or below, as in new IntError(5, 150), only the major code shows:
         * "INT | 5".
         */
        public IntError(int pMajor, int pDetail)
        {
            this.statusCode = pMajor;
            this.detail = pDetail;
        }

        /**
         * The flag picks the status: an HTTP failure becomes 104 and any other becomes 103, so new
         * IntError(500, true) reads "INT | 104 | 500".
         */
        public IntError(int pDetail, boolean isHttpCode)
        {
            this.detail = pDetail;

            if(isHttpCode)
                this.statusCode = SubCodes.SUBCODE_104;
            else
                this.statusCode = SubCodes.SUBCODE_103;
        }

        @Override
        public String describe()
        {
            final StringBuilder sb = new StringBuilder(INTERNAL_LABEL);

            sb.append(SEPARATOR).append(statusCode);

            // The test is strictly greater than 200, so a detail of exactly 200, the value the
            // one-argument constructor sets, is left out.
            if(detail > ResponseCodes.DEFAULT_CODE)
            {
                sb.append(SEPARATOR).append(detail);
            }

            return sb.toString();
        }

		/**
		 * Returns the status chosen at construction: the code that was passed in, or 103 or 104
		 * from the flag constructor.
		 */
		public int getStatusCode()
		{
			return statusCode;
		}
	}

	/**
	 * External error that carries up to three codes and a status.
	 */
	public static class ExtError extends ErrorCode implements Serializable
    {
        private static final long serialVersionUID = -323164473275847215L;

        int primary;
        int secondary;
        int tertiary;

        public ExtError(int mjr, int sub, int sub2, int code)
        {
            this.primary = mjr;
            this.secondary = sub;
            this.tertiary = sub2;
            this.statusCode = code;
        }

        /**
         * Fills the two middle codes with -1, so new ExtError(3, 2) reads "EXT | 3 | -1 | -1 | 2".
         */
        public ExtError(int mjr, int code)
        {
            this(mjr, -1, -1, code);
        }

        @Override
        public String describe()
        {
            final StringBuilder sb = new StringBuilder(EXTERNAL_LABEL);

            // All three codes are always printed, including any -1 placeholders.
            sb.append(SEPARATOR).append(primary);
            sb.append(SEPARATOR).append(secondary);
            sb.append(SEPARATOR).append(tertiary);

            // A status of 100 is left off, so new ExtError(3, 100) reads "EXT | 3 | -1 | -1".
            if(statusCode != SubCodes.SUBCODE_100)
                sb.append(SEPARATOR).append(statusCode);

            return sb.toString();
        }
    }

    /**
     * Error that carries a single level number.
     */
    public static class ExoError extends ErrorCode implements Serializable
    {
        private static final long serialVersionUID = 7221642031422384815L;

        private int level;

        public ExoError(int pLevel)
        {
            this.level = pLevel;
        }

        @Override
        public String describe()
        {
            final StringBuilder sb = new StringBuilder(EXO_LABEL);

            // A level of 0 or below prints only the label "EXO"; level 4 gives "EXO | 4".
            if(level > 0)
                sb.append(SEPARATOR).append(level);

            return sb.toString();
        }
    }

    /**
     * Records where a core error happened, at which position, and during which request kind.
     */
    public static class CoreError extends ErrorCode implements Serializable
    {
        private String source;
        private String requestType;

        private int position;

        /**
         * Stores the enum constant names rather than the enums themselves; passing null for either
         * enum throws NullPointerException when name() is called.
         */
        public CoreError(BaseSession.ErrorType pHere, int pThere, BaseSession.RequestKind pType)
        {
            this.source = pHere.name();
            this.position = pThere;
            this.requestType = pType.name();
        }

        @Override
        public String describe()
        {
            // Only the position appears in the text, so position 12 gives "CORE | 12".
            return CORE_LABEL + SEPARATOR + position;
        }
    }

}
