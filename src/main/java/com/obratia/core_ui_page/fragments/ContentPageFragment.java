/*
 * Marks a page as an expanded quick-link page when it is applied while another content page is the
 * active fragment, and copies that page's title as the parent category title before the base class
 * applies it. The active flag set there later makes a nested content page, when added as a child,
 * switch this fragment to immersive mode.
 */
package com.obratia.core_ui_page.fragments;

import androidx.fragment.app.Fragment;

import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui_page.PageRegistry;

public class ContentPageFragment extends PageFragment {
    protected boolean active = false;

    @Override
    public void onChildFragmentAdded(Fragment childFragment) {
        super.onChildFragmentAdded(childFragment);
        // The base hook always runs first; immersive mode is set only once applyPage has marked
        // this fragment active.
        if (active && childFragment instanceof ContentPageFragment) {
            setImmersive(true);
        }
    }

    @Override
    protected void applyPage(Page page) {
        if (page != null) {
            Fragment currentPage = PageRegistry.getCore().getActiveFragment();

            // nested content page: expand it and take the parent's title
            if (currentPage instanceof ContentPageFragment) {
                page.setExpanded(true);
                setActive(page.isExpanded());
                setQuickLink(true);
                parentCategoryTitle = ((ContentPageFragment) currentPage).getTitle();
            }
        }

        super.applyPage(page);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
