/*
 * Encodes an AccessTokenOnlyInput as bytes holding a single field named "AccessToken".
 * buildRequest adds that trait set to a config, opens a writer on a new Buffer with the built
 * config, puts the token, then closes the writer and returns the buffer's bytes.
 */
package app.auth.codec;

import encoding.Buffer;
import encoding.NameTrait;
import model.AccessTokenOnlyInput;
import request.FetchRequest;
import serialization.FieldTrait;
import serialization.Kind.DefaultKind;
import serialization.TraitConfig;
import serialization.TraitSet;
import serialization.Writer;

public abstract class AccessTokenOnlyRequestCodec {

    public static final byte[] encode(FetchRequest request, AccessTokenOnlyInput input) {
        return buildRequest(request, input);
    }

    private static final byte[] buildRequest(FetchRequest request, AccessTokenOnlyInput input) {
        Buffer buffer = new Buffer();

        TraitSet AccessToken = new TraitSet(DefaultKind.DEFAULT,
            new FieldTrait[]{new NameTrait("AccessToken")});

        TraitConfig.Companion companion = TraitConfig.DEFAULT;
        TraitConfig.Builder config = new TraitConfig.Builder();
        config.add(AccessToken);

        Writer writer = buffer.open(config.build());

        String access_token_value = input.accessToken();
        // A null token is simply left out, so no AccessToken field is written and only the closed,
        // otherwise empty writer output is returned.
        if (access_token_value != null) {
            writer.put(AccessToken, access_token_value);
        }

        writer.close();
        return buffer.toByteArray();
    }
}
