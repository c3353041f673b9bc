/*
 * Turns a hero item's product list into one HeroPanelViewModel per product and drives them as an
 * auto-advancing carousel. The nested view holder binds the model to a ViewPager whose adapter
 * list has clone panels at one or both ends, draws one dot per real panel and handles D-pad keys.
 * A java.util.Timer ticks on a background thread and posts page advances to the UI thread. User
 * input, the timer and visibility callbacks all share pauseTicks and autoScrollEnabled: a positive
 * pauseTicks makes each tick skip once, and Integer.MAX_VALUE holds scrolling until the pause is
 * reset.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obratia.core.data.PageItems.HeroItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.ProductDetails;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.FocusTargets;
import com.obratia.core_ui.data.Margins;
import com.obratia.core_ui.listeners.BooleanListener;
import com.obratia.core_ui.listeners.ChangeListener;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.utility.ViewPagerPageSnapper;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.adapters.PageAdapter;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.data.PageSettings;
import com.obratia.core_ui_page.views.CustomDurationViewPager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Page item view model for the hero carousel; auto-scrolls its panels on a timer.
 **/
public class AutoScrollPageViewModel extends PageItemViewModel {

    // Default auto-scroll delay (ms).
    // Use getScrollIntervalMs() at runtime — it checks for extended delay.
    private static final int DEFAULT_SCROLL_DELAY_MS = 5000;
    /**
     * After a key press or drag, the next two ticks are skipped. At the 5000 ms interval, the
     * advance then comes on the third tick, between 10 and 15 seconds after the pause was set.
     */
    private static final int MAX_PAUSE_TICKS = 2;
    private static final int MIN_PAUSE_TICKS = 0;
    /**
     * Read on the Timer thread and replaced under this object's monitor on the UI thread; volatile
     * makes a newer timer visible to the older task's staleness check.
     */
    private volatile Timer autoScrollTimer;
    /**
     * Written from UI code and decremented on the Timer thread, hence volatile.
     */
    private volatile int pauseTicks = MIN_PAUSE_TICKS;
    private CustomDurationViewPager viewPager;
    /**
     * Cleared by pauseAutoScroll and set by resumeAutoScroll; canScroll requires it.
     */
    private boolean autoScrollEnabled = true;
    /**
     * Holds the raw pager index, which counts the leading clones, as stored by onPageSelected.
     */
    protected int selectedIndex;
    /**
     * Also serves as the item type id, through getItemTypeId and setItemTypeId.
     */
    protected int position;
    /**
     * Holds only the real panels; the looping clones exist only in the adapter list built in bind.
     */
    protected ArrayList<HeroPanelViewModel> items;
    protected ChangeListener focusListener;
    protected BooleanListener visibilityListener;

    /**
     * Public Constructor for HeroPage with Context and Page
     *
     * @param context     used to create the panel view models
     * @param item        hero item holding the panels' data
     * @param page        page that owns the panels
     * @param pageNetwork passed on to the parent view model
     */
    public AutoScrollPageViewModel(Context context, HeroItem item, Page page, int pageNetwork) {
        super(item, page, pageNetwork);
        this.position = item.getIndex();
        ArrayList<HeroPanelViewModel> items = new ArrayList<>();
        // With no page state or no item list, the panel list stays empty, and bind later returns
        // before wiring the pager.
        if (item.getPageState() != null && item.getPageState().getItems() != null) {
            for (ProductDetails item1 : item.getPageState().getItems()) {
                HeroPanelViewModel panelViewModel = new HeroPanelViewModel(context, page, item1);
                items.add(panelViewModel);
            }
        }
        this.items = items;
    }

    /**
     * The interval is read only when a timer is scheduled, so an accessibility change takes effect
     * at the next scheduleAutoScroll.
     */
    private int getScrollIntervalMs() {
        if (ServiceLocator.getInstance().isAccessibilityEnabled()) return 10000;
        return DEFAULT_SCROLL_DELAY_MS;
    }

    /**
     * Delays the next auto-scroll by a couple of timer ticks, if scrolling is allowed.
     */
    private void extendPauseIfAllowed() {
        // When scrolling is not allowed, pauseTicks is left as it is, so a block of
        // Integer.MAX_VALUE stays in place.
        if (canScroll()) {
            pauseTicks = MAX_PAUSE_TICKS;
        }
    }

    /**
     * Checks the global animation setting first, then the car-mode restriction, then the local
     * enable flag.
     */
    private boolean canScroll() {
        if (!PageRegistry.getSettings().isAnimated()) return false;
        com.obratia.core_ui.CarModeMonitor monitor = ServiceLocator.getInstance().getCarModeMonitor();
        if (monitor != null && monitor.isRestricted()) return false;
        return autoScrollEnabled;
    }

    /**
     * Blocks auto-scroll until the pause is reset.
     */
    private void blockScrolling() {
        // The timer only decrements by one per tick, so in practice this never reaches zero; only
        // scheduleAutoScroll or resumeAutoScroll clears it.
        pauseTicks = Integer.MAX_VALUE;
    }

    /**
     * scheduleAutoScroll method that starts auto scrolling carousel items periodically
     */
    private synchronized void scheduleAutoScroll(ViewPager pager) {
        // A weak reference keeps the timer task from holding the pager and its views alive.
        WeakReference<ViewPager> pagerRef = new WeakReference<>(pager);
        // When scrolling is disallowed, the method returns early and any running timer is left
        // untouched.
        if (!canScroll()) return;
        pauseTicks = MIN_PAUSE_TICKS;
        if (autoScrollTimer == null) {
            autoScrollTimer = new Timer();
        }

        // A cancelled java.util.Timer rejects new tasks, so the old timer is cancelled and a fresh
        // one created. At most one timer owned by this object keeps ticking.
        autoScrollTimer.cancel();
        autoScrollTimer.purge();
        autoScrollTimer = new Timer();

        // Captured so the task can tell if it has been superseded or cleared.
        final Timer timer = autoScrollTimer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick during a pause uses up one count and does nothing else.
                if (pauseTicks > 0) {
                    pauseTicks -= 1;
                    return;
                }
                // stopAutoScroll may have cleared the field, or a newer timer replaced it, from
                // the UI thread.
                if (autoScrollTimer != timer) {
                    return;
                }
                // The timer cancels itself once the pager is collected, detached, hidden, or
                // scrolling is disallowed. Only another scheduleAutoScroll restarts ticking.
                if (pagerRef == null || pagerRef.get() == null || pagerRef.get().getParent() == null
                        || !pagerRef.get().isShown()
                        || !canScroll()) {
                    timer.cancel();
                    timer.purge();
                    // Uses the same monitor as scheduleAutoScroll and stopAutoScroll, so clearing
                    // the field cannot overwrite a newly installed timer.
                    synchronized (AutoScrollPageViewModel.this) {
                        if (autoScrollTimer == timer) autoScrollTimer = null;
                    }
                    return;
                }
                ViewPager pager = pagerRef.get();
                if (pager != null) {
                    // Views may only be touched on the UI thread, so the advance is posted rather
                    // than run on the Timer thread.
                    pager.post(() -> advancePage(pager));
                }
            }

            // Wraps to index 0 after the last adapter page. For example, with a count of 5,
            // current page 4 gives next 5, which is not less than 5, so the pager goes to 0.
            private static void advancePage(ViewPager pager) {
                int next = pager.getCurrentItem() + 1;
                PagerAdapter adapter = pager.getAdapter();

                if (adapter == null || next < adapter.getCount()) {
                    pager.setCurrentItem(next, true);
                } else {
                    pager.setCurrentItem(0, true);
                }
            }
        }, getScrollIntervalMs(), getScrollIntervalMs());
    }

    private void resumeAutoScroll() {
        autoScrollEnabled = true;
        pauseTicks = MIN_PAUSE_TICKS;
        // Uses whatever pager is stored at call time; before the first bind assigns it, the weak
        // reference is empty and the task cancels itself on its first tick.
        scheduleAutoScroll(viewPager);
    }

    private void pauseAutoScroll() {
        autoScrollEnabled = false;
        // The timer is not cancelled; its ticks keep landing in the pause branch until a resume
        // resets pauseTicks.
        pauseTicks = Integer.MAX_VALUE;
    }

    @Override
    public int getItemTypeId() {
        return position;
    }

    @Override
    public void onPageVisibilityChanged(boolean isVisible) {
        super.onPageVisibilityChanged(isVisible);
        // The listener is the bound view holder: true resumes auto-scroll and false pauses it.
        if (focusListener != null) focusListener.onChanged(isVisible);
    }

    /**
     * stopAutoScroll stops auto-scrolling and cancels the timer
     */
    public synchronized void stopAutoScroll() {
        // Synchronized with scheduleAutoScroll so a concurrent reschedule cannot leave a live
        // timer behind.
        pauseAutoScroll();
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrollTimer.purge();
            autoScrollTimer = null;
        }
    }

    public ArrayList<HeroPanelViewModel> getItems() {
        return items;
    }

    public CustomDurationViewPager getPagerView() {
        return viewPager;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onSelectedChanged(boolean isSelected) {
        super.onSelectedChanged(isSelected);
        // The bound holder ignores the flag and resumes whenever scrolling is allowed.
        if (visibilityListener != null) visibilityListener.onToggle(isSelected);
    }

    @Override
    public void onItemClicked(Activity parent, int position, SelectionCallback callback) {
        // The index refers to the real panels; an invalid index is ignored.
        if (Utility.isValidIndex(items, position))
            items.get(position).onItemClicked();
    }

    @Override
    public void releasePlayer() {
        super.releasePlayer();
        // Releasing the player also stops the carousel timer.
        stopAutoScroll();
    }

    public void setVisibilityListener(BooleanListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    public void onSelectionChanged(boolean isSelected, int positionNetwork, SelectionCallback callback) {
        super.onSelectionChanged(isSelected, positionNetwork, callback);
        if (isSelected) {
            PageConfig config = new PageConfig();
            config.setUpdateMode(PageConfig.UpdateMode.HIDE);

            PageSettings settings = new PageSettings();
            settings.setConfig(config);
            settings.setPosition(positionNetwork);

            callback.onSelected(settings);
            // onAttached runs only for an index below the panel count.
            if (positionNetwork < items.size())
                items.get(positionNetwork).onAttached();
        }
    }

    public void setItems(ArrayList<HeroPanelViewModel> items) {
        this.items = items;
    }

    /**
     * Returns the argument unchanged and stores nothing; the pager field is assigned only in bind.
     */
    public CustomDurationViewPager bindViewPager(CustomDurationViewPager viewPager) {
        return viewPager;
    }

    @Override
    public void computeDecoration(Context context, Page page, ArrayList<PageItemViewModel> otherIcons) {
        // Only when this item is first in the list does it get a decoration, with a zero left
        // margin.
        if (otherIcons == null || otherIcons.isEmpty() || !this.equals(otherIcons.get(0)))
            return;
        Margins margins = new Margins();
        margins.setLeft(0);
        setDecoration(margins);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    //region Setters

    public void setFocusListener(ChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void setItemTypeId(int typeId) {
        this.position = typeId;
    }
    //endregion

    public static class HeroPagerViewHolder extends RecyclerView.ViewHolder implements ChangeListener, BooleanListener {
        /**
         * Guards currentIndex against concurrent key handling and clamping.
         */
        private final Object lock = new Object();
        ViewDataBinding binding;
        private WeakReference<ItemListener> listenerRef;
        private AutoScrollPageViewModel owner;
        /**
         * A pager index that includes the leading clones, not a panel index.
         */
        private int currentIndex = 0; // current item position
        /**
         * Used as the offscreen page limit, keeping two pages loaded on each side.
         */
        private final int loopOffset = 2;
        /**
         * Set on drag start so the idle state knows whether to extend the pause.
         */
        private boolean scrolling = false;
        /**
         * Kept so a rebind removes the previous listener instead of stacking them.
         */
        private ViewPager.OnPageChangeListener boundPageChangeListener;
        /**
         * Set in bind: 2 for a single panel, 1 for several panels with looping on, otherwise 0.
         */
        private int leadingClones = 0; // accounts for the prepended clones
        public HeroPagerViewHolder(ViewDataBinding binding) { // nosonar
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Forwards focus changes to the item listener
         */
        private void onFocus(WeakReference<ItemListener> listener, AutoScrollPageViewModel owner, View view, boolean isVisible) {
            if (listener.get() != null) {
                // Reports the pager index, which counts the leading clones.
                listener.get().onItemToggled(owner, this.owner.getPagerView().getCurrentItem(), isVisible);
            }
        }

        /**
         * Forwards clicks on the hero banner to the item listener
         */
        private void onClick(WeakReference<ItemListener> listener, AutoScrollPageViewModel owner, View view) {
            if (listener.get() != null) {
                listener.get().onItemClick(owner, this.owner.getPagerView().getCurrentItem());
            }
        }

        /**
         * Handles D-pad left/right on the carousel: moves between panels, or hands focus to the
         * left target when already on the first panel
         *
         * @param focusTargets views that receive focus when leaving the carousel
         */
        private boolean onKey(FocusTargets focusTargets, View view, int keyCode, KeyEvent event) { // nosonar

            // Focus leaves only at pager index 0. With one leading clone and three panels (min 1,
            // max 3), pressing left at 1 gives 0, which wraps to 3.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {

                if (owner.getPagerView().getCurrentItem() > 0) {
                    moveBackward();
                } else {
                    if (focusTargets.getFocusLeft() != null)
                        focusTargets.getFocusLeft().requestFocus();
                }

                // Any handled arrow press delays the next auto-advance.
                owner.extendPauseIfAllowed();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Right is always consumed, even when no move happens.
                moveForward();
                owner.extendPauseIfAllowed();
                return true;
            }

            return false;
        }

        private void moveBackward() {
            synchronized (lock) {
                currentIndex--;
                scrollTo(currentIndex);
            }
        }

        private void moveForward() {
            PagerAdapter adapter = owner.getPagerView().getAdapter();
            synchronized (lock) {
                // Right is ignored only at the last adapter page. From the last real panel, the
                // index passes max and wraps. For example, with three looping panels, index 4
                // wraps to 1.
                if (adapter != null && owner.getPagerView().getCurrentItem() >= adapter.getCount() - 1) {
                    return;
                }
                currentIndex++;
                scrollTo(currentIndex);
            }
        }

        /**
         * scroll method scrolls to item position on Hero Page
         */
        private void scrollTo(int position) {
            // Its return value is unused; the clamped result is read back from currentIndex.
            clampToRange(position);
            owner.getPagerView().setCurrentItem(currentIndex);
            if (listenerRef.get() != null)
                listenerRef.get().onItemToggled(owner, currentIndex, true);
        }

        /**
         * clampToRange method updates the item position, wrapping around past either end
         */
        private int clampToRange(int position) {
            synchronized (lock) {
                // Out-of-range indexes wrap to the opposite end instead of being pinned. Below min
                // becomes max, and above max becomes min.
                if (position < getMinIndex()) {
                    currentIndex = getMaxIndex();
                } else if (position > getMaxIndex()) {
                    currentIndex = getMinIndex();
                } else {
                    currentIndex = position;
                }
                return currentIndex;
            }
        }

        /**
         * getMinIndex returns the pager index of the first real item
         */
        private int getMinIndex() {
            return leadingClones;
        }

        /**
         * getMaxIndex returns the pager index of the last real item
         */
        private int getMaxIndex() {
            // Computed from the model's real panel count, so it stays valid while the adapter list
            // holds clones.
            return leadingClones + owner.getItems().size() - 1;
        }

        @Override
        public void onToggle(boolean isSelected) {
            // The toggle value is ignored; only canScroll decides.
            if (owner.canScroll())
                owner.resumeAutoScroll();
        }

        @Override
        public void onChanged(boolean isAttached) {
            if (isAttached) owner.resumeAutoScroll();
            else owner.pauseAutoScroll();
        }

        public void bind(AutoScrollPageViewModel viewModel, WeakReference<ItemListener> listener, FocusTargets focusTargets) {
            // The owner and listeners must be set before resumeAutoScroll, which calls back into
            // this holder's owner.
            binding.setVariable(BR.viewModel, viewModel);
            binding.executePendingBindings();
            owner = viewModel;
            listenerRef = listener;
            viewModel.setFocusListener(this);
            viewModel.setVisibilityListener(this);
            owner.resumeAutoScroll();
            // Each panel is copied, so the adapter list and its clones stay separate from the
            // model's list.
            ArrayList<HeroPanelViewModel> items = new ArrayList<>();
            ArrayList<HeroPanelViewModel> originalItems = viewModel.getItems();
            for (HeroPanelViewModel item : originalItems) {
                items.add(new HeroPanelViewModel(item));
            }
            // Reset on every bind, since a holder can be rebound to another model.
            leadingClones = 0;
            // With no panels, no adapter, listeners or final timer are set up.
            if (items.size() == 0) {
                return;
            } else if (items.size() == 1) {
                HeroPanelViewModel copy = new HeroPanelViewModel(items.get(0));
                items.add(0, copy);
                items.add(0, copy);
                leadingClones += 2;
                items.add(copy);
                items.add(copy);
            } else {
                HeroPanelViewModel first = new HeroPanelViewModel(items.get(0));
                HeroPanelViewModel last = new HeroPanelViewModel(items.get(items.size() - 1));
                // Three panels A, B, C with looping on become [C', A, B, C, A'], so leadingClones
                // is 1 and the count is 5. With looping off, only the trailing A' is added.
                if (PageRegistry.getCore().getPlaybackSettings().isLoop()) {
                    items.add(0, last);
                    leadingClones++;
                }
                items.add(first);

            }

            // One dot is drawn per real panel, not per adapter entry.
            LinearLayout dotsLayout = this.binding.getRoot().findViewById(R.id.gradient_layout_ji);
            final LayoutInflater layoutInflater = LayoutInflater.from(this.binding.getRoot().getContext());
            if (dotsLayout != null) {
                dotsLayout.removeAllViews();
                for (int i = 0; i < viewModel.getItems().size(); i++) {
                    View view = layoutInflater.inflate(R.layout.hero_dot_item, null);
                    dotsLayout.addView(view);
                }
            }
            // The pager field is assigned here; getPagerView returns null until the first bind.
            owner.viewPager = this.binding.getRoot().findViewById(R.id.indicator_ji);
            ViewPagerPageSnapper.INSTANCE.attachPageSnapping(owner.getPagerView());
            PageAdapter imageAdapter = new PageAdapter(viewModel, listener);
            imageAdapter.setItems(items);
            owner.getPagerView().setAdapter(imageAdapter);
            owner.getPagerView().setOffscreenPageLimit(loopOffset);
            // Padding and a page margin with clipping off let neighbouring panels show at the
            // edges.
            if (PageRegistry.getInstance().isPaddingEnabled()) {
                owner.getPagerView().setClipToPadding(false);
                owner.getPagerView().setPageMargin(this.binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.hero_page_margin));
                int paddingInPixels = this.binding.getRoot().getContext().getResources().getDimensionPixelSize(ServiceLocator.getInstance().getResourceIdResolver().resolve(R.dimen.hero_page_padding));
                owner.getPagerView().setPadding(paddingInPixels, 0, paddingInPixels, 0);
            }

            ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int index) {
                    viewModel.setSelectedIndex(index);
                    // Landing on a clone wraps currentIndex to the matching real panel. For
                    // example, A' at 4 becomes 1, and the idle state then jumps the pager there
                    // without animation.
                    clampToRange(index);
                    // Show the filled dot for the current page only
                    if (dotsLayout != null) {
                        ViewPager pager = owner.getPagerView();
                        PagerAdapter adapter = pager.getAdapter();
                        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
                            // The dot index is the real panel index, currentIndex minus
                            // leadingClones.
                            if (i == currentIndex - leadingClones) {
                                dotsLayout.getChildAt(i).findViewById(R.id.dot_unselected).setVisibility(View.INVISIBLE);
                                dotsLayout.getChildAt(i).findViewById(R.id.dot_selected).setVisibility(View.VISIBLE);
                            } else {
                                dotsLayout.getChildAt(i).findViewById(R.id.dot_unselected).setVisibility(View.VISIBLE);
                                dotsLayout.getChildAt(i).findViewById(R.id.dot_selected).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    PagerAdapter adapter = owner.getPagerView().getAdapter();
                    switch (state) {
                        case ViewPager.SCROLL_STATE_DRAGGING: {
                            scrolling = true;
                            // While the user drags, the timer is held.
                            if (PageRegistry.getSettings().isAnimated())
                                owner.blockScrolling();
                            break;
                        }
                        case ViewPager.SCROLL_STATE_IDLE: {
                            if (adapter == null) return;
                            if (owner.getPagerView().getCurrentItem() != currentIndex) {
                                owner.getPagerView().setCurrentItem(currentIndex, false);
                            }
                            // After a drag, the hold becomes a short pause only if scrolling is
                            // allowed. Otherwise the Integer.MAX_VALUE block stays.
                            if (scrolling) {
                                if (PageRegistry.getSettings().isAnimated())
                                    owner.extendPauseIfAllowed();
                            }
                            scrolling = false;
                            break;
                        }
                    }
                }
            };

            // Removing the old listener first keeps a rebound pager from firing stale handlers.
            if (boundPageChangeListener != null)
                owner.getPagerView().removeOnPageChangeListener(boundPageChangeListener);
            boundPageChangeListener = pageChangeListener;
            owner.getPagerView().addOnPageChangeListener(pageChangeListener);
            this.binding.getRoot().setOnKeyListener((view, keyCode, event) -> onKey(focusTargets, view, keyCode, event));

            this.binding.getRoot().setOnClickListener(view -> onClick(listener, viewModel, view));

            this.binding.getRoot().setOnFocusChangeListener((view, isFocus) -> onFocus(listener, viewModel, view, isFocus));

            // A stored index of 0 is treated as a fresh start and moves to the first real panel,
            // because index 0 may be a clone. Any other value restores the stored pager index.
            if (viewModel.getSelectedIndex() == 0) {
                scrollTo(getMinIndex());
            } else {
                scrollTo(viewModel.getSelectedIndex());
            }

            // Sets the starting panel's filled dot directly.
            if (dotsLayout != null)
                dotsLayout.getChildAt(currentIndex - getMinIndex()).findViewById(R.id.dot_selected).setVisibility(View.VISIBLE);

            // Scheduled last, once the pager, adapter and starting page are in place, replacing
            // the timer started by the earlier resume.
            owner.scheduleAutoScroll(owner.getPagerView());
        }

        public void release() {
            // Cancels the owner's timer and clears its enable flag.
            owner.stopAutoScroll();
        }
    }
}
