/*
 * Represents an OAuth unsupported-grant-type error that holds an error code and a description. It
 * is built solely through ErrorBuilder, since its constructor is private. On creation it marks its
 * inherited error metadata as a client error type. Its equals, hashCode and toString look only at
 * those two strings.
 */
package oauth.error

import exception.DiagnosticException
import exception.ErrorCategory

class UnsupportedGrantTypeException private constructor(builder: ErrorBuilder) : OAuthException() {
    val error: String? = builder.error
    val errorDescription: String? = builder.errorDescription

    init {
        errorMetadata.attributes.set(ErrorCategory.errorType, DiagnosticException.ErrorType.Client)
    }

    override fun toString(): String = buildString {
        append("UnsupportedGrantTypeException(")
        append("error=$error,")
        append("errorDescription=$errorDescription")
        append(")")
    }

    override fun hashCode(): Int {
        // A null field adds 0. For example, two nulls give 31 * 0 + 0 = 0, which matches equals
        // treating both nulls as equal.
        var result = error?.hashCode() ?: 0
        result = 31 * result + (errorDescription?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UnsupportedGrantTypeException

        if (error != other.error) return false
        if (errorDescription != other.errorDescription) return false

        return true
    }

    class ErrorBuilder {
        var error: String? = null
        var errorDescription: String? = null
        fun build(): UnsupportedGrantTypeException {
            return UnsupportedGrantTypeException(this)
        }
    }

    companion object

}
