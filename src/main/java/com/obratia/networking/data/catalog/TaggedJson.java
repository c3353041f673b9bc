/*
 * Pairs a JSONObject with a string tag and makes the pair serializable by writing the JSON as
 * text. writeObject and readObject must stay in step: the default fields go first, then one
 * string, which is null when json is null.
 */
package com.obratia.networking.data.catalog;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TaggedJson implements Serializable {

    private static final long serialVersionUID = -7312358179501629479L;
    /**
     * Transient so default serialization skips the JSONObject; writeObject sends its text instead.
     */
    private transient JSONObject json;
    private String tag;

    public TaggedJson(JSONObject jsonObject, String tag){
        json = jsonObject;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public JSONObject getJson() {
        return json;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(json == null ? null : json.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String text = (String) in.readObject();
        try {
            json = text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            // Malformed JSON text makes deserialization fail with InvalidObjectException carrying
            // the parse message.
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
