package com.obratia.core;

import android.content.Context;

import com.obratia.sphe_core_library.R;

import java.io.Serializable;
import java.util.Locale;

public class LanguageManager {

    /**
     *  Android:
     *  We have the supported languages string arrays. In order to get the displayable version of
     *  a language, we have to get the string in the array based on its order in that array -- its
     *  ordinal
     */
    public static String getLanguageText(Context context, LANGUAGE_CODE code) {
        // The enum's declaration order must match the entries of R.array.languages, because the
        // constant's ordinal is used as the array index. Inserting, removing or reordering a
        // constant shifts every later label. A constant past the end of the array throws
        // ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.languages)[code.ordinal()];
    }

    /**
     * Matches only the exact, case-sensitive constant name, so "EN_US" is found but "en-US" or
     * "en_us" is not. Any input that matches no name, including null, returns EN.
     */
    public static LANGUAGE_CODE getAudioLanguage(String languageCode) {
        for (LANGUAGE_CODE code : LANGUAGE_CODE.values()) {
            if (code.name().equals(languageCode)) {
                return code;
            }
        }
        return LANGUAGE_CODE.EN;
    }

    public enum AUDIO_LANGUAGE_TYPE {
        STEREO,
        SURROUND,
        DTS,
        DTSX,
        ATMOS,
    }

    /**
     * Serializable with a fixed serialVersionUID. Java serializes the enum fields by constant
     * name, so renaming an AUDIO_LANGUAGE_TYPE or LANGUAGE_CODE constant stops stored instances
     * from deserializing.
     */
    public static class AudioLanguage implements Serializable {

        private static final long serialVersionUID = 5363954660598252255L;
        private AUDIO_LANGUAGE_TYPE mLanguageType;
        private LANGUAGE_CODE mLanguageCode;

        public AudioLanguage(AUDIO_LANGUAGE_TYPE type, LANGUAGE_CODE code) {
            mLanguageType = type;
            mLanguageCode = code;
        }

        public AUDIO_LANGUAGE_TYPE getLanguageType() {
            return mLanguageType;
        }

        public LANGUAGE_CODE getLanguageCode() {
            return mLanguageCode;
        }

        /**
         * Only the code can change after construction; the type is fixed.
         */
        public void setLanguageCode(LANGUAGE_CODE mLanguageCode) {
            this.mLanguageCode = mLanguageCode;
        }
    }

    /**
     * getLanguageText depends on the ordinal, so a new constant must be placed to match its
     * position in R.array.languages. Names double as wire codes once underscores become hyphens.
     */
    public enum LANGUAGE_CODE {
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
        ALB,//Iso639-2 bibliographic (ISO639-B or ISO639-2/B)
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
        ARM,//Iso639-2 bibliographic (ISO639-B or ISO639-2/B)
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
        BAQ,//Iso639-2 bibliographic (ISO639-B or ISO639-2/B)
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
        BUR,//Iso639-2 bibliographic (ISO639-B or ISO639-2/B)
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
        GEO,//Iso639-2 bibliographic (ISO639-B or ISO639-2/B)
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
        ICE,//Iso639-2 bibliographic (ISO639-B or ISO639-2/B)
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
        MAC,//Iso639-2 bibliographic (ISO639-B or ISO639-2/B)
        MK_MK,
        MG,
        MLG,
        MS,
        MAY,//Iso639-2 bibliographic (ISO639-B or ISO639-2/B)
        MS_BN,
        MS_MY,
        ML,
        MAL,
        MT,
        MLT,
        GV,
        GLV,
        MI,
        MAO,//Iso639-2 bibliographic (ISO639-B or ISO639-2/B)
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
        PER,//Iso639-2 bibliographic (ISO639-B or ISO639-2/B)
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
        SLO,//Iso639-2 bibliographic (ISO639-B or ISO639-2/B)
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
        LAM,//for Latin America Spanish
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
        TIB,//Iso639-2 bibliographic (ISO639-B or ISO639-2/B)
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
        WEL,//Iso639-2 bibliographic (ISO639-B or ISO639-2/B)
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


        @Override
        public String toString() {
            // Gives the hyphenated form, e.g. ZH_HANT becomes "ZH-HANT" and ES_419 becomes
            // "ES-419". customValueOf reverses this.
            return name().replace("_", "-");
        }

        /**
         * Internal description or our replacement for the standard valueOf function
         * Because our language codes use - as separator whereas enums need _ we need to do
         * a conversion due to not being able to have - on our enums.
         * Unknown codes print the stack trace and fall back to English.
         */
        public static LANGUAGE_CODE customValueOf(String strIn) {
            // The replacement runs outside the try, so a null input throws NullPointerException
            // instead of falling back to EN. Example: "es-419" becomes "ES_419".
            String value = strIn.replace("-", "_");
            try {
                return valueOf(value.toUpperCase(Locale.ROOT));
            } catch (Exception ex) {
                // valueOf throws IllegalArgumentException for an unknown name. That is caught
                // here, so every non-null input yields a constant.
                ex.printStackTrace();
                return valueOf("EN");
            }
        }
    }

    public static LANGUAGE_CODE getLanguageCode(String strIn) {
        // Upper-cases before the call. customValueOf upper-cases again after swapping hyphens, so
        // either case works. A null input throws.
        return LANGUAGE_CODE.customValueOf(strIn.toUpperCase(Locale.ROOT));
    }

    /**
     * Returns the default locale's language as an upper-case code for the server,
     * mapping the codes Android reports to the ones the server expects.
     * i.e. Android returns IN but it needs to be ID. Android returns NB but it needs to be NO.
     */
    public static String getSPELocaleLanguageCode() {
        // Locale.getLanguage() gives a lower-case code, and older runtimes report some legacy
        // codes such as "in". Upper-casing lets the checks below and the return value use the
        // enum's spelling.
        String spLanguageCode = Locale.getDefault().getLanguage().toUpperCase();

        // Only zh with country CN is rewritten, to "CMN". zh for other countries stays "ZH". No
        // early return is needed because the later checks cannot match either value.
        if (spLanguageCode.equalsIgnoreCase("ZH")) {
            if (Locale.getDefault().getCountry().equalsIgnoreCase("CN")) {
                // Chinese in China is sent as cmn (Mandarin).
                spLanguageCode = LANGUAGE_CODE.CMN.name();
            }
            // Otherwise zh is sent.
        }
        if (spLanguageCode.equalsIgnoreCase("IN")) {
            // Android has in not id.
            return LANGUAGE_CODE.ID.name();
        }
        if (spLanguageCode.equalsIgnoreCase("NB")) {
            // Android has nb, we should send NO
            return LANGUAGE_CODE.NO.name();
        }
        // The result is not guaranteed to be a LANGUAGE_CODE name. A language with no constant
        // passes through unchanged.
        return spLanguageCode;
    }
}
