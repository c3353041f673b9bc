/*
 * Builds a language choice from a dub card. It keeps the card's file name as the code and resolves
 * a LanguageCode through a case-insensitive lookup.
 */
package com.obratia.core.data;

import com.obratia.core.AudioFormatUtils;
import com.obratia.core.AudioFormatUtils.LanguageCode;
import com.obratia.networking.Logger2;
import com.obratia.networking.requests.v6.DubCardsRequest;

import java.io.Serializable;

public class LanguageOption implements Serializable {
    private static final long serialVersionUID = -49667L;

    private final String tag = LanguageOption.class.getSimpleName();
    public String code;
    public LanguageCode locale;

    public LanguageOption(DubCardsRequest.DubCardsResponse.DubCard dubCard) {
        this.code = dubCard.getFileName();
        // This is written through the error log for every card that is built, whatever the lookup
        // later finds.
        Logger2.logError(tag, "speCocde for language " + dubCard.getLanguage() + " is: " + dubCard.getSpeCode());
        // The speCode wins whenever it is non-null, even when it is empty; only a null speCode
        // falls back to the short code.
        this.locale = dubCard.getSpeCode() == null ? AudioFormatUtils.findLanguageIgnoreCase(dubCard.getShortCode()) : AudioFormatUtils.findLanguageIgnoreCase(dubCard.getSpeCode());
    }


    @Deprecated
    public String getLegacyCode() {
        return getCode();
    }

    public LanguageCode getLocale() {
        return locale;
    }

    public String getCode() {
        return code;
    }

}
