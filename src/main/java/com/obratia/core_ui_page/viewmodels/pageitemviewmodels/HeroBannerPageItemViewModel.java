/*
 * Turns a hero panel page item into a scrolling banner: the view model builds one
 * HeroPanelViewModel per feature and forwards clicks and focus to the panel at a given position,
 * while the nested view holder shows those panels in a ViewPager with one pip per panel. The
 * holder appends a copy of the first panel so paging past the end can wrap smoothly. A Timer
 * thread advances the pager every five seconds. D-pad keys and drags pause that advance through a
 * tick counter shared with the timer task. The logical panel index is kept under a lock because
 * both the key handler and page selection update it.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obratia.core.data.Feature;
import com.obratia.core.data.PageItems.HeroPanelPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.ModuleManagerPageUI;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.adapters.HeroPagerAdapter;
import com.obratia.core_ui_page.data.OnFocusCompleteResponse;
import com.obratia.core_ui.data.Margins;
import com.obratia.core_ui_page.data.TopDetailsConfig;
import com.obratia.core_ui_page.databinding.NewPageItemHeroBannerBinding;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The View model which is responsible for displaying the features in the Hero Banner page item
 * <p>
 * View models taking care of displaying the feature items of the Hero Banner page item
 */
public class HeroBannerPageItemViewModel extends PageItemViewModel {

    /**
     * Taken from the page item at construction and replaceable through setId.
     */
    protected int mId;
    /**
     * Holds one panel per feature, in feature order; it is empty, not null, when the page item has
     * no features.
     */
    protected ArrayList<HeroPanelViewModel> mHeroPanels;

    public HeroBannerPageItemViewModel(Context context, HeroPanelPageItem heroPanelPageItem, Page parentPage, int pageTotal) {
        super(heroPanelPageItem, parentPage, pageTotal);
        mId = heroPanelPageItem.getId();
        ArrayList<HeroPanelViewModel> heroPanels = new ArrayList<>();
        if (heroPanelPageItem.getFeatures() != null) {
            for (Feature feature : heroPanelPageItem.getFeatures()) {
                heroPanels.add(new HeroPanelViewModel(context, parentPage, feature));
            }
        }
        mHeroPanels = heroPanels;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public void setId(int id) {
        mId = id;
    }

    public ArrayList<HeroPanelViewModel> getHeroPanels() {
        return mHeroPanels;
    }

    public void setHeroPanels(ArrayList<HeroPanelViewModel> heroPanels) {
        mHeroPanels = heroPanels;
    }

    /**
     * Implementation of {@link PageItemViewModel}
     */
    @Override
    public void onClick(int position) {
        // The click is forwarded only when Utility.isSize accepts the list and position, so no
        // panel is indexed unless that check passes.
        if (Utility.isSize(mHeroPanels, position)) {
            mHeroPanels.get(position).onClick();
        }
    }

    /**
     * Implementation of {@link PageItemViewModel}
     */
    @Override
    public void onFocus(boolean hasFocus, int position, OnFocusComplete onFocusComplete) {
        super.onFocus(hasFocus, position, onFocusComplete);

        // Losing focus does nothing beyond the base class. Gaining focus always asks the page to
        // hide its top details and reports the focused position.
        if( hasFocus) {
            TopDetailsConfig topDetailsConfig = new TopDetailsConfig();
            topDetailsConfig.setTopDetailsAction(TopDetailsConfig.TopDetailsAction.HIDE);

            OnFocusCompleteResponse response = new OnFocusCompleteResponse();
            response.setTopDetailsConfig(topDetailsConfig);
            response.setPositionFocused(position);
            onFocusComplete.onComplete(response);

            // Positions at or beyond the panel count, such as the index of the appended wrap page,
            // reach the callback above but no panel.
            if( position < mHeroPanels.size()) {
                mHeroPanels.get(position).onFocus();
            }
        }
    }

    /**
     * Implementation of {@link PageItemViewModel}
     */
    @Override
    public void postProcess(Context context, Page page, ArrayList<PageItemViewModel> pageItems) {
        // if hero banner is 1st then reset the default top margin
        if( pageItems != null && !pageItems.isEmpty()) {
            // Identity is decided by equals against the first item. A fresh Margins with top 0
            // replaces this item's margins, so the banner sits flush at the top of the page.
            if (this.equals(pageItems.get(0))) {
                Margins pageItemMargins = new Margins();
                pageItemMargins.setTop(0);
                setPageItemMargins(pageItemMargins);
            }
        }
    }

    public static class HeroBannerPageItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The number of timer ticks to skip is held in mDelayTimer; this value means advance on
         * every tick.
         */
        private static final int AUTO_SCROLL_NORMAL = 0;
        /**
         * Skipping two ticks means that after a key press or drag the next advance comes on the
         * third tick, 10 to 15 seconds later.
         */
        private static final int AUTO_SCROLL_DELAYED = 2;
        private static final int FLIP_RATE = 5000; // 5 seconds

        NewPageItemHeroBannerBinding mBinding;
        private Timer mTimer;
        /**
         * Logical panel index in the range 0 to panel count minus 1. It is never the index of the
         * appended duplicate page and is guarded by syncLock.
         */
        private int mPosition = 0;
        private HeroBannerPageItemViewModel mParentViewModel;
        private PageItemViewModel.PageItemListener mPageItemListener;
        private final Object syncLock = new Object();
        private final int OFFSCREEN_PAGE_LIMIT = 2;
        private int mDelayTimer = AUTO_SCROLL_NORMAL;
        private boolean mDragging = false;
        /**
         * Kept so a rebind can remove the previous listener before adding a new one.
         */
        private ViewPager.OnPageChangeListener mOnPageChangeListener;

        public HeroBannerPageItemViewHolder(NewPageItemHeroBannerBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.heroViewpager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // The timer task nulls mTimer when it finds the pager detached. Reattaching
                    // restarts auto-scroll, but only once a view model has been bound.
                    if (mTimer == null && mParentViewModel != null) {
                        resumeScroll(mBinding.heroViewpager);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        public void bind(HeroBannerPageItemViewModel pageItemViewModel, PageItemViewModel.PageItemListener pageItemListener, final View topNavItem) {
            mBinding.setViewModel(pageItemViewModel);
            mBinding.executePendingBindings();
            mParentViewModel = pageItemViewModel;
            mPageItemListener = pageItemListener;

            // Copies are built so the adapter's list, including the extra page, is separate from
            // the view model's own list.
            ArrayList<HeroPanelViewModel> heroPanels = new ArrayList<>();
            for (HeroPanelViewModel heroPanelViewModel : pageItemViewModel.getHeroPanels()) {
                heroPanels.add(new HeroPanelViewModel(heroPanelViewModel));
            }
            // add extra at end for smooth scrolling
            if (heroPanels.size() > 0) {
                // With 3 panels the adapter gets 4 pages, and page 3 shows panel 0 again. Swiping
                // or auto-scrolling onto it looks like a wrap, and the idle handler then jumps to
                // page 0.
                heroPanels.add(new HeroPanelViewModel(heroPanels.get(0)));
            }

            mBinding.heroPipsLayout.removeAllViews();
            // Pips follow the real panel count, 3 in the example above, so the duplicate page has
            // no pip of its own.
            for (int i = 0; i < pageItemViewModel.getHeroPanels().size(); i++) {
                View heroPipsView = View.inflate(mBinding.getRoot().getContext(), R.layout.hero_pip_item,null);
                mBinding.heroPipsLayout.addView(heroPipsView);
            }

            if (mBinding.heroPipsLayout.getChildCount() > 0) {
                mBinding.heroPipsLayout.getChildAt(0).findViewById(R.id.pip).setVisibility(View.INVISIBLE);
                mBinding.heroPipsLayout.getChildAt(0).findViewById(R.id.pip).setVisibility(View.VISIBLE);
            }

            HeroPagerAdapter pagerAdapter = new HeroPagerAdapter(pageItemViewModel, pageItemListener);
            pagerAdapter.setItems(heroPanels);
            mBinding.heroViewpager.setAdapter(pagerAdapter);
            mBinding.heroViewpager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);

            final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    PagerAdapter pagerAdapter = mBinding.heroViewpager.getAdapter();
                    for (int i = 0; i < mBinding.heroPipsLayout.getChildCount(); i++) {
                        // Selecting the duplicate last page highlights pip 0. With 4 pages,
                        // position 3 matches i == 0, so mPosition becomes 0 rather than 3.
                        if (i == position || (i == 0 && pagerAdapter != null && position == (pagerAdapter.getCount() - 1))) {
                            updatePosition(i);
                            mBinding.heroPipsLayout.getChildAt(i).findViewById(R.id.pip).setVisibility(View.INVISIBLE);
                            mBinding.heroPipsLayout.getChildAt(i).findViewById(R.id.pip_highlight).setVisibility(View.VISIBLE);
                        } else {
                            mBinding.heroPipsLayout.getChildAt(i).findViewById(R.id.pip).setVisibility(View.VISIBLE);
                            mBinding.heroPipsLayout.getChildAt(i).findViewById(R.id.pip_highlight).setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    PagerAdapter adapter = mBinding.heroViewpager.getAdapter();
                    switch(state) {
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            mDragging = true;
                            // Dragging pauses auto-scroll only when the host config reports
                            // isXperia; otherwise the timer keeps running during a drag.
                            if( ModuleManagerPageUI.getHostBridge().getConfig().isXperia()) {
                                // on DRAGGING turn auto_scroll off
                                stopAutoScroll();
                            }
                            break;

                        case ViewPager.SCROLL_STATE_IDLE:
                            // no need to do anything unless at last of pager
                            if( adapter != null) {
                                // Once the animation to the duplicate page settles, the pager
                                // jumps to the real page 0 without animation. The same content is
                                // shown, so the wrap is invisible.
                                if( mBinding.heroViewpager.getCurrentItem() == ( adapter.getCount() - 1)) {
                                    mBinding.heroViewpager.setCurrentItem( 0, false);
                                }
                            }

                            // on IDLE, turn auto_scroll on again
                            if( mDragging && ModuleManagerPageUI.getHostBridge().getConfig().isXperia()) {
                                // Replaces the stop value with a two-tick delay, so auto-scroll
                                // restarts after a drag ends.
                                delayAutoScroll();   // serial dragging, so delay auto-scrolling for a few seconds
                            }
                            mDragging = false;
                            break;
                    }
                }
            };
            // A recycled holder is bound again and again. Without the removal, each bind would
            // stack another listener on the same pager.
            if (mOnPageChangeListener != null) {
                mBinding.heroViewpager.removeOnPageChangeListener(mOnPageChangeListener);
            }
            mOnPageChangeListener = onPageChangeListener;
            mBinding.heroViewpager.addOnPageChangeListener(onPageChangeListener);

            mBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    scrollRight(mBinding.heroViewpager);
                    delayAutoScroll();   // delay auto-scrolling for a few seconds
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // At the first page, Left leaves the banner and moves focus to topNavItem when
                    // one was given. Both arrow keys are consumed even when nothing scrolls.
                    if (mBinding.heroViewpager.getCurrentItem() <= 0) {
                        if (topNavItem != null)
                            topNavItem.requestFocus();
                    } else {
                        scrollLeft(mBinding.heroViewpager);
                    }
                    delayAutoScroll();   // delay auto-scrolling for a few seconds
                    return true;
                }
                return false;
            });

            // Clicks and focus changes report the pager's current item. This can be the
            // duplicate's index until the idle handler moves the pager back to 0.
            mBinding.getRoot().setOnClickListener(v -> mPageItemListener.onPageItemClicked(mParentViewModel, mBinding.heroViewpager.getCurrentItem()));

            mBinding.getRoot().setOnFocusChangeListener((view, hasFocus) -> mPageItemListener.onPageItemFocused(mParentViewModel,
                    mBinding.heroViewpager.getCurrentItem(), hasFocus));

            // Run by hand so the pips and mPosition reflect page 0 as soon as binding finishes.
            onPageChangeListener.onPageSelected(0);
            resumeScroll(mBinding.heroViewpager);
        }

        /**
         * Out-of-range values are clamped to 0 under the lock, and the stored value is returned.
         */
        private int updatePosition(int position) {
            synchronized (syncLock) {
                mPosition = position;
                if( mPosition < 0 || mPosition >= mParentViewModel.getHeroPanels().size()) {
                    mPosition = 0;
                }
                return mPosition;
            }
        }

        private void scrollRight(ViewPager v) {
            PagerAdapter adapter = v.getAdapter();
            synchronized (syncLock) {
                // Does nothing while the pager shows the duplicate last page, because there is no
                // page beyond it.
                if( adapter != null && ( v.getCurrentItem() >= ( adapter.getCount() - 1))) {
                    return;
                }
                mPosition++;
                // Passing the last real panel moves the pager onto the duplicate page. With 3
                // panels, mPosition goes 2 to 3, page 3 is shown, and mPosition is reset to 0, the
                // panel that page displays. The listener is told position 0.
                if (mPosition >= mParentViewModel.getHeroPanels().size()) {
                    v.setCurrentItem(mPosition);
                    mPosition = 0;
                    mPageItemListener.onPageItemFocused(mParentViewModel, mPosition, true);
                } else {
                    v.setCurrentItem(mPosition);
                    mPageItemListener.onPageItemFocused(mParentViewModel, mPosition, true);
                }
            }
        }

        private void scrollLeft(ViewPager v) {
            synchronized (syncLock) {
                mPosition--;
                // Below 0 the index stays at 0 and the pager is not moved, but the focus callback
                // still fires.
                if (mPosition < 0) {
                    mPosition = 0;
                    mPageItemListener.onPageItemFocused(mParentViewModel, mPosition, true);
                } else {
                    v.setCurrentItem(mPosition);
                    mPageItemListener.onPageItemFocused(mParentViewModel, mPosition, true);
                }
            }
        }

        /**
         * Any delay or stop is cleared first. A cancelled java.util.Timer cannot be scheduled
         * again, so the old timer is cancelled and replaced; one is created first only so the
         * cancel can run unconditionally.
         */
        private void resumeScroll(ViewPager viewPager) {
            mDelayTimer = AUTO_SCROLL_NORMAL;
            if( mTimer == null)
                mTimer = new Timer();
            mTimer.cancel();
            mTimer.purge();
            mTimer = new Timer();

            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer thread. Each tick during a delay only counts down; after
                    // stopAutoScroll the count starts at Integer.MAX_VALUE, so in practice it
                    // stays paused until resumeScroll or delayAutoScroll resets it.
                    if (mDelayTimer > AUTO_SCROLL_NORMAL) {
                        mDelayTimer--;
                        return;
                    }
                    if (mTimer == null)
                        return;
                    // A detached pager ends the timer and nulls it, which lets the attach listener
                    // restart scrolling later.
                    if (viewPager == null || !viewPager.isAttachedToWindow()) {
                        mTimer.cancel();
                        mTimer.purge();
                        mTimer = null;
                        return;
                    }
                    // The ViewPager is a view, so the page change is posted to its UI thread. A
                    // next index past the page count wraps to 0.
                    viewPager.post(() -> {
                        int next = viewPager.getCurrentItem() + 1;
                        PagerAdapter pagerAdapter = viewPager.getAdapter();
                        if( pagerAdapter != null && next >= pagerAdapter.getCount()) {
                            next = 0;
                        }
                        viewPager.setCurrentItem(next, true);
                    });
                }
            }, FLIP_RATE, FLIP_RATE);
        }

        private void delayAutoScroll() {
            mDelayTimer = AUTO_SCROLL_DELAYED;
        }

        private void stopAutoScroll() {
            // Used while dragging so that no tick advances the pager mid-drag.
            mDelayTimer = Integer.MAX_VALUE;
        }
    }
}
