/*
 * Converts between audio type values and profile code strings, and holds one audio profile's code,
 * label and channel layout. toProfileCode and fromProfileCode map in opposite directions but not
 * one-to-one, because every DTSX variant collapses to a single code. loadBadges requests one badge
 * image per profile from a url that buildBadgeUrl builds. Each download's callback feeds a
 * completion gate, and the gate's onComplete hands a copy of the list to the repository and then
 * runs the caller's callback.
 */
package com.obratia.core.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.obratia.core.AudioFormatUtils;
import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.ImageDownloader;
import com.obratia.core.utility.EnumUtils;
import com.obratia.networking.NDKStringManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AudioProfile implements Serializable {
    private static final long serialVersionUID = -6369267596543055166L;
    /**
     * These are profile codes. After its case-insensitive dtsx check and its enum lookup,
     * fromProfileCode compares a code against them exactly.
     */
    public static final String AUTOMATIC = "automatic";
    public static final String STEREO = "stereo";
    public static final String SURROUND_5_1 = "5.1";
    public static final String DTS = "dts";
    public static final String DTSX_5_1 = "dtsx-5.1";
    public static final String DTSX_5_1_4 = "dtsx-5.1.4";
    public static final String DOLBY_ATMOS = "dolby-atmos";
    public static final String STEREO_LABEL = "Stereo";
    public static final String AAC_5_1 = "AAC 5.1";
    public static final String DTS_LABEL = "DTS";
    public static final String DTSX_5_1_LABEL = "DTSX 5.1";
    public static final String DTSX_5_1_4_LABEL = "DTSX 5.1.4";
    public static final String DOLBY_ATMOS_LABEL = "Dolby Atmos";
    private String profileCode;
    private String label;
    private Label channelLayout;

    public AudioProfile() {
    }

    /**
     * A null pair leaves both the code and the label null.
     */
    public AudioProfile(Pair<String, String> pair) {
        if (pair == null) return;

        this.profileCode = pair.first;
        this.label = pair.second;
    }

    /**
     * type must not be null. Every DTSX variant yields dtsx-5.1, so DTSX514 comes back as plain
     * DTSX after a round trip through fromProfileCode. Any type without its own case, such as
     * OTHER, becomes stereo.
     */
    public static String toProfileCode(AudioFormatUtils.AudioType type) {
        switch (type) {
            case ATMOS: {
                return DOLBY_ATMOS;
            }
            case DTSX:
            case DTSX51:
            case DTSX514: {
                return DTSX_5_1;
            }
            case DTS: {
                return DTS;
            }
            case SURROUND: {
                return SURROUND_5_1;
            }
            default: {
                return STEREO;
            }
        }
    }

    /**
     * profile must not be null. The checks run in this order: a dtsx prefix in any case, then an
     * enum-name lookup, then the code constants. For example, dolby-atmos cannot be a Java enum
     * name, so it reaches the switch and gives ATMOS. An unknown code gives OTHER.
     */
    public static AudioFormatUtils.AudioType fromProfileCode(String profile) {
        if (profile.toLowerCase().startsWith("dtsx")) return AudioFormatUtils.AudioType.DTSX; // accept any dtsx profile as DTSX

        final AudioFormatUtils.AudioType result = EnumUtils.findEnumIgnoreCase(AudioFormatUtils.AudioType.class, profile);
        if (result != null) return result;

        switch (profile) {
            case DOLBY_ATMOS: {
                return AudioFormatUtils.AudioType.ATMOS;
            }
            case DTSX_5_1:
            case DTSX_5_1_4: {
                return AudioFormatUtils.AudioType.DTSX;
            }
            case DTS: {
                return AudioFormatUtils.AudioType.DTS;
            }
            case SURROUND_5_1: {
                return AudioFormatUtils.AudioType.SURROUND;
            }
            case STEREO: {
                return AudioFormatUtils.AudioType.STEREO;
            }
            default: {
                return AudioFormatUtils.AudioType.OTHER;
            }
        }
    }

    public static void loadBadges(@Nullable Context context, @NonNull List<AudioProfile> profiles, @Nullable DataRepository repository,
                                  @Nullable Runnable completionCallback) {
        // If a repository is given, onComplete passes it a fresh copy of profiles, then runs the
        // callback if there is one.
        final BaseSession.CompletionGate completionGate = new BaseSession.CompletionGate() {
            @Override
            public void onComplete() {
                if (repository != null)
                    repository.setDismissActions(new ArrayList<>(profiles));
                if (completionCallback == null) return;

                completionCallback.run();
            }
        };

        for (AudioProfile item : profiles) {
            // expectOne comes before the download, so each download is registered before its
            // callback can record a result.
            completionGate.expectOne();
            // The profile code is both the url part and the image cache key, and context may be
            // null.
            ImageDownloader.downloadImageWithCallback(context, buildBadgeUrl(item.getProfileCode()), item.getProfileCode(), ImageDownloader.CacheType.Badge, () -> signalCompletion(completionGate));
        }
        // markDone is reached only after every profile has been registered. With an empty list it
        // is the only call made on the gate.
        completionGate.markDone();
    }

    /**
     * Appends the code and a fixed suffix to the base url; for example, stereo gives the base
     * followed by stereo_2.webp.
     */
    public static String buildBadgeUrl(String audioProfile) {
        return NDKStringManager.getAudioProfileBadgeBaseUrl() + audioProfile + "_2.webp";
    }

    /**
     * Records success whatever the download outcome, because the callback is a plain Runnable that
     * carries no result.
     */
    private static void signalCompletion(BaseSession.CompletionGate completionGate) {
        completionGate.recordResult(true);
    }

    public Label getChannelLayout() {
        return channelLayout;
    }

    public void setChannelLayout(Label channelLayout) {
        this.channelLayout = channelLayout;
    }

    public String getProfileCode() {
        return profileCode;
    }

    public void setProfileCode(String profileCode) {
        this.profileCode = profileCode;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
