/*
 * Converts between bytes and objects: deserialize reads a ByteReadChannel into the type TypeInfo
 * names, and serialize encodes a value for a ContentType and charset; both take a Continuation.
 */
package serialization;

import java.nio.charset.Charset;

import http.ContentType;
import io.ktor.utils.io.ByteReadChannel;
import kotlin.coroutines.Continuation;
import reflect.TypeInfo;

public interface ContentConverter {

    Object deserialize(Charset charset, TypeInfo typeInfo, ByteReadChannel content, Continuation continuation);

    Object serialize(ContentType contentType, Charset charset, TypeInfo typeInfo, Object value,
                     Continuation continuation);
}
