/*
 * Keeps a sibling image layout (R.id.image_layout) shown only while the content still has more
 * below, and makes this view focusable only when its content can scroll. Construction enables the
 * vertical fading edge and posts updateFadingLayout. Inflation posts observeContentHeight, which
 * hooks a global layout listener that calls onContentHeightChanged whenever the first child's
 * height changes. Scroll and focus callbacks then toggle the image layout, and
 * requestFocusOnNextLayout sets a flag that a later height change consumes.
 */
package com.draratro.dtv.uilibrary.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

import com.draratro.dtv.uilibrary.utils.UiLog

import res.R

/**
 * A NestedScrollView which controls fading edge(gradation) according to scrolling state and dynamically adjusts
 * the visibility of related UI elements (like image-on-top) based on the scroll position.
 */
class GradationControlledFadingNestedScrollView : ScrollListenerNestedScrollView {
    /**
     * Assigned on attach from the parent, which must be a RelativeLayout holding R.id.image_layout,
     * or the casts throw.
     */
    private lateinit var imagelayout: RelativeLayout
    /**
     * Set by requestFocusOnNextLayout and cleared only when onContentHeightChanged finds the view
     * focusable and requests focus.
     */
    private var pendingFocusRequest: Boolean = false
    private var lastContentHeight: Int = 0
    /**
     * Null until observeContentHeight has run with a child present; it is kept so that attach and
     * detach add and remove the same listener.
     */
    private var contentHeightListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun canScroll(): Boolean = (canScrollVertically(1) || canScrollVertically(-1))

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // imagelayout is lateinit, and updateFadingLayout and the scroll and focus handlers all
        // read it, so it must be assigned here before any of them runs.
        imagelayout =
            (parent as RelativeLayout).findViewById<View>(R.id.image_layout) as RelativeLayout
        contentHeightListener?.let { viewTreeObserver.addOnGlobalLayoutListener(it) }
    }

    override fun onDetachedFromWindow() {
        contentHeightListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Posted rather than run during inflation; if there is no first child,
        // observeContentHeight registers nothing and contentHeightListener stays null.
        post {
            observeContentHeight(this@GradationControlledFadingNestedScrollView)
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        if (focused && !isScrolledToBottom) {
            this.imagelayout.visibility = View.VISIBLE
        } else {
            this.imagelayout.visibility = View.GONE
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        val height = height
        val childAt = getChildAt(0)

        val childHeight = childAt.height
        val scrollY = getScrollY() + height
        // Hides the image at the bottom edge and shows it at any other position, whether or not
        // the view is focused. With height 400 and child 1000, a scroll of 600 gives 1000 >= 1000
        // and hides it, while 590 gives 990 and shows it.
        if (scrollY >= childHeight) {
            this.imagelayout.visibility = View.GONE
        } else if (this.imagelayout.visibility != View.VISIBLE) {
            this.imagelayout.visibility = View.VISIBLE
        }
    }

    fun requestFocusOnNextLayout() {
        this.pendingFocusRequest = true
    }

    private fun init() {
        setVerticalFadingEdgeEnabled(true)

        // Posted because updateFadingLayout reads canScroll and the bottom margin, which depend on
        // layout, and reads imagelayout, which is only assigned on attach.
        post {
            updateFadingLayout(this)
        }
    }

    private val isScrolledToBottom: Boolean
        get() {
            val child = getChildAt(0)
            // Compares against the first child's measuredHeight, while onScrollChanged uses its
            // laid-out height. With no child, this reports false.
            return (child != null && scrollY + height >= child.measuredHeight)
        }


    private fun onContentHeightChanged(newHeight: Int) {
        UiLog.info(TAG, "onContentHeightChanged:" + newHeight)

        if (canScroll()) {
            setFocusable(View.FOCUSABLE)
        } else {
            setFocusable(View.NOT_FOCUSABLE)
        }

        if (!isFocused) {
            imagelayout.visibility = View.GONE
        }

        // A pending request survives height changes where the view is not focusable, and fires on
        // the first change where it is.
        if (pendingFocusRequest && getFocusable() == View.FOCUSABLE) {
            pendingFocusRequest = false
            requestFocus()
        }
    }

    init {
        init()
    }

    companion object {
        private const val TAG = "GradationControlledFadingNestedScrollView"

        private fun updateFadingLayout(view: GradationControlledFadingNestedScrollView) {
            val edgeLength = view.resources.getDimension(R.dimen.fading_edge_length).toInt()
            view.setFadingEdgeLength(edgeLength)

            val canScroll = view.canScroll()

            if (canScroll) {
                view.setFocusable(View.FOCUSABLE)
                view.imagelayout.visibility = View.VISIBLE
            } else {
                view.setFocusable(View.NOT_FOCUSABLE)
                view.imagelayout.visibility = View.GONE
            }

            val layoutParams =
                view.imagelayout.layoutParams

            val margin = ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin) ?: 0
            // The image layout's height is set to this view's bottom margin, or 0 if its layout
            // params carry no margins; for example, a bottomMargin of 48 gives a 48-pixel-tall
            // image layout.
            layoutParams.height = margin

            view.imagelayout.layoutParams = layoutParams
        }

        private fun observeContentHeight(scrollView: GradationControlledFadingNestedScrollView) {
            val contentView = scrollView.getChildAt(0)
            if (contentView == null) return

            // Removed on detach and re-added on attach; checks run on every global layout of the content.
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                checkContentHeight(
                    contentView,
                    scrollView
                )
            }
            scrollView.contentHeightListener = listener
            contentView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }


        private fun checkContentHeight(
            contentView: View,
            scrollView: GradationControlledFadingNestedScrollView
        ) {
            val currentHeight = contentView.height

            // lastContentHeight starts at 0, so a child that still measures 0 triggers nothing.
            // Repeated layouts at the same height do not re-run the focus and visibility updates.
            if (currentHeight != scrollView.lastContentHeight) {
                scrollView.lastContentHeight = currentHeight
                scrollView.onContentHeightChanged(currentHeight)
            }
        }
    }
}
