/*
 * Collects static helpers shared by the networking layer: encrypted and plain file storage,
 * background HTTP downloads into files, a queued GET whose body is saved to disk, date parsing,
 * payment URL and query-string building, and null-tolerant JSON reads. Encrypted writes and reads
 * use the same Android Keystore master key alias and AES256-GCM-HKDF file scheme, so a file can
 * only be read back by readEncryptedBytes if writeEncryptedFile produced it. The timestamp pair of
 * methods keeps the cache time as the file's last-modified time. Most file and download failures
 * are caught and logged through Logger2 rather than thrown, so callers see a null result, a false
 * callback or nothing.
 */
package com.obratia.networking;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.security.crypto.EncryptedFile;
import androidx.security.crypto.MasterKeys;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.GenericGetRequest;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkHelper {

    /**
     * Tag passed to the Logger2 debug and error calls here.
     */
    private static String LOG_TAG = "w";

    /**
     * Same value as Integer.MIN_VALUE, which Product.ItemType uses as the networking value of
     * TRAILER.
     */
    public static final int MIN_INT_VALUE = -2147483648;

    public static final int ZERO_A  = 0;
    public static final int ZERO_B = 0;
    public static final int ZERO_C = 0;

    /**
     * Calls back with the array and each index from 0 up to length minus one, leaving the callback
     * to pick the typed getter; a null array produces no calls, and length() is read again on
     * every pass.
     */
    public static void forEachArrayItem(@Nullable JSONArray array, @NonNull ArrayItemCallback callback) {
        for (int i = ZERO_A; array != null && i < array.length(); i++) {
            callback.onItem(array, i);
        }
    }
    /**
     * Stores the text encrypted, then stamps the file's last-modified time with timeStamp so
     * readTextWithTimestamp can return it as the cache time. The text is encoded with the platform
     * default charset, which the reader also uses to decode. If the encrypted write fails,
     * setLastModified still runs on whatever is at that path.
     */
    public static void writeTextWithTimestamp(Context ctx, String filePath, String text, long timeStamp) {
        writeEncryptedFile(ctx, filePath, text.getBytes());
        new File(filePath).setLastModified(timeStamp);
    }
    /**
     * Encrypts data into filePath with a master key created on first use in the Android Keystore.
     * Null data or a null context returns without touching the file. Any exception, including the
     * null parent of a bare file name, is logged and swallowed, so callers cannot tell a failed
     * write.
     */
    public static void writeEncryptedFile(Context ctx, String filePath, byte[] data){
        if(data == null || ctx == null) {
            return;
        }
        try {
            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            final File f = new File(filePath);
            File parentFile = f.getParentFile();
            parentFile.mkdirs();

            // EncryptedFile.openFileOutput refuses to open a file that already exists, so the old
            // copy must be removed first.
            if(f.exists()) {
                f.delete();
            }
            EncryptedFile encryptedFile = new EncryptedFile.Builder(
                    f,
                    ctx,
                    masterKeyAlias,
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build();

            try (FileOutputStream os = encryptedFile.openFileOutput()) {
                os.write(data);
                os.flush();
            }
        }
        catch(Exception e) {
            Logger2.logDebug(LOG_TAG, "Write file error:" + e.getMessage());
        }
    }
    /**
     * Writes data as plain bytes through a Sentry-instrumented stream, replacing the file unless
     * append is true. Null data does nothing. Unlike the encrypted writer, the parent-directory
     * step sits outside the try, so a filename with no parent directory throws instead of being
     * logged; write errors are logged and the stream is closed whenever it was opened.
     */
    public static void writeFile(String filename, byte[] data, boolean append) {
        FileOutputStream out=null;
        if(data==null) {
            return;
        }
        File f = new File(filename);
        File parentFile = f.getParentFile();
        parentFile.mkdirs();
        // With append false the old file is deleted before opening, so a failed open leaves no
        // file rather than the old contents.
        if(!append && f.exists()) {
            f.delete();
        }
        try
        {
            out = SentryFileOutputStream.Factory.create(new FileOutputStream(f, append), f, append);
            out.write(data);
        }
        catch(Exception e){
            Logger2.logDebug(LOG_TAG, "Write file error:" + e.getMessage());
        }
        finally {
            if (out != null) {
                try { out.close(); } catch (Exception ignored) { }
            }
        }
    }
    /**
     * Inverse of shiftBytes: subtracts 137 from each byte with wraparound, so
     * unshiftBytes(shiftBytes(x)) equals x. Returns a new array, and a null array throws.
     */
    public static byte[] unshiftBytes(byte[] data){
        byte[] ret = new byte[data.length];
        for (int i = 0; i < data.length; i++){
            ret[i] = (byte) (data[i] - 137);
        }
        return ret;
    }
    /**
     * Adds 137 to each byte, wrapping within the signed byte range: 0 becomes -119, and 127
     * becomes 8 because 127 + 137 = 264 and 264 - 256 = 8.
     */
    public static byte[] shiftBytes(byte[] data){
        byte[] ret = new byte[data.length];
        for (int i = 0; i < data.length; i++){
            ret[i] = (byte) (data[i] + 137);
        }
        return ret;
    }
    /**
     * Pairs decrypted text with the file's last-modified time in milliseconds, as returned by
     * readTextWithTimestamp; both fields are set only by the constructor.
     */
    public static class CachedText
    {
        private String text;
        private long timestamp;
        public CachedText(String text, long timestamp) {
            this.text = text;
            this.timestamp =timestamp;
        }
        public long getTimestamp() {
            return timestamp;
        }
        public String getText() {
            return text;
        }
    }
    /**
     * Returns a Cookie header value joining the key-pair id, signature and policy entries in that
     * fixed order, separated by a semicolon and a space. If any of the three keys is missing it
     * returns null; a key present with a null value is written as the text null. Values are
     * inserted without encoding.
     */
    public static String buildCloudFrontCookie(Map<String, String> cookiesMap) {
        if(cookiesMap.containsKey("CloudFront-Key-Pair-Id") && cookiesMap.containsKey("CloudFront-Signature") && cookiesMap.containsKey("CloudFront-Policy")) {
            String ret = "CloudFront-Key-Pair-Id=" + cookiesMap.get("CloudFront-Key-Pair-Id") + "; CloudFront-Signature=" + cookiesMap.get("CloudFront-Signature") + "; CloudFront-Policy=" + cookiesMap.get("CloudFront-Policy");
            return ret;
        }
        return null;
    }
    /**
     * Decodes the decrypted bytes with the platform default charset and pairs them with the file's
     * last-modified time. Returns null whenever readEncryptedBytes does: null context, missing
     * file, or any read or decryption error.
     */
    public static CachedText readTextWithTimestamp(Context ctx, String filePath) {
        byte[] bytes = readEncryptedBytes(ctx, filePath);
        if(bytes == null) {
            return null;
        }
        String result  = new String(bytes);
        long timestamp =  new File(filePath).lastModified();
        CachedText cachedText = new CachedText(result, timestamp);
        return cachedText;
    }
    /**
     * Decrypts the whole file into memory in 4096-byte chunks, using the same key alias and scheme
     * as writeEncryptedFile. Any exception is logged and turned into null, so null means missing,
     * unreadable and undecryptable alike.
     */
    public static byte[] readEncryptedBytes(Context ctx, String filePath) {
        if(ctx == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {

            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            File f = new File(filePath);
            // Checked before building the EncryptedFile so a missing file returns null without an
            // error being logged.
            if (!f.exists()) {
                return null;
            }
            EncryptedFile encryptedFile = new EncryptedFile.Builder(
                    f,
                    ctx,
                    masterKeyAlias,
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build();

            try (InputStream is = encryptedFile.openFileInput()) {
                byte buffer[] = new byte[4096];
                int  read = 0;
                while(read != -1)
                {
                    read = is.read(buffer, 0, buffer.length);
                    // The end-of-stream marker is not written; continue jumps to the while test,
                    // which then ends the loop.
                    if (read == -1) continue;
                    os.write(buffer, 0, read);
                }
            }

        }
        catch(Exception e){
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            Logger2.logDebug(LOG_TAG, "Read file error:" + e.getMessage());
            return null;
        }
        return os.toByteArray();
    }
    /**
     * Downloads on a background thread, overwriting any existing file, and ignores the outcome.
     */
    public static void downloadFile(String URL, String filePath) {
      downloadFileWithCallback(URL, filePath, (start) -> {
          return;
      });
    }
    /**
     * Same as downloadFileInBackground with overwrite true; cb receives the result on the download
     * thread.
     */
    public static void downloadFileWithCallback(String URL, String filePath, BoolCallback cb) {
        downloadFileInBackground(URL, filePath, true, cb);
    }
    /**
     * Starts a new thread per call that streams the URL into filePath in 2048-byte chunks through
     * Firebase Performance and Sentry instrumented streams. notify runs on that thread, with true
     * after the stream ends or the unchanged-file shortcut, and false after any exception, which
     * is also logged. The output file is opened only for the first chunk written, so an empty
     * response leaves any existing file untouched but still reports true.
     */
    public static void downloadFileInBackground(final String URL, final String filePath, boolean overwrite, final BoolCallback notify) {
        (new Thread(()-> {
            InputStream input = null;
            FileOutputStream output = null;
            try {
                URL url = new URL(URL);
                URLConnection conection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                conection.connect();

                input = new BufferedInputStream(conection.getInputStream());
                byte data[] = new byte[2048];

                boolean wouldModify = true;
                byte existingHead[] = null;
                int existingHeadLength = 0;
                File fileToTest = new File(filePath);

                // Only when overwrite is false and the file exists is its first chunk, up to 2048
                // bytes, read for comparison.
                if(!overwrite && fileToTest.exists()) {
                    existingHead = new byte[2048];
                    FileInputStream inputTest = SentryFileInputStream.Factory.create(new FileInputStream(fileToTest), fileToTest);
                    existingHeadLength = inputTest.read(existingHead);
                    inputTest.close();
                }
                int count = 0;
                while(count != -1)
                {
                    count = input.read(data, 0, data.length);
                    if (count == -1) continue;

                    // Leave the existing file untouched when its first chunk matches the download.
                    if(!overwrite && wouldModify && existingHead != null) {
                        // Only the first downloaded chunk is compared: equal length and equal
                        // bytes stop the download with the file unchanged, while a different
                        // length or any mismatching byte clears wouldModify, and the file is
                        // rewritten from this chunk on. For example, an existing 2048-byte head
                        // against a first network read of 1500 bytes counts as modified.
                        if(existingHeadLength == count) {
                            int i=0;
                            for(i=0; i < existingHead.length; i++) {
                                if(existingHead[i] != data[i]) {
                                    wouldModify = false;
                                    break;
                                }
                            }
                            if(i == existingHead.length) {
                                break;
                            }
                        }
                        else {
                            wouldModify = false;
                        }
                    }

                    // Opening the stream truncates filePath, and this happens only once a chunk is
                    // actually going to be written.
                    if(output == null) {
                        output = SentryFileOutputStream.Factory.create(new FileOutputStream(filePath), filePath);
                    }

                    output.write(data, 0, count);
                }

                if(output != null) {
                    output.close();
                }
                notify.onResult(true);

            } catch (Exception e1) {
                Logger2.logError(LOG_TAG, e1.toString());
                Logger2.logError(LOG_TAG, "Could not write url:" + URL);
                notify.onResult(false);
            } finally {
                // Closes whatever is still open on both the success and failure paths.
                try { if (input != null) input.close(); } catch (Exception ignored) { }
                try { if (output != null) output.close(); } catch (Exception ignored) { }
            }
       })).start();
    }
    /**
     * Invoked on the download thread, not on the caller's thread.
     */
    public interface BoolCallback {
        void onResult(boolean success);
    }

    /**
     * Turns query into name/value pairs in the map's iteration order, with a null map sending
     * none, and queues a GET through the NetworkManager singleton. On a successful response it
     * overwrites fileName with the raw body and then runs complete. Error responses and exceptions
     * are ignored and complete is not run for them.
     */
    public static void fetchAndSaveResponse(String url, Map<String, String> query, String fileName, Runnable complete) {
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        if(query != null) {
            query.forEach((k, v) -> {
                pairs.add(new Pair<>(k, v));
            });
        }
        BaseRequest request = new GenericGetRequest(pairs, url);

        request.setCallback(new RequestCallback() {

            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                // writeFile swallows its own errors, so complete runs even when the body could not
                // be saved; a null body leaves the file unchanged.
                NetworkHelper.writeFile(fileName, response.getBodyBytes(), false);
                complete.run();
            }

            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
            }

            @Override
            public void onException(BaseRequest request, Exception ex) {
            }
        });
        NetworkManager.getInstance().enqueue(request);
    }

    @NonNull
    public static String joinIntegers(@NonNull List<Integer> fromList) {
        StringJoiner joiner = new StringJoiner(",");
        fromList.forEach((i) -> {
            joiner.add(i.toString());
        });
        return joiner.toString();
    }

    @NonNull
    public static String joinStrings(@NonNull List<String> fromList) {
        StringJoiner joiner = new StringJoiner(",");
        fromList.forEach((i) -> {
            joiner.add(i);
        });
        return joiner.toString();
    }

    @Nullable
    public static Date parseDate(String dateString) {

        Date parsed = null;

        try {
            parsed = parseDateWithFormat(dateString, "yyyy-MM-dd'T'HH:mm:ss.SSS");
        } catch (ParseException e1) {
            try {
                parsed = parseDateWithFormat(dateString, "yyy-MM-dd'T'HH:mm:ss'Z'");
            } catch (ParseException e2) {
                try {
                    parsed = parseDateWithFormat(dateString, "yyyy-MM-dd'T'HH:mm:ss");
                } catch (ParseException e3) {
                    Logger2.logException(e3);
                }
            }
        }
        return parsed;
    }

    private static Date parseDateWithFormat(String dateString, String pattern) throws ParseException {
        // A new SimpleDateFormat on each call, since instances keep mutable parse state; setting
        // UTC makes strings without a zone read as UTC rather than device time.
        DateFormat iso8601InputFormat = new SimpleDateFormat(pattern);
        iso8601InputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date parsed = iso8601InputFormat.parse(dateString);
        return parsed;
    }

    /**
     * Derives the payments address from the V6 base URL by replacing every occurrence of service
     * with payments, appends the payment_path_format resource filled with method, then adds the
     * query. Only email is URL-encoded; languageCode and apiKey go in as given, and any of the
     * three that is null or empty is left out by addParam.
     */
    public static String buildPaymentUrl(Context context, String method, String email, String languageCode, String apiKey) {
        String base = BaseRequest.getBaseUrlV6();
        base = base.replace("service", "payments");
        base += String.format(Locale.ENGLISH, context.getApplicationContext().getString(R.string.payment_path_format), method);
        QueryUrlBuilder builder = new NetworkHelper.QueryUrlBuilder(base);
        try {
            email = URLEncoder.encode(email, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger2.logException(e);
        }
        builder.addParam("email", email).addParam("language", languageCode).addParam("apiKey", apiKey);
        return builder.build();
    }

    /**
     * Builds baseUrl plus a query string from parameters kept in insertion order; adding an
     * existing key replaces its value but keeps its first position. Values are not encoded here.
     */
    public static class QueryUrlBuilder {
        LinkedHashMap<String, String> params;
        String baseUrl;
        public QueryUrlBuilder(String baseUrl) {
            this.baseUrl = baseUrl;
            params = new LinkedHashMap<>();
        }

        /**
         * Also skips keys that isNullOrEmptyString rejects, including the literal text null, and
         * null values; non-string values are stored through toString, so an Integer 5 is stored as
         * the string 5.
         */
        public QueryUrlBuilder addParam(String key, Object value) {
            // if value was an empty string, don't bother adding the param.
            if (!NetworkHelper.isNullOrEmptyString(key) && value != null && (!(value instanceof String) || !((String)value).isEmpty()) ) {
                params.put(key, value.toString());
            }
            return this;
        }

        /**
         * With no parameters returns baseUrl unchanged; otherwise appends ?k=v pairs joined by &,
         * so base /pay with email=a and language=en gives /pay?email=a&language=en. It does not
         * check whether baseUrl already has a query.
         */
        public String build() {
            if (params.isEmpty()) {
                return baseUrl;
            }
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            StringBuilder urlBuilder = new StringBuilder().append("?");
            while (iterator.hasNext()) {
                Map.Entry<String, String> nextParam = iterator.next();
                urlBuilder.append(nextParam.getKey()).append('=').append(nextParam.getValue());
                if (iterator.hasNext()) {
                    urlBuilder.append('&');
                }
            }
            return baseUrl + urlBuilder;
        }

        @NonNull
        @Override
        public String toString() {
            return baseUrl;
        }
    }

    /**
     * Treats null, the empty string and the literal four-character text null as empty;
     * whitespace-only strings do not count as empty.
     */
    public static boolean isNullOrEmptyString(@Nullable String string) {
        if (string == null || string.isEmpty() || string.equals("null")) {
            return true;
        }
        return false;
    }

    /**
     * Inclusive range check: 10000 and 19999 count as custom, while 9999 and 20000 do not.
     */
    public static boolean isCustomErrorCode(int errorCode) {
        return ((10000 <= errorCode) && (errorCode <= 19999));
    }

    /**
     * isNull is true both for a missing key and for a JSON null, and either gives defaultValue.
     * Other values come back through optString, so numbers and booleans are returned as their
     * text. jsonObject must not be null.
     */
    public static String optStringOrDefault(JSONObject jsonObject, String key, String defaultValue) {
        if (!jsonObject.isNull(key)) {
            return jsonObject.optString(key);
        }
        return defaultValue;
    }

    @Nullable
    public static String optNullableString(@Nullable JSONObject jsonObject, @NonNull String key) {
        if (jsonObject == null) {
            return null;
        }
        else if (!jsonObject.isNull(key)) {
            return jsonObject.optString(key);
        }
        return null;
    }

    /**
     * Receives the array with the index instead of the element, so the callback picks the typed
     * getter it needs.
     */
    public interface ArrayItemCallback {
        void onItem(@NonNull JSONArray array, int index);
    }
}
