/*
 * Extends ViewPager2's fragment state adapter with an abstract hook that returns the fragment for
 * a given position.
 */
package com.obratia.core_ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class BaseFragmentAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    abstract fun getFragment(position: Int): Fragment
}
