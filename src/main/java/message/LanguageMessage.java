/*
 * Message2 pairing a LanguageFormat with a language string.
 */
package message;

import com.obratia.mqtt.mqttmanager.BaseMqttManager.LanguageFormat;

import org.json.JSONObject;

public class LanguageMessage extends Message2 {

    private LanguageFormat format;
    private String language;

    public LanguageMessage(JSONObject jsonObject) {
        super(jsonObject);

        // A missing or unrecognized message_format throws from valueOf, while a missing
        // message_language just yields "".
        this.format = LanguageFormat.valueOf(jsonObject.optString("message_format"));
        this.language = jsonObject.optString("message_language");
    }

    public String getLanguage() {
        return language;
    }

    public LanguageFormat getFormat() {
        return format;
    }
}
