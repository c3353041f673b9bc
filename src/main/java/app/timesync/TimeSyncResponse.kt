/*
 * Serializable time-sync reply whose JSON field epoch_millis is read into serverTime.
 */
package app.timesync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.datazoom.sdk.network.timeSync.model.TimeSyncResponse")
data class TimeSyncResponse(
    @SerialName("epoch_millis")
    val serverTime: Long
)
