/*
 * Maps audio formats and language codes to display text and back. formatLabel turns an AudioType
 * into a suffix label, and AudioSetting pairs an AudioType with a LanguageCode. The LanguageCode
 * enum parses free-form codes such as "en-gb" by turning hyphens into underscores and upper-casing
 * before valueOf, and falls back to EN or null when that fails. The static helpers resolve names,
 * strip region suffixes, read display names from a string resource indexed by enum ordinal, and
 * turn a platform Locale into a code string. All state is static, including the non-final label
 * fields that formatLabel reads on each call.
 */
package com.obratia.core;

import android.content.Context;

import androidx.annotation.Nullable;

import com.obratia.core.data.AudioProfile;
import com.obratia.networking.Logger2;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AudioFormatUtils {

    /**
     * Tag that the LanguageCode parsers pass to Logger2 through getLogTag.
     */
    private static final String LOG_TAG = "u";

    static String getLogTag(){
        return LOG_TAG;
    }

    /**
     * These labels are public and non-final, so any code can replace them and formatLabel uses the
     * new text on its next call; atmosLabel alone is final.
     */
    public static String surroundLabel = "5.1";
    public static String dtsLabel = "DTS";
    public static String dtsxLabel = "DTSX";

    public static final String atmosLabel = "Dolby Atmos";
    public static String rawLabel = "Raw";

    /**
     * Returns the label with a leading space so it can be appended directly to other text, e.g.
     * ATMOS gives " Dolby Atmos". Null, OTHER and STEREO give an empty string, and all three DTSX
     * variants share dtsxLabel.
     */
    public static String formatLabel(AudioType audioType){
        if(audioType == null) return "";
        switch (audioType) {
            case ATMOS:
                return " " + atmosLabel;
            case DTS:
                return " " + dtsLabel;
            case DTSX:
            case DTSX51:
            case DTSX514:
                return " " + dtsxLabel;
            case SURROUND:
                return " " + surroundLabel;
            case RAW:
                return " " + rawLabel;
            default:
                return "";
        }
    }

    /**
     * Matches langName against constant names exactly and case-sensitively, so "EN_GB" finds EN_GB
     * but "en-gb" or "EN-GB" falls back to EN; a null name also yields EN because equals(null) is
     * false.
     */
    public static LanguageCode findLanguageByName(String langName){
        LanguageCode found = LanguageCode.EN;
        for(LanguageCode langCode : LanguageCode.values()){
            if(langCode.name().equals(langName)){
                found = langCode;
                break;
            }
        }
        return found;
    }

    /**
     * Keeps only the part before the first underscore and parses it again, e.g. ZH_HANT splits
     * into ["ZH","HANT"] and becomes ZH, while codes without an underscore come back unchanged. If
     * the prefix is not itself a constant, as with HBS_BOS giving "HBS", customValueOfAllowNull
     * logs the failure and the result is null.
     */
    public static LanguageCode stripRegion(LanguageCode languageCode){
        String strCode = languageCode.name();
        if(strCode.contains("_")){
            List<String> bits = Arrays.asList(strCode.split("_"));
            if(!bits.isEmpty()){
                languageCode = LanguageCode.customValueOfAllowNull(bits.get(0));
            }
        }
        return languageCode;
    }

    /**
     * Upper-cases with Locale.ROOT, and customValueOf then turns hyphens into underscores, so
     * "en-gb" resolves to EN_GB and unknown text falls back to EN. A null langName throws here,
     * before customValueOf's null check is reached.
     */
    public static LanguageCode findLanguageIgnoreCase(String langName){
        return LanguageCode.customValueOf(langName.toUpperCase(Locale.ROOT));
    }

    public static String getLanguageName(Context context, LanguageCode languageCode){
        // The array is indexed by ordinal, so the resource must list names in exactly the enum's
        // declaration order: inserting or reordering constants shifts every name, and an array
        // shorter than the enum throws ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.language_list_values)[languageCode.ordinal()];
    }

    public static String getDefaultLanguage(){
        return getLanguageCode(Locale.getDefault());
    }

    /**
     * Returns the upper-cased language from the locale, remapped where it differs from the enum:
     * zh with country CN gives "CMN", any other zh gives "ZH", "in" gives "ID" and "nb" gives
     * "NO". Other languages pass through, e.g. de_AT gives "DE"; the result is a plain string and
     * may match no constant.
     */
    public static String getLanguageCode(Locale locale) {
        String langCode = locale.getLanguage().toUpperCase();
        if(langCode.equalsIgnoreCase("ZH")) {
            if (locale.getCountry().equalsIgnoreCase("CN")) {
                langCode = LanguageCode.CMN.name();
            } else {
                langCode = LanguageCode.ZH.name();
            }
        } else if(langCode.equalsIgnoreCase("IN")) {
            langCode = LanguageCode.ID.name();
        } else if(langCode.equalsIgnoreCase("NB")) {
            langCode = LanguageCode.NO.name();
        }
        return langCode;
    }



    /**
     * formatLabel gives OTHER and STEREO no label and treats DTSX, DTSX51 and DTSX514 as one
     * family, as AudioSetting.isDtsX does.
     */
    public static enum AudioType {
        OTHER,
        STEREO,
        SURROUND,
        ATMOS,
        DTS,
        DTSX,
        DTSX51,
        DTSX514,
        RAW
    }

    /**
     * Pairs an audio format with a language. The fixed serialVersionUID keeps instances that were
     * serialized earlier readable as long as the fields stay compatible.
     */
    public static class AudioSetting implements Serializable {

        private static final long serialVersionUID = 5363954660598252255L;
        private LanguageCode language;

        private AudioType audioType;

        public AudioSetting(AudioType audioType, LanguageCode language) {
            this.audioType = audioType;
            this.language = language;
        }

        /**
         * Takes the audio type from a profile code string via AudioProfile.fromProfileCode; the
         * language is stored as given.
         */
        public AudioSetting(String profile, LanguageCode language) {
            this.language = language;
            this.audioType = AudioProfile.fromProfileCode(profile);
        }

        public LanguageCode getLanguage() {
            return language;
        }
        public AudioType getAudioType() {
            return audioType;
        }

        /**
         * Only the language can change after construction; the audio type stays fixed.
         */
        public void setLanguage(LanguageCode language) {
            this.language = language;
        }

        /**
         * True for any of the three DTS:X variants, the same grouping formatLabel uses for
         * dtsxLabel; plain DTS gives false.
         */
        public boolean isDtsX() {
            return getAudioType() == AudioType.DTSX || getAudioType() == AudioType.DTSX51 || getAudioType() == AudioType.DTSX514;
        }


    }

    /**
     * List of supported languages
     */
    public static enum LanguageCode{
        AB,
        ABK,
        AA,
        AAR,
        PS,
        AF,
        AFR,
        AF_ZA,
        AK,
        AKA,
        SQ,
        ALB,
        SQ_AL,
        AM,
        AMH,
        AR,
        ARA,
        AR_DZ,
        AR_BH,
        AR_EG,
        AR_IQ,
        AR_JO,
        AR_KW,
        AR_LB,
        AR_LY,
        AR_MA,
        AR_OM,
        AR_QA,
        AR_SA,
        AR_SY,
        AR_TN,
        AR_AE,
        AR_YE,
        AN,
        ARG,
        HY,
        ARM,
        HY_AM,
        AS,
        ASM,
        AV,
        AVA,
        AE,
        AVE,
        AY,
        AYM,
        AZ,
        AZE,
        AZ_AZ_CYRL,
        AZ_AZ_LATN,
        BM,
        BAM,
        BA,
        BAK,
        EU,
        BAQ,
        EU_ES,
        BE,
        BEL,
        BE_BY,
        BN,
        BEN,
        BI,
        BIS,
        BS,
        BOS,
        HBS_BOS,
        BR,
        BRE,
        BG,
        BUL,
        BG_BG,
        MY,
        BUR,
        CA_ES,
        CAT,
        KHM,
        CHG,
        CH,
        CHA,
        CE,
        CHE,
        NY,
        NYA,
        YUE,
        CN,
        ZH,
        ZH_CN,
        ZH_HK,
        ZH_MO,
        ZH_SG,
        ZH_TW,
        ZHO_HK,
        CMN,
        ZH_CMN,
        ZH_CHS,
        ZH_HANS,
        ZH_CHT,
        ZH_HANT,
        CV,
        CHV,
        KW,
        COR,
        CO,
        COS,
        CR,
        CRE,
        HR,
        HRV,
        HR_HR,
        HBS_HRV,
        HBS_HRV_HR,
        CS,
        CZE,
        CS_CZ,
        DA,
        DAN,
        DA_DK,
        DIV,
        DIV_VM,
        NL,
        NLD,
        NL_BE,
        NL_NL,
        DZ,
        DZO,
        EN,
        ENG,
        ENG_BGR,
        EN_GB,
        EN_US,
        EN_AU,
        EN_BZ,
        EN_CA,
        EN_CB,
        EN_IE,
        EN_JM,
        EN_NZ,
        EN_PH,
        EN_ZA,
        EN_TT,
        EN_ZW,
        MYV,
        EO,
        EPO,
        ET,
        EST,
        ET_EE,
        EE,
        EWE,
        FO,
        FAO,
        FO_FO,
        FA,
        FA_IR,
        FJ,
        FIJ,
        FI,
        FIN,
        FI_FI,
        DUT,
        FR,
        FRA,
        FR_FR,
        FR_BE,
        FRA_CA,
        FR_CA,
        FR_LU,
        FR_MC,
        FR_CH,
        FF,
        FUL,
        GA,
        GD,
        GL,
        GLG,
        GL_ES,
        LG,
        LUG,
        KA,
        GEO,
        KA_GE,
        DE,
        GER,
        DE_AT,
        DE_DE,
        DE_LI,
        DE_LU,
        DE_CH,
        EL,
        GRE,
        EL_GR,
        GU,
        GUJ,
        GU_IN,
        HA,
        HAU,
        HE,
        HEB,
        HE_IL,
        HZ,
        HER,
        HI,
        HIN,
        HI_IN,
        HO,
        HMO,
        HU,
        HUN,
        HU_HU,
        IS,
        ICE,
        IS_IS,
        IO,
        IDO,
        IG,
        IBO,
        ID,
        IND,
        ID_ID,
        MS_IND,
        MS_IND_ID,
        IU,
        IKU,
        IK,
        IPK,
        GLE,
        IT,
        ITA,
        IT_IT,
        IT_CH,
        JA,
        JPN,
        JA_JP,
        JV,
        JAV,
        KL,
        KAL,
        KN,
        KAN,
        KN_IN,
        KR,
        KAU,
        KS,
        KAS,
        KK,
        KAZ,
        KK_KZ,
        KM,
        KI,
        KIK,
        RW,
        KIN,
        KIR,
        KV,
        KOM,
        KG,
        KON,
        KOK,
        KOK_IN,
        KO,
        KOR,
        KO_KR,
        KJ,
        KUA,
        KU,
        KUR,
        KY,
        KY_KZ,
        LO,
        LAO,
        LA,
        LAT,
        LV,
        LAV,
        LV_LV,
        LN,
        LIN,
        LT,
        LIT,
        LT_LT,
        LU,
        LUB,
        LB,
        LTZ,
        MK,
        MAC,
        MK_MK,
        MG,
        MLG,
        MS,
        MAY,
        MS_BN,
        MS_MY,
        ML,
        MAL,
        MT,
        MLT,
        GV,
        GLV,
        MI,
        MAO,
        MR,
        MAR,
        MR_IN,
        MH,
        MAH,
        MYN,
        MN,
        MON,
        MN_MN,
        NAH,
        NA,
        NAU,
        NV,
        NAV,
        NG,
        NDO,
        NAP,
        NE,
        NEP,
        NIA,
        NIU,
        NSO,
        NO,
        NOR,
        NB_NO,
        NN_NO,
        NB,
        NO_NNO_NO,
        OJ,
        OJI,
        OM,
        ORM,
        OS,
        OSS,
        PI,
        PLI,
        PA,
        PAN,
        PER,
        PL,
        POL,
        PL_PL,
        PP,
        POR_BR,
        PT_BR,
        PT,
        POR,
        PT_PT,
        PA_IN,
        PUS,
        QU,
        QUE,
        RO,
        RON,
        RO_RO,
        RM,
        ROH,
        RN,
        RUN,
        RU,
        RUS,
        RU_RU,
        SM,
        SMO,
        SG,
        SAG,
        SA,
        SAN,
        SA_IN,
        SC,
        SRD,
        SR,
        SRP,
        HBS_SRP,
        SR_SP_CYRL,
        SR_SP_LATN,
        SH,
        SN,
        SNA,
        SD,
        SND,
        SI,
        SK,
        SLO,
        SK_SK,
        SL,
        SLV,
        SL_SL,
        SO,
        SOM,
        ST,
        SOT,
        ES,
        SPA,
        LAM,
        CA,
        ES_ES,
        ES_419,
        ES_AR,
        ES_BO,
        ES_CL,
        ES_CO,
        ES_CR,
        ES_DO,
        ES_EC,
        ES_SV,
        ES_GT,
        ES_HN,
        ES_MX,
        ES_NI,
        ES_PA,
        ES_PY,
        ES_PE,
        ES_PR,
        ES_UY,
        ES_VE,
        ES_CU,
        SU,
        SUN,
        SW,
        SWA,
        SW_KE,
        SS,
        SSW,
        SV,
        SWE,
        SV_FI,
        SV_SE,
        SYR,
        SYR_SY,
        TL,
        TGL,
        TY,
        TGK,
        TA,
        TAM,
        TA_IN,
        TT,
        TAT,
        TT_RU,
        TE,
        TEL,
        TE_IN,
        TH,
        THA,
        TH_TH,
        BO,
        TIB,
        TI,
        TIR,
        TO,
        TON,
        TS,
        TSO,
        TN,
        TSN,
        TR,
        TUR,
        TR_TR,
        TK,
        TUK,
        TW,
        TWI,
        UG,
        UIG,
        UK,
        UKR,
        UK_UA,
        UR,
        URD,
        UR_PK,
        UZ,
        UZB,
        UZ_UZ_CYRL,
        UZ_UZ_LATN,
        VE,
        VEN,
        VI,
        VIE,
        VI_VN,
        VO,
        VOL,
        WA,
        WLN,
        CY,
        WEL,
        FY,
        FRY,
        WO,
        WOL,
        XH,
        XHO,
        YI,
        YID,
        YO,
        YOR,
        ZA,
        ZHA,
        ZU,
        ZUL;

        /**
         * Same as customValueOf(s, true): it never returns null and substitutes EN for null or
         * unknown input.
         */
        public static LanguageCode customValueOf(@Nullable String s){
            return customValueOf(s, true);
        }

        /**
         * Normalizes before the lookup, e.g. "pt-br" becomes "PT_BR". A null s logs an error and
         * returns EN even when useDefault is false; only unrecognized text honors useDefault,
         * returning EN or null after the exception is logged.
         */
        public static LanguageCode customValueOf(@Nullable String s, boolean useDefault) {
            if(s==null){
                Logger2.logError(getLogTag(), "customValueOf() - Null value given, returning EN");
                return valueOf("EN");
            }
            try {
                return valueOf(s.replace("-","_").toUpperCase(Locale.ROOT));
            }
            catch(Exception e){
                Logger2.logException(e);
                if(useDefault) return valueOf("EN");
                return null;
            }
        }

        /**
         * Has no null check, so a null s makes replace throw; the catch logs it, and both null and
         * unknown input return null.
         */
        public static LanguageCode customValueOfAllowNull(String s){
            try {
                return valueOf(s.replace("-","_").toUpperCase(Locale.ROOT));
            }
            catch(Exception e){
                Logger2.logException(e);
                return null;
            }
        }

        /**
         * Prints underscores as hyphens, e.g. ZH_HANT becomes "ZH-HANT". customValueOf reverses
         * this, but name() and findLanguageByName still use the underscore form.
         */
        @Override
        public String toString() {
            return this.name().replace("_","-");
        }
    }


}
