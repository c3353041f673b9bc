/*
 * Draws a TV program guide of five channel rows against a two-hour time window, with a
 * channel-number column on the left and a half-hour time header on top, all built from twenty mock
 * channels. A focus cursor, stored as a (visible row, program index within that row's filtered
 * list) pair, moves with the direction keys inside a single onKeyEvent handler. When the cursor
 * reaches an edge, the handler launches scroll actions that change the hour page or the first
 * visible channel and drive the two Animatables. While an animation runs, a copy of the outgoing
 * page or an extra channel row is drawn beside the live grid, offset by the same animated value.
 * Moves report the newly focused program through onEntrySelected, and the centre key reports
 * through onEntryChanged.
 */
package com.obratia.core_ui_page.epg.ComposeEPG

import android.annotation.SuppressLint
import androidx.annotation.RequiresApi
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.obratia.core.data.MockGuide
import com.obratia.core_ui_page.R
import com.obratia.core_ui_page.epg.EpgView
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * These helpers only read or write a state's value; called during composition they subscribe the
 * caller to that state, just like a direct .value read.
 */
private fun readIntState(state: androidx.compose.runtime.MutableState<Int>): Int {
    return state.value
}

private fun getHeaderState(
    state: androidx.compose.runtime.MutableState<Pair<List<MockGuide.Channel2>, Map<Int, List<MockGuide.ScheduleEntry>>>?>
) = state.value

private fun getKeyState(state: androidx.compose.runtime.MutableState<Key?>) = state.value

private fun getKeyValue(state: androidx.compose.runtime.MutableState<Key?>) = state.value

private fun getCursorState(
    state: androidx.compose.runtime.MutableState<Pair<MockGuide.Channel2, List<MockGuide.ScheduleEntry>>?>
) = state.value

private fun getIntState(state: androidx.compose.runtime.MutableState<Int>) = state.value

private fun getCursorPairState(state: androidx.compose.runtime.MutableState<Pair<Int, Int>>) = state.value

/**
 * Replacing the pair recomposes every reader of the cursor, which moves the focus highlight and
 * the focus request in renderProgramRow.
 */
private fun setCursorPairState(
    state: androidx.compose.runtime.MutableState<Pair<Int, Int>>,
    value: Pair<Int, Int>
) {
    state.value = value
}

/**
 * Lays out one fixed-width column with one row per channel, showing only the channel number,
 * right-aligned and bold. The modifier argument carries the vertical scroll offset from
 * renderEpgScreen.
 */
@Composable
private fun renderChannelHeaders(
    targetChannelAnime: Modifier = Modifier,
    visibleChannels: List<MockGuide.Channel2>
) {
    Column(
        modifier = targetChannelAnime.width(dimensionResource(R.dimen.channel_header_width)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each box has the channel_header_height dimension. The two padding calls add the vertical
        // cell padding and then the horizontal header padding, so the number sits inset from the
        // right edge.
        visibleChannels.forEach { channel ->
            Box(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.channel_header_height))
                    .fillMaxWidth()
                    .padding(
                        horizontal = 0.dp,
                        vertical = dimensionResource(R.dimen.cell_vertical_padding),
                    )
                    .padding(
                        horizontal = dimensionResource(R.dimen.channel_header_horizontal_padding),
                        vertical = 0.dp,
                    ),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    text = channel.getNumber().toString(),
                    color = colorResource(R.color.channel_number_text),
                    fontSize = integerResource(R.integer.channel_number_text_size).sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * Holds all guide state and routes each key press through it. The cursor first moves within the
 * visible cells, and only at an edge hands off to Scroll*Action, which takes the state holders
 * directly and updates them from a coroutine. The rendering below reads the same states, so the
 * grid, the headers and the animated copies follow whatever those actions write.
 */
@SuppressLint(value = ["UnusedBoxWithConstraintsScope"])
@RequiresApi(api = 26)
@Composable
fun renderEpgScreen(epgListener: EpgView.EpgListener) {
    val coroutineScope = rememberCoroutineScope()
    // Index into the full channel list of the top visible row; it ranges from 0 to channels.size -
    // 5.
    val displayStartIndexState = remember { mutableStateOf(0) }
    // Counts two-hour pages forward from EpgTimeConstants.baseHourEpochMillis; the left key never
    // starts a scroll while it is 0.
    val hourPageIndexState = remember { mutableStateOf(0) }
    // first is the visible row (0..4), and second is the index into that row's window-filtered
    // program list, not a time.
    val focusedCellState = remember { mutableStateOf(Pair(0, 0)) }
    val horizontalAnim = remember { Animatable(0f) }
    // Non-null while a horizontal scroll animation runs, holding the direction key. Key handling
    // is blocked and the cloned page is drawn only while it is set.
    val isHorizontalAnimatingState = remember { mutableStateOf<Key?>(null) }
    val headerScrollAnim = remember { Animatable(0f) }
    // Snapshot of the rows and programs of the page being scrolled away from, drawn next to the
    // live grid during a horizontal move.
    val clonedRowsState =
        remember { mutableStateOf<Pair<List<MockGuide.Channel2>, Map<Int, List<MockGuide.ScheduleEntry>>>?>(null) }
    // The single extra channel row (channel plus its programs) drawn above or below the list
    // during a vertical scroll.
    val headerChannelPair =
        remember { mutableStateOf<Pair<MockGuide.Channel2, List<MockGuide.ScheduleEntry>>?>(null) }
    // Vertical counterpart of isHorizontalAnimatingState; DirectionDown or DirectionUp decides on
    // which side the extra row is placed.
    val headerAnimVisibleState = remember { mutableStateOf<Key?>(null) }
    // Horizontal page moves use the 700 ms tween and channel scrolls use the 200 ms one.
    val slowAnim = tween<Float>(durationMillis = 700)
    val fastAnim = tween<Float>(durationMillis = 200)

    // Builds the 20-channel guide once per composition lifetime and passes each channel a time one
    // day (86,400,000 ms) past the base hour. Since the down-scroll limit is channels.size - 5,
    // the top row can go from channel index 0 to 15.
    val channelInfoBanner = remember {
        val guide = MockGuide()
        val channels = (1..20).map { channelNum ->
            MockGuide.Factory.buildChannel(
                channelNum,
                EpgTimeConstants.baseHourEpochMillis + 86400000L,
                intArrayOf(R.drawable.mock_program_resource, R.drawable.mock_program_alt_resource)
            )
        }
        guide.channels = ArrayList(channels)
        guide
    }

    // Runs once, because the guide instance never changes, and reports the first program of the
    // first channel as the initial selection.
    LaunchedEffect(channelInfoBanner) {
        epgListener.onEntrySelected(
            channelInfoBanner.channels.get(0),
            channelInfoBanner.channels.get(0).getPrograms().get(0)
        )
    }

    val displayStartIndex = readIntState(displayStartIndexState)
    // Rebuilt only when the first-visible index changes. For example, an index of 3 shows channels
    // at positions 3 to 7.
    val visibleChannels = remember(displayStartIndex) {
        channelInfoBanner.channels
            .drop(readIntState(displayStartIndexState))
            .take(5)
    }

    val baseHourMillis = EpgTimeConstants.baseHourEpochMillis
    val hourPageIndex = getIntState(hourPageIndexState)

    // Each page is 7,200,000 ms (two hours) wide. For example, page 2 starts four hours after the
    // base hour and ends six hours after it.
    val hourWindowStartMillis =
        baseHourMillis +
                (hourPageIndex.toLong() * 7200000L)

    val hourWindowEndMillis =
        hourWindowStartMillis + 7200000L

    // Maps channel number to the programs overlapping the half-open window [start, end): a program
    // counts if it starts before the window ends and ends after the window starts. With a
    // 10:00–12:00 window, a 9:30 program lasting 90 minutes is kept, while one starting at 12:00
    // or ending exactly at 10:00 is dropped. A channel with null programs maps to an empty list.
    val programMapState = remember(visibleChannels, hourWindowStartMillis, hourWindowEndMillis) {
        derivedStateOf {
            visibleChannels.associate { channel ->
                val programs = channel.getPrograms()
                    ?.filter { program ->
                        program.getStartTime() < hourWindowEndMillis &&
                                program.getStartTime() + program.getDuration() > hourWindowStartMillis
                    }
                    ?: emptyList()
                channel.getNumber() to programs
            }
        }
    }
    // Reading through the delegate inside the key lambda always gets the map for the current
    // visible channels and window.
    val programsForChannel by programMapState

    Box(modifier = Modifier) {
        // The column is not focusable itself; key events reach this handler from the focused
        // program cell inside it. Returning false leaves a key unhandled for other handlers.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .onKeyEvent { ev ->
                    if (ev.type != KeyEventType.KeyDown) return@onKeyEvent false
                    // While either animation key is set, every key press is passed on unhandled.
                    // This keeps the cursor and page state from changing under a running scroll.
                    if (getKeyState(isHorizontalAnimatingState) != null
                        || getKeyValue(headerAnimVisibleState) != null
                    ) return@onKeyEvent false

                    when (ev.key) {
                        // Right moves one program along the row. From the last program it launches
                        // a page scroll instead, which receives every state holder it may change.
                        Key.DirectionRight -> {
                            val currentFocus = getCursorPairState(focusedCellState)
                            val channelData =
                                programsForChannel[visibleChannels[currentFocus.first].getNumber()]
                                    ?: emptyList()
                            // An empty row has size - 1 = -1, so it always takes the scroll
                            // branch.
                            if (currentFocus.second < channelData.size - 1) {
                                setCursorPairState(
                                    focusedCellState,
                                    currentFocus.copy(second = currentFocus.second + 1)
                                )
                            } else {
                                coroutineScope.launch {
                                    ScrollRightAction(
                                        visibleChannels = visibleChannels,
                                        animOffsetX = horizontalAnim,
                                        animTween = slowAnim,
                                        programMap = programMapState,
                                        onHeaderPairChange = clonedRowsState,
                                        focusKey = isHorizontalAnimatingState,
                                        hourOffset = hourPageIndexState,
                                        cursor = focusedCellState
                                    )()
                                }
                            }

                            // The column is read again after the move above, so a step within the
                            // row reports the newly focused program. The list searched is still
                            // the current page's channelData.
                            channelData.getOrNull(getCursorPairState(focusedCellState).second)
                                ?.let { epgListener.onEntrySelected(visibleChannels[currentFocus.first], it) }
                        }

                        // Left mirrors Right, but at column 0 of page 0 nothing moves, and the key
                        // is still consumed because the handler returns true.
                        Key.DirectionLeft -> {
                            val currentFocus = getCursorPairState(focusedCellState)
                            if (currentFocus.second > 0) {
                                setCursorPairState(focusedCellState, Pair(currentFocus.first, currentFocus.second - 1))
                            } else {
                                if (getIntState(hourPageIndexState) > 0) {
                                    coroutineScope.launch {
                                        ScrollLeftAction(
                                            visibleChannels = visibleChannels,
                                            mockGuide = channelInfoBanner,
                                            animOffsetX = horizontalAnim,
                                            animTween = slowAnim,
                                            programMap = programMapState,
                                            onHeaderPairChange = clonedRowsState,
                                            focusKey = isHorizontalAnimatingState,
                                            hourOffset = hourPageIndexState,
                                            cursor = focusedCellState
                                        )()
                                    }
                                }
                            }

                            // Looks the focused program up again after the possible move and
                            // reports it; no report is made if the row has no program at that
                            // index.
                            programsForChannel[visibleChannels[currentFocus.first].getNumber()]
                                ?.getOrNull(getCursorPairState(focusedCellState).second)
                                ?.let { epgListener.onEntrySelected(visibleChannels[currentFocus.first], it) }
                        }

                        // Down moves the cursor to row 2 and then keeps it there while the list
                        // scrolls. Rows 3 and 4 become reachable only once the list cannot scroll
                        // further (top index 15 of 20).
                        Key.DirectionDown -> {
                            // With 20 channels this is true while the top index is below 15.
                            val canScrollChannels =
                                (readIntState(displayStartIndexState) < channelInfoBanner.channels.size - 5)
                            val isTriggerRow =
                                getCursorPairState(focusedCellState).first >= 2

                            // The program focused before the move; the next row's target column is
                            // chosen relative to it.
                            val currentProgram =
                                programsForChannel[visibleChannels[minOf(
                                    getCursorPairState(focusedCellState).first,
                                    visibleChannels.size - 1
                                )].getNumber()]?.getOrNull(getCursorPairState(focusedCellState).second)
                            // Clamped to the last visible row. On row 4 the "next" row is the same
                            // channel, and its column is recomputed against its own programs.
                            val nextRowChannel = visibleChannels[minOf(
                                getCursorPairState(focusedCellState).first + 1,
                                visibleChannels.size - 1
                            )]
                            val nextRowPrograms =
                                programsForChannel[visibleChannels[minOf(
                                    getCursorPairState(focusedCellState).first + 1,
                                    visibleChannels.size - 1
                                )].getNumber()]
                                    ?: emptyList()

                            // At or below row 2, with more channels below, the list scrolls and
                            // the cursor row stays put. Otherwise the cursor steps down one row,
                            // up to a maximum of row 4.
                            if (canScrollChannels && isTriggerRow) {
                                coroutineScope.launch {
                                    ScrollDownAction(
                                        visibleChannels = visibleChannels,
                                        animOffsetY = headerScrollAnim,
                                        animTween = fastAnim,
                                        programMap = programMapState,
                                        onHeaderPairChange = headerChannelPair,
                                        focusKey = headerAnimVisibleState,
                                        firstVisibleRow = displayStartIndexState
                                    )()
                                }
                            } else if (getCursorPairState(focusedCellState).first < 4) {
                                setCursorPairState(
                                    focusedCellState,
                                    getCursorPairState(focusedCellState)
                                        .copy(first = getCursorPairState(focusedCellState).first + 1)
                                )
                                // Recomputed after the move; not used further.
                                val movedProgram =
                                    programsForChannel[visibleChannels[minOf(
                                        getCursorPairState(focusedCellState).first,
                                        visibleChannels.size - 1
                                    )].getNumber()]?.getOrNull(getCursorPairState(focusedCellState).second)
                                val movedNextRowPrograms =
                                    programsForChannel[visibleChannels[minOf(
                                        getCursorPairState(focusedCellState).first + 1,
                                        visibleChannels.size - 1
                                    )].getNumber()]
                                        ?: emptyList()
                            }

                            // Runs on every Down press, whether the list scrolled, the row moved,
                            // or neither. findInsertionIndex picks the column in the new row from
                            // the previously focused program.
                            val targetIndex =
                                ProgramIndexFinder.findInsertionIndex(currentProgram, nextRowPrograms)
                            setCursorPairState(
                                focusedCellState, getCursorPairState(focusedCellState).copy(second = targetIndex)
                            )

                            // Reports the chosen program of the row below the old cursor row,
                            // together with that row's channel.
                            nextRowPrograms.getOrNull(getCursorPairState(focusedCellState).second)
                                ?.let { epgListener.onEntrySelected(nextRowChannel, it) }
                        }

                        // Up mirrors Down: the cursor climbs to row 2 and then stays there while
                        // the list scrolls back toward index 0. Rows 1 and 0 are reached only once
                        // the top index is 0.
                        Key.DirectionUp -> {
                            val canScrollChannels = readIntState(displayStartIndexState) > 0
                            val isTriggerRow = getCursorPairState(focusedCellState).first <= 2

                            val currentProgram =
                                programsForChannel[visibleChannels[maxOf(
                                    getCursorPairState(focusedCellState).first,
                                    0
                                )].getNumber()]?.getOrNull(getCursorPairState(focusedCellState).second)
                            // Clamped to row 0, so at the top row with no scroll left the "next"
                            // row is the focused channel itself.
                            val nextRowChannel = visibleChannels[maxOf(
                                getCursorPairState(focusedCellState).first - 1,
                                0
                            )]
                            val nextRowPrograms =
                                programsForChannel[visibleChannels[maxOf(
                                    getCursorPairState(focusedCellState).first - 1,
                                    0
                                )].getNumber()]
                                    ?: emptyList()

                            // At or above row 2, with channels above, ScrollUpAction runs and the
                            // cursor row stays; otherwise the cursor steps up while it is above
                            // row 0.
                            if (canScrollChannels && isTriggerRow) {
                                coroutineScope.launch {
                                    ScrollUpAction(
                                        visibleChannels = visibleChannels,
                                        animOffsetY = headerScrollAnim,
                                        animTween = fastAnim,
                                        programMap = programMapState,
                                        onHeaderPairChange = headerChannelPair,
                                        focusKey = headerAnimVisibleState,
                                        firstVisibleRow = displayStartIndexState
                                    )()
                                }
                            } else if (getCursorPairState(focusedCellState).first > 0) {
                                setCursorPairState(
                                    focusedCellState,
                                    getCursorPairState(focusedCellState)
                                        .copy(first = getCursorPairState(focusedCellState).first - 1)
                                )
                                // Recomputed after the move; not used further.
                                val movedProgram =
                                    programsForChannel[visibleChannels[maxOf(
                                        0,
                                        getCursorPairState(focusedCellState).first
                                    )].getNumber()]?.getOrNull(getCursorPairState(focusedCellState).second)
                                val movedNextRowPrograms =
                                    programsForChannel[visibleChannels[maxOf(
                                        0,
                                        getCursorPairState(focusedCellState).first - 1
                                    )].getNumber()]
                                        ?: emptyList()
                            }

                            // As with Down, the column is re-chosen against the row above on every
                            // Up press, even when nothing moved.
                            val targetIndex =
                                ProgramIndexFinder.findInsertionIndex(currentProgram, nextRowPrograms)
                            setCursorPairState(
                                focusedCellState, getCursorPairState(focusedCellState).copy(second = targetIndex)
                            )

                            nextRowPrograms.getOrNull(getCursorPairState(focusedCellState).second)
                                ?.let { epgListener.onEntrySelected(nextRowChannel, it) }
                        }

                        // Centre reports the focused program through onEntryChanged instead of
                        // onEntrySelected; an out-of-range column reports nothing.
                        Key.DirectionCenter -> {
                            val centerChannel = visibleChannels[getCursorPairState(focusedCellState).first]
                            programsForChannel[centerChannel.getNumber()]
                                ?.getOrNull(getCursorPairState(focusedCellState).second)
                                ?.let { epgListener.onEntryChanged(centerChannel, it) }
                        }

                        else -> return@onKeyEvent false
                    }
                    // Only the five handled keys reach this line, so every other key is left
                    // unhandled.
                    true
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(modifier = Modifier) {
                val currentHourMillis = Instant.now()
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime()
                    .truncatedTo(ChronoUnit.HOURS)
                    .atZone(ZoneId.systemDefault())
                    .toInstant()
                    .toEpochMilli()
                // Matches the 120 dp channel column below, so the time labels line up over the
                // program grid.
                Spacer(modifier = Modifier.width(120.dp))
                // The header always shows the live window, including while a horizontal scroll
                // animates.
                renderTimeHeader(hourWindowStartMillis, 7200000L)
            }
            Row(modifier = Modifier.fillMaxSize()) {
                // Clipping keeps the channel copy and the list, when shifted by the scroll
                // animation, from drawing over the time header.
                Box(
                    modifier = Modifier
                        .width(120.dp)
                        .fillMaxHeight()
                        .clipToBounds()
                ) {
                    // The Animatable value is read as dp here, so headerScrollAnim animates a
                    // distance in dp and not a fraction.
                    val channelOffset = headerScrollAnim.value.dp
                    val headerKey = getKeyValue(headerAnimVisibleState)
                    // The extra row sits one cell height above the first row on Down, and (with
                    // the four-cell spacer below) one cell height past the fifth row on Up. It
                    // moves by the same animated value as the list, so the two slide together.
                    val headerChannelOffset =
                        if (headerKey == Key.DirectionDown)
                            (headerScrollAnim.value - EpgTimeConstants.cellHeight.value).dp
                        else if (headerKey == Key.DirectionUp)
                            (headerScrollAnim.value + EpgTimeConstants.cellHeight.value).dp
                        else
                            0.dp
                    // Drawn only while a vertical scroll has set the extra channel pair.
                    getCursorState(headerChannelPair)?.let { (headerChannel, _) ->
                        Column(
                            modifier = Modifier.offset(x = 0.dp, y = headerChannelOffset)
                        ) {
                            if (getKeyValue(headerAnimVisibleState) == Key.DirectionUp) {
                                Spacer(modifier = Modifier.height(EpgTimeConstants.cellHeight * 4))
                            }
                            renderChannelHeaders(visibleChannels = listOf(headerChannel))
                        }
                    }
                    // The live channel numbers follow the same vertical offset as the live program
                    // grid.
                    renderChannelHeaders(
                        Modifier.offset(x = 0.dp, y = channelOffset),
                        visibleChannels
                    )
                }
                // maxWidth here is the width left after the 120 dp channel column. Horizontal
                // offsets are fractions of it, so a value of 1 shifts by exactly one page.
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxSize()
                        .clipToBounds()
                ) {
                    val screenWidth = this@BoxWithConstraints.maxWidth
                    // horizontalAnim holds a fraction of the grid width. For example, 0.25 on a
                    // 800 dp area shifts the live grid by 200 dp.
                    val horizontalOffset =
                        if (getKeyState(isHorizontalAnimatingState) != null)
                            screenWidth * horizontalAnim.value
                        else
                            0.dp
                    val horizontalKey = getKeyState(isHorizontalAnimatingState)
                    // The copy stays exactly one grid width to the left after Right, or to the
                    // right after Left. At a value of 0.25 after Right, the copy sits at -600 dp
                    // of the 800 dp width.
                    val clonedOffset =
                        if (horizontalKey == Key.DirectionRight)
                            screenWidth * (horizontalAnim.value - 1f)
                        else if (horizontalKey == Key.DirectionLeft)
                            screenWidth * (horizontalAnim.value + 1f)
                        else
                            0.dp
                    // The copy is drawn before the live grid, so the live grid paints over it
                    // wherever they overlap.
                    getHeaderState(clonedRowsState)?.let { (clonedChannels, clonedPrograms) ->
                        var clonedStartMillis = hourWindowStartMillis
                        val clonedKey = getKeyState(isHorizontalAnimatingState)
                        // The copy holds the outgoing page, snapshot before the page index moved:
                        // two hours before the new window after Right, two hours after it after Left.
                        if (clonedKey == Key.DirectionRight) {
                            clonedStartMillis -= 7200000L
                        } else if (clonedKey == Key.DirectionLeft) {
                            clonedStartMillis += 7200000L
                        }
                        // The copy's window is always two hours long, like the live page.
                        val clonedEndMillis = 7200000L + clonedStartMillis
                        renderProgramGrid(
                            scrollModifier = Modifier.offset(
                                x = clonedOffset, y = 0.dp
                            ),
                            visibleChannels = clonedChannels,
                            programsForChannel = clonedPrograms,
                            hourWindowStartMillis = clonedStartMillis,
                            hourWindowEndMillis = clonedEndMillis,
                            focusedCell = null
                        )
                    }
                    // Vertical offset for the live grid, in dp, matching the channel column above.
                    val verticalOffset =
                        headerScrollAnim.value.dp
                    val headerKey = getKeyValue(headerAnimVisibleState)
                    // Same placement as the channel copy, so the extra program row stays aligned
                    // with its channel number.
                    val headerRowOffset =
                        if (headerKey == Key.DirectionDown)
                            (headerScrollAnim.value - EpgTimeConstants.cellHeight.value).dp
                        else if (headerKey == Key.DirectionUp)
                            (headerScrollAnim.value + EpgTimeConstants.cellHeight.value).dp
                        else
                            0.dp
                    // The extra row uses the live hour window and is never focused.
                    getCursorState(headerChannelPair)?.let { (headerChannel, headerPrograms) ->
                        Column(
                            modifier = Modifier.offset(x = 0.dp, y = headerRowOffset)
                        ) {
                            if (getKeyValue(headerAnimVisibleState) == Key.DirectionUp) {
                                Spacer(modifier = Modifier.height(EpgTimeConstants.cellHeight * 4))
                            }
                            renderProgramGrid(
                                scrollModifier = Modifier,
                                visibleChannels = listOf(headerChannel),
                                programsForChannel = mapOf(headerChannel.getNumber() to headerPrograms),
                                hourWindowStartMillis = hourWindowStartMillis,
                                hourWindowEndMillis = hourWindowEndMillis,
                                focusedCell = null
                            )
                        }
                    }
                    // The only grid that receives the cursor, so only the live cells get a focus
                    // border and a focus request.
                    renderProgramGrid(
                        scrollModifier = Modifier.offset(
                            x = horizontalOffset, y = verticalOffset
                        ),
                        visibleChannels = visibleChannels,
                        programsForChannel = programsForChannel,
                        hourWindowStartMillis = hourWindowStartMillis,
                        hourWindowEndMillis = hourWindowEndMillis,
                        focusedCell = getCursorPairState(focusedCellState)
                    )
                }
            }
        }
    }
}

/**
 * Draws one program cell: a rounded background that changes colour with focus, the title clipped
 * to two lines, and arrows on the sides where the program runs past the window.
 */
@Composable
private fun renderProgramCell(
    program: MockGuide.ScheduleEntry,
    isFocused: Boolean, modifier: Modifier = Modifier, isTruncatedStart: Boolean, isTruncatedEnd: Boolean
) {
    val backgroundColor =
        if (isFocused) colorResource(R.color.program_cell_focused)
        else colorResource(R.color.program_cell_background)
    val textColor =
        colorResource(R.color.program_cell_text)
    // Focused cells also get a white rounded border of focus_border_width.
    val baseModifier =
        if (isFocused) modifier.then(
            other = Modifier
                .border(
                    width = dimensionResource(R.dimen.focus_border_width),
                    color = Color.White,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.program_cell_corner_radius))
                )
        )
        else modifier

    // Background is applied before the padding, so the colour fills the whole cell and only the
    // text is inset.
    Box(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(dimensionResource(R.dimen.program_cell_corner_radius))
            )
            .then(baseModifier)
            .padding(
                horizontal = dimensionResource(R.dimen.program_cell_horizontal_padding),
                vertical = dimensionResource(R.dimen.cell_vertical_padding)
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            program.getTitle(),
            color = textColor,
            fontSize = integerResource(R.integer.program_title_text_size).sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // A left arrow marks a program that began before the window start.
        if (isTruncatedStart) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                contentDescription = "Program continues from previous time",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .offset(
                        x = dimensionResource(R.dimen.start_arrow_offset),
                        y = 0.dp
                    ),
                tint = textColor
            )
        }
        // A right arrow marks a program that ends after the window end.
        if (isTruncatedEnd) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = "Program continues to next time",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .offset(
                        x = dimensionResource(R.dimen.end_arrow_offset),
                        y = 0.dp
                    ),
                tint = textColor
            )
        }
    }
}

/**
 * Stacks one program row per channel and passes the focus to just one row. Passing null for
 * focusedCell, as both copies do, leaves every cell unfocused.
 */
@RequiresApi(api = 26)
@Composable
private fun renderProgramGrid(
    scrollModifier: Modifier,
    visibleChannels: List<MockGuide.Channel2>,
    programsForChannel: Map<Int, List<MockGuide.ScheduleEntry>>,
    hourWindowStartMillis: Long,
    hourWindowEndMillis: Long,
    focusedCell: Pair<Int, Int>?
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .then(scrollModifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each row is keyed by channel number, so state remembered inside a row (its focus
        // requesters) stays with the channel when the visible list shifts.
        visibleChannels.forEachIndexed { rIdx, channel ->
            androidx.compose.runtime.key(channel.getNumber()) {
                val programs = programsForChannel[channel.getNumber()] ?: emptyList()
                val isRowFocused = (focusedCell != null && focusedCell.first == rIdx)
                // Rows without the cursor get -1, which matches no program index.
                val focusedCellIdx = if (focusedCell != null && focusedCell.first == rIdx) {
                    focusedCell.second
                } else {
                    -1
                }
                renderProgramRow(
                    programs,
                    hourWindowStartMillis,
                    hourWindowEndMillis,
                    isRowFocused,
                    focusedCellIdx
                )
            }
        }
    }
}

/**
 * Places each program at an absolute x offset proportional to its minutes inside a 120-minute
 * window. A program's index in the list, not its cell position, is what the cursor's column refers
 * to.
 */
@SuppressLint(value = ["UnusedBoxWithConstraintsScope"])
@RequiresApi(api = 26)
@Composable
private fun renderProgramRow(
    programs: List<MockGuide.ScheduleEntry>,
    windowStartMillis: Long,
    windowEndMillis: Long,
    isRowFocused: Boolean,
    focusedIndex: Int
) {
    // Every row has the fixed cellHeight, which the vertical scroll code also uses as its row
    // step. The vertical padding of dividerWidth leaves a gap between rows.
    BoxWithConstraints(
        modifier = Modifier
            .height(EpgTimeConstants.cellHeight)
            .fillMaxWidth()
            .padding(
                horizontal = 0.dp, vertical = EpgTimeConstants.dividerWidth
            ),
        propagateMinConstraints = false
    ) {
        // The grid spans 120 minutes across the available width.
        val widthPerMinute = this@BoxWithConstraints.maxWidth / 120
        // pIdx counts every program in the list, including any skipped below. A program
        // overlapping the window by under a minute rounds to zero minutes, keeps its index and
        // draws no cell.
        programs.forEachIndexed { pIdx, program ->
            val startOffsetMillis =
                program.getStartTime() - windowStartMillis
            // A program that started before the window has a negative offset and is clamped to
            // minute 0. Integer division drops seconds, so 90 s in becomes minute 1.
            val startOffsetMinutes =
                maxOf(0L, startOffsetMillis / 60000L)
            // An end offset past the window is clamped to minute 120.
            val endOffsetMinutes = minOf(
                120L, (program.getStartTime() + program.getDuration() - windowStartMillis) / 60000L
            )
            val durationMinutes = endOffsetMinutes - startOffsetMinutes
            if (durationMinutes > 0L) {
                // The cell loses one divider width on each side. For example, with 960 dp (8 dp
                // per minute), a program from minute 30 to minute 90 is 480 dp minus two dividers
                // wide and starts at 240 dp plus one divider.
                val cellWidth =
                    (widthPerMinute * durationMinutes.toFloat()) - (EpgTimeConstants.dividerWidth * 2)
                val startX = widthPerMinute * startOffsetMinutes.toFloat() + EpgTimeConstants.dividerWidth
                val isFocused = (isRowFocused && focusedIndex == pIdx)
                // Remembered by call position inside the loop, so each drawn cell keeps its own
                // requester across recompositions.
                val focusRequester = remember { FocusRequester() }
                Box(
                    modifier = Modifier.offset(
                        x = startX, y = 0.dp
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    renderProgramCell(
                        program = program,
                        isFocused = isFocused,
                        modifier = Modifier
                            .width(cellWidth)
                            .fillMaxHeight()
                            .focusRequester(focusRequester)
                            .focusable(),
                        isTruncatedStart = program.getStartTime() < windowStartMillis,
                        isTruncatedEnd = program.getStartTime() + program.getDuration() > windowEndMillis
                    )
                }
                // Restarts whenever this cell's focus flag flips and passes the flag and the
                // requester to RequestFocusAction. This is how the cursor state turns into real
                // input focus, so key events keep arriving at the handler in renderEpgScreen.
                LaunchedEffect(isFocused) { RequestFocusAction(isFocused, focusRequester) }
            }
        }
    }
}

/**
 * Shows four equally weighted time labels, one per quarter of the given span, formatted in the
 * device time zone with the default locale.
 */
@RequiresApi(api = 26)
@Composable
private fun renderTimeHeader(hourLabelStartMillis: Long, totalDurationMillis: Long) {
    val formatter = remember { DateTimeFormatter.ofPattern("h:mm a") }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.time_header_height))
            .background(colorResource(R.color.time_header_background)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // index * totalDurationMillis / 4 is computed in Long. For a two-hour span starting at
        // 10:00, the labels read 10:00 AM, 10:30 AM, 11:00 AM and 11:30 AM.
        repeat(4) { index ->
            val localTime = Instant.ofEpochMilli(
                index * totalDurationMillis / 4 + hourLabelStartMillis
            )
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()
            Text(
                text = localTime.format(formatter),
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.time_header_text),
                fontSize = integerResource(R.integer.time_header_text_size).sp,
                textAlign = TextAlign.Left
            )
        }
    }
}
