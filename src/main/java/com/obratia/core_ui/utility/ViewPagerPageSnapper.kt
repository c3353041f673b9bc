package com.obratia.core_ui.utility

import androidx.viewpager.widget.ViewPager

object ViewPagerPageSnapper {
    private const val forwardThreshold: Float = 0.25F
    /**
     * This is 0.75, the same 25% drag measured from the previous page's side.
     */
    private const val backwardThreshold: Float = 1 - forwardThreshold

    /**
     * Attach a page snap to the view pager. This method will attach a page change listener to
     * the view pager that will snap to the next page if the user swipes more than 1/4 of the way.
     *
     * @param viewPager The view pager to attach the page snap to.
     */
    fun attachPageSnapping(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            private var scrollState = ViewPager.SCROLL_STATE_IDLE

            private var selectedPosition = viewPager.currentItem
            private var targetPosition = viewPager.currentItem
            private var settling = false

            // settling is set by a drag and consumed on the next state change, either SETTLING or
            // IDLE, so each swipe applies its target once.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    settling = true
                } else if (settling) {
                    // user just finished a swipe
                    viewPager.post {
                        viewPager.setCurrentItem(targetPosition)
                    }
                    settling = false
                }
                scrollState = state
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // While dragging forward from page N, position stays N and the offset rises from
                // 0. Passing 0.25 targets N + 1.
                if (scrollState == ViewPager.SCROLL_STATE_DRAGGING &&
                    positionOffset > forwardThreshold && position == selectedPosition
                ) {
                    targetPosition = selectedPosition + 1
                } else if (scrollState == ViewPager.SCROLL_STATE_DRAGGING &&
                    positionOffset < backwardThreshold && position == selectedPosition - 1
                ) {
                    targetPosition = selectedPosition - 1
                } else if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                    targetPosition = selectedPosition
                }
            }

            override fun onPageSelected(position: Int) {
                selectedPosition = position
                // Resetting the target on selection means a later drag that crosses neither
                // threshold snaps back to the selected page.
                targetPosition = selectedPosition
            }
        })

    }
}
