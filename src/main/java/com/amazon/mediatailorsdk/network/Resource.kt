/*
 * Wraps the result of a network call. success() carries the data with request and response times.
 * error() carries the throwable and a message, and leaves both times at 0.
 */
package com.amazon.mediatailorsdk.network

// Outcome of a network request: a status with either data or error details
data class Resource<out T> (val status: Status, val data: T? = null, val message: String? = null, val error: Throwable? = null, val requestTime: Long = 0, val responseTime: Long = 0) {

    enum class Status {
        SUCCESS,
        ERROR
    }
    fun isSuccess() : Boolean {
        // A SUCCESS with null data, such as success() called with its default data, still counts
        // as not successful.
        return status == Status.SUCCESS && data != null
    }
    companion object {

        fun <T> success(data: T? = null, requestTime: Long, responseTime: Long): Resource<T> {
            return Resource(Status.SUCCESS, data, null, null, requestTime, responseTime)
        }

        fun <T> error(failure: Throwable): Resource<T> {
            // Falls back to a fixed message when the throwable has none.
            return Resource(status = Status.ERROR, data = null, message = failure.message ?: "Something went wrong", error = failure)
        }
    }
}
