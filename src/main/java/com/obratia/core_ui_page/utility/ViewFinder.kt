package com.obratia.core_ui_page.utility

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.jvm.JvmStatic

// This class is used to find all child Android Views of a given View
// type.
@StabilityInferred(parameters = 1)
class ViewFinder {
    companion object {
        /**
         * Depth-first search: a parent is added before its children, and children are visited in
         * index order. Recursion goes as deep as the view tree, and an empty list is returned when
         * nothing matches.
         */
        @JvmStatic
        fun <T : View> findViewsOfType(view: View, targetViewType: Class<T>): ArrayList<T> {
            // Finds child views of the passed in View. If the rootView is an instance
            // of viewType then it is also included in the result.
            fun findViews(
                viewType: Class<T>,
                foundViewsOfType: ArrayList<T>,
                rootView: View?
            ) {
                // getChildAt can return null, so null children are skipped rather than
                // dereferenced.
                if (rootView == null) {
                    return
                }
                if (viewType.isInstance(rootView)) {
                    val foundViewOfType = viewType.cast(rootView)
                    if (foundViewOfType != null) {
                        foundViewsOfType.add(foundViewOfType)
                    }
                }
                if (rootView is ViewGroup) {
                    for (i in 0 until rootView.childCount) {
                        val childView = rootView.getChildAt(i)
                        findViews(viewType, foundViewsOfType, childView)
                    }
                }
            }

            val foundViewsOfType = ArrayList<T>()
            findViews(targetViewType, foundViewsOfType, view)
            return foundViewsOfType
        }
    }
}
