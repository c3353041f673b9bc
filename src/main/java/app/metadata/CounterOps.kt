/*
 * Extension helpers that read a metric from a ValueStore, change it and write it back through
 * putMetric, which may drop a zero result.
 */
package app.metadata

import io.datazoom.sdk.model.Metric

fun ValueStore.increment(type: Metric.Type) {
    // A missing value counts as 0, so the first increment stores 1; a stored value that is not an
    // Int makes the cast throw.
    val currentValue = this.getValue(type) as Int? ?: 0
    val newValue = currentValue + 1

    this.storeMetric(type, newValue)
}

private fun ValueStore.storeMetric(type: Metric.Type, newValue: Int) {
    val cd = type.createMetric(newValue)
    this?.putMetric(cd)
}

fun ValueStore.sumAndStore(type: Metric.Type, list: List<Metric.Type>) {
    // Missing entries add 0, so summing two types holding 3 and nothing stores 3.
    val value = list.sumOf { valueType -> getValue(valueType) as Int? ?: 0 }

    this.putMetric(type.createMetric(value))
}

fun Metric.Type.createMetric(that: Any): Metric {
    return Metric(type = this, value = that)
}

/**
 * The stored value must be a Long; absent means 0L, so adding 5 stores 5.
 */
fun ValueStore.addToMetric(type: Metric.Type, l: Long) {
    val dataType = type.createMetric(
        (getValue(type) as Long? ?: 0L) + l
    )

    this.putMetric(dataType)
}
