/*
 * Encodes a ChangePasswordInput into bytes with up to three named fields: AccessToken,
 * PreviousPassword and ProposedPassword. buildRequest registers all three trait sets in one config
 * before opening a writer on a new Buffer. It then writes each value that is non-null, closes the
 * writer and returns the buffer's bytes.
 */
package app.auth.codec;

import encoding.Buffer;
import encoding.NameTrait;
import model.ChangePasswordInput;
import request.FetchRequest;
import serialization.FieldTrait;
import serialization.Kind.DefaultKind;
import serialization.TraitConfig;
import serialization.TraitSet;
import serialization.Writer;

public abstract class ChangePasswordRequestCodec {

    public static final byte[] encode(FetchRequest request, ChangePasswordInput input) {
        return buildRequest(request, input);
    }

    private static final byte[] buildRequest(FetchRequest request, ChangePasswordInput input) {
        Buffer buffer = new Buffer();

        TraitSet AccessToken = new TraitSet(DefaultKind.DEFAULT,
            new FieldTrait[]{new NameTrait("AccessToken")});
        TraitSet PreviousPassword = new TraitSet(DefaultKind.DEFAULT,
            new FieldTrait[]{new NameTrait("PreviousPassword")});
        TraitSet ProposedPassword = new TraitSet(DefaultKind.DEFAULT,
            new FieldTrait[]{new NameTrait("ProposedPassword")});

        TraitConfig.Companion companion = TraitConfig.DEFAULT;
        TraitConfig.Builder config = new TraitConfig.Builder();
        // All three sets are added before build(), because the writer takes its config from the
        // built result when it is opened.
        config.add(AccessToken);
        config.add(PreviousPassword);
        config.add(ProposedPassword);

        Writer writer = buffer.open(config.build());

        // Each value is tested on its own, so a null previous password drops only that field while
        // the access token and proposed password are still written.
        String access_token_value = input.accessToken();
        if (access_token_value != null) {
            writer.put(AccessToken, access_token_value);
        }

        String previous_password_value = input.previousPassword();
        if (previous_password_value != null) {
            writer.put(PreviousPassword, previous_password_value);
        }

        String proposed_password_value = input.proposedPassword();
        if (proposed_password_value != null) {
            writer.put(ProposedPassword, proposed_password_value);
        }

        writer.close();
        return buffer.toByteArray();
    }
}
