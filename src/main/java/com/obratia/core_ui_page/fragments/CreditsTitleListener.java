/*
 * Switches the owning page fragment's title between its localized no-credits string and its
 * computed title, based on the credit check the page adapter reports. It reads and changes the
 * fragment's package-private view model and title helpers, so it lives in the fragment's package.
 * Progress and errors leave the title as it is.
 */
package com.obratia.core_ui_page.fragments;

import com.obratia.core.BaseSession;
import com.obratia.core_ui.utility.Utility;

class CreditsTitleListener implements BaseSession.Callback<Boolean>
{
    final PageFragment fragment;
    CreditsTitleListener(PageFragment frag) {
        fragment = frag;
    }

    @Override
    public void onSuccess(Boolean vipNoCredits, BaseSession.RequestKind requestKind) {
        if (!fragment.pageViewModel.hasPageData())
        {
            return;
        }
        String titleNoCredits = fragment.pageViewModel.getPageData().getLocalizedStrings().get(PageFragment.TITLE_NO_CREDITS_KEY);
        final String computedTitle = PageFragment.resolveTitleFor(fragment, fragment.pageViewModel.getPageData().getFallbackText());

        // The no-credits title is applied only when a non-blank string exists and differs from the
        // current title, so repeated callbacks do not reapply it.
        if (vipNoCredits && !Utility.isBlankOrNull(titleNoCredits) && !fragment.pageViewModel.getTitle().equals(titleNoCredits))
        {
            PageFragment.applyTitle(fragment, titleNoCredits);
        }
        else if (!vipNoCredits && fragment.pageViewModel.getTitle().equals(computedTitle))
        {
            PageFragment.applyTitle(fragment, computedTitle);
        }
    }

    @Override
    public void onProgress(Boolean value, BaseSession.RequestKind requestKind) {

    }

    @Override
    public void onError(BaseSession.ErrorType type, String errorMessage, int statusCode, Exception e, BaseSession.RequestKind requestKind)
    {

    }
}
