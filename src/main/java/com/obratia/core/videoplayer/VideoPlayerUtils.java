/*
 * Holds shared helpers and constants for the player classes. getUserAgent builds the HTTP user
 * agent used for license and subtitle requests. filterAudioLanguages sorts an audio language list
 * in place. getLanguageCode drops a trailing variant digit from a language code so it can be
 * compared with subtitle languages.
 */
package com.obratia.core.videoplayer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.obratia.core.LanguageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/*-------------------------------------------------------------------------------------------------*-
 * Utility class for helper methods to help make the players code simpler.
 */
public class VideoPlayerUtils {
    /**
     * A channel count of 6 is the threshold the player's code treats as surround sound.
     */
    protected final static int SURROUND_SOUND_CHANNEL_COUNT = 6;

    /**
     * Suffix digits appended to language codes for surround and DTS audio variants, which
     * getLanguageCode later strips.
     */
    protected final static String AUDIO_LANGUAGE_SUFFIX_SURROUND = "2";
    protected final static String AUDIO_LANGUAGE_SUFFIX_DTS = "3";

    protected final static String CODEC_TYPE_DTS = "dts";
    protected final static String CODEC_TYPE_DTSX = "dtsx";
    protected final static String RENDERER_NAME_DTSX = "dtsx-audio-renderer";

    public final static String SUBTITLE_FORMAT_SRT = "srt";

    /*-------------------------------------------------------------------------------------------------*-
     * Get the user agent for the stream service
     */
    public static String getUserAgent(Context context, String productFlavor) {
        String versionName;
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails the version part becomes "?", so a user agent is still
            // built.
            versionName = "?";
        }

        // The format is flavor/version, followed by the platform release in parentheses and a
        // fixed player library token.
        return productFlavor + "/" +
                versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") " + "ExoPlayerLib/2.15.0";
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Filter audio languages
     */
    protected static void filterAudioLanguages(ArrayList<LanguageManager.AudioLanguage> audioLanguages) {

        // The list is reordered in place and no entries are removed: codes are ordered by name,
        // ignoring case, and equal codes by language type ordinal in descending order.
        Collections.sort(audioLanguages, new Comparator<LanguageManager.AudioLanguage>() {
            @Override
            public int compare(LanguageManager.AudioLanguage thisLang, LanguageManager.AudioLanguage langToCompare)
            {
                String thisLanguageCode = thisLang.getLanguageCode().name();
                String compareLanguageCode = langToCompare.getLanguageCode().name();

                int thisLanguageTypeOrdinal = thisLang.getLanguageType().ordinal();
                int compareLanguageTypeOrdinal = langToCompare.getLanguageType().ordinal();

                if(thisLanguageCode.compareToIgnoreCase(compareLanguageCode) == 0){
                    // The arguments are swapped here, so for the same code a type with ordinal 2
                    // sorts ahead of one with ordinal 0.
                    return Integer.compare(compareLanguageTypeOrdinal, thisLanguageTypeOrdinal);
                }

                return thisLanguageCode.compareToIgnoreCase(compareLanguageCode);
            }
        });
    }

    /*-------------------------------------------------------------------------------------------------*-
     * Get the language code (dropping any trailing digit, except for ES-419)
     */
    protected static String getLanguageCode(LanguageManager.LANGUAGE_CODE languageCode) {
        String languageCodeString;

        int languageCodeLen = languageCode.toString().length();
        Character langCodeLastChar = languageCode.toString().charAt(languageCodeLen - 1);

        if(Character.isDigit(langCodeLastChar)) {
            // ES-419 keeps its digits, since they are part of a region code rather than a variant
            // suffix.
            if(languageCode.toString().equals("ES-419")){
                languageCodeString = languageCode.toString();
            } else {
                // Only the final digit is removed; for example, EN3 becomes EN.
                languageCodeString = languageCode.toString().substring(0, languageCodeLen - 1);
            }
        } else {
            languageCodeString = languageCode.toString();
        }
        return languageCodeString;
    }
}
