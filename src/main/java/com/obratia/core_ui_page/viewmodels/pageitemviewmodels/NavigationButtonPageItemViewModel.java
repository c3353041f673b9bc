/*
 * View model for a page row holding one navigation button: it keeps the button text and a
 * navigation link taken from a NavigationButtonPageItem. A click asks the host bridge to go to
 * that link, and gaining focus sends a response that hides the top details area. After the page's
 * view models are built, postProcess picks this button's bottom margin from where it sits among
 * the page's other navigation buttons. The nested holder binds the model to its layout through
 * data binding.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.databinding.Bindable;

import com.obratia.core.data.PageItems.NavigationButtonPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.BaseViewModel;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.ModuleManagerPageUI;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.data.OnFocusCompleteResponse;
import com.obratia.core_ui.data.Margins;
import com.obratia.core_ui_page.data.TopDetailsConfig;
import com.obratia.core_ui_page.databinding.NewPageItemNavigationButtonBinding;

import java.util.ArrayList;

public class NavigationButtonPageItemViewModel extends PageItemViewModel{

    /**
     * Two one-line sizes; getOneLineTextSize chooses between them from a flag in the host config.
     */
    public static final int NAVIGATION_BUTTON_ONE_LINE_TEXT_SIZE_BRAVIA = 12;
    public static final int NAVIGATION_BUTTON_ONE_LINE_TEXT_SIZE_XPERIA = 12;
    public static final int NAVIGATION_BUTTON_TWO_LINE_TEXT_SIZE = 10;

    protected String mButtonText;
    protected String mNavigationLink;

    /**
     * Copied into mBottomOffset by the constructor, so every navigation button row starts with
     * this bottom offset.
     */
    protected final int NAVIGATION_BUTTON_OFFSET = -300;

    @Override
    public void onClick(int viewHolderIndex) {
        ModuleManagerPageUI.getHostBridge().gotoPage(mNavigationLink);
    }

    public NavigationButtonPageItemViewModel(NavigationButtonPageItem navigationButtonPageItem, Page page, int index) {
        super(navigationButtonPageItem, page, index);
        mButtonText = navigationButtonPageItem.getButtonText();
        mNavigationLink = navigationButtonPageItem.getNavigationLink();
        mBottomOffset = NAVIGATION_BUTTON_OFFSET;

    }

    public String getNavigationLink() {
        return mNavigationLink;
    }

    public void setNavigationLink(String navigationLink) {
        this.mNavigationLink = navigationLink;
    }

    public int getOneLineTextSize() {
        return ModuleManagerPageUI.getHostBridge().getConfig().isBravia() ? NAVIGATION_BUTTON_ONE_LINE_TEXT_SIZE_BRAVIA : NAVIGATION_BUTTON_ONE_LINE_TEXT_SIZE_XPERIA;
    }

    public int getTwoLineTextSize() {
        return NAVIGATION_BUTTON_TWO_LINE_TEXT_SIZE;
    }

    @Bindable
    public String getButtonText() {
        return mButtonText;
    }

    /**
     * Upper-cases the new text, then notifies data binding through BR.buttonText so the bound
     * layout refreshes.
     */
    public void setButtonText(String buttonText) {
        this.mButtonText = buttonText.toUpperCase();
        notifyPropertyChanged(BR.buttonText);
    }

    @Override
    public void onFocus(boolean hasFocus,
                            int position,
                            PageItemViewModel.OnFocusComplete onFocusComplete) {
        super.onFocus(hasFocus, position, onFocusComplete);
        // Only gaining focus answers the callback, with a HIDE action for the top details; losing
        // focus only runs the base handling.
        if (hasFocus) {
            TopDetailsConfig topDetailsData = new TopDetailsConfig();
            OnFocusCompleteResponse onFocusCompleteResponse = new OnFocusCompleteResponse();
            onFocusCompleteResponse.setTopDetailsConfig(topDetailsData);
            onFocusCompleteResponse.setPositionFocused(position);
            topDetailsData.setTopDetailsAction(TopDetailsConfig.TopDetailsAction.HIDE);

            onFocusComplete.onComplete(onFocusCompleteResponse);
        }
    }

    @Override
    public void postProcess(Context context, Page page, ArrayList<PageItemViewModel> pageItemViewModels) {
        // i counts the navigation buttons seen in the list. It stays 0 when the list is null, and
        // it covers every navigation button when this one is last.
        int i = 0;
        if (pageItemViewModels != null) {
            boolean didReachThis = false;

            for (PageItemViewModel pageItemViewModel  : pageItemViewModels) {
                if (pageItemViewModel instanceof NavigationButtonPageItemViewModel) {
                    i++;

                    if (this.equals((NavigationButtonPageItemViewModel) pageItemViewModel)) {
                        didReachThis = true;
                    }

                    // The first navigation button found after this one shows that another button
                    // follows. This one then takes the fixed dimen margin and returns before the
                    // array lookup. For example, in [A, B] with this = A, the margin is set when
                    // the loop reaches B.
                    if (didReachThis && !this.equals((NavigationButtonPageItemViewModel) pageItemViewModel)) {
                        Margins pageItemMargins = new Margins();
                        pageItemMargins.setBottom(Utility.getIntFromDimen(context, R.dimen.enhanced_promo_navigation_button_bottom_margin));
                        this.setPageItemMargins(pageItemMargins);
                        return;
                    }
                }
            }
        }

        // Reached when no navigation button follows this one. In [A, B] with this = B, i ends at
        // 2, so index 2 of the margins array is used. getDimension returns the given default when
        // that index has no value.
        Margins pageItemMargins = new Margins();
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.navigation_button_bottom_margins);
        pageItemMargins.setBottom((int) typedArray.getDimension(i, -2.14748365E9F));
        this.setPageItemMargins(pageItemMargins);
        // The TypedArray is recycled only after its value has been read.
        typedArray.recycle();
    }

    public static class NavigationButtonPageItemViewHolder extends BaseItemViewHolder {
        NewPageItemNavigationButtonBinding mBinding;

        public NavigationButtonPageItemViewHolder(NewPageItemNavigationButtonBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }


        @Override
        public void bind(BaseViewModel baseViewModel) {
            if (baseViewModel instanceof NavigationButtonPageItemViewModel) {

                NavigationButtonPageItemViewModel navigationButtonPageItemViewModel = (NavigationButtonPageItemViewModel) baseViewModel;
                mBinding.setViewModel(navigationButtonPageItemViewModel);
                mBinding.executePendingBindings();

            } else {
                // Reports the mismatch, naming the received model's class, or
                // ERROR_NULL_VIEW_MODEL when it is null.
                failedBinding(getClass().getSimpleName(),baseViewModel == null ? ERROR_NULL_VIEW_MODEL : baseViewModel.getClass().getSimpleName());
            }
        }
    }
}
