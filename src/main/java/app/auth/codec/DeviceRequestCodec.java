/*
 * Encodes a DeviceInput into bytes with up to three named fields: AccessToken, DeviceKey and
 * DeviceRememberedStatus. buildRequest puts the three trait sets into one config, opens a writer
 * on a new Buffer with it, writes each non-null value, closes the writer and returns the buffer's
 * bytes.
 */
package app.auth.codec;

import encoding.Buffer;
import encoding.NameTrait;
import model.DeviceInput;
import model.RememberedStatus;
import request.FetchRequest;
import serialization.FieldTrait;
import serialization.Kind.DefaultKind;
import serialization.Kind.RememberedKind;
import serialization.TraitConfig;
import serialization.TraitSet;
import serialization.Writer;

public abstract class DeviceRequestCodec {

    public static final byte[] encode(FetchRequest request, DeviceInput input) {
        return buildRequest(request, input);
    }

    private static final byte[] buildRequest(FetchRequest request, DeviceInput input) {
        Buffer buffer = new Buffer();

        TraitSet AccessToken = new TraitSet(DefaultKind.DEFAULT,
            new FieldTrait[]{new NameTrait("AccessToken")});
        TraitSet DeviceKey = new TraitSet(DefaultKind.DEFAULT,
            new FieldTrait[]{new NameTrait("DeviceKey")});
        // Unlike the two string fields, this set is built with RememberedKind.DEFAULT rather than
        // DefaultKind.DEFAULT.
        TraitSet DeviceRememberedStatus = new TraitSet(RememberedKind.DEFAULT,
            new FieldTrait[]{new NameTrait("DeviceRememberedStatus")});

        TraitConfig.Companion companion = TraitConfig.DEFAULT;
        TraitConfig.Builder config = new TraitConfig.Builder();
        config.add(AccessToken);
        config.add(DeviceKey);
        config.add(DeviceRememberedStatus);

        Writer writer = buffer.open(config.build());

        String access_token_value = input.accessToken();
        if (access_token_value != null) {
            writer.put(AccessToken, access_token_value);
        }

        String device_key_value = input.deviceKey();
        if (device_key_value != null) {
            writer.put(DeviceKey, device_key_value);
        }

        RememberedStatus device_remembered_status_value = input.remembered();
        if (device_remembered_status_value != null) {
            // The RememberedStatus object itself is not written, only its value(), and only when
            // input.remembered() is non-null.
            writer.put(DeviceRememberedStatus, device_remembered_status_value.value());
        }

        // Closing comes before toByteArray so the bytes are read once every field has been put.
        writer.close();
        return buffer.toByteArray();
    }
}
