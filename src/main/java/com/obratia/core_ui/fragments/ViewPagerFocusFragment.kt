/*
 * Abstract fragment base that steers D-pad focus in and out of a ViewPager2. installFocusHandling
 * registers a global focus listener on the pager's view tree; whenever focus lands inside the
 * pager, that listener attaches a key listener to the focused view. On a left or right key-down,
 * the key listener moves focus itself only when the next target lies outside the pager. The
 * listener is kept in a field so FocusRestoreListener can remove it from the view tree observer
 * when the pager detaches. The other helpers limit focus to the selected page and keep pages
 * created.
 */
package com.obratia.core_ui.fragments

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obratia.core_ui.adapters.BaseFragmentAdapter
import com.obratia.networking.Logger2

abstract class ViewPagerFocusFragment : BaseFragment() {

  private var focusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

  /**
   * Does nothing if no adapter is set yet. With 4 items the limit becomes 3, so every page other
   * than the current one stays created; with 0 or 1 item the default limit is used.
   */
  protected fun limitOffscreenPages(viewPager2: ViewPager2) {
    val count = viewPager2.adapter?.itemCount ?: return
    viewPager2.offscreenPageLimit = if (count > 1) (count - 1) else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
  }

  protected fun installFocusHandling(viewPager2: ViewPager2) {
    // On each focus change a new view inside the pager gets this key listener, which replaces any key listener it
    // already had.
    focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
      if (newFocus == null || !isDescendantOf(viewPager2, newFocus)) {
        return@OnGlobalFocusChangeListener
      }
      newFocus.setOnKeyListener { focus, keyCode, event ->
        if (event.action != KeyEvent.ACTION_DOWN) {
          return@setOnKeyListener false
        }

        val direction = when (keyCode) {
          KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
          KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
          else -> return@setOnKeyListener false
        }

        // Returns false and leaves the key to default handling when nothing in the pager has
        // focus, when no target is found, or when the target is still inside the pager. Only a
        // move that leaves the pager is done here and consumed.
        val previousFocus = viewPager2.findFocus()
        val nextFocus = viewPager2.focusSearch(focus, direction)
        if (previousFocus == null || nextFocus == null || isDescendantOf(viewPager2, nextFocus)) {
          return@setOnKeyListener false
        }

        nextFocus.requestFocus()
        true
      }
    }.also { viewPager2.viewTreeObserver.addOnGlobalFocusChangeListener(it) }

    viewPager2.addOnAttachStateChangeListener(FocusRestoreListener(viewPager2))
  }

  /**
   * Starts from the child's parent, so the pager itself is not its own descendant. The walk stops
   * at the first parent that is not a View.
   */
  private fun isDescendantOf(viewPager2: ViewPager2, child: View): Boolean {
    var parent = child.parent
    while (parent is View) {
      if (parent === viewPager2) return true
      parent = parent.parent
    }
    return false
  }

  /**
   * Does nothing unless the pager's first child is a RecyclerView; if it is, the value applies to
   * that RecyclerView's descendants.
   */
  fun setChildFocusability(viewPager2: ViewPager2, focusability: Int) {
    if (viewPager2.childCount <= 0) return
    val recyclerView = viewPager2.getChildAt(0) as? RecyclerView ?: return
    recyclerView.descendantFocusability = focusability
  }

  /**
   * Only the selected tab's root stays focusable and lets its descendants take focus first; every
   * other tab blocks focus for its whole subtree. Tabs whose view is null are logged and skipped.
   */
  fun updateTabsFocusability(tabFragmentStateAdapter: BaseFragmentAdapter, selectedTabIndex: Int) {
    for (tabNumber in 0 until tabFragmentStateAdapter.itemCount) {
      val tabFragment = tabFragmentStateAdapter.getFragment(tabNumber)
      val fragmentView = tabFragment.view as ViewGroup?
      if (fragmentView == null) {
        Logger2.logError(TAG, "Failed to update tab fragment focusability: ${tabFragment.javaClass.simpleName}'s view is null")
        continue
      }

      if (tabNumber == selectedTabIndex) {
        fragmentView.isFocusable = true
        fragmentView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
      } else {
        fragmentView.isFocusable = false
        fragmentView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
      }
    }
  }

  private inner class FocusRestoreListener(val pager: ViewPager2) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
      // Intentionally empty
    }

    /**
     * Removes the listener held in focusChangeListener from the pager's current view tree
     * observer.
     */
    override fun onViewDetachedFromWindow(view: View) {
      val observer = pager.viewTreeObserver
      observer?.removeOnGlobalFocusChangeListener(focusChangeListener)
    }
  }
}
