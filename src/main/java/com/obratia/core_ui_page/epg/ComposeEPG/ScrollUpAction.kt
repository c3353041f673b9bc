/*
 * Mirror of the downward scroll: the channel at the bottom of the visible list becomes the header
 * snapshot, firstVisibleRow is decremented, and the vertical offset animates from minus one cell
 * height to zero. The header and focus-key states are non-null only while invoke is suspended in
 * the animation.
 */
package com.obratia.core_ui_page.epg.ComposeEPG

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.key.Key
import com.obratia.core.data.MockGuide

class ScrollUpAction(
    private val visibleChannels: List<MockGuide.Channel2>,
    private val animOffsetY: Animatable<Float, AnimationVector1D>,
    private val animTween: TweenSpec<Float>,
    private val programMap: State<Map<Int, List<MockGuide.ScheduleEntry>>>,
    private val onHeaderPairChange: MutableState<Pair<MockGuide.Channel2, List<MockGuide.ScheduleEntry>>?>,
    private val focusKey: MutableState<Key?>,
    private val firstVisibleRow: MutableState<Int>
) {
    suspend  operator fun invoke() {
        val newHeaderChannel = visibleChannels.last()
        val newHeaderPrograms = programMap.value[newHeaderChannel.getNumber()] ?: emptyList()
        onHeaderPairChange.value = Pair(newHeaderChannel, newHeaderPrograms)
        focusKey.value = Key.DirectionUp
        firstVisibleRow.value = firstVisibleRow.value - 1
        // cellHeight is 57.dp, so this snaps to -57f; the offset starts a full row above and
        // settles at 0.
        animOffsetY.snapTo(-EpgTimeConstants.cellHeight.value)
        animOffsetY.animateTo(0f, animTween)
        onHeaderPairChange.value = null
        focusKey.value = null
    }

}
