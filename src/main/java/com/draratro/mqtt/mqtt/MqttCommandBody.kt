package com.draratro.mqtt.mqtt

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/** Parent class for all command body parameter classes */
@Parcelize
open class MqttCommandBody(
        @Transient open val deviceId: String,
        @Transient open val screenId: String
) : Parcelable
