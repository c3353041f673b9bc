/*
 * Drives a premium title row through pre-airing, live and post-airing phases. The view holder
 * picks the starting phase from the countdown target and the item's expiry time and writes it to
 * liveState. Each change of liveState calls onScrolled, which shows or hides the badge row and
 * hands filtered label and button lists to the two adapters the holder created. While live, a
 * Timer waits until the expiry time and then posts the switch to POST on the main thread. Button
 * view models are built once at construction and reused in every phase.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.databinding.Bindable
import androidx.recyclerview.widget.LinearLayoutManager
import com.obratia.core.data.Label
import com.obratia.core.data.PageItems.PremiumTitleItem
import com.obratia.core.data.Pages.Page
import com.obratia.core.data.buttons.Button2
import com.obratia.core.utility.AppConstants
import com.obratia.core_ui.BindingIds
import com.obratia.core_ui.R
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.adapters.BadgeAdapter
import com.obratia.core_ui.utility.StringResources
import com.obratia.core_ui.viewmodels.ButtonViewModel
import com.obratia.core_ui_page.PageResourceIds
import com.obratia.core_ui_page.adapters.PageAdapter2
import com.obratia.core_ui_page.databinding.PageItemBinding8
import java.util.Timer
import java.util.TimerTask

class LivePremiumTitlePageItemViewModel: PremiumTitlePageItemViewModel {
    constructor(pageItem: PremiumTitleItem, page: Page, index: Int, context: Context) :
            super(pageItem, page, index, context)

    // current airing phase; a change refreshes badges and buttons
    var liveState: AppConstants.AiringPhase = AppConstants.AiringPhase.UNKNOWN
        set(value) {
            // Comparing before assigning keeps a repeated value from refreshing again, so
            // assigning the same phase twice runs onScrolled only once. The refresh runs after the
            // field is written so onScrolled reads the new phase.
            val diff = field != value
            field = value
            if(diff) {
                onScrolled(null, 0)
            }
        }

    // pending switch from LIVE to POST, replaced on each refresh
    private var airingTimer: Timer? = null

    // whether the badge row shows; PRE shows it, LIVE and POST hide it
    private var badgesVisible = true

    /**
     * Stores the flag and notifies the binding id so bound views re-read isBadgesVisible.
     */
    fun setBadgesVisible(value: Boolean) {
        badgesVisible = value
        notifyPropertyChanged(PageResourceIds.badgesVisible)
    }

    @Bindable
    fun isBadgesVisible() = badgesVisible

    /**
     * Wraps every button in a ButtonViewModel whose index is its position in the full button list.
     * liveState still holds UNKNOWN here, so each LIVE_LINK button starts with its badge
     * requested. When any LIVE_LINK button exists, labels is replaced by a single live-now label,
     * whatever labels held before.
     */
    init {
        val viewModels = ArrayList<ButtonViewModel>()
        for((index,button) in buttons.withIndex()) {
            val buttonViewModel = ButtonViewModel(button)
            if(button.navType == Button2.NavType.LIVE_LINK) {
                buttonViewModel.badgeCount = R.drawable.ic_live_badge
                buttonViewModel.badgeRequested = liveState != AppConstants.AiringPhase.POST

                val liveNowLabel = Label(
                    ServiceLocator.getInstance().stringResources.get(StringResources.StringKey.live_now),
                    Label.LabelType.Live
                )
                // On this label, rank and limit hold color resource ids.
                liveNowLabel.rank = R.color.live_label_primary
                liveNowLabel.limit = R.color.live_label_secondary
                this.labels = listOf(liveNowLabel)
            }
            buttonViewModel.index = index
            viewModels.add(buttonViewModel)
        }
        buttonViewModels = viewModels

    }

    override fun onItemClicked(activity: Activity?, position: Int, onFocusComplete: SelectionCallback?) {
        // position indexes the unfiltered buttonViewModels list, the same list whose indices were
        // set in init.
        buttonViewModels[position].performAction()
    }

    override fun onSelectionChanged(hasFocus: Boolean, position: Int, onFocusComplete: SelectionCallback?) {
        // The base class handles the focus change first, then the button at position updates its
        // own focus state.
        super.onSelectionChanged(hasFocus, position, onFocusComplete)
        buttonViewModels[position].updateFocus(hasFocus)
    }


    // updates badges and buttons for the current airing phase
    override fun onScrolled(pageAdapter: PageAdapter2?, lastProgressUpdate: Long) {
        // UNKNOWN falls to the empty branch, so nothing changes until a phase is set. PRE and POST
        // drop live-type labels and LIVE_LINK buttons from what the adapters show, while LIVE
        // shows everything. The adapters are null until a view holder binds, and in that case only
        // the visibility flag changes.
        when(liveState) {
            AppConstants.AiringPhase.PRE -> {
                setBadgesVisible(true)
                badgeAdapter?.setItems(labels.filter { !(it.type == Label.LabelType.Live) }, listOf(Label.LabelType.Live,Label.LabelType.Video,Label.LabelType.Audio))
                buttonsAdapter?.setViewModels(buttonViewModels.filter { !(it.button.navType == Button2.NavType.LIVE_LINK)}.toMutableList())
            }
            AppConstants.AiringPhase.LIVE -> {
                setBadgesVisible(false)
                badgeAdapter?.setItems(
                    labels,
                    listOf(Label.LabelType.Live, Label.LabelType.Video, Label.LabelType.Audio)
                )

                buttonViewModels.forEach {
                    if (it.button.navType == Button2.NavType.LIVE_LINK) {
                        // Live-link buttons get their badge requested and their text set back to
                        // the text of the underlying button.
                        it.badgeRequested = true
                        it.text = it.button.text
                    }
                }

                // The expiry time is read as epoch milliseconds and compared with the system
                // clock.
                if (item is PremiumTitleItem && ((item as PremiumTitleItem).analytics.getExpiresAt() != null)) {
                    val airingDate = (item as PremiumTitleItem).analytics.getExpiresAt()!!.toLong()
                    val currentDate = System.currentTimeMillis()

                    if (airingDate < currentDate) {
                        // Setting POST re-enters onScrolled through the setter and runs the POST
                        // branch. The return then skips the live button list below, so the POST
                        // lists stay in place.
                        liveState = AppConstants.AiringPhase.POST
                        return
                    } else {
                        // The delay is the time left until the end. For example, an end at
                        // 1,000,060,000 with now at 1,000,000,000 fires after 60,000 ms. The
                        // callback runs on the Timer's own thread and posts the change to the main thread.
                        airingTimer?.cancel()
                        val timer = Timer()
                        airingTimer = timer
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                // Each timer fires once, so it cancels itself to end its thread.
                                timer.cancel()
                                // liveState's setter updates adapters and bindings, so it runs on
                                // the main looper rather than on the timer thread.
                                Handler(Looper.getMainLooper()).post {
                                    liveState = AppConstants.AiringPhase.POST
                                }
                            }
                        }, airingDate - currentDate)
                    }
                }

                // show all buttons, including the live link
                buttonsAdapter?.setViewModels(buttonViewModels)
            }
            AppConstants.AiringPhase.POST -> {
                // Same lists as PRE, but the badge row stays hidden.
                setBadgesVisible(false)
                badgeAdapter?.setItems(labels.filter { !(it.type == Label.LabelType.Live) }, listOf(Label.LabelType.Live,Label.LabelType.Video,Label.LabelType.Audio))
                buttonsAdapter?.setViewModels(buttonViewModels.filter { !(it.button.navType == Button2.NavType.LIVE_LINK) }.toMutableList())

            }
            else -> {}
        }
    }

    /**
     * Binds a LivePremiumTitlePageItemViewModel to its layout; any other view model type is
     * ignored.
     */
    class LivePremiumTitleViewHolder(private val binding: PageItemBinding8):
        ViewModelHolder(binding.root) {
        override fun bind(config: AdapterParams) {
            if(config.viewModel is LivePremiumTitlePageItemViewModel) {
                val livePageItemViewModel = config.viewModel as LivePremiumTitlePageItemViewModel
                binding.setVariable(BindingIds.viewModel, config.viewModel)
                val timer = binding.countdownTimer
                timer.setDaysLabel(ServiceLocator.getInstance().stringResources.get(StringResources.StringKey.countdown_timer_days))
                timer.setHoursLabel(ServiceLocator.getInstance().stringResources.get(StringResources.StringKey.countdown_timer_hours))
                timer.setMinutesLabel(ServiceLocator.getInstance().stringResources.get(StringResources.StringKey.countdown_timer_minutes))
                timer.setSecondsLabel(ServiceLocator.getInstance().stringResources.get(StringResources.StringKey.countdown_timer_seconds))
                // The countdown target comes from the tracking expiry, while the end of airing
                // checked below comes from the analytics expiry.
                if(config.viewModel.item.tracking.getExpiresAt() != null)
                    timer.setCountdownMillis(config.viewModel.item.tracking.getExpiresAt()!!.toLong(), true)

                // Adapters are created on first bind and kept on the view model, so a rebind or a
                // later phase change reuses the same instances.
                livePageItemViewModel.badgeAdapter ?: run {
                    livePageItemViewModel.badgeAdapter = BadgeAdapter(R.layout.badge_item)
                }

                livePageItemViewModel.buttonsAdapter ?: run {
                    livePageItemViewModel.buttonsAdapter = AdapterParams.createAdapter(config)
                }
                livePageItemViewModel.badgeAdapter?.apply {
                    binding.itemList.apply {
                        adapter = livePageItemViewModel.badgeAdapter
                        layoutManager = LinearLayoutManager(config.activity, LinearLayoutManager.HORIZONTAL,false)
                    }
                }

                livePageItemViewModel.buttonsAdapter?.apply {
                    binding.gridList.adapter = livePageItemViewModel.buttonsAdapter
                }


                // The checks run in order. An expired airing goes straight to POST, a target still
                // in the future gives PRE with goLive hooked to the countdown end, and a passed
                // target gives LIVE. For example, with now at 1,000 and the target at 5,000, the
                // phase is PRE and turns LIVE when the countdown finishes.
                if(timer.targetTime != null) {
                    if(livePageItemViewModel.item is PremiumTitleItem ) {
                        if((livePageItemViewModel.item as PremiumTitleItem).analytics.getExpiresAt() != null) {
                            // airing already over, go straight to post live
                            if (System.currentTimeMillis() > (livePageItemViewModel.item as PremiumTitleItem).analytics.getExpiresAt()!!.toLong()) {
                                livePageItemViewModel.liveState = AppConstants.AiringPhase.POST
                                // Bindings are flushed before the early return so the POST state
                                // reaches the views now.
                                binding.executePendingBindings()
                                return
                            }
                        }
                    }
                    if (timer.targetTime!!.toLong() > System.currentTimeMillis()) {
                        // show countdown timer until the content goes live
                        livePageItemViewModel.liveState = AppConstants.AiringPhase.PRE
                        timer.onCountDownComplete = Runnable { goLive(livePageItemViewModel) }
                    } else
                        livePageItemViewModel.liveState = AppConstants.AiringPhase.LIVE
                } else {
                    // no countdown target, refresh for the current state
                    config.viewModel.onScrolled(null, 0)
                }

                binding.executePendingBindings()
            }
        }

        /**
         * Called from the countdown's completion callback. The setter then shows the live badges
         * and buttons.
         */
        private fun goLive(livePageItemViewModel: LivePremiumTitlePageItemViewModel) {
            livePageItemViewModel.liveState = AppConstants.AiringPhase.LIVE
        }
    }

}
