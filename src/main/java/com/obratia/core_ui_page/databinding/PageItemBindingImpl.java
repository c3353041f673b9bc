/*
 * Binds a PremiumTitlePageItemViewModel onto a card made of gradient and colored backgrounds, an
 * animated title image, a title, description, label, badge, icon and two button rows.
 * onViewModelChanged turns each reported property into one bit of mDirtyFlags, from 0x2 up to
 * 0x40000, while 0x1 stands for a new or wholly changed model and 0x80000 for invalidateAll.
 * executeBindings takes and clears the bits under the lock, reads from the model only the values
 * whose masks match, then pushes them to the views using the same masks. Button texts and colors,
 * badge text, the animation and the alternate-layout margins have no property bit, so they refresh
 * only on a new model, an _all change or invalidateAll.
 */
package com.obratia.core_ui_page.databinding;

import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obratia.core_ui_page.R;

public class PageItemBindingImpl extends PageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The three id-only views take slots 16 to 18, after the sixteen tagged views in slots 0
        // to 15, giving the array size of 19 passed to mapBindings.
        sViewsWithIds.put(R.id.second_bordered_layout, 16);
        sViewsWithIds.put(R.id.top_container, 17);
        sViewsWithIds.put(R.id.second_button_layout, 18);
    }
    // pending change bits; all set until the first binding pass
    private long mDirtyFlags = -1L;

    public PageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, registered as id 0.
        super(bindingComponent, root, 1
            , (View) bindings[4]
            , (View) bindings[16]
            , (View) bindings[2]
            , (View) bindings[3]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[15]
            , (View) bindings[0]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[11]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[17]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[18]
            );
        // Each tagged view's layout tag is cleared after mapBindings has used it to find the view;
        // setRootTag then ties this binding to the root.
        this.firstView.setTag(null);
        this.thirdView.setTag(null);
        this.fourthView.setTag(null);
        this.imageView.setTag(null);
        this.firstLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondLayout.setTag(null);
        this.secondText.setTag(null);
        this.divider.setTag(null);
        this.topContainer.setTag(null);
        this.thirdText.setTag(null);
        this.icon.setTag(null);
        this.fourthText.setTag(null);
        this.thirdLayout.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80000 is one bit above the highest property bit and is part of every mask in
                // executeBindings, so a single pass re-reads and re-applies every value.
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the invalidate bit, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; other ids return false.
        if (com.obratia.core_ui_page.PageResourceIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PremiumTitlePageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PremiumTitlePageItemViewModel ViewModel) {
        // Observing the new model under local id 0 routes its property callbacks through
        // onFieldChange to onViewModelChanged.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 is also in every mask, so a replaced model refreshes every view, including the
            // values that have no bit of their own.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is ever registered, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PremiumTitlePageItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PremiumTitlePageItemViewModel ViewModel, int fieldId) {
        // _all reuses the model bit 0x1, so it refreshes everything just as a new model does.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        // Each property bit pairs with one mask below, built as 0x80000 | bit | 0x1; here
        // topSpacing's 0x2 gives 0x80003, which reads getTopSpacing and sets the divider's top
        // margin.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.topSpacing) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        // Property names don't always match the getter read under their bit: 0x4 leads to
        // getContentDescription, applied as the divider's content description.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.thirdContentDescription) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        // 0x8 reads getTitleImageUrl and loads it into imageView.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.thirdImageUrl) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.thirdTopMargin) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        // 0x20 reads getBadgeBackgroundColor, which becomes thirdView's background as a color
        // drawable.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.thirdBackgroundColorValue) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        // 0x40 and 0x80 select getHorizontalGradient for fourthView and getVerticalGradient for
        // firstView.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.fourthTextBackgroundDrawable) {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.firstLayerDrawable) {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.fourthText) {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.fourthTextColor) {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
        }
        // 0x400 reads getBackgroundImageUrl and loads it into icon.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.iconUrl) {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
        }
        // 0x800 and 0x1000 both target thirdLayout: its visibility comes from getContentVisibility
        // and its background tint from getBackgroundColor.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.thirdLayoutVisibility) {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.thirdLayoutTint) {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.fifthText) {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.fifthTextColor) {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
        }
        // 0x8000 reads hasLabel, which decides whether topContainer is shown or removed.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.hasSecondLayer) {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.sixthTextColor) {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
        }
        // 0x20000 and 0x40000 cover the title text from getDisplayTitle and its color from
        // getTitleColor.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.thirdText) {
                synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.thirdTextColor) {
                synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
        }
        // Properties with no bit don't touch this layout and request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock lets a change reported during the pass
            // set a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when the model, or a button, is null: 0 for
        // colors, spacing and margins, false for flags, and null for text, drawables and URLs.
        int viewModelFifthTextColor = 0;
        boolean viewModelIsAlternate = false;
        float viewModelIconMarginTop = 0;
        int viewModelThirdBackgroundColorValue = 0;
        int viewModelTopSpacing = 0;
        int viewModelThirdTextColor = 0;
        int viewModelThirdLayoutTint = 0;
        GradientDrawable viewModelFirstLayerDrawable = null;
        java.lang.String viewModelSixthText = null;
        float viewModelFourthTextMarginTop = 0;
        int viewModelSixthTextColor = 0;
        java.lang.String viewModelSecondButtonText = null;
        com.obratia.core.data.buttons.Button2 viewModelSecondButton = null;
        GradientDrawable viewModelFourthTextBackgroundDrawable = null;
        com.obratia.core.data.buttons.Button2 viewModelFirstButton = null;
        java.lang.String viewModelThirdImageUrl = null;
        java.lang.String viewModelThirdContentDescription = null;
        java.lang.String viewModelThirdText = null;
        int viewModelFirstButtonTextColor = 0;
        java.lang.String viewModelIconUrl = null;
        int viewModelAnimationRes = 0;
        java.lang.String viewModelFirstButtonText = null;
        int viewModelThirdTopMargin = 0;
        int viewModelThirdTextMarginTop = 0;
        java.lang.String viewModelFifthText = null;
        int viewModelFourthTextColor = 0;
        java.lang.String viewModelFourthText = null;
        int viewModelSecondButtonTextColor = 0;
        int viewModelThirdLayoutVisibility = 0;
        int viewModelFirstButtonBackgroundColor = 0;
        boolean viewModelHasSecondLayer = false;
        int viewModelSecondButtonBackgroundColor = 0;

        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PremiumTitlePageItemViewModel viewModel = this.viewModel;
        // 0xfffff covers every bit from 0x1 to 0x80000, so any pending change enters the read
        // phase.
        if ((dirtyFlags & 0xfffffL) != 0) {


                // Example: a firstLayerDrawable change alone gives 0x80. 0x80 & 0x80081 is
                // nonzero, so the vertical gradient is re-read, while 0x80 & 0x80005 is 0, so the
                // content description is not.
                if ((dirtyFlags & 0x80081L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getVerticalGradient()
                            viewModelFirstLayerDrawable = viewModel.getVerticalGradient();
                        }
                }
                if ((dirtyFlags & 0x80005L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getThirdContentDescription()
                            viewModelThirdContentDescription = viewModel.getContentDescription();
                        }
                }
                if ((dirtyFlags & 0xc0001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getThirdTextColor()
                            viewModelThirdTextColor = viewModel.getTitleColor();
                        }
                }
                if ((dirtyFlags & 0x80009L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getThirdImageUrl()
                            viewModelThirdImageUrl = viewModel.getTitleImageUrl();
                        }
                }
                if ((dirtyFlags & 0x80041L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getHorizontalGradient()
                            viewModelFourthTextBackgroundDrawable = viewModel.getHorizontalGradient();
                        }
                }
                if ((dirtyFlags & 0x81001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getBackgroundColor()
                            viewModelThirdLayoutTint = viewModel.getBackgroundColor();
                        }
                }
                // The label color uses mask 0x84001 and the label text 0x82001, so either can
                // change without re-reading the other.
                if ((dirtyFlags & 0x84001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getFifthTextColor()
                            viewModelFifthTextColor = viewModel.getLabelTextColor();
                        }
                }
                // 0x80001 matches only a new model, _all or invalidateAll; everything read in this
                // block is refreshed only then, since none of these values has a property bit.
                if ((dirtyFlags & 0x80001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getAnimationRes()
                            viewModelAnimationRes = viewModel.getAnimationId();

                            // read viewModel.getSixthText()
                            viewModelSixthText = viewModel.getBadgeText();

                            // read viewModel.getButton(0)
                            viewModelFirstButton = viewModel.getButton(0);
                            // read viewModel.getButton(1)
                            viewModelSecondButton = viewModel.getButton(1);
                            // read viewModel.isAlternate()
                            viewModelIsAlternate = viewModel.isUseAlternateTitle();
                            // read viewModel.getThirdTextMarginTop()
                        }
                    if((dirtyFlags & 0x80001L) != 0) {
                        if(viewModelIsAlternate) {
                                dirtyFlags |= 0x2200000L;
                        }
                        else {
                                dirtyFlags |= 0x1100000L;
                        }
                    }

                        // A missing button leaves its text null and its colors 0, and those
                        // defaults are still applied to firstText, secondText and the layout
                        // tints.
                        if(viewModelFirstButton != null) {
                            // read viewModel.getButton(0).getButtonBackgroundColor()
                            viewModelFirstButtonBackgroundColor = viewModelFirstButton.getBackgroundColor();
                            // read viewModel.getButton(0).getButtonText()
                            viewModelFirstButtonText = viewModelFirstButton.getText();
                            // read viewModel.getButton(0).getButtonTextColor()
                            viewModelFirstButtonTextColor = viewModelFirstButton.getTextColor();
                        }

                        if(viewModelSecondButton != null) {
                            // read viewModel.getButton(1).getButtonTextColor()
                            viewModelSecondButtonTextColor = viewModelSecondButton.getTextColor();
                            // read viewModel.getButton(1).getButtonText()
                            viewModelSecondButtonText = viewModelSecondButton.getText();
                            // read viewModel.getButton(1).getButtonBackgroundColor()
                            viewModelSecondButtonBackgroundColor = viewModelSecondButton.getBackgroundColor();
                        }

                        // These dimensions are read even when the model is null; isAlternate then
                        // stays false, so the non-alternate dimensions are used. getDimension
                        // returns pixels as a float.
                        viewModelIconMarginTop = this.icon.getResources().getDimension(viewModelIsAlternate ? R.dimen.icon_margin_top_alternate : R.dimen.icon_margin_top);
                        viewModelFourthTextMarginTop = this.fourthText.getResources().getDimension(viewModelIsAlternate ? R.dimen.fourth_text_margin_top_alternate : R.dimen.fourth_text_margin_top);
                }
                if ((dirtyFlags & 0x90001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getBadgeTextColor()
                            viewModelSixthTextColor = viewModel.getBadgeTextColor();
                        }
                }
                if ((dirtyFlags & 0x80201L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getDescriptionColor()
                            viewModelFourthTextColor = viewModel.getDescriptionColor();
                        }
                }
                if ((dirtyFlags & 0x82001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getLabel()
                            viewModelFifthText = viewModel.getLabel();
                        }
                }
                if ((dirtyFlags & 0x80801L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getContentVisibility()
                            viewModelThirdLayoutVisibility = viewModel.getContentVisibility();
                        }
                }
                // hasLabel picks topContainer's visibility below: VISIBLE when true, GONE
                // otherwise.
                if ((dirtyFlags & 0x88001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasLabel()
                            viewModelHasSecondLayer = viewModel.hasLabel();
                        }
                    if((dirtyFlags & 0x88001L) != 0) {
                        if(viewModelHasSecondLayer) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                }
                // The title text mask 0xa0001 is 0x80000|0x20000|0x1, so only its own bit, a new
                // model or an invalidate re-reads it.
                if ((dirtyFlags & 0xa0001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getDisplayTitle()
                            viewModelThirdText = viewModel.getDisplayTitle();
                        }
                }
                if ((dirtyFlags & 0x80011L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getThirdTopMargin()
                        }
                }
                // With no model topSpacing stays 0, so the divider's top margin is set to 0.
                if ((dirtyFlags & 0x80003L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getTopSpacing()
                            viewModelTopSpacing = viewModel.getTopSpacing();
                        }
                }
                if ((dirtyFlags & 0x80101L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getDescription()
                            viewModelFourthText = viewModel.getDescription();
                        }
                }
                if ((dirtyFlags & 0x80401L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getBackgroundImageUrl()
                            viewModelIconUrl = viewModel.getBackgroundImageUrl();
                        }
                }
                // The badge background int is later wrapped by Converters.convertColorToDrawable
                // into a ColorDrawable for thirdView.
                if ((dirtyFlags & 0x80021L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getThirdBackgroundColorValue()
                            viewModelThirdBackgroundColorValue = viewModel.getBadgeBackgroundColor();
                        }
                }
        }
            // Each apply mask repeats its read mask, so a view is only updated in a pass that also
            // read its value.
            if ((dirtyFlags & 0x80081L) != 0) {
                // api target 1

                ViewBindingAdapter.setBackground(this.firstView, viewModelFirstLayerDrawable);
            }
            if ((dirtyFlags & 0x80011L) != 0) {
                // api target 1

                com.obratia.core_ui.utility.ViewHelpers.setLayoutMarginTop(this.thirdView, viewModelThirdTopMargin);
                com.obratia.core_ui.utility.ViewHelpers.setLayoutMarginTop(this.fourthView, viewModelThirdTopMargin);
            }
            if ((dirtyFlags & 0x80021L) != 0) {
                // api target 1

                ViewBindingAdapter.setBackground(this.thirdView, Converters.convertColorToDrawable(viewModelThirdBackgroundColorValue));
            }
            if ((dirtyFlags & 0x80041L) != 0) {
                // api target 1

                ViewBindingAdapter.setBackground(this.fourthView, viewModelFourthTextBackgroundDrawable);
            }
            // This block applies everything read under 0x80001; in a full pass bindAnimation runs
            // on imageView before the 0x80009 block loads the title image into the same view.
            if ((dirtyFlags & 0x80001L) != 0) {
                // api target 1

                com.obratia.core_ui_page.viewmodels.DetailsViewModel.bindAnimation(this.imageView, viewModelAnimationRes);
                // Button index 0 feeds firstText and firstLayout, and index 1 feeds secondText and
                // secondLayout.
                TextViewBindingAdapter.setText(this.firstText, viewModelFirstButtonText);
                this.firstText.setTextColor(viewModelFirstButtonTextColor);
                TextViewBindingAdapter.setText(this.secondText, viewModelSecondButtonText);
                this.secondText.setTextColor(viewModelSecondButtonTextColor);
                com.obratia.core_ui.utility.ViewHelpers.setLayoutMarginTop(this.thirdText, viewModelThirdTextMarginTop);
                com.obratia.core_ui.utility.ViewUtility.setTopMargin(this.icon, viewModelIconMarginTop);
                com.obratia.core_ui.utility.ViewUtility.setTopMargin(this.fourthText, viewModelFourthTextMarginTop);
                TextViewBindingAdapter.setText(this.sixthText, viewModelSixthText);
                // setBackgroundTintList exists from API 21, so on older devices the button
                // background colors are read but not applied.
                if (getBuildSdkInt() >= 21) {
                    this.firstLayout.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelFirstButtonBackgroundColor));
                    this.secondLayout.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelSecondButtonBackgroundColor));
                }
            }
            if ((dirtyFlags & 0x80009L) != 0) {
                // api target 1

                com.obratia.core_ui.viewmodels.BaseViewModel.loadImageIntoView(this.imageView, viewModelThirdImageUrl);
            }
            // divider is cast to ConstraintLayout for both its margin and its content description;
            // a view of another type there would throw ClassCastException.
            if ((dirtyFlags & 0x80003L) != 0) {
                // api target 1

                com.obratia.core_ui.utility.ViewHelpers.setLayoutMarginTop((ConstraintLayout) this.divider, viewModelTopSpacing);
            }
            // Below API 4 the content description is skipped.
            if ((dirtyFlags & 0x80005L) != 0) {
                // api target 4

                if (getBuildSdkInt() >= 4) ((ConstraintLayout) this.divider).setContentDescription(viewModelThirdContentDescription);
            }
            // GONE, unlike INVISIBLE, also frees topContainer's space in the layout.
            if ((dirtyFlags & 0x88001L) != 0) {
                // api target 1

                this.topContainer.setVisibility(viewModelHasSecondLayer ? android.view.View.VISIBLE : android.view.View.GONE);
            }
            if ((dirtyFlags & 0xa0001L) != 0) {
                // api target 1

                TextViewBindingAdapter.setText(this.thirdText, viewModelThirdText);
            }
            if ((dirtyFlags & 0xc0001L) != 0) {
                // api target 1

                this.thirdText.setTextColor(viewModelThirdTextColor);
            }
            // icon shows getBackgroundImageUrl, while imageView shows getTitleImageUrl.
            if ((dirtyFlags & 0x80401L) != 0) {
                // api target 1

                com.obratia.core_ui.viewmodels.BaseViewModel.loadImageIntoView(this.icon, viewModelIconUrl);
            }
            if ((dirtyFlags & 0x80101L) != 0) {
                // api target 1

                TextViewBindingAdapter.setText(this.fourthText, viewModelFourthText);
            }
            if ((dirtyFlags & 0x80201L) != 0) {
                // api target 1

                this.fourthText.setTextColor(viewModelFourthTextColor);
            }
            // thirdLayout receives the int from getContentVisibility directly, so the model must
            // supply one of View's visibility constants.
            if ((dirtyFlags & 0x80801L) != 0) {
                // api target 1

                this.thirdLayout.setVisibility(viewModelThirdLayoutVisibility);
            }
            // As with the button tints, thirdLayout's tint is applied only from API 21.
            if ((dirtyFlags & 0x81001L) != 0) {
                // api target 21
                if (getBuildSdkInt() >= 21) {

                    this.thirdLayout.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelThirdLayoutTint));
                }
            }
            if ((dirtyFlags & 0x82001L) != 0) {
                // api target 1

                TextViewBindingAdapter.setText(this.fifthText, viewModelFifthText);
            }
            if ((dirtyFlags & 0x84001L) != 0) {
                // api target 1

                this.fifthText.setTextColor(viewModelFifthTextColor);
            }
            // The badge text color has its own bit 0x10000, while the badge text itself is set
            // only in the 0x80001 block.
            if ((dirtyFlags & 0x90001L) != 0) {
                // api target 1

                this.sixthText.setTextColor(viewModelSixthTextColor);
            }
    }
}
