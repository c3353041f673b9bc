/*
 * Stand-in for the Datazoom SDK model (io.datazoom.sdk.model, not served): the measurements whose zero is not stored,
 * the accumulated durations, which mean nothing until time has passed.
 */
package io.datazoom.sdk.model

object MetricFilter {
    fun zeroIgnoredTypes(): Set<Metric.Type> = setOf(
        Metric.MetricName.BUFFER_DURATION_ADS_MS, Metric.MetricName.BUFFER_DURATION_CONTENT_MS,
        Metric.MetricName.BUFFER_DURATION_MS, Metric.MetricName.PAUSE_DURATION_ADS_MS,
        Metric.MetricName.PAUSE_DURATION_CONTENT_MS, Metric.MetricName.PAUSE_DURATION_MS,
        Metric.MetricName.STALL_DURATION_ADS_MS, Metric.MetricName.STALL_DURATION_CONTENT_MS,
        Metric.MetricName.STALL_DURATION_MS,
    )
}
