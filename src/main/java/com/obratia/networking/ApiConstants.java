/*
 * Holds shared constants for HTTP methods, error messages, request header names, file suffixes and
 * date patterns; it has no behavior.
 */
package com.obratia.networking;

/**
 * A simple helper class to hold the static constants.
 */
public class ApiConstants {

    /* Http methods */
    public static final String METHOD_POST = "POST";
    public static final String METHOD_PATCH = "PATCH";
    public static final String METHOD_PUT = "PUT";
    public static final String METHOD_DELETE = "DELETE";

    /* Error constants */
    public static final String ERROR_API_KEY_NULL = "ApiKey cannot be null";
    public static final String ERROR_LANGUAGE_NULL = "Language cannot be null";
    public static final String ERROR_PARENT_PRODUCT_ID_NULL = "Parent Product ID cannot be null";

    /* HTTP headers */
    public static final String HEADER_CLOUDFRONT_KEY_PAIR_ID = "CloudFront-Key-Pair-Id";
    public static final String HEADER_CLOUDFRONT_SIGNATURE = "CloudFront-Signature";
    public static final String HEADER_CLOUDFRONT_POLICY = "CloudFront-Policy";
    public static final String HEADER_COOKIE = "Cookie";

    /* Misc constants */
    public static final String WEBP_EXTENSION = ".webp";
    public static final String VERSION_SUFFIX = "_2";
    /**
     * Marker for an absent number; ImageLoader passes it as width and height to mean no scaling.
     */
    public static final int NO_VALUE = -1;
    /**
     * Patterns in SimpleDateFormat syntax: with milliseconds, with a literal Z suffix, and to
     * whole seconds.
     */
    public static final String DATE_FORMAT_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String DATE_FORMAT_ZULU = "yyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String DATE_FORMAT_SECONDS = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String TIME_ZONE_UTC = "UTC";
}
