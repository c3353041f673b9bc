/*
 * Stateless static helpers for the player. They map content and offering data onto
 * MediaItem2.Thumbnail fields, sort audio settings, and classify an audio Format by codec and
 * channel count. They also trim a trailing digit from a language code, build a user agent string,
 * and ask the platform whether DTS surround passthrough is supported. The codec and channel
 * constants feed getAudioType.
 */
package com.obratia.core.videoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import androidx.annotation.OptIn;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.UnstableApi;

import com.obratia.core.AudioFormatUtils.AudioSetting;
import com.obratia.core.AudioFormatUtils.AudioType;
import com.obratia.core.AudioFormatUtils.LanguageCode;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.Offering;
import com.obratia.core.utility.CoreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PlayerUtils
{
    protected final static String TWO = "2", THREE = "3";

    /**
     * getAudioType matches DTSX_CODEC and DTS_CODEC as substrings of Format.codecs.
     */
    public final static String DTSX_CODEC = "dtsx", DTS_CODEC = "dts", DTSC_CODEC = "dtsc", EAC3_CODEC = "ec-3", AAC_LC_CODEC = "mp4a.40.2";
    protected final static String DTSX_RENDERER_NAME = "dtsx-audio-renderer";

    /**
     * getAudioType reports a six-channel format that matched no codec check as SURROUND.
     */
    public final static int STEREO_CHANNEL_COUNT = 2, SURROUND_CHANNEL_COUNT = 6;

    public final static String SRT_EXTENSION = "srt";


    /**
     * Copies the title into url and the main packshot's URL into contentType. With null content or
     * no packshot, those fields keep the Thumbnail defaults.
     */
    public static MediaItem2.Thumbnail toTrackInfo(ContentDetails content){
        MediaItem2.Thumbnail track = new MediaItem2.Thumbnail();

        if (content != null) {
            track.url = content.getTitle();

            if (content.getMainPackshot() != null) {
                track.contentType = content.getMainPackshot().getUrl();
            }

        }

        return track;
    }


    /**
     * Example: prefix Rent and title Movie give the url Rent - Movie, while a null or empty prefix
     * gives the title alone. The price goes into contentType. A null offering returns an empty
     * Thumbnail.
     */
    public static MediaItem2.Thumbnail toTrackInfoWithPrefix(String prefix, Offering offering){
        MediaItem2.Thumbnail track = new MediaItem2.Thumbnail();

        if (offering != null) {

            if (CoreUtils.isNullOrEmpty(prefix)) {
                track.url = offering.getTitle();
            } else {
                track.url = prefix + " - " + offering.getTitle();
            }

            track.contentType = offering.getPrice();

        }

        return track;
    }


    /**
     * Sorts in place by language enum name, ignoring case. Within one language it sorts by
     * AudioType ordinal in descending order, so the later-declared audio type comes first.
     */
    protected static void sortTracks(ArrayList<AudioSetting> list) {

        Collections.sort(list, new Comparator<AudioSetting>()
        {
            @Override
            public int compare(AudioSetting s1, AudioSetting s2)
            {
                String s1Language = s1.getLanguage().name();
                String s1LanguageFull = s2.getLanguage().name();
                int s1AudioType = s1.getAudioType().ordinal();
                int s2AudioType = s2.getAudioType().ordinal();

                if (s1Language.compareToIgnoreCase(s1LanguageFull) == 0){
                    return Integer.compare(s2AudioType, s1AudioType);
                }

                return s1Language.compareToIgnoreCase(s1LanguageFull);
            }
        });
    }


    /**
     * The checks run in order. An exact E-AC-3 JOC codec gives ATMOS. A codec containing dtsx
     * gives DTSX, and that test must come before the dts test because every dtsx string also
     * contains dts. Otherwise six channels give SURROUND and anything else gives STEREO.
     */
    public static AudioType getAudioType(Format format) {
        if (format.codecs.equals(MimeTypes.AUDIO_E_AC3_JOC)) {
            return AudioType.ATMOS;
        }

        if (format.codecs.contains(DTSX_CODEC)) {
            return AudioType.DTSX;

        } else if (format.codecs.contains(DTS_CODEC)) {
            return AudioType.DTS;

        } else if (format.codecs.contains(DTSX_CODEC)) {
            return AudioType.DTSX;

        } else {
            if (format.channelCount == SURROUND_CHANNEL_COUNT) {
                return AudioType.SURROUND;
            }

            return AudioType.STEREO;
        }
    }


    /**
     * Removes one trailing digit from the code's string form. ES-419 is returned whole, and codes
     * that don't end in a digit come back unchanged.
     */
    protected static String stripTrailingDigit(LanguageCode code) {
        final int length = code.toString().length();

        String language = code.toString();
        if (Character.isDigit(code.toString().charAt(length - 1))) {

            if (code.toString().equals("ES-419")) {
                return language;
            }

            language = code.toString().substring(0, length - 1);
        }

        return language;
    }


    /**
     * Appends /versionName, the OS release in parentheses and the media library token to the given
     * prefix. If the package lookup fails, the version part is ?.
     */
    @OptIn(markerClass = UnstableApi.class)
    public static String buildUserAgent(Context context, String userAgent) {
        String name = "?";
        try {
            String packageName = context.getPackageName();
            name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        userAgent += "/" + name + " (Linux;Android " + Build.VERSION.RELEASE + ") AndroidXMedia3/1.4.1";
        return userAgent;
    }


    /**
     * Checks direct playback of 5.1 DTS at 48 kHz for movie media with hardware A/V sync. Below
     * API 29 the answer is false.
     */
    @SuppressLint("WrongConstant")
    public static boolean isSurroundPassthroughSupported() {
        AudioAttributes.Builder attributes = new AudioAttributes.Builder();
        attributes.setUsage(AudioAttributes.USAGE_MEDIA);
        attributes.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
        attributes.setFlags(AudioAttributes.FLAG_HW_AV_SYNC);

        AudioFormat.Builder format = new AudioFormat.Builder();
        // DTS UHD P2 is used from API 34 and DTS HD before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            format.setEncoding(AudioFormat.ENCODING_DTS_UHD_P2);
        } else {
            format.setEncoding(AudioFormat.ENCODING_DTS_HD);
        }
        format.setChannelMask(AudioFormat.CHANNEL_OUT_5POINT1);
        format.setSampleRate(48000);

        // API 29 to 32 ask AudioTrack. From API 33, AudioManager reports a support level, and any
        // level other than not supported counts as true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return AudioTrack.isDirectPlaybackSupported(format.build(), attributes.build());

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return AudioManager.getDirectPlaybackSupport(format.build(), attributes.build()) != AudioManager.DIRECT_PLAYBACK_NOT_SUPPORTED;
        }

        return false;
    }
}
