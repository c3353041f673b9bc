/*
 * Styles a leanback guided-actions list. At construction it picks the button layout unless list
 * layout is asked for. It colors title and description text by focus state from the
 * GuidedActionColorTheme attributes of the inflating context's theme, and copies per-action
 * content descriptions from DescribedGuidedAction. It also gives the actions grid an accessibility
 * delegate. onCreateView must run before any focus animation, because it stores the theme that the
 * color lookups read; an earlier lookup fails on the uninitialized lateinit field.
 */
package com.draratro.dtv.uilibrary.ui

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.content.res.getColorOrThrow
import androidx.leanback.R
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionEditText
import androidx.leanback.widget.GuidedActionsStylist
import androidx.leanback.widget.VerticalGridView
import guidance.DescribedGuidedAction

class CustomActionsStylist(private val useListLayout: Boolean) : GuidedActionsStylistBase() {
  /**
   * Set in onCreateView from the inflater's context and read by both color lookups.
   */
  private lateinit var theme: Resources.Theme

  init {
    // With useListLayout false the actions switch to the button style; with true they keep the
    // base stylist's layout.
    if (!useListLayout) {
      setAsButtonActions()
    }
  }

  /**
   * Each call gets a fresh TypedArray from the stored theme. getColorOrThrow throws if the theme
   * doesn't define the chosen attribute, and the finally block recycles the array on both the
   * return and the throw path.
   */
  private fun getDescriptionColor(focused: Boolean): Int {
    val arr = theme.obtainStyledAttributes(resources.R.styleable.GuidedActionColorTheme)
    try {
      return arr.getColorOrThrow(
          if (focused) resources.R.styleable.GuidedActionColorTheme_descriptionFocusedColor
          else resources.R.styleable.GuidedActionColorTheme_descriptionUnfocusedColor)
    } finally {
      arr.recycle()
    }
  }

  /**
   * Same lookup as getDescriptionColor, but it reads the title focused and unfocused attributes.
   */
  private fun getTitleColor(focused: Boolean): Int {
    val arr = theme.obtainStyledAttributes(resources.R.styleable.GuidedActionColorTheme)
    try {
      return arr.getColorOrThrow(
          if (focused) resources.R.styleable.GuidedActionColorTheme_titleFocusedColor
          else resources.R.styleable.GuidedActionColorTheme_titleUnfocusedColor)
    } finally {
      arr.recycle()
    }
  }

  private fun calculateActionsHeight(): Int {
    val actionGridView: VerticalGridView =
        getActionsGridView() ?: throw IllegalStateException("Actions view is not initialized!")
    val count = actionGridView.adapter?.itemCount
    if (count == null || count == 0) {
      return 0
    }
    val itemHeightPx = actionGridView.resources.getDimension(resources.R.dimen.guided_actions_item_height)
    val itemsGapPx = actionGridView.resources.getDimension(resources.R.dimen.guided_actions_item_gap)
    val paddingTopPx = actionGridView.resources.getDimension(resources.R.dimen.guided_actions_padding_top)
    val paddingBottomPx =
        actionGridView.resources.getDimension(resources.R.dimen.guided_actions_padding_bottom)
    val paddingMarginPx =
        actionGridView.resources.getDimension(resources.R.dimen.guided_actions_bottom_margin)
    return (itemHeightPx * count +
            itemsGapPx * (count - 1) +
            paddingTopPx +
            paddingBottomPx +
            paddingMarginPx)
        .toInt()
  }

  /**
   * Returns leanback's stock guided-action item layout for every action, whatever the action's
   * type.
   */
  override fun getActionLayoutId(): Int {
    return R.layout.lb_guidedactions_item
  }

  /**
   * Runs on each focus change of an item, so colors are resolved from the theme every time; a
   * missing title or description view is skipped.
   */
  override fun onAnimateItemFocused(viewHolder: GuidedActionsStylist.ViewHolder, focused: Boolean) {
    viewHolder.getTitleView()?.setTextColor(getTitleColor(focused))
    viewHolder.getDescriptionView()?.setTextColor(getDescriptionColor(focused))
  }

  override fun onBindViewHolder(vh: GuidedActionsStylist.ViewHolder, action: GuidedAction) {
    // Only DescribedGuidedAction carries extra content descriptions, and only non-null values are
    // written, so other actions keep whatever the views already have.
    if (action is DescribedGuidedAction) {
      val title = action.titleContentDescription
      if (title != null) {
        vh.getTitleView()?.setContentDescription(title)
      }
      val desc = action.descriptionContentDescription
      if (desc != null) {
        vh.getDescriptionView()?.setContentDescription(desc)
      }
    }
    super.onBindViewHolder(vh, action)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
    val view = super.onCreateView(inflater, container)
    // Must be stored before any focus animation calls getTitleColor or getDescriptionColor.
    theme = inflater.context.theme

    val actionsView = getActionsGridView()
    // Aligns the selected item against both window edges, so the list does not scroll past its
    // first or last item.
    actionsView?.setWindowAlignment(BaseGridView.WINDOW_ALIGN_BOTH_EDGE)
    getActionsGridView()?.accessibilityDelegate =
        object : View.AccessibilityDelegate() {
          // reports the actions as a single-column collection
          override fun onInitializeAccessibilityNodeInfo(
              host: View,
              info: AccessibilityNodeInfo,
          ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val gridView = getActionsGridView()
            if (gridView != null) {
              val adapter = gridView.adapter
              if (adapter != null) {
                // For example, a grid with 4 actions reports 4 rows, 1 column and no hierarchy; no
                // collection info is set while the grid or its adapter is null.
                info.collectionInfo =
                    AccessibilityNodeInfo.CollectionInfo.obtain(
                        adapter.itemCount,
                        1,
                        false,
                    )
              }
            }
          }

          // on focus, announces the content description of the focused item's title
          override fun onRequestSendAccessibilityEvent(
              host: ViewGroup,
              child: View,
              event: AccessibilityEvent,
          ): Boolean {
            // Only focus events are changed: the event takes the child's title content
            // description, or null if the child has no title view. All other events go on
            // unchanged.
            if (AccessibilityEvent.TYPE_VIEW_FOCUSED == event.eventType) {
              val editTextView =
                  child.findViewById<GuidedActionEditText>(R.id.guidedactions_item_title)
              event.contentDescription = editTextView?.contentDescription
            }
            return super.onRequestSendAccessibilityEvent(host, child, event)
          }
        }

    return view
  }
}
