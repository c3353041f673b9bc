/*
 * Moves the time window one step back. After it snapshots the visible channels and program map and
 * decrements hourOffset, it finds which programs of the cursor's channel overlap the new window so
 * the cursor can land on the last of them. It then animates the horizontal offset from -1 to 0 and
 * clears the transient header and key states. The cursor's first component must be a valid index
 * into visibleChannels.
 */
package com.obratia.core_ui_page.epg.ComposeEPG

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.key.Key
import com.obratia.core.data.MockGuide

class ScrollLeftAction(
    private val visibleChannels: List<MockGuide.Channel2>,
    private val mockGuide: MockGuide,
    private val animOffsetX: Animatable<Float, AnimationVector1D>,
    private val animTween: TweenSpec<Float>,
    private val programMap: State<Map<Int, List<MockGuide.ScheduleEntry>>>,
    private val onHeaderPairChange: MutableState<Pair<List<MockGuide.Channel2>, Map<Int, List<MockGuide.ScheduleEntry>>>?>,
    private val focusKey: MutableState<Key?>,
    private val hourOffset: MutableState<Int>,
    private val cursor: MutableState<Pair<Int, Int>>
) {
    suspend operator fun invoke() {
        onHeaderPairChange.value = Pair(visibleChannels, programMap.value)
        focusKey.value = Key.DirectionLeft
        hourOffset.value = hourOffset.value - 1

        // Get programs for current channel in the NEW window (after decrementing offset)
        val currentChannel = visibleChannels[cursor.value.first]
        val channel = mockGuide.channels[currentChannel.getNumber()]
        val newProgramSession = channel.getPrograms()?.filter { entry ->
            val intervalStart = EpgTimeConstants.baseHourEpochMillis + hourOffset.value * EpgTimeConstants.windowMillis
            val intervalEnd = intervalStart + EpgTimeConstants.windowMillis
            val entryStart = entry.getStartTime()
            val entryEnd = entry.getStartTime() + entry.getDuration()
            // Half-open overlap test: with offset -1 the window is [base - 7,200,000, base), so an
            // entry starting at base - 600,000 and lasting 1,200,000 ms is kept, while one
            // starting exactly at base is dropped.
            entryStart < intervalEnd && entryEnd > intervalStart
        } ?: emptyList()

// Cursor moves to the last program of the new (earlier) window
        cursor.value = cursor.value.copy(second = maxOf(0, newProgramSession.size - 1))

        animOffsetX.snapTo(-1f)
        animOffsetX.animateTo(0f, animTween)
        onHeaderPairChange.value = null
        focusKey.value = null
    }

}
