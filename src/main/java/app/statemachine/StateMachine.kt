/*
 * Builds the player's state graph and measures time spent around Request events. registerMappings
 * registers one StateMapping per stage and per event, each with its transaction targets and with
 * callbacks that pass the shared sendEvent to the PlaybackTracker. totalDurationOf reads the
 * graph's recorded Request transitions, splits them at Boundary with group, and sums the gaps
 * between timestamps.
 */
package app.statemachine

import state.PlayerState
import time.Clock
import app.tracking.PlaybackTracker

// ---------------------------------------------------------------------------
// Primary states — player stages
// ---------------------------------------------------------------------------

fun StateGraph.registerMappings(
    stateProcessor: PlaybackTracker,
    sendEvent: (Telemetry) -> Unit
) {
    // Stages and events are registered by separate helpers, and their states do not overlap, so no
    // state gets two mappings from this call.
    registerPrimaryMappings(this, stateProcessor, sendEvent)
    registerSecondaryMappings(this, stateProcessor, sendEvent)
}

private fun registerPrimaryMappings(
    machine: StateGraph,
    sProcessor: PlaybackTracker,
    sendEvent: (Telemetry) -> Unit
) {
    // Idle has no callbacks, and no mapping here lists Idle as a target.
    val Idle    = PlayerState.Stage.Idle
    val Loading = PlayerState.Stage.Loading
    // Buffering and Paused list only Loading as a target; Buffering's onEntry passes the
    // transition payload to the tracker.
    val Buffering  = PlayerState.Stage.Buffering
    // Ready's onExit reads t.newState and reports onContentSeekStart only for exits to Seeking,
    // not for exits to Ended or Error.
    val Ready    = PlayerState.Stage.Ready
    // Ended and Error list nearly every stage as a target; of the two, only Error's onEntry
    // forwards t.payload.
    val Ended   = PlayerState.Stage.Ended
    val Error   = PlayerState.Stage.Error
    val Paused   = PlayerState.Stage.Paused
    val Playing  = PlayerState.Stage.Playing
    // Leaving Seeking calls clearPlayHead and entering it calls onContentSeekEnd; it is the only
    // stage that also lists the Request event as a target.
    val Seeking   = PlayerState.Stage.Seeking

    // Retry is an event, yet six stage mappings list it as a target, which links the stages to the
    // event mappings below.
    val retryEvent   = PlayerState.Event.Sync.Retry

    // From PlayerState.Idle
    machine.register(StateMapping(
        state = Idle,
        transactions = setOf(Loading, Buffering)
    ))

    // From PlayerState.Loading
    machine.register(StateMapping(
        state = Loading,
        transactions = setOf(Ready, Paused, Buffering, retryEvent),
        onEntry = { t -> sProcessor.onContentRequestStart(sendEvent) }
    ))

    // From PlayerState.Ready — exit and entry action
    machine.register(StateMapping(
        state = Ready,
        transactions = setOf(Seeking, Ended, Error, Paused, Buffering, Loading, retryEvent),
        onExit = { t -> if (t.newState == Seeking) sProcessor.onContentSeekStart(sendEvent) },
        onEntry = { t -> sProcessor.onContentResume(t, sendEvent) }
    ))

    // From PlayerState.Seeking — exit and entry action
    machine.register(StateMapping(
        state = Seeking,
        transactions = setOf(Ready, Ended, Error, Playing, Paused, Buffering, Loading, PlayerState.Event.Request, retryEvent),
        onExit = { t -> sProcessor.clearPlayHead() },
        onEntry = { t -> sProcessor.onContentSeekEnd(sendEvent) }
    ))

    // From PlayerState.Ended — entry action
    machine.register(StateMapping(
        state = Ended,
        transactions = setOf(Ready, Seeking, Error, Playing, Paused, Buffering, Loading, retryEvent),
        onEntry = { t -> sProcessor.onContentCompleted(sendEvent) }
    ))

    // From PlayerState.Error — entry action
    machine.register(StateMapping(
        state = Error,
        transactions = setOf(Ready, Seeking, Ended, Playing, Paused, Buffering, Loading, retryEvent),
        onEntry = { t -> sProcessor.onContentError(t.payload, sendEvent) }
    ))

    // From PlayerState.Playing — entry action
    machine.register(StateMapping(
        state = Playing,
        transactions = setOf(Loading, retryEvent, Error),
        onEntry = { t -> sProcessor.onContentPlaying(sendEvent) }
    ))

    // From PlayerState.Paused — entry action
    machine.register(StateMapping(
        state = Paused,
        transactions = setOf(Loading),
        onEntry = { t -> sProcessor.onContentPaused(sendEvent) }
    ))

    // From PlayerState.Buffering — entry action
    machine.register(StateMapping(
        state = Buffering,
        transactions = setOf(Loading),
        onEntry = { t -> sProcessor.onContentBufferStart(t.payload, sendEvent) }
    ))
}

// ---------------------------------------------------------------------------
// Secondary states — player events
// ---------------------------------------------------------------------------

private fun registerSecondaryMappings(
    machine: StateGraph,
    stateProcessor: PlaybackTracker,
    sendEvent: (Telemetry) -> Unit
) {
    val Open      = PlayerState.Event.Open
    // Request transitions are the ones totalDurationOf sums; Request may move to Boundary, which
    // closes a segment in group.
    val Request   = PlayerState.Event.Request
    val Complete  = PlayerState.Event.Complete
    val Skip      = PlayerState.Event.Skip
    val Tick      = PlayerState.Event.Tick
    val Start     = PlayerState.Event.Start
    // Paused and Seeking here are stages, which lets event states hand control back to the stage
    // graph.
    val Paused    = PlayerState.Stage.Paused
    val Boundary   = PlayerState.Event.Boundary
    val Seeking   = PlayerState.Stage.Seeking
    val Stop     = PlayerState.Event.Stop

    // From Open
    machine.register(StateMapping(
        state = Open,
        transactions = setOf(Request, Complete, Skip, Tick, Start, Paused),
        onExit = { t -> stateProcessor.onAdSeekEnd(sendEvent) },
        onEntry = { t -> stateProcessor.onAdSeekStart(t, sendEvent) }
    ))

    // From Request
    machine.register(StateMapping(
        state = Request,
        transactions = setOf(Open, Complete, Skip, Boundary, Tick, Start, Paused),
        onEntry = { t -> stateProcessor.onRequest(sendEvent) }
    ))

    // From Skip
    machine.register(StateMapping(
        state = Skip,
        transactions = setOf(Open, Complete, Boundary, Start, Request, Seeking, Tick),
        onEntry = { t -> stateProcessor.onAdError(t.payload, sendEvent) }
    ))

    // From Complete
    machine.register(StateMapping(
        state = Complete,
        transactions = setOf(Open, Request, Skip, Tick, Start, Paused),
        onEntry = { t -> stateProcessor.onAdContentRequest(sendEvent) }
    ))

    // From Stop
    machine.register(StateMapping(
        state = Stop,
        transactions = setOf(Open, Request, Complete, Boundary, Tick, Start, Paused),
        onEntry = { t -> stateProcessor.onAdStart(t.payload, sendEvent) }
    ))

    // Recover's targets are all stages, so it leads from the event states back into the stage
    // mappings.
    val Recover = PlayerState.Event.Sync.Recover

    // From Boundary
    machine.register(StateMapping(
        state = Boundary,
        transactions = setOf(Open, Request, Recover, Paused),
        onEntry = { t -> stateProcessor.onAdCompleted(sendEvent) }
    ))

    // From Tick
    machine.register(StateMapping(
        state = Tick,
        transactions = setOf(Open, Request, Recover, Paused),
        onExit = { t -> stateProcessor.onTickExit(sendEvent) },
        onEntry = { t -> stateProcessor.onAdSkip(sendEvent) }
    ))

    // From Start
    machine.register(StateMapping(
        state = Start,
        transactions = setOf(Open, Request, Recover, Paused)
    ))

    // This is the same object as retryEvent above; from here it may go on to Open, Request, Start,
    // Recover or Paused.
    val Retry = PlayerState.Event.Sync.Retry

    // From Retry
    machine.register(StateMapping(
        state = Retry,
        transactions = setOf(Open, Request, Start, Recover, Paused),
        onEntry = { t -> stateProcessor.onRetry(sendEvent) }
    ))

    // From Recover
    machine.register(StateMapping(
        state = Recover,
        transactions = setOf(
            PlayerState.Stage.Ready,
            Seeking,
            PlayerState.Stage.Ended,
            PlayerState.Stage.Error,
            PlayerState.Stage.Playing,
            Paused
        ),
        onEntry = { t -> stateProcessor.onRecover(sendEvent) }
    ))
}

// Splits the transitions into segments, each closed by a transition into Boundary.
private fun group(transitions: List<Transition>): List<List<Transition>> {
    val result = mutableListOf<List<Transition>>()
    // The list is reassigned instead of cleared because result keeps a reference to the finished
    // list, and clear() would empty the stored segment.
    var group  = mutableListOf<Transition>()

    transitions.forEach { t ->
        group.add(t)
        // Example: new states Request, Open, Boundary, Request, Tick give [[Request, Open,
        // Boundary], [Request, Tick]].
        if (t.newState == PlayerState.Event.Boundary) {
            result.add(group)
            group = mutableListOf()
        }
    }
    // A trailing segment without a Boundary is kept. A Boundary at the very end adds no empty
    // segment, and empty input returns an empty list.
    if (group.isNotEmpty()) result.add(group)
    return result
}

// Sums the time from each recorded Request transition to the next one in its segment
// (or to now); totals under 100 ms count as zero.
fun StateGraph.totalDurationOf(): Long {
    val transitions = transitionsFor(PlayerState.Event.Request)
    if (transitions.isEmpty()) return 0L

    var totalDuration = 0L
    // Each gap runs from one transition's timestamp to the next one in the same segment, so time
    // across a Boundary split is not counted.
    group(transitions).forEach { segment ->
        segment.forEachIndexed { i, t ->
            if (i == segment.lastIndex && t.newState != PlayerState.Event.Request)
                // A segment's last transition counts only when it goes to Request, and then it
                // runs to Clock.now(); a closing Boundary adds nothing.
                return@forEachIndexed
            val nextTime = segment.getOrNull(i + 1)?.timestamp
                ?: Clock.now()
            // Example: Request@1000, Open@1300, Boundary@1500 adds 300 + 200 = 500; a lone
            // Request@2000 with now at 2050 adds 50.
            totalDuration += nextTime - t.timestamp
        }
    }

    // The 100 threshold applies to the grand total: 500 + 50 = 550 is kept, while a total of 80
    // returns 0.
    return if (totalDuration >= 100L) totalDuration else 0L
}
