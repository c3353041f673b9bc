/*
 * Holds metric values keyed by each type's value string. For the types MetricFilter ignores at
 * zero, putMetric skips zero writes.
 */
package app.metadata

import io.datazoom.sdk.model.Metric
import io.datazoom.sdk.model.MetricFilter

class ValueStore {
    private val values = hashMapOf<String, Any?>()

    fun putMetric(fd: Metric) {
        // A skipped zero leaves any earlier value for that type in place rather than clearing it.
        if (MetricFilter.zeroIgnoredTypes().contains(fd.type) && (fd.value == 0L || fd.value == 0 || fd.value == 0f)) {
            return
        }

        values[fd.type.value] = fd.value
    }

    fun getValue(type: Metric.Type): Any? = this.values[type.value] ?: null

    /**
     * Returns the live map itself, so changes made through it change this store.
     */
    fun getValues(): HashMap<String, Any?> = this.values

    fun clear() {
        this.values.clear()
    }

    /**
     * Entries are copied one by one, and each overwrites an existing key without passing the zero
     * filter.
     */
    fun putAll(data: HashMap<String, Any?>) {
        val iterator = data.entries.iterator()

        while (iterator.hasNext()) {
            val (key, value) = iterator.next()
            values[key] = value
        }
    }

}
