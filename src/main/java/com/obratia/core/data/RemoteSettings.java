/*
 * Parses the remote configuration JSON into timing settings, a maintenance switch with its country
 * list, and a list of scheduled live events, using the built-in defaults for anything absent. The
 * top-level object supplies "settings" and "live". Each live entry becomes a LiveEvent whose
 * language maps and fallback list are keyed by LanguageCode. LiveEvent turns its start and end
 * strings into times and classifies a given instant as before, during or after the broadcast.
 * configUrl and configKey are not read from the JSON and are set only through their setters.
 */
package com.obratia.core.data;

import com.obratia.core.AudioFormatUtils.LanguageCode;
import com.obratia.core.utility.AppConstants;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.NetworkHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteSettings {
    public static final String TAG = "s0";

    /**
     * The heartbeat and polling defaults are in seconds, as their names and the fields they fill
     * show. The idle-time default is in milliseconds and is read with optLong.
     */
    public static final int DEFAULT_HEARTBEAT_INTERVAL_SECONDS = 350;

    public static final int DEFAULT_CONFIG_POLLING_INTERVAL_SECONDS = 300;
    private static final int DEFAULT_AUTO_TRAILER_TRANSITION_DELAY = 2400;
    private static final int DEFAULT_ANIMATION_FADE_DURATION = 600;
    private static final int DEFAULT_AUTOPLAY_HALF_TRANSITION_DELAY = 5000;
    private static final int DEFAULT_AUTOPLAY_FULL_TRANSITION_DELAY = 5000;
    private static final long DEFAULT_EPG_MAX_USER_IDLE_TIME_MS = 10000L;

    private boolean usingDefaults = false;
    private boolean maintenanceMode;
    private String[] maintenanceCountries;
    private int heartbeatIntervalSeconds;
    private int configPollingIntervalSeconds;
    private String configUrl = "";
    private String configKey = "";

    private ArrayList<LiveEvent> liveEvents = new ArrayList<>();

    private int animationFadeDuration = DEFAULT_ANIMATION_FADE_DURATION;
    private int autoTrailerTransitionDelay = DEFAULT_AUTO_TRAILER_TRANSITION_DELAY;
    private int autoplayTdpHalfTransitionDelay = DEFAULT_AUTOPLAY_HALF_TRANSITION_DELAY;
    private int autoplayTdpFullTransitionDelay = DEFAULT_AUTOPLAY_FULL_TRANSITION_DELAY;
    private long epgMaxUserIdleTimeMs = DEFAULT_EPG_MAX_USER_IDLE_TIME_MS;

    public RemoteSettings(JSONObject jsonObject) {
        // A null object is treated as an empty one, so every value takes its default, and
        // usingDefaults records that no configuration was given. A non-null object without
        // "settings" also gets defaults but leaves usingDefaults false.
        if (jsonObject == null) {
            usingDefaults = true;
            jsonObject = new JSONObject();
        }

        JSONObject settingsObj = jsonObject.optJSONObject("settings");
        if (settingsObj == null)
            settingsObj = new JSONObject();

        // Maintenance starts off with no countries and stays that way unless a "maintenanceMode"
        // object is present.
        maintenanceMode = false;
        maintenanceCountries = new String[]{};

        heartbeatIntervalSeconds = settingsObj.optInt("heartbeatIntervalSeconds", DEFAULT_HEARTBEAT_INTERVAL_SECONDS);
        configPollingIntervalSeconds = settingsObj.optInt("configPollingIntervalSeconds",DEFAULT_CONFIG_POLLING_INTERVAL_SECONDS);

        JSONObject maintenanceModeObj = settingsObj.optJSONObject("maintenanceMode");
        if(maintenanceModeObj != null) {
            maintenanceMode = maintenanceModeObj.optBoolean("enabled", false);
            JSONArray countryArr = maintenanceModeObj.optJSONArray("countries");
            // An absent or empty countries array keeps the empty array rather than null.
            if(countryArr != null && countryArr.length()>0) {
                maintenanceCountries = new String[countryArr.length()];
                for(int c = 0; c < countryArr.length(); c++) {
                    maintenanceCountries[c] = countryArr.optString(c);
                }
            }

        }

        animationFadeDuration = settingsObj.optInt("animationFadeDuration",DEFAULT_ANIMATION_FADE_DURATION);
        autoTrailerTransitionDelay = settingsObj.optInt("autoTrailerTransitionDelay",DEFAULT_AUTO_TRAILER_TRANSITION_DELAY);
        autoplayTdpHalfTransitionDelay = settingsObj.optInt("autoplayTdpHalfTransitionDelay",DEFAULT_AUTOPLAY_HALF_TRANSITION_DELAY);
        autoplayTdpFullTransitionDelay = settingsObj.optInt("autoplayTdpFullTransitionDelay",DEFAULT_AUTOPLAY_FULL_TRANSITION_DELAY);
        epgMaxUserIdleTimeMs = settingsObj.optLong("epgMaxUserIdleTimeMs",DEFAULT_EPG_MAX_USER_IDLE_TIME_MS);

        // livetv
        JSONArray liveArray = jsonObject.optJSONArray("live");
        if (liveArray != null) {
            for (int e = 0; e < liveArray.length(); e++) {
                JSONObject eventObj = liveArray.optJSONObject(e);
                LiveEvent event = new LiveEvent();
                event.parentProductId = eventObj.optInt("parentProductId",0);
                event.startTime = eventObj.optString("startTime","");
                event.endTime = eventObj.optString("endTime","");
                event.playlistUrl = eventObj.optString("playlist","");
                // Passing the field's own value as the fallback keeps -1 when the key is missing.
                event.liveTailPosition = eventObj.optInt("liveTailPosition", event.liveTailPosition);
                JSONObject langStreamObj = eventObj.optJSONObject("languageStreamMap");
                if(langStreamObj != null) {
                    // Keys that parseLanguage cannot map are skipped, and so are null or empty
                    // URLs. Keys such as "ov" and "ja-JP" both map to the same LanguageCode, so
                    // whichever comes later in key iteration replaces the other.
                    Iterator keys = langStreamObj.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                       LanguageCode lang =  parseLanguage(key);
                       if(lang != null) {
                           String value = langStreamObj.optString(key);
                           if (!NetworkHelper.isNullOrEmptyString(value))
                               event.languageStreamMap.put(lang, value);
                       }
                    }
                }
                JSONObject langSubObj = eventObj.optJSONObject("languageSubtitleMap");
                // Built the same way as the stream map, so unmapped languages and empty values
                // never reach it.
                if(langSubObj != null) {
                    Iterator keys = langSubObj.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        LanguageCode lang =  parseLanguage(key);
                        if(lang != null) {
                            String value = langSubObj.optString(key);
                            if (!NetworkHelper.isNullOrEmptyString(value))
                                event.languageSubtitleMap.put(lang, value);
                        }
                    }
                }

                JSONArray langFalllbackArray = eventObj.optJSONArray("fallbackLanguages");
                if(langFalllbackArray != null) {
                    for (int i = 0; i < langFalllbackArray.length(); i++) {
                        // The array's order is kept because getNextFallbackLanguage walks the list
                        // in sequence. Unknown codes are dropped without leaving a gap.
                        LanguageCode lang = parseLanguage(langFalllbackArray.optString(i, ""));
                        if(lang != null)
                            event.fallbackLanguages.add(lang);
                    }
                }
                // Events keep the order of the "live" array.
                liveEvents.add(event);
            }
        }
    }

    // "ov" is treated as Japanese
    private LanguageCode parseLanguage(String lang) {
        return LanguageCode.customValueOf(lang.equalsIgnoreCase("ov") ? "ja-JP" : lang, false);
    }

    public int getAutoplayTdpFullTransitionDelay() {
        return autoplayTdpFullTransitionDelay;
    }

    public int getAutoplayTdpHalfTransitionDelay() {
        return autoplayTdpHalfTransitionDelay;
    }

    public int getAutoTrailerTransitionDelay() {
        return autoTrailerTransitionDelay;
    }

    public int getConfigPollingIntervalSeconds() {
        return configPollingIntervalSeconds;
    }

    public String[] getMaintenanceCountries() {
        return maintenanceCountries;
    }

    public long getEpgMaxUserIdleTimeMs() {
        return epgMaxUserIdleTimeMs;
    }

    public int getAnimationFadeDuration() {
        return animationFadeDuration;
    }

    public int getHeartbeatIntervalSeconds() {
        return heartbeatIntervalSeconds;
    }

    public boolean getMaintenanceMode() {
        return maintenanceMode;
    }

    public ArrayList<LiveEvent> getLiveEvents() {
        return liveEvents;
    }


    public static class LiveEvent {
        String startTime;
        String endTime;
        int parentProductId;
        /**
         * -1 is the value kept when an event's JSON has no liveTailPosition.
         */
        int liveTailPosition = -1;
        String playlistUrl;
        Map<LanguageCode, String> languageStreamMap = new HashMap<>();
        Map<LanguageCode, String> languageSubtitleMap = new HashMap<>();
        ArrayList<LanguageCode> fallbackLanguages = new ArrayList<>();

        /**
         * An end time that CoreUtils.parseTimestamp cannot turn into a Date is replaced by now
         * plus 26 hours (60*60*1000*26 = 93,600,000 ms). Because now is read on each call, this
         * fallback moves with the clock.
         */
        public long getEndTimeMillis() {
           Date endDate = CoreUtils.parseTimestamp(endTime);
           if(endDate == null) {
               endDate = new Date();
               endDate.setTime(System.currentTimeMillis() + (60*60*1000*26));
           }
           return endDate.getTime();
        }

        public LanguageCode getNextFallbackLanguage(LanguageCode currentLanguage) {

            LanguageCode nextLanguage = null;

            // Finds the current language, matched with ==, and returns the one after it, wrapping
            // at the end. With [A, B, C] and C current, index 2 gives (2 + 1) % 3 = 0, so A comes
            // back.
            for(int i =0 ; i< fallbackLanguages.size(); i++) {
                if(currentLanguage == fallbackLanguages.get(i)) {
                    nextLanguage = fallbackLanguages.get((i + 1) % fallbackLanguages.size());
                    break;
                }
            }
            // A language that is not in the list, or a null one, restarts at the first entry, and
            // only an empty list gives null. A single-entry list returns that same entry.
            if(nextLanguage == null && fallbackLanguages.size() > 0)
                nextLanguage = fallbackLanguages.get(0);

            return nextLanguage;
        }

        public ArrayList<LanguageCode> getFallbackLanguages() {
            return fallbackLanguages;
        }

        public String getPlaylistUrl() {
            return playlistUrl;
        }

        public Map<LanguageCode, String> getLanguageSubtitleMap() {
            return languageSubtitleMap;
        }

        public Map<LanguageCode, String> getLanguageStreamMap() {
            return languageStreamMap;
        }

        public int getLiveTailPosition() {
            return liveTailPosition;
        }

        public int getParentProductId() {
            return parentProductId;
        }

        public long getStartTimeMillis() {
            // An unparseable start time becomes now plus 24 hours (86,400,000 ms), so
            // getBroadcastState reports PRE for such an event at any instant near now.
            Date startDate = CoreUtils.parseTimestamp(startTime);
            if(startDate == null) {
                startDate = new Date();
                startDate.setTime(System.currentTimeMillis() + 60*60*1000*24);
            }
            return startDate.getTime();

        }



        /**
         * PRE before the start, LIVE from the start until strictly before the end, and POST for
         * every other instant.
         */
        public AppConstants.AiringPhase getBroadcastState(long currentTimeMillis) {

            // When the end time cannot be parsed, an event past its start stays LIVE, because its
            // end keeps moving 26 hours ahead of the current clock.
            long startTimestamp = getStartTimeMillis();
            if (currentTimeMillis < startTimestamp)
                return AppConstants.AiringPhase.PRE;

            long endTimestamp = getEndTimeMillis();
            if(currentTimeMillis >= startTimestamp && currentTimeMillis < endTimestamp)
                return AppConstants.AiringPhase.LIVE;
            else
                return AppConstants.AiringPhase.POST;
        }


    }
    /**
     * The constructor sets usingDefaults only for a null object, and the setter can override it
     * later.
     */
    public boolean getUsingDefaults() {return usingDefaults;}
    public void setUsingDefaults(boolean defaults) {usingDefaults = defaults;}

    public void setMaintenanceMode(boolean maintenance) {maintenanceMode = maintenance;}

    public String getConfigUrl() {return configUrl;}
    public void setConfigUrl(String url) {configUrl = url;}
    public String getConfigKey() {return configKey;}
    public void setConfigKey(String key) {configKey = key;}
}
