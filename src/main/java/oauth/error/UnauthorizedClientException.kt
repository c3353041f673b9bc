/*
 * Represents an OAuth unauthorized-client error that carries an error code and a description. Only
 * its nested ErrorBuilder can create it, because the constructor is private. Its init tags the
 * inherited error metadata with the client error type. Equality, hashing and toString depend only
 * on the two strings.
 */
package oauth.error

import exception.DiagnosticException
import exception.ErrorCategory

class UnauthorizedClientException private constructor(builder: ErrorBuilder) : OAuthException() {
    val error: String? = builder.error
    val errorDescription: String? = builder.errorDescription

    init {
        errorMetadata.attributes.set(ErrorCategory.errorType, DiagnosticException.ErrorType.Client)
    }

    override fun toString(): String = buildString {
        append("UnauthorizedClientException(")
        append("error=$error,")
        append("errorDescription=$errorDescription")
        append(")")
    }

    override fun hashCode(): Int {
        // Combines the two fields with a multiplier of 31, with null counting as 0. It uses the
        // same fields that equals compares, so equal instances hash alike.
        var result = error?.hashCode() ?: 0
        result = 31 * result + (errorDescription?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UnauthorizedClientException

        if (error != other.error) return false
        if (errorDescription != other.errorDescription) return false

        return true
    }

    class ErrorBuilder {
        var error: String? = null
        var errorDescription: String? = null

        fun build(): UnauthorizedClientException {
            return UnauthorizedClientException(this)
        }
    }

    companion object
}
