/*
 * Holds an event type with its time. Equality and hashing use both fields, as the data class would
 * generate.
 */
package app.tracking

data class EventEntry(
    val type: String,
    val time: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventEntry) return false
        if (type != other.type) return false
        if (time != other.time) return false
        return true
    }
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }
}
