package com.obratia.core_ui.utility

import androidx.fragment.app.Fragment
import com.obratia.core_ui.fragments.PopupFragment

/**
 * Static utility for inspecting fragment hierarchy.
 */
class FragmentAncestry {
    companion object {
        /**
         * Walks up through parentFragment chain to search for a [PopupFragment].
         *
         * Returns true if the fragment is a child, grandchild, great grandchild, etc. of a PopupFragment.
         * Returns false otherwise.
         */
        @JvmStatic
        fun hasContentFragmentAncestor(fragment: Fragment): Boolean {
            // The search starts at the parent, so a PopupFragment passed in is only matched if
            // another PopupFragment sits above it. The walk ends at a fragment with no
            // parentFragment.
            var parent = fragment.parentFragment
            while (parent != null) {
                if (parent is PopupFragment) {
                    return true
                }
                parent = parent.parentFragment
            }
            return false
        }
    }
}
