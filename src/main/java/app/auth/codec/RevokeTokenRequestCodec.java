/*
 * Encodes a RevokeTokenInput into bytes with up to three named fields: ClientId, ClientSecret and
 * Token. buildRequest registers the three trait sets in one config, opens a writer on a new Buffer
 * with it, writes each value only when it is non-null, closes the writer and returns the buffer's
 * bytes.
 */
package app.auth.codec;

import encoding.Buffer;
import encoding.NameTrait;
import model.RevokeTokenInput;
import request.FetchRequest;
import serialization.FieldTrait;
import serialization.Kind.DefaultKind;
import serialization.TraitConfig;
import serialization.TraitSet;
import serialization.Writer;

public abstract class RevokeTokenRequestCodec {

    public static final byte[] encode(FetchRequest request, RevokeTokenInput input) {
        return buildRequest(request, input);
    }

    private static final byte[] buildRequest(FetchRequest request, RevokeTokenInput input) {
        Buffer buffer = new Buffer();

        TraitSet ClientId = new TraitSet(DefaultKind.DEFAULT,
            new FieldTrait[]{new NameTrait("ClientId")});
        TraitSet ClientSecret = new TraitSet(DefaultKind.DEFAULT,
            new FieldTrait[]{new NameTrait("ClientSecret")});
        TraitSet Token = new TraitSet(DefaultKind.DEFAULT,
            new FieldTrait[]{new NameTrait("Token")});

        TraitConfig.Companion companion = TraitConfig.DEFAULT;
        TraitConfig.Builder config = new TraitConfig.Builder();
        config.add(ClientId);
        config.add(ClientSecret);
        config.add(Token);

        Writer writer = buffer.open(config.build());

        String client_id_value = input.clientId();
        if (client_id_value != null) {
            writer.put(ClientId, client_id_value);
        }

        // Each of the three fields is tested on its own, so an input with a client id and token
        // but a null secret writes those two fields and no ClientSecret.
        String client_secret_value = input.clientSecret();
        if (client_secret_value != null) {
            writer.put(ClientSecret, client_secret_value);
        }

        String token_value = input.token();
        if (token_value != null) {
            writer.put(Token, token_value);
        }

        // The writer is closed before the buffer is read, so the returned array holds everything
        // put above.
        writer.close();
        return buffer.toByteArray();
    }
}
