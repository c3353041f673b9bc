/*
 * Moves the time window one step forward. It snapshots the visible channels and program map into
 * the header state, records the direction, increments hourOffset and puts the cursor on the first
 * program of the new window. It then animates the horizontal offset from 1 to 0 before clearing
 * the snapshot and the key.
 */
package com.obratia.core_ui_page.epg.ComposeEPG

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.key.Key
import com.obratia.core.data.MockGuide

class ScrollRightAction(
    private val visibleChannels: List<MockGuide.Channel2>,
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
        focusKey.value = Key.DirectionRight
        // Each step of hourOffset moves the window by windowMillis, which is 120 minutes.
        hourOffset.value = hourOffset.value + 1
        // Reset cursor to the first program of the new window
        cursor.value = cursor.value.copy(second = 0)
        animOffsetX.snapTo(1f)
        animOffsetX.animateTo(0f, animTween)
        onHeaderPairChange.value = null
        focusKey.value = null
    }

}
