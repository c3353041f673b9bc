package protojson;

import com.google.protobuf.InvalidProtocolBufferException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a message from its proto JSON form (fields by lowerCamelCase or proto name) into a
 * builder. A new parser refuses fields that the message does not know; the configured parser
 * skips them.
 */
public final class ProtoJsonParser {

    /** A message builder that takes the fields of one JSON object. */
    public interface Target {
        void mergeFrom(JSONObject json, ProtoJsonParser parser) throws JSONException, InvalidProtocolBufferException;
    }

    private final boolean ignoringUnknownFields;

    private ProtoJsonParser(boolean ignoringUnknownFields) {
        this.ignoringUnknownFields = ignoringUnknownFields;
    }

    public static ProtoJsonParser newParser() {
        return new ProtoJsonParser(false);
    }

    public ProtoJsonParser configured() {
        return new ProtoJsonParser(true);
    }

    public void merge(String json, Target builder) throws InvalidProtocolBufferException {
        try {
            builder.mergeFrom(new JSONObject(json), this);
        } catch (JSONException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }

    /** Called by a target for a field it does not know. */
    public void unknownField(String name) throws InvalidProtocolBufferException {
        if (!ignoringUnknownFields) {
            throw new InvalidProtocolBufferException("Cannot find field: " + name);
        }
    }
}
