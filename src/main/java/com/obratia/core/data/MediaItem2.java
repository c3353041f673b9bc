/*
 * Gathers what the player needs for one media item: URLs, license-related strings, track lists,
 * subtitle tracks, per-language audio and caption URLs, ad cues and an ad tracker. Each
 * constructor fills it from a different source type, and the rest is set afterwards through
 * setters. initSubtitleTracks builds the subtitle list with one preferred language first and the
 * others ordered by display name. selectLanguage then swaps the chosen language's caption URL,
 * subtitle entry and title using the maps filled by putCaptionUrl and putLanguageUrl, so those
 * must be filled first. thumbnail and rewindReporter are transient and are dropped on
 * serialization.
 */
package com.obratia.core.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.AudioFormatUtils;
import com.obratia.core.videoplayer.AdManager;
import com.obratia.networking.Logger2;
import com.obratia.networking.requests.v6.VamPlayerDetailsRequest;
import com.obratia.networking.requests.v6.VideoPlaybackRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MediaItem2 implements Serializable {

    private static final long          serialVersionUID          = 3581457573951389311L;
    /**
     * Tag passed to Logger2 for the warnings in initSubtitleTracks.
     */
    private static final String TAG = "j0";
    /**
     * Image data held only in the transient thumbnail field, so it is not carried through
     * serialization.
     */
    public static class        Thumbnail {
        public String contentType;
        public String url;
        public byte[] bytes;
    }

    private String                                                      title                     = "";
    private String                                                      name                      = "";
    private String                                                      language                  = "";
    private String                                                      label                     = "";
    private String                                                      url                       = "";
    private String                                                      provider                  = "";
    private String                                                      token                     = "";
    private long                                                        duration                  = 0L;
    private boolean                                                     selected                  = false;
    private boolean                                                     complete                  = false;
    /**
     * mainTracks, altTracks and extraTracks are filled by the response constructor's sorting loop
     * and are otherwise only replaced whole by their setters.
     */
    private ArrayList<ErrorDetails>                                     mainTracks                = new ArrayList<>();
    private ArrayList<ErrorDetails>                                     altTracks                 = new ArrayList<>();
    private ArrayList<ErrorDetails>                                     subtitleTracks            = new ArrayList<>();
    private ArrayList<ErrorDetails>                                     extraTracks               = new ArrayList<>();
    /**
     * Kept non-null: it starts empty and setChapters turns null into an empty list.
     */
    private @NonNull ArrayList<PlaybackInfo.SubtitleTrack>              chapters                  = new ArrayList<>();
    transient private Thumbnail                                         thumbnail;
    private ArrayList<PlaybackInfo.SubtitleTrack>                       previews                  = new ArrayList<>();
    private ArrayList<LanguageOption>                                   images                    = new ArrayList<>();
    private Map<String, String>                                         metadata                  = new HashMap<>();
    private ArrayList<String>                                           urls                      = new ArrayList<>();
    private ArrayList<AdManager.AdGroup>                                cues                      = new ArrayList<>();
    /**
     * Audio URLs per language, filled by putLanguageUrl; selectLanguage copies the chosen entry
     * into title.
     */
    private Map<AudioFormatUtils.LanguageCode, String>                  languageUrls              = new HashMap<>();
    /**
     * Caption URLs per language, filled by putCaptionUrl; selectLanguage adds and removes these in
     * urls.
     */
    private Map<AudioFormatUtils.LanguageCode, String>                  captionUrls               = new HashMap<>();
    private Map<String, String>                                         extras                    = new HashMap<>();
    public  boolean                                                     autoPlay                  = false;
    AdManager.AdPlaybackTracker controller                = new AdManager.AdPlaybackTracker();
    /**
     * Starts at Integer.MIN_VALUE and changes only through setPosition.
     */
    private int                                                         position                  = Integer.MIN_VALUE;
    /**
     * Null until the first selectLanguage. It tells the next call which caption URL and subtitle
     * entry to remove.
     */
    private AudioFormatUtils.LanguageCode                               selectedLanguage          = null;
    private String                                                      resolution                = null;
    private String                                                      seekPreviewUrl            = null;
    private boolean                                                     randomTrackSelection      = false;
    public  boolean                                                     rewindReportingEnabled    = false;
    /**
     * Transient, so it is null after deserialization.
     */
    transient private RewindReporter                                    rewindReporter;

    /**
     * Told of each rewind while rewindReportingEnabled is set.
     */
    public interface RewindReporter {
        void report();
    }

    /**
     * Sets only title; every other field keeps its default, such as empty strings and empty lists.
     */
    public MediaItem2(String title) {
        this.title = title;
    }

    /**
     * Copies strings from the response and builds subtitleTracks from the response's product
     * tracks. It then sorts the same tracks into the other lists. images and metadata are stored
     * as the passed references.
     */
    public MediaItem2(Context context, VideoPlaybackRequest.VideoPlaybackResponse videoResponse, String extendedOwnership, String fullCredits,
                      ArrayList<LanguageOption> images,
                      Map<String, String> metadata) {
        this.title = videoResponse.getPrimaryTrackId();
        this.name = videoResponse.getWidevineLicenseServer();
        this.language = videoResponse.getBatchKeyWidevineUrl();
        this.url = videoResponse.getTrackingId();
        this.provider = videoResponse.getAlpha();
        this.subtitleTracks = new ArrayList<>();
        // fullCredits is upper-cased inside initSubtitleTracks, so it must be non-null here.
        this.initSubtitleTracks(context, ErrorDetails.fromErrors(videoResponse.getProductTracks()), fullCredits);
        this.token = extendedOwnership;
        this.images = images;

        this.extraTracks = new ArrayList<>();
        // Sorting by getRetries(): 25 goes to mainTracks, 26 to altTracks, 28 to mainTracks marked
        // dismissed, and 8 or 9 to extraTracks marked dismissed. 27 only supplies label, so the
        // last such track wins. 3 and 4 are handled by initSubtitleTracks; any other value is
        // dropped here.
        for (ErrorDetails errorItem : ErrorDetails.fromErrors(videoResponse.getProductTracks())) {
            if (errorItem.getFileType() == 25) {
                this.mainTracks.add(errorItem);
            } else if (errorItem.getFileType() == 26) {
                this.altTracks.add(errorItem);
            } else if (errorItem.getFileType() == 27) {
                this.label = errorItem.getUrl();
            } else if (errorItem.getFileType() == 28) {
                errorItem.setDismissed(true);
                this.mainTracks.add(errorItem);
            }
            else if (errorItem.getFileType() == 8 || errorItem.getFileType() == 9) {
                errorItem.setDismissed(true);
                this.extraTracks.add(errorItem);
            }
        }

        this.metadata = metadata;
    }

    /**
     * Starts from the one-argument constructor with the manifest URL as title, then sets name,
     * language and label. Forced subtitles go to previews and the rest to chapters: two forced and
     * three unforced tracks give previews of two and chapters of three. A null subtitle list
     * leaves both empty, and the track lists, provider and token keep their defaults.
     */
    public MediaItem2(PlaybackInfo videoInfo) {
        this(videoInfo.getManifestUrl());

        this.setName(videoInfo.getDrmLicenseServerUrl());
        this.setLanguage(videoInfo.getBatchKeyLicenseServerUrl());
        this.label = videoInfo.getKeyframeManifestUrl();

        ArrayList<PlaybackInfo.SubtitleTrack> previews = new ArrayList<>();
        ArrayList<PlaybackInfo.SubtitleTrack> chapters = new ArrayList<>();

        if (videoInfo.getSubtitles() != null) {
            for (PlaybackInfo.SubtitleTrack subtitle : videoInfo.getSubtitles()) {
                if (subtitle.getForced()) {
                    previews.add(subtitle);
                } else {
                    chapters.add(subtitle);
                }
            }
        }

        this.setChapters(chapters);
        this.setPreviews(previews);
    }

    /**
     * Builds only the strings and subtitleTracks from the response tracks. There is no provider,
     * token, images, metadata or sorting into the other track lists.
     */
    public MediaItem2(Context context, VamPlayerDetailsRequest.VamPlayerDetailsResponse videoResponse, String fullCredits) {
        this.title = videoResponse.getManifestUrl();
        this.name = videoResponse.getWidevineLicenseServer();
        this.language = videoResponse.getBatchKeyWidevineUrl();
        this.url = videoResponse.getTrackingId();

        this.initSubtitleTracks(context, ErrorDetails.fromErrors(videoResponse.getResponseTracks()), fullCredits);
    }



    //region Static Functions
    private static boolean matchesLanguage(AudioFormatUtils.LanguageCode item, ErrorDetails err) {
        return equalStrings("", err.getUrl()) && equalStrings(item.name(), err.getLanguage());
    }

    /**
     * Calls equals on s2, so s2 must be non-null; a null s1 just gives false.
     */
    private static boolean equalStrings(String s1, String s2) {
        return s2.equals(s1);
    }
    //endregion

    public String getLabel() {
        return this.label;
    }

    public Map<String, String> getMetadata() {
        return this.metadata;
    }
    public long getDuration() {
        return this.duration;
    }
    public ArrayList<ErrorDetails> getSubtitleTracks() {
        return this.subtitleTracks;
    }
    public String getUrl() {
        return this.url;
    }
    public int getPosition() {
        return this.position;
    }
    public String getTitle() {
        return this.title;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    /**
     * Rebuilds subtitleTracks from itemList, keeping only file types 3 and 4 that have a language.
     * A track whose language code matches fullCredits, both upper-cased, goes to index 0. Any
     * other track is inserted before the first existing entry whose display name from
     * AudioFormatUtils.getLanguageName sorts after its own, or appended after the last, so the
     * list ascends by name.
     */
    public void initSubtitleTracks(Context context, ArrayList<ErrorDetails> itemList, String fullCredits) {
        this.subtitleTracks = new ArrayList<>();
        // Set once a fullCredits track is at index 0, so later insertions start comparing at index
        // 1.
        Boolean foundCredits = false;

        for (ErrorDetails item : itemList) {

            if (item.getFileType() != 4 && item.getFileType() != 3) {
                continue;
            }

            String language = item.getLanguage();
            if (language == null) {
                Logger2.logWarning(TAG, "initSubtitleTracks() - Detected null language from track, skipping");
                continue;
            }
            // The first kept track is added without comparison and without the fullCredits check.
            if (this.subtitleTracks.size() == 0) { this.subtitleTracks.add(item); continue; }

            //If language matches the full credits, make add as first item
            if ((AudioFormatUtils.LanguageCode.customValueOf(language.toUpperCase(Locale.ROOT)).toString()).equals(fullCredits.toUpperCase(Locale.ROOT))) {
                // Each match goes to index 0, so of two matching tracks the later one ends up
                // first.
                this.subtitleTracks.add(0, item);
                foundCredits = true;
                continue;
            }
            for (int i = 0; i < this.subtitleTracks.size(); i++) {
                // Steps past the pinned fullCredits track. Example: with [English (credits),
                // German] and a new French track, i becomes 1; German sorts after French, so
                // French is inserted at 1, giving [English, French, German].
                if (i == 0 && foundCredits) {
                    if (this.subtitleTracks.size() == 1) {
                        this.subtitleTracks.add(item);
                    } else {
                        i++;
                    }
                }

                ErrorDetails newItem = this.subtitleTracks.get(i);
                String currentLanguage = newItem.getLanguage();

                // An existing entry with a null language is not compared, and the loop moves on to
                // the next index.
                if (currentLanguage == null) {
                    Logger2.logWarning(TAG, "initSubtitleTracks() - Detected null language from subtitle track, skipping");
                    continue;
                }

                AudioFormatUtils.LanguageCode langCode;
                AudioFormatUtils.LanguageCode languageCode;
                try {

                    //Have to convert to language codes to get the full language name
                    langCode = AudioFormatUtils.LanguageCode.customValueOf(currentLanguage.toUpperCase(Locale.ROOT));
                    languageCode = AudioFormatUtils.LanguageCode.customValueOf(language.toUpperCase(Locale.ROOT));
                }
                catch (java.lang.IllegalArgumentException exp) {
                    exp.printStackTrace();
                    continue;
                }
                String languageName = AudioFormatUtils.getLanguageName(context, langCode);


                //Order by language name
                if (languageName.compareTo(AudioFormatUtils.getLanguageName(context, languageCode)) > 0) {
                    this.subtitleTracks.add(i,item);
                    break;
                }
                else if (i == this.subtitleTracks.size()-1) {
                    this.subtitleTracks.add(item);
                    break;
                }

            }
        }
    }



    public boolean isComplete() { return this.complete; }

    public void setController(AdManager.AdPlaybackTracker controller) { this.controller = controller; }

    public void setCues(ArrayList<AdManager.AdGroup> cues) {
        this.cues = cues;
    }
    public void setLanguage(String language) { this.language = language; }
    public void setName(String name) { this.name = name; }
    public void setImages(ArrayList<LanguageOption> images) { this.images = images; }
    public void setThumbnail(Thumbnail thumbnail) {this.thumbnail = thumbnail; }
    public void setPreviews(ArrayList<PlaybackInfo.SubtitleTrack> previews) { this.previews = previews; }
    public void setExtraTracks(ArrayList<ErrorDetails> extraTracks) { this.extraTracks = extraTracks; }
    public void setComplete(boolean complete) { this.complete = complete; }
    public void setAltTracks(ArrayList<ErrorDetails> altTracks) {
        this.altTracks = altTracks;
    }
    public void setMainTracks(ArrayList<ErrorDetails> mainTracks) {
        this.mainTracks = mainTracks;
    }
    public void setChapters(@Nullable ArrayList<PlaybackInfo.SubtitleTrack> chapters) { this.chapters = (chapters == null ? new ArrayList<>() : chapters);}
    public void setMetadata(Map<String, String> metadata) { this.metadata = metadata;}
    public void setDuration(long duration) { this.duration = duration; }



    /**
     * Replaces the current language choice. First it removes every urls entry equal to the
     * previous language's caption URL, and that language's subtitle entry. Then it adds the new
     * caption URL, if mapped, with a subtitle entry of type 3. The new audio URL, if mapped,
     * becomes title. Returns true only when an audio URL was found, but selectedLanguage changes
     * either way. Selecting the same language twice removes and re-adds its caption URL, so urls
     * still holds it once.
     */
    public boolean selectLanguage(AudioFormatUtils.LanguageCode languageCode) {
        if (this.selectedLanguage != null) {
            // Deselect current language
            String oldCaptionUrl = this.getCaptionUrl(this.selectedLanguage);
            // With no caption URL for the old language, oldCaptionUrl is null and nothing is
            // removed. Entries in urls must be non-null, since equalStrings calls equals on them.
            this.getUrls().removeIf(url -> equalStrings(oldCaptionUrl, url));
            this.getSubtitleTracks().removeIf(err -> matchesLanguage(this.selectedLanguage, err));
        }


        // Select new language
        this.selectedLanguage = languageCode;

        String captionUrl = this.getCaptionUrl(languageCode);
        if (captionUrl != null) {

            this.addUrl(captionUrl);
            this.getSubtitleTracks().add(new ErrorDetails("", languageCode.name(), 3));
        }

        String audioUrl = this.getLanguageUrl(languageCode);
        if (audioUrl != null) {
            // After a successful call, getTitle returns this audio URL.
            this.setTitle(audioUrl);

            return true;
        }
        return false;
    }

    public void setSubtitleTracks(ArrayList<ErrorDetails> subs) {this.subtitleTracks = subs;}

    /**
     * Appends without checking for duplicates.
     */
    public void addUrl(String url) { this.urls.add(url); }
    public void setPosition(int position) { this.position = position; }
    /**
     * Must be called before selectLanguage for the caption to be picked up.
     */
    public void putCaptionUrl(AudioFormatUtils.LanguageCode languageCode, String encryptedUrl) {
        this.captionUrls.put(languageCode, encryptedUrl);
    }
    public void setTitle(String title) { this.title = title; }
    public void putLanguageUrl(AudioFormatUtils.LanguageCode langCode, String language) {
        this.languageUrls.put(langCode, language);
    }
    public void setAutoPlay(boolean autoPlay) {this.autoPlay = autoPlay; }


    public AdManager.AdPlaybackTracker getController() { return this.controller; }
    public void setSelected(boolean selected) {this.selected = selected;}
    public ArrayList<AdManager.AdGroup> getCues() {
        return this.cues;
    }
    public boolean isSelected() {return this.selected;}
    public String getProvider() {
        return this.provider;
    }
    public String getLanguage() {return this.language; }
    public String getName() {return this.name; }
    public ArrayList<LanguageOption> getImages() {return this.images;}
    public Thumbnail getThumbnail() { return this.thumbnail; }
    public Map<String, String> getExtras() {return this.extras;}
    public ArrayList<String> getUrls() {return this.urls; }
    public ArrayList<PlaybackInfo.SubtitleTrack> getPreviews() {return this.previews;}
    public ArrayList<ErrorDetails> getExtraTracks() {return this.extraTracks;}
    /**
     * getOrDefault with null returns null for an unmapped language, which makes selectLanguage
     * skip that step.
     */
    public String getCaptionUrl(AudioFormatUtils.LanguageCode languageCode) { return this.captionUrls.getOrDefault(languageCode, null);}
    public String getLanguageUrl(AudioFormatUtils.LanguageCode language) {return this.languageUrls.getOrDefault(language, null);}
    public Map<AudioFormatUtils.LanguageCode, String> getLanguageUrls() {return this.languageUrls;}
    public ArrayList<ErrorDetails> getAltTracks() { return this.altTracks; }
    public ArrayList<ErrorDetails> getMainTracks() { return this.mainTracks; }
    public String getToken() {
        return this.token;
    }

    public String getResolution() { return this.resolution; }
    public String getSeekPreviewUrl() { return this.seekPreviewUrl; }
    public boolean isRandomTrackSelection() { return this.randomTrackSelection; }
    public RewindReporter getRewindReporter() { return this.rewindReporter; }

    public @NonNull ArrayList<PlaybackInfo.SubtitleTrack> getChapters() {
        return this.chapters;
    }
}
