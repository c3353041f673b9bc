/*
 * Scrolls the grid down one row. It publishes the channel at the top of the visible list as a
 * header snapshot, marks the move direction, advances firstVisibleRow, then animates the vertical
 * offset from one cell height back to zero before clearing both transient states. These states are
 * non-null only while invoke is suspended in the animation.
 */
package com.obratia.core_ui_page.epg.ComposeEPG

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.key.Key
import com.obratia.core.data.MockGuide

class ScrollDownAction(
    private val visibleChannels: List<MockGuide.Channel2>,
    private val animOffsetY: Animatable<Float, AnimationVector1D>,
    private val animTween: TweenSpec<Float>,
    private val programMap: State<Map<Int, List<MockGuide.ScheduleEntry>>>,
    private val onHeaderPairChange: MutableState<Pair<MockGuide.Channel2, List<MockGuide.ScheduleEntry>>?>,
    private val focusKey: MutableState<Key?>,
    private val firstVisibleRow: MutableState<Int>
) {
    suspend operator fun invoke() {
        // visibleChannels must be non-empty, since first() throws on an empty list.
        val newHeaderChannel = visibleChannels.first()
        val newHeaderPrograms = programMap.value[newHeaderChannel.getNumber()] ?: emptyList()
        onHeaderPairChange.value = Pair(newHeaderChannel, newHeaderPrograms)
        focusKey.value = Key.DirectionDown
        firstVisibleRow.value = firstVisibleRow.value + 1
        animOffsetY.snapTo(EpgTimeConstants.cellHeight.value)
        animOffsetY.animateTo(0f, animTween)
        onHeaderPairChange.value = null
        focusKey.value = null
    }
}
