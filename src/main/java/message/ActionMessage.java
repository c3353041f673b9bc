/*
 * Message2 that also reads message_action into a RemoteAction; a missing or unknown name makes
 * valueOf throw IllegalArgumentException.
 */
package message;

import com.obratia.mqtt.mqttmanager.BaseMqttManager.RemoteAction;

import org.json.JSONObject;

public class ActionMessage extends Message2 {

    private RemoteAction action;

    public ActionMessage(JSONObject jsonObject) {
        super(jsonObject);

        this.action = RemoteAction.valueOf(jsonObject.optString("message_action"));
    }

    public RemoteAction getAction() {
        return action;
    }
}
