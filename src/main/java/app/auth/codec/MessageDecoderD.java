/*
 * Passes the value of each field named "message" in a byte frame to a MessageSinkD and ignores all
 * other fields. decodeMessage wraps the frame in a BytesReader and selects a cursor with a config
 * holding only the "message" trait set.
 */
package app.auth.codec;

import encoding.BytesReader;
import encoding.NameTrait;
import model.MessageD.MessageSinkD;
import serialization.FieldTrait;
import serialization.Kind.DefaultKind;
import serialization.Reader;
import serialization.Reader.Cursor;
import serialization.TraitConfig;
import serialization.TraitSet;

public abstract class MessageDecoderD {

    public static final void decode(MessageSinkD sink, byte[] frame) {
        decodeMessage(sink, frame);
    }

    private static final void decodeMessage(MessageSinkD sink, byte[] frame) {
        Reader reader = new BytesReader(frame);

        TraitSet Message = new TraitSet(DefaultKind.DEFAULT,
            new FieldTrait[]{new NameTrait("message")});

        TraitConfig.Companion companion = TraitConfig.DEFAULT;
        TraitConfig.Builder config = new TraitConfig.Builder();
        config.add(Message);

        Cursor cursor = reader.select(config.build());

        // Hands each "message" field to the sink and skips all other fields until none is left.
        while (true) {
            Integer current_id = cursor.nextFieldId();
            int message_id = Message.id();
            // Null is tested first because comparing a null Integer with an int unboxes it and
            // throws NullPointerException; when the cursor reports no field at all, the loop ends
            // at once and the sink is never called.
            if (current_id != null && current_id == message_id) {
                sink.accept(cursor.readValue());
            } else if (current_id != null) {
                cursor.skipValue();
            } else {
                break;
            }
        }
    }
}
