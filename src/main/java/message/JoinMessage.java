/*
 * Message2 that reads two client ids, message_client_id and message_join_client_id; either missing
 * key becomes an empty string instead of null.
 */
package message;

import org.json.JSONObject;

public class JoinMessage extends Message2 {

    private String clientId;
    private String joinClientId;

    public JoinMessage(JSONObject jsonObject) {
        super(jsonObject);

        this.joinClientId = jsonObject.optString("message_join_client_id");
        this.clientId = jsonObject.optString("message_client_id");
    }


    public String getClientId() {
        return clientId;
    }

    public String getJoinClientId() {
        return joinClientId;
    }
}
