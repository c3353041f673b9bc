/*
 * Shows a channel program guide, loads its data from the app session, trims and sorts it, and
 * starts playback of the selected channel by handing the extras of a trailer-type player intent to
 * the host activity. An EpgController holds the views found in the inflated layout and a map from
 * each transition to per-view animations. registerAnimations fills that map once those views are
 * assigned in onCreateView. Focus changes, back presses (dismiss) and playback-state changes
 * reported through onStateChanged choose which transition runs between full guide, peek view,
 * metadata over video and full player. Playback calls are null-safe and do nothing until
 * startAutoplay supplies the managers.
 */
package com.obratia.core_ui_page.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.tv.material3.MaterialTheme
import com.obratia.core.BaseSession
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.MockGuide
import com.obratia.core_ui.ServiceLocator
import com.obratia.bravialounge.MainActivity
import com.obratia.core_ui.data.PlaybackParams
import com.obratia.core_ui.fragments.BaseFragment
import com.obratia.core_ui.managers.DetailsPlaybackManager
import com.obratia.core_ui.managers.DetailsPlaybackManager.PlaybackState
import com.obratia.core_ui.utility.StringResources
import com.obratia.core_ui_page.PageRegistry
import com.obratia.core_ui_page.PageResourceIds
import com.obratia.core_ui_page.R
import com.obratia.core_ui_page.data.PageConfig
import com.obratia.core_ui_page.epg.ComposeEPG.renderEpgScreen
import com.obratia.core_ui_page.epg.EpgController
import com.obratia.core_ui_page.epg.EpgController.EpgTransition
import com.obratia.core_ui_page.epg.EpgView
import com.obratia.core_ui_page.viewmodels.DetailsViewModel
import com.obratia.core_ui_player.AutoplayController
import com.obratia.core_ui_player.PlaybackFlowController
import com.obratia.core_ui_player.PlayerActivity
import com.obratia.networking.Logger2
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.json.JSONObject

class EPGFragment : BaseFragment(), AutoplayController {
	/**
	 * Orders channels by ascending channel number; fetchEpgData sorts the fetched guide in place
	 * with it before the guide is shown.
	 */
	class ChannelComparator : Comparator<MockGuide.Channel2> {
		override fun compare(first: MockGuide.Channel2, second: MockGuide.Channel2): Int {
			return compareValues(first.getNumber(), second.getNumber())
		}

	}

	/**
	 * Writes the current time, then re-posts itself on the fragment's main handler with
	 * msUntilNextMinute as the delay, so each tick lands on a minute boundary instead of drifting.
	 * At 10:15:42.300 the next run is 17,700 ms later. It keeps rescheduling until onDestroyView
	 * removes it from mainHandler.
	 */
	class ClockUpdater(private val view: TextView, private val formatter: DateTimeFormatter, val fragment: EPGFragment) : Runnable {
		override fun run() {
			view.text = LocalDateTime.now().format(formatter)
			fragment.mainHandler.postDelayed(this, fragment.msUntilNextMinute())
		}
	}

	/**
	 * Assigned and configured in startAutoplay; null before that, so skipBy's openPlayer call does
	 * nothing until then.
	 */
	var comboTdp: PlaybackFlowController? = null
	/**
	 * Drives the playback states that choose transitions; null until startAutoplay, and every use
	 * is null-safe, so toggles, pauses and state schedules are skipped before then.
	 */
	var autoplayManager: DetailsPlaybackManager? = null
	var useCompose = false
	var autoPlayAllowed = false
	/**
	 * Set true when DETAILS_FULL becomes DETAILS_TRANSPARENT. It is read and cleared on the next
	 * DETAILS_TRANSPARENT to PLAYER_FULL change, where a true value skips the metadata-to-player
	 * animation unless the guide is in peek view.
	 */
	var wasDetailsTransparent = false
	/**
	 * Set by skipBy when a different channel starts. The next onHiddenChanged then runs
	 * CHANNEL_CHANGE instead of rebuilding the peek view, and clears the flag.
	 */
	var channelChangePending = false
	/**
	 * Channel last handed to playChannel. playChannel returns early when asked for this same
	 * channel, and entry selection compares against it to mark the entry as currently watching.
	 */
	var currentChannel: MockGuide.Channel2? = null
	/**
	 * Non-null only when showClock was true during onCreateView; both the first post and the
	 * removal check for null.
	 */
	var clockRunnable: Runnable? = null
	var showClock = false
	/**
	 * Side-menu view taken from the activity, outside this fragment's layout. Its focus listener
	 * pauses playback and is cleared in onDestroyView.
	 */
	var anchorView: View? = null
	var viewModel: DetailsViewModel? = null
	val initialDelayMs = 200L
	/**
	 * Passed to comboTdp as its sync delay in startAutoplay.
	 */
	val shortDelayMs = 300L
	val longDelayMs = 2000L
	/**
	 * Becomes the manager's detailsFullDelay in startAutoplay.
	 */
	val autoplayDelayMs = 4000L
	/**
	 * Replaced as a whole by each successful fetch; onResume's delayed check reads its channel
	 * count to decide whether to show the spinner.
	 */
	var channelList = MockGuide()
	/**
	 * Read once when the fragment is constructed and passed as detailsTransparentDelay in
	 * startAutoplay.
	 */
	val defaultTimeoutMs = ServiceLocator.getInstance().sdkConfig.timing.detailsTransparentDelay
	/**
	 * Replaced by startAutoplay; run on the UI thread after fetched guide data has been given to
	 * the view.
	 */
	var onLoadingComplete: Runnable = Runnable {
		// Do nothing
	}

	/**
	 * Main-looper handler shared by the clock, the delayed spinner check and refreshRunnable;
	 * onDestroyView removes the clock and refresh callbacks from it.
	 */
	val mainHandler = Handler(Looper.getMainLooper())

	var epgController: EpgController = EpgController()

	/**
	 * Plays whatever channel the guide has selected; playChannel ignores it when that channel is
	 * already playing.
	 */
	val refreshRunnable: Runnable = Runnable {
		playChannel(getSelectedChannelOrEmpty())
	}

	/**
	 * Reused by showEntryDetails, which overwrites its metadata and visibility on every call.
	 */
	var detailsData = PageConfig()

	override val isEnabled: Boolean
		get() = true

	/**
	 * Requests the guide through fetchSettings. On success it sorts channels, trims each schedule
	 * and labels empty unavailable entries. On the UI thread it then hides the spinner, gives the
	 * data and the last saved channel to the view, plays the selection, runs onLoadingComplete and
	 * posts a focus reset. A null response is only logged. onResume calls this on every resume.
	 */
	fun fetchEpgData() {
		ServiceLocator.getInstance().getAppSession().fetchSettings(object : BaseSession.Callback<MockGuide> {
			override fun onSuccess(responseObject: MockGuide?, requestType: BaseSession.RequestKind?) {
				Logger2.logDebug(TAG, "EPG data received with ${responseObject?.channels?.size} channels")
				val noProgramMessage = ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.epg_no_program_available)
				responseObject?.let {
					channelList = it
					// sortWith sorts the channel list in place, so the stored guide itself is
					// reordered.
					if (channelList.channels.size > 1) {
						channelList.channels.sortWith(ChannelComparator())
					}
					// Rounds down to a 30-minute boundary (1,800,000 ms). At 47 minutes past the
					// hour the boundary is :30: an entry ending at :29 is dropped and one ending
					// at :35 is kept.
					val msTime = System.currentTimeMillis()
					// Start of the current half hour
					val msCurrentHalfHour = msTime - msTime % 1800000

					// Drop leading entries that already ended and add "no programming available" messages
					for (c in channelList.channels) {
						// dropWhile stops at the first entry that has not ended before the
						// boundary. Only leading ended entries are removed, and an entry ending
						// exactly at the boundary stays because the test is strict.
						val filteredSchedule =
							c.getPrograms().dropWhile { entry ->
								entry.getStartTime() + entry.getDuration() < msCurrentHalfHour
							}
						for (s in filteredSchedule) {
							// Only entries that are both unavailable and untitled get the message,
							// both as title and as the title of fresh metadata built from an empty
							// JSONObject, so the details pane shows it too.
							if (!s.isAvailable() && s.getTitle().isEmpty()) {
								s.setTitle(noProgramMessage!!)
								val meta = ContentDetails(com.obratia.networking.data.content.ContentDetails(JSONObject()))
								meta.title = noProgramMessage
								s.setMetadata(meta)
							}
						}
						// The channel's programs are replaced with the filtered list.
						c.setPrograms(ArrayList(filteredSchedule))
					}
					// UI work runs through runOnUiThread. If the fragment has no activity the
					// block is skipped, while channelList already holds the new data.
					activity?.runOnUiThread {
						epgController.setLoadingSpinnerVisible(false)
						epgController.epgView?.setData(channelList, PageRegistry.getProvider().getLastChannel())
						playChannel(getSelectedChannelOrEmpty())
						onLoadingComplete.run()

						// Clearing and re-requesting focus is posted so it runs after the messages
						// already queued on the main thread.
						val refresh =
							Runnable {
								val view = epgController.epgView
								view?.clearFocus()
								view?.requestFocus()
							}
						Handler(Looper.getMainLooper()).post(refresh)
					}
				}
			}

			// On failure the spinner is hidden and nothing is retried here; the next onResume
			// fetches again.
			override fun onError(
				errorType: BaseSession.ErrorType?,
				failureMessage: String?,
				responseCode: Int,
				exception: Exception?,
				requestType: BaseSession.RequestKind?,
			) {
				Logger2.logDebug(TAG, "Failed to fetch EPG data: $failureMessage")
				epgController.setLoadingSpinnerVisible(false)
			}
		})
	}

	/**
	 * PAUSED resumes; every other state calls pauseReset. Runs on entry selection and when the
	 * guide or subtitle button gains focus; it does nothing before startAutoplay.
	 */
	fun togglePlayback() {
		autoplayManager?.let {
			if (it.state == PlaybackState.PAUSED) {
				it.resume()
			} else {
				it.pauseReset()
			}
		}
	}

	/**
	 * If now % 60000 is 42,300, the result is 17,700. Exactly on a minute it returns 60,000, never
	 * 0.
	 */
	fun msUntilNextMinute(): Long = 60000 - (System.currentTimeMillis() % 60000)

	// region Animations //////////////////////////////////////////////////////////////////////////
	fun registerAnimations() {
		// Allocations
		epgController.transitionAnimations[EpgTransition.FULL_EPG_TO_METADATA_VIDEO] = epgController.metadataAnimations
		epgController.transitionAnimations[EpgTransition.METADATA_VIDEO_TO_FULL_PLAYER] = epgController.fullPlayerAnimations
		epgController.transitionAnimations[EpgTransition.METADATA_VIDEO_TO_FULL_EPG] = epgController.fullEpgAnimations
		epgController.transitionAnimations[EpgTransition.FULL_PLAYER_TO_PEEK_VIEW] = epgController.peekViewAnimations
		epgController.transitionAnimations[EpgTransition.PEEK_VIEW_TO_FULL_EPG] = epgController.channelChangeAnimations
		epgController.transitionAnimations[EpgTransition.CHANNEL_CHANGE] = epgController.playerAnimations
		epgController.transitionAnimations[EpgTransition.PEEK_VIEW_TO_FULL_PLAYER] = epgController.epgAnimations
		epgController.transitionAnimations[EpgTransition.FULL_EPG_TO_FULL_PLAYER] = epgController.detailsAnimations

		// Registerations
		registerFullEpgToMetadataAnimations() // FULL_EPG_TO_METADATA_VIDEO
		registerMetadataToPlayerAnimations() // METADATA_VIDEO_TO_FULL_PLAYER
		registerMetadataToEpgAnimations() // METADATA_VIDEO_TO_FULL_EPG
		registerPlayerToPeekAnimations() // FULL_PLAYER_TO_PEEK_VIEW
		registerPeekToEpgAnimations() // PEEK_VIEW_TO_FULL_EPG
		registerChannelChangeAnimations() // CHANNEL_CHANGE
		registerPeekToPlayerAnimations() // PEEK_VIEW_TO_FULL_PLAYER
		registerFullEpgToPlayerAnimations() // FULL_EPG_TO_FULL_PLAYER
	}

	// region Animation registration functions

	fun registerFullEpgToPlayerAnimations() {
		val type = EpgTransition.FULL_EPG_TO_FULL_PLAYER
		val animations = epgController.transitionAnimations[type]
		val epgView = epgController.epgView
		var anim: Animation?
		var tAnim: EpgController.TransitionAnimation?

		anim = AnimationUtils.loadAnimation(context, R.anim.full_epg_exit)
		anim.setAnimationListener(
			object : Animation.AnimationListener {
				override fun onAnimationStart(animation: Animation) {
					ServiceLocator.getInstance().refreshLayout()
				}

				override fun onAnimationEnd(animation: Animation) {
					epgController.hideEpg()
				}

				override fun onAnimationRepeat(animation: Animation) = Unit
			},
		)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.FULL_EPG_TO_FULL_PLAYER,
			)
		epgView?.let { animations?.put(it, tAnim) }

		anim = AnimationUtils.loadAnimation(context, R.anim.top_details_to_player)
		anim.setAnimationListener(
			object : Animation.AnimationListener {
				override fun onAnimationStart(animation: Animation) = Unit

				override fun onAnimationEnd(animation: Animation) {
					epgController.allowBackPress = true
				}

				override fun onAnimationRepeat(animation: Animation) = Unit
			},
		)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.FULL_EPG_TO_FULL_PLAYER,
			)
		epgController.topDetailsView?.let { animations?.put(it, tAnim) }

		anim = AnimationUtils.loadAnimation(context, R.anim.full_epg_to_player_background)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.FULL_EPG_TO_FULL_PLAYER,
			)
		epgController.epgPageBackground?.let { animations?.put(it, tAnim) }
	}

	/**
	 * The background animation hides the guide when it ends; the guide view plays the shared exit
	 * animation.
	 */
	fun registerFullEpgToMetadataAnimations() {
		val type = EpgTransition.FULL_EPG_TO_METADATA_VIDEO
		val animations = epgController.transitionAnimations[type]
		val epgView = epgController.epgView
		var anim: Animation?
		var tAnim: EpgController.TransitionAnimation?

		anim = AnimationUtils.loadAnimation(context, R.anim.full_epg_to_metadata_background)
		anim.setAnimationListener(
			object : Animation.AnimationListener {
				override fun onAnimationStart(animation: Animation) = Unit

				override fun onAnimationEnd(animation: Animation) {
					epgController.hideEpg()
				}

				override fun onAnimationRepeat(animation: Animation) = Unit
			},
		)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.FULL_EPG_TO_METADATA_VIDEO,
			)
		epgController.epgPageBackground?.let { animations?.put(it, tAnim) }

		anim = AnimationUtils.loadAnimation(context, R.anim.full_epg_exit)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.FULL_EPG_TO_METADATA_VIDEO,
			)
		epgView?.let { animations?.put(it, tAnim) }
	}

	/**
	 * Reuses the peek-view animations for the background and top details; the guide view itself is
	 * not animated on a channel change.
	 */
	fun registerChannelChangeAnimations() {
		val type = EpgTransition.CHANNEL_CHANGE
		val animations = epgController.transitionAnimations[type]
		var anim: Animation?
		var tAnim: EpgController.TransitionAnimation?

		anim = AnimationUtils.loadAnimation(context, R.anim.peek_background)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.CHANNEL_CHANGE,
			)
		epgController.epgPageBackground?.let { animations?.put(it, tAnim) }

		anim = AnimationUtils.loadAnimation(context, R.anim.peek_top_details)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.CHANNEL_CHANGE,
			)
		epgController.topDetailsView?.let { animations?.put(it, tAnim) }
	}

	/**
	 * The listener is attached after tAnim is built; this still works because tAnim holds the same
	 * Animation object. The background start shows the guide container, and its end moves the
	 * container to the peek margin.
	 */
	fun registerPlayerToPeekAnimations() {
		val type = EpgTransition.FULL_PLAYER_TO_PEEK_VIEW
		val animations = epgController.transitionAnimations[type]
		val epgView = epgController.epgView
		var anim: Animation?
		var tAnim: EpgController.TransitionAnimation?

		anim = AnimationUtils.loadAnimation(context, R.anim.peek_background)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.FULL_PLAYER_TO_PEEK_VIEW,
			)
		anim.setAnimationListener(
			object : Animation.AnimationListener {
				override fun onAnimationStart(animation: Animation) {
					epgController.epgContainer?.visibility = View.VISIBLE
				}

				override fun onAnimationEnd(animation: Animation) {
					// Falls back to a margin of 0 when the fragment has no context.
					epgController.epgLayoutParams?.topMargin = context?.resources?.getDimensionPixelSize(R.dimen.epg_peek_top_margin) ?: 0
				}

				override fun onAnimationRepeat(animation: Animation) = Unit
			},
		)
		epgController.epgPageBackground?.let { animations?.put(it, tAnim) }

		anim = AnimationUtils.loadAnimation(context, R.anim.player_to_peek_epg)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.FULL_PLAYER_TO_PEEK_VIEW,
			)
		epgView?.let { animations?.put(it, tAnim) }

		anim = AnimationUtils.loadAnimation(context, R.anim.peek_top_details)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.FULL_PLAYER_TO_PEEK_VIEW,
			)
		epgController.topDetailsView?.let { animations?.put(it, tAnim) }

		anim = AnimationUtils.loadAnimation(context, R.anim.player_to_peek_button)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.FULL_PLAYER_TO_PEEK_VIEW,
			)
		epgController.subtitleButton?.let { animations?.put(it, tAnim) }
	}

	/**
	 * Makes the container visible at the start of the background animation so the guide animates
	 * in over the video.
	 */
	fun registerMetadataToEpgAnimations() {
		val type = EpgTransition.METADATA_VIDEO_TO_FULL_EPG
		val animations = epgController.transitionAnimations[type]
		val epgView = epgController.epgView
		var anim: Animation?
		var tAnim: EpgController.TransitionAnimation?

		anim = AnimationUtils.loadAnimation(context, R.anim.metadata_to_epg_background)
		anim.setAnimationListener(
			object : Animation.AnimationListener {
				override fun onAnimationStart(animation: Animation) {
					epgController.epgContainer?.visibility = View.VISIBLE
				}

				override fun onAnimationEnd(animation: Animation) {
					// Nothing. Leave EPG shown
				}

				override fun onAnimationRepeat(animation: Animation) = Unit
			},
		)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.METADATA_VIDEO_TO_FULL_EPG,
			)
		epgController.epgPageBackground?.let { animations?.put(it, tAnim) }

		anim = AnimationUtils.loadAnimation(context, R.anim.metadata_to_epg_view)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.METADATA_VIDEO_TO_FULL_EPG,
			)
		epgView?.let { animations?.put(it, tAnim) }
	}

	/**
	 * Top details move toward the player and re-allow back presses when done; onStateChanged
	 * cleared that permission before running this transition.
	 */
	fun registerMetadataToPlayerAnimations() {
		val type = EpgTransition.METADATA_VIDEO_TO_FULL_PLAYER
		val animations = epgController.transitionAnimations[type]
		var anim: Animation?
		var tAnim: EpgController.TransitionAnimation?

		anim = AnimationUtils.loadAnimation(context, R.anim.top_details_to_player)
		anim.setAnimationListener(
			object : Animation.AnimationListener {
				override fun onAnimationStart(animation: Animation) = Unit

				override fun onAnimationEnd(animation: Animation) {
					epgController.allowBackPress = true
				}

				override fun onAnimationRepeat(animation: Animation) = Unit
			},
		)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.METADATA_VIDEO_TO_FULL_PLAYER,
			)
		epgController.topDetailsView?.let { animations?.put(it, tAnim) }

		anim = AnimationUtils.loadAnimation(context, R.anim.metadata_to_player_background)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.METADATA_VIDEO_TO_FULL_PLAYER,
			)
		epgController.epgPageBackground?.let { animations?.put(it, tAnim) }
	}

	/**
	 * Background and guide view animate from the peek position to the full guide.
	 */
	fun registerPeekToEpgAnimations() {
		val type = EpgTransition.PEEK_VIEW_TO_FULL_EPG
		val animations = epgController.transitionAnimations[type]
		val epgView = epgController.epgView
		var anim: Animation?
		var tAnim: EpgController.TransitionAnimation?

		anim = AnimationUtils.loadAnimation(context, R.anim.peek_to_epg_background)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.PEEK_VIEW_TO_FULL_EPG,
			)
		epgController.epgPageBackground?.let { animations?.put(it, tAnim) }

		anim = AnimationUtils.loadAnimation(context, R.anim.peek_to_epg_view)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.PEEK_VIEW_TO_FULL_EPG,
			)
		epgView?.let { animations?.put(it, tAnim) }
	}

	/**
	 * The guide hides when its animation ends. The button animation, loaded with the button's own
	 * context, hides both the subtitle button and the top details when it ends.
	 */
	fun registerPeekToPlayerAnimations() {
		val type = EpgTransition.PEEK_VIEW_TO_FULL_PLAYER
		val animations = epgController.transitionAnimations[type]
		val epgView = epgController.epgView
		var anim: Animation?
		var tAnim: EpgController.TransitionAnimation?

		anim = AnimationUtils.loadAnimation(context, R.anim.peek_to_player_epg)
		anim.setAnimationListener(
			object : Animation.AnimationListener {
				override fun onAnimationStart(animation: Animation) = Unit

				override fun onAnimationEnd(animation: Animation) {
					epgController.hideEpg()
				}

				override fun onAnimationRepeat(animation: Animation) = Unit
			},
		)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.PEEK_VIEW_TO_FULL_PLAYER,
			)
		epgView?.let { animations?.put(it, tAnim) }

		anim = AnimationUtils.loadAnimation(epgController.subtitleButton?.context, R.anim.peek_to_player_button)
		anim.setAnimationListener(
			object : Animation.AnimationListener {
				override fun onAnimationStart(animation: Animation) = Unit

				override fun onAnimationEnd(animation: Animation) {
					epgController.subtitleButton?.visibility = View.GONE
					epgController.topDetailsView?.visibility = View.GONE
				}

				override fun onAnimationRepeat(animation: Animation) = Unit
			},
		)
		tAnim =
			epgController.TransitionAnimation(
				anim,
				EpgTransition.PEEK_VIEW_TO_FULL_PLAYER,
			)
		epgController.subtitleButton?.let { animations?.put(it, tAnim) }
	}

	/**
	 * Back handling is ignored while allowBackPress is false; onStateChanged clears it on entering
	 * the full player and the top-details animations set it again. Branches are checked in order,
	 * so peek view wins even when the state is PLAYER_FULL. Peek goes to the full player, full
	 * player or canceled goes to metadata, and metadata goes to the full guide. Any other state
	 * does nothing.
	 */
	@Suppress("SameParameterValue")
	override fun dismiss() {
		if (epgController.allowBackPress) {
			when {
				epgController.inPeekView -> {
					// In peek view: return to full player
					autoplayManager?.returnToDetails(alwaysAllow = true)
					epgController.runTransition(EpgTransition.PEEK_VIEW_TO_FULL_PLAYER)
				}

				autoplayManager?.state == PlaybackState.PLAYER_FULL ||
					autoplayManager?.state == PlaybackState.CANCELED -> {
					// Player full: exit player to metadata
					ServiceLocator.getInstance().refreshLayout()
					epgController.transitionToMetadata()
					autoplayManager?.scheduleState(PlaybackState.DETAILS_TRANSPARENT)
				}

				autoplayManager?.state == PlaybackState.DETAILS_TRANSPARENT -> {
					// Metadata: go to full EPG
					epgController.epgContainer?.visibility = View.VISIBLE
					epgController.runTransition(EpgTransition.METADATA_VIDEO_TO_FULL_EPG)
					autoplayManager?.scheduleState(PlaybackState.PLAYER_FULL)
				}
			}
		}
	}

	/**
	 * Puts fixed English duration suffixes and the currently-watching label into the shared string
	 * table on every creation.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		ServiceLocator.getInstance().getStringResources().put("duration_hours", "h")
		ServiceLocator.getInstance().getStringResources().put("duration_minutes", "m")
		ServiceLocator.getInstance().getStringResources().put("details_currently_watching", "Currently Watching")
	}

	/**
	 * Builds the view model in EPG mode and inflates the bound layout. It collects views into the
	 * controller and creates the legacy guide view from the current channelList, which may still
	 * be empty before a fetch. It registers animations once views exist, wires listeners, adds one
	 * guide implementation, captures the container's layout params and starts the clock.
	 */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		// Only an AppCompatActivity gets a view model; otherwise viewModel is unchanged and the
		// bind calls go through a null-safe reference.
		val activity = activity as? AppCompatActivity

		activity?.let {
			viewModel = DetailsViewModel(it)
		}
		viewModel?.setContentMode(DetailsViewModel.ContentMode.EPG)

		val binding =
			DataBindingUtil.inflate<ViewDataBinding>(
				inflater,
				R.layout.fragment_epg,
				container,
				false,
			)
		binding.setVariable(PageResourceIds.viewModel, viewModel)

		epgController.epgPageBackground = binding.root.findViewById(R.id.epg_page_background)
		epgController.subtitleButton = binding.root.findViewById<RelativeLayout>(R.id.subtitle_button)
		epgController.subtitleImageView =
			epgController.subtitleButton
				?.findViewById<ImageView>(R.id.button_icon)
		epgController.topDetailsView = binding.root.findViewById(R.id.top_details_view)
		epgController.loadingSpinner = binding.root.findViewById<ProgressBar>(R.id.loading_spinner)

		// Listeners
		epgController.subtitleButton?.setOnClickListener {
			epgController.toggleSubtitles(requireContext())
			autoplayManager?.returnToDetails(true)
		}

		// Looked up on the activity because the side menu is not part of this fragment's layout.
		anchorView = this.activity?.findViewById(com.obratia.core_ui.R.id.side_menu)

		if (showClock) {
			val clock = binding.root.findViewById<TextView>(R.id.clock)
			// 12-hour pattern such as "9:05 PM"; the text is set now so the clock is not blank
			// before the first posted tick.
			val formatter = DateTimeFormatter.ofPattern("h:mm a")
			clock.text = LocalDateTime.now().format(formatter)
			clockRunnable = ClockUpdater(clock, formatter, this)
		}

		epgController.epgView =
			EpgView(
				context,
				channelList,
			)
		epgController.epgContainer = binding.root.findViewById<LinearLayout>(R.id.epg_container)

		// Must follow the assignments of the guide view, background, top details and subtitle
		// button above, since animations are only registered for views that are non-null here.
		registerAnimations()

		val epgListener =
			object : EpgView.EpgListener {
				override fun onEntrySelected(
					channel: MockGuide.Channel2?,
					entry: MockGuide.ScheduleEntry?,
				) {
					// Playback toggles and details are filled first. Currently watching requires
					// the same channel as the playing one and now within start to start plus
					// duration, both ends inclusive: with a start of 10:00 and 30 minutes,
					// 10:30:00 counts. A null entry gives start and end 0, so it is false.
					togglePlayback()
					showEntryDetails(channel, entry)
					val now = System.currentTimeMillis()
					val start = entry?.getStartTime() ?: 0L
					val end = (entry?.getDuration() ?: 0L) + start
					val isCurrentlyWatching = channel == currentChannel && now >= start && now <= end
					viewModel?.setCurrentlyWatching(isCurrentlyWatching)
				}

				override fun onEntryChanged(
					channel: MockGuide.Channel2?,
					entry: MockGuide.ScheduleEntry?,
				) {
				}

				// Binds the selected entry's metadata and the selected channel's logo like
				// showEntryDetails, but with a fresh PageConfig and without setting start time or
				// content type.
				override fun onImagesLoaded() {
					val selectedEntry = epgController.epgView?.selectedEntry
					val data = PageConfig()
					data.metadata = selectedEntry?.getMetadata()
					data.setVisible(false)
					viewModel?.setAutoLoad(false)
					viewModel?.setDuration(selectedEntry?.getDuration())
					epgController.epgView?.getThumbnail(getSelectedChannelOrEmpty().getLogoUrl())?.let {
						viewModel?.setArtwork(requireContext(), it)
					}
					viewModel?.bind(data, 0, 0)
				}

				// Saves the channel number, or -1 for a null channel, then plays it. The move to
				// metadata over video and the DETAILS_TRANSPARENT schedule run even when the
				// channel is null.
				override fun onEntryActivated(
					channel: MockGuide.Channel2?,
					entry: MockGuide.ScheduleEntry?,
				) {
					PageRegistry.getProvider().saveLastChannel(channel?.getNumber() ?: -1)
					ServiceLocator.getInstance().refreshLayout()
					if (channel != null) {
						playChannel(channel)
					}
					epgController.transitionToMetadata()
					autoplayManager?.scheduleState(PlaybackState.DETAILS_TRANSPARENT)
				}
			}

		// Set up the EPG content (legacy view or Compose EPG)
		val ctx = requireContext()

		// Create a ComposeView and render the Compose EPG
		val compose =
			ComposeView(ctx).apply {
				// The composition is disposed when the view tree's lifecycle is destroyed; the
				// view is added to the container only when useCompose is true.
				setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
				setContent {
					MaterialTheme {
						renderEpgScreen(epgListener)
					}
				}
			}

		// Focus on the guide means leaving peek view. The animation runs only when the current
		// margin is neither 0 nor the full margin, as after a peek margin was set; with no layout
		// params the null margin also passes that test. The margin is then forced to the full
		// value.
		epgController.epgView?.onFocusChangeListener =
			View.OnFocusChangeListener { _, hasFocus: Boolean ->
				if (hasFocus) {
					togglePlayback()
					val fullEpgMargin = context?.resources?.getDimensionPixelSize(R.dimen.epg_full_top_margin)
					val currentMargin = epgController.epgLayoutParams?.topMargin
					PageRegistry.getCore().onConnectivityChanged(true)
					epgController.inPeekView = false
					epgController.subtitleButton?.visibility = View.GONE
					if (currentMargin != 0 && currentMargin != fullEpgMargin) {
						epgController.runTransition(EpgTransition.PEEK_VIEW_TO_FULL_EPG)
					}
					epgController.epgLayoutParams?.topMargin = context?.resources?.getDimensionPixelSize(R.dimen.epg_full_top_margin) ?: 0
				}
			}

		// Focus on the subtitle button enters peek view by setting the peek margin directly, with
		// no animation.
		epgController.subtitleButton?.onFocusChangeListener =
			View.OnFocusChangeListener { _, hasFocus: Boolean ->
				if (hasFocus) {
					togglePlayback()
					PageRegistry.getCore().onConnectivityChanged(false)
					epgController.inPeekView = true
					epgController.epgLayoutParams?.topMargin = context?.resources?.getDimensionPixelSize(R.dimen.epg_peek_top_margin) ?: 0
				}
			}

		// Side-menu focus pauses playback with pause, not pauseReset.
		anchorView?.onFocusChangeListener =
			View.OnFocusChangeListener { _, hasFocus: Boolean ->
				if (hasFocus) {
					autoplayManager?.pause()
				}
			}

		// The same listener object serves both the legacy view and the Compose screen.
		epgController.epgView?.setEpgListener(epgListener)

		// useCompose picks the Compose screen. Otherwise the legacy view is added and, unless
		// accessibility is on, left navigation from it goes to the side menu.
		if (useCompose) {
			epgController.epgContainer?.addView(compose)
		} else {
			epgController.epgContainer?.addView(epgController.epgView)
			if (!ServiceLocator.getInstance().isAccessibilityEnabled()) {
				epgController.epgView?.nextFocusLeftId = com.obratia.core_ui.R.id.side_menu
				epgController.epgContainer?.nextFocusLeftId = com.obratia.core_ui.R.id.side_menu
			}
		}

		// Read from the container; the safe cast gives null when the container is not in a
		// ConstraintLayout, which turns every margin write into a no-op.
		epgController.epgLayoutParams = epgController.epgContainer?.layoutParams as? ConstraintLayout.LayoutParams

		// Posts the first tick; ClockUpdater schedules every later one itself.
		if (clockRunnable != null) {
			mainHandler.post(clockRunnable!!)
		}
		return binding.root
	}

	/**
	 * Frees guide bitmaps, removes pending refresh and clock callbacks from mainHandler and
	 * detaches the side-menu focus listener that this fragment set.
	 */
	override fun onDestroyView() {
		super.onDestroyView()

		epgController.epgView?.recycleBitmaps()
		mainHandler.removeCallbacks(refreshRunnable)
		if (clockRunnable != null) {
			mainHandler.removeCallbacks(clockRunnable!!)
		}
		anchorView?.onFocusChangeListener = null
	}

	/**
	 * When shown without a pending channel change, it selects the playing channel, enters peek
	 * view, schedules DETAILS_FULL and, with accessibility on, posts a focus move to the subtitle
	 * button. With a pending change it runs CHANNEL_CHANGE. When hidden it leaves peek view and
	 * resets the layout. In every case the flag is cleared and the subtitle button requests focus.
	 */
	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)

		if (!hidden) {
			if (!channelChangePending) {
				epgController.epgView?.selectChannel(currentChannel)
				epgController.inPeekView = true
				epgController.showPeekView()
				autoplayManager?.scheduleState(PlaybackState.DETAILS_FULL)

				if (ServiceLocator.getInstance().isAccessibilityEnabled()) {
					val refresh =
						Runnable {
							val focused = activity?.currentFocus
							focused?.let { f ->
								f.clearFocus()
							}

							val v = epgController.subtitleButton
							v?.requestFocus()
							v?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
						}
					// Posted so it runs after the current show handling; clearing the existing
					// focus first lets requestFocus produce a fresh focus change that is
					// announced.
					Handler(Looper.getMainLooper()).post(refresh)
				}
			} else {
				epgController.runTransition(EpgTransition.CHANNEL_CHANGE)
			}
		} else {
			epgController.inPeekView = false
			epgController.resetLayout()
		}
		channelChangePending = false
		epgController.subtitleButton?.requestFocus()
	}

	override fun isContentVisible(): Boolean = false

	/**
	 * Marks the guide inactive while paused; onResume marks it active only when not in peek view.
	 */
	override fun onPause() {
		super.onPause()

		ServiceLocator.getInstance().setEpgActive(false)
	}

	override fun onResume() {
		super.onResume()

		// Show the loading spinner if no channels have arrived after a delay
		mainHandler.postDelayed({
			if (channelList.channels.size == 0) {
				epgController.setLoadingSpinnerVisible(true)
			}
		}, 2000L)
		ServiceLocator.getInstance().setEpgActive(!epgController.inPeekView)

		// Refetches on every resume, so the schedule is re-trimmed and the selection is replayed
		// if it differs from the playing channel.
		fetchEpgData()
	}

	override fun stop() {
	}

	/**
	 * Copies the new state into the manager first so later reads see it. PLAYER_FULL reached from
	 * DETAILS_TRANSPARENT blocks back presses and animates to the player only in peek view or when
	 * the flag is false, then clears the flag. DETAILS_TRANSPARENT reached from DETAILS_FULL
	 * animates peek or full guide to the player, sets the flag and calls returnToDetails. All
	 * other pairs are ignored.
	 */
	override fun onStateChanged(
		prev: PlaybackState,
		state: PlaybackState,
	) {
		if (epgController == null) {
			return
		}

		autoplayManager?.state = state

		when (state) {
			PlaybackState.PLAYER_FULL -> {
				if (prev == PlaybackState.DETAILS_TRANSPARENT) {
					epgController.allowBackPress = false
					if (epgController.inPeekView || !wasDetailsTransparent) {
						epgController.runTransition(EpgTransition.METADATA_VIDEO_TO_FULL_PLAYER)
					}
					wasDetailsTransparent = false
				}
			}

			PlaybackState.DETAILS_TRANSPARENT -> {
				if (prev == PlaybackState.DETAILS_FULL) {
					if (epgController.inPeekView) {
						epgController.runTransition(EpgTransition.PEEK_VIEW_TO_FULL_PLAYER)
					} else {
						epgController.runTransition(EpgTransition.FULL_EPG_TO_FULL_PLAYER)
					}
					wasDetailsTransparent = true

					autoplayManager?.returnToDetails(true)
				}
			}

			else -> return
		}
	}

	// Returns the selected channel, or an empty channel object (never null)
	fun getSelectedChannelOrEmpty(): MockGuide.Channel2 {
		// Returns the guide view's selection; without a view or a selection a new placeholder
		// channel is built on each call.
		var channel = epgController.epgView?.selectedChannel
		if (channel == null) {
			// If no channel is selected, create a dummy channel
			channel = MockGuide.Channel2("")
		}
		return channel
	}

	/**
	 * Fills the shared detailsData with the entry's metadata, hidden, and turns off autoload.
	 * Start time, duration and content type are copied only for a non-null entry, so with a null
	 * entry the view model keeps the previous values. Artwork is set only when the view returns a
	 * thumbnail for the channel logo.
	 */
	fun showEntryDetails(
		channel: MockGuide.Channel2?,
		entry: MockGuide.ScheduleEntry?,
	) {
		detailsData.metadata = entry?.getMetadata()
		detailsData.setVisible(false)

		viewModel?.setAutoLoad(false)
		entry?.let { play ->
			viewModel?.startTime = play.getStartTime()
			viewModel?.setDuration(play.getDuration())
			viewModel?.itemType = play.getContentType()
		}

		// Thumbnail
		epgController.epgView?.getThumbnail(channel?.getLogoUrl())?.let {
			viewModel?.setArtwork(requireContext(), it)
		}

		viewModel?.bind(detailsData, 0, 0)
	}

	/**
	 * Returns early for the playing channel; otherwise it records the channel and marks it playing
	 * in the guide. The intent is never started here: only its extras (trailer type, manifest URL,
	 * manual navigation off) go to openFragmentWithRunnable with an empty runnable.
	 */
	fun playChannel(channel: MockGuide.Channel2) {
		if (channel == currentChannel) {
			return
		}
		currentChannel = channel

		epgController.epgView?.setCurrentPlayingChannel(channel)
		// The channel's manifest URL becomes the playback URL of a trailer-type launch.
		val channelUrl = channel.getManifestUrl()

		// Play as trailer
		val intent = Intent(activity, PlayerActivity::class.java)
		intent.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_TRAILER)
		intent.putExtra("EXTRA_PLAYBACK_URL", channelUrl)
		intent.putExtra("EXTRA_MANUAL_NAVIGATION", false)

		(activity as MainActivity).openFragmentWithRunnable(intent.extras) { }
	}

	/**
	 * Sets the flow controller's flags and its 300 ms sync delay. The manager's delays (4,000 ms
	 * details full, configured transparent delay) are set before DETAILS_FULL is scheduled. The
	 * runnable is stored to run after the next successful fetch.
	 */
	override fun startAutoplay(
		comboTDP: PlaybackFlowController,
		autoplayManager: DetailsPlaybackManager,
		onLoadingComplete: Runnable,
	) {
		this.comboTdp = comboTDP

		this.comboTdp?.setDeferAttach(true)
		this.comboTdp?.setShowContentFirst(true)
		this.comboTdp?.setTouchInput(true)
		this.comboTdp?.setDismissOverlayFirst(true)
		this.comboTdp?.setSyncDelayMs(shortDelayMs)

		this.autoplayManager = autoplayManager
		this.autoplayManager?.detailsFullDelay = autoplayDelayMs
		this.autoplayManager?.detailsTransparentDelay = defaultTimeoutMs
		autoplayManager.scheduleState(PlaybackState.DETAILS_FULL)

		this.onLoadingComplete = onLoadingComplete
	}

	/**
	 * INVISIBLE hides the button but keeps its layout space. When scrolling lands on a channel
	 * other than the playing one, it shows details, marks a pending change for onHiddenChanged,
	 * plays the channel, opens the player and calls onLoginRequired; otherwise only the button is
	 * hidden.
	 */
	override fun skipBy(direction: Int) {
		epgController.subtitleButton?.visibility = View.INVISIBLE
		switchChannel(direction)

		if (epgController.epgView?.selectedChannel != currentChannel) {
			showEntryDetails(epgController.epgView?.selectedChannel, epgController.epgView?.selectedEntry)
			channelChangePending = true

			// Play the selected channel
			epgController.epgView?.selectedChannel?.let {
				playChannel(it)
			}
			comboTdp?.openPlayer()
			PageRegistry.getCore().onLoginRequired()
		}
	}

	/**
	 * Scrolls the selection by dir. If the result differs from the playing channel,
	 * DETAILS_TRANSPARENT calls pauseReset and any other state schedules DETAILS_TRANSPARENT.
	 */
	fun switchChannel(dir: Int) {
		epgController.epgView?.scrollChannels(dir)
		if (epgController.epgView?.selectedChannel != currentChannel) {
			if (autoplayManager?.state == PlaybackState.DETAILS_TRANSPARENT) {
				autoplayManager?.pauseReset()
			} else {
				autoplayManager?.scheduleState(PlaybackState.DETAILS_TRANSPARENT)
			}
		}
	}

	/**
	 * True only when the container exists and is VISIBLE; INVISIBLE, GONE or no container all give
	 * false.
	 */
	val isEpgShowing: Boolean
		get() = epgController.epgContainer?.visibility == View.VISIBLE
}
