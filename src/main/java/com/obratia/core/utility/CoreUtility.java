/*
 * Helps the networking layer: it formats error log lines, chooses paging values by template type,
 * reads strings from maps, builds a Google sign-in client and turns failed API calls into
 * ContentResponse failures. handleSessionFailed uses the SessionManager refreshing flag so that at
 * most one session refresh runs at a time. A refresh failure goes to handleFailedWithException,
 * which picks the error type and code. downloadJsonAsMap fetches UTF-16BE JSON from an app-wording
 * response URL, flattens its top-level keys into a string map and has cacheDownloadedJson save the
 * same URL to the cache directory.
 */
package com.obratia.core.utility;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.obratia.core.SessionManager;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.AppWordingRequest;
import com.obratia.networking.requests.v6.RefreshSessionRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreUtility {
    public static final String TAG = "CoreUtility";
    public static final String JSON_FILE_SUFFIX = ".json";
    private static final String LOG_ERROR_TYPE = " | Error type: ";
    private static final String LOG_FAILURE_MESSAGE = "Failure Message: ";
    private static final String LOG_RESPONSE_CODE = " | Response Code: ";
    private static final String LOG_EXCEPTION = " | Error Exception:";
    private static final String LOG_REQUEST_TYPE = " | Request type: ";
    public static final String FEATURE_NAVIGATION_LINK_TYPE_PAGE = "Page";
    public static final String FEATURE_NAVIGATION_LINK_TYPE_PARENT_PRODUCT = "ParentProduct";

    public static String constructErrorLoggerMessage(SessionManager.ErrorType errorType, String failureMessage,
                                                     int responseCode, Exception exception, SessionManager.RequestType requestType) {
        // The parts are joined by plain concatenation, so a null message, exception or type shows
        // as the text "null" and nothing fails.
        return LOG_ERROR_TYPE + errorType + LOG_FAILURE_MESSAGE + failureMessage + LOG_RESPONSE_CODE +
                responseCode + LOG_EXCEPTION + exception + LOG_REQUEST_TYPE + requestType;
    }

    /**
     * The types "std", "hka" and "continue-watching" give page 1, matched exactly and
     * case-sensitively. Any other type, including null, gives 0.
     */
    public static int getPageNumberForTemplateType(String type) {
        return isStandardOrLandscapeCarousel(type) ? 1 : 0;
    }

    /**
     * Passes pageSize through only for those carousel types: ("hka", 15) gives 15, while ("grid",
     * 15) gives 0.
     */
    public static int getPageSizeForTemplateType(String type, int pageSize) {
        return isStandardOrLandscapeCarousel(type) ? pageSize : 0;
    }

    public static boolean isStandardOrLandscapeCarousel(String type) {
        if (type == null) {
            return false;
        }
        return type.equals("std") || type.equals("hka") ||
                type.equals("continue-watching");
    }

    public static boolean isEmptyOrNull(String s) {
        // Also treats the text "null" as empty. The check is case-sensitive, so "NULL" counts as
        // content.
        return s == null || s.isEmpty() || s.equals("null");
    }

    public static void handleSessionFailed(final ApiRequest request, final SessionManager.RequestType requestType,
                                           final ApiRequest.ApiResponse response, final SessionManager sessionManager,
                                           final SessionManager.ContentResponse contentResponse) {
        // With no manager or no request, a refresh can't be attempted, so the caller gets a
        // SESSION error at once. In this branch response and contentResponse must be non-null.
        if (sessionManager == null || request == null) {
            SessionManager.ErrorType errorType = SessionManager.ErrorType.SESSION;
            errorType.setCodes(response);
            contentResponse.onFailure(errorType, response.getErrorMessage(),
                    response.getResponseCode(), null, requestType);
            return;
        }

        // The flag is set before the refresh request, so failures that arrive while it runs skip
        // this block. Those callers get no callback from here, and contentResponse gets none when
        // the refresh succeeds.
        if (!sessionManager.isSessionRefreshing()) {
            sessionManager.setIsSessionRefreshing(true);
            sessionManager.requestRefreshSession(new SessionManager.ContentResponse<RefreshSessionRequest.RefreshSessionResponse>() {
                @Override
                public void onSuccess(RefreshSessionRequest.RefreshSessionResponse data, SessionManager.RequestType refreshSessionRequestType) {
                    sessionManager.setIsSessionRefreshing(false);
                    sessionManager.onSessionRefreshed();
                }

                @Override
                public void onUpdate(RefreshSessionRequest.RefreshSessionResponse data, SessionManager.RequestType refreshSessionRequestType) {
                }

                @Override
                public void onFailure(SessionManager.ErrorType error, String message, int code, Exception exception, SessionManager.RequestType refreshSessionRequestType) {
                    sessionManager.setIsSessionRefreshing(false);
                    // Reports through the original contentResponse, but with the refresh call's
                    // request type rather than the requestType passed to this method.
                    handleFailedWithException(request, exception, contentResponse, refreshSessionRequestType);
                }
            });
        }
    }

    public static void handleFailedWithException(final ApiRequest request, final Exception exception,
                                                 final SessionManager.ContentResponse<?> contentResponse,
                                                 final SessionManager.RequestType requestType) {
        // request and its response must be non-null. The type starts as FAILED_WITH_EXCEPTION with
        // the response code. An error code of 0 replaces them with NETWORK_DEFAULT and 0. A
        // MAX_REQUEST_LIMIT_REACHED reason then overrides the type only. Example: response code
        // 500 with error code 0 gives NETWORK_DEFAULT and code 0. Add the limit reason and it
        // gives MAX_REQUEST_LIMIT_REACHED, still with code 0.
        ApiRequest.ApiResponse response = request.getResponse();
        SessionManager.ErrorType errorType = SessionManager.ErrorType.FAILED_WITH_EXCEPTION;
        errorType.setCodes(request);
        int respCode = response.getResponseCode();
        if (request.getResponse().getErrorCode() == 0) {
            errorType = SessionManager.ErrorType.NETWORK_DEFAULT;
            respCode = response.getErrorCode();
        }
        if (request.getExceptionReason() == ApiRequest.ExceptionReason.MAX_REQUEST_LIMIT_REACHED) {
            errorType = SessionManager.ErrorType.MAX_REQUEST_LIMIT_REACHED;
        }
        contentResponse.onFailure(errorType, "Failed with exception", respCode, exception, requestType);
    }

    public static String getStringFromMap(final HashMap<String, String> map, final String key) {
        return getStringFromMap(map, key, "");
    }

    public static String getStringFromMap(final HashMap<String, String> map, final String key,
                                          final String defaultValue) {
        if (map == null) {
            return defaultValue;
        }
        // A missing key and a key mapped to null both return defaultValue, untrimmed. A present
        // value is trimmed, so " en " gives "en".
        final String mapValue = map.getOrDefault(key, defaultValue);
        return mapValue == null ? defaultValue : mapValue.trim();
    }

    public static GoogleSignInClient getGoogleSignInClient(final Context context, final String serverClientId) {
        // The options are built even when context is null; only client creation is skipped, and
        // the caller gets null.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestEmail()
                .build();
        return context != null ? GoogleSignIn.getClient(context, gso) : null;
    }

    public static HashMap<String, String> downloadJsonAsMap(Context context, String cacheName, BaseRequest.Response apiResponse) {
        HttpsURLConnection connection = null;
        BufferedReader reader = null;
        try {
            // Only an AppWordingResponse works here. Any other type throws ClassCastException, and
            // the catch below turns it into null like every other failure. A null result therefore
            // means failure, while a "{}" document gives an empty map.
            URL downloadUrl = new URL(((AppWordingRequest.AppWordingResponse) apiResponse).getUrl());
            connection = (HttpsURLConnection) downloadUrl.openConnection();
            connection.setConnectTimeout(Constants.JSON_DOWNLOAD_TIMEOUT);
            connection.setReadTimeout(Constants.JSON_DOWNLOAD_TIMEOUT);
            connection.setDoInput(true);
            InputStream responseStream = connection.getInputStream();
            // The body is decoded as UTF-16BE whatever charset the server reports. readLine drops
            // line terminators, and the JSON syntax doesn't need them.
            reader = new BufferedReader(
                    new InputStreamReader(responseStream, "UTF-16BE"));
            StringBuilder json = new StringBuilder();
            String tmp;
            while ((tmp = reader.readLine()) != null)
                json.append(tmp);

            // Strip anything outside the outermost braces (e.g. a byte order mark)
            String finalJson = json.toString().substring(
                    json.indexOf("{"),
                    json.lastIndexOf("}") + 1);
            // Example: if one marker character comes before {"a":"b"}, indexOf gives 1 and
            // lastIndexOf gives 9, so substring(1, 10) keeps exactly the object. With no "{" at
            // all, the start is -1, substring throws and the call returns null.
            JSONObject jsonObject = new JSONObject(finalJson);
            // Caching happens only after the content has parsed. A null context skips it, but the
            // map is still returned. cacheDownloadedJson downloads the URL a second time rather
            // than writing the text already read.
            if (context == null) {
                Logger2.protectedError(TAG, "Unable to download JSON to cache: Context is null");
            } else {
                cacheDownloadedJson(context, cacheName, downloadUrl);
            }
            HashMap<String, String> resultMap = new HashMap<>();
            // Only top-level keys are copied. A value that getString rejects is stored as null, so
            // a present key can still have a null value.
            jsonObject.keys().forEachRemaining(key -> {
                String value;
                try {
                    value = jsonObject.getString(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                    value = null;
                }
                resultMap.put(key, value);
            });
            return resultMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void cacheDownloadedJson(Context context, String skinName, URL jsonUrl) {
        // The cache file is the lowercased cacheName plus ".json" in the app cache directory, so
        // "Skin" becomes skin.json. A null cacheName throws here, inside the caller's try, and the
        // whole download returns null.
        String cacheFileName =
                new File(context.getCacheDir(), skinName.toLowerCase()) + JSON_FILE_SUFFIX;
        NetworkHelper.downloadFile(jsonUrl.toString(), cacheFileName);
    }
}
