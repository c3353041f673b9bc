/*
 * Row model for a navigation button built from a NavigationButtonItem. It keeps the button label
 * and the item's url as itemId. On click it opens that url, except for one special id, which runs
 * a claim flow: it loads the profile status, syncs, and then opens the url or shows an explanatory
 * popup. Selecting the row announces its label and hands back page settings with a HIDE update
 * mode. computeDecoration spaces consecutive button rows, and the holder binds through a typed
 * TitleCardBinding.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.obratia.core.BaseSession;
import com.obratia.core.data.ApiStatusFlags;
import com.obratia.core.data.PageItems.NavigationButtonItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.Margins;
import com.obratia.core_ui.data.PopupContent;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.databinding.TitleCardBinding;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.data.PageSettings;
import com.obratia.networking.Logger2;
import java.util.ArrayList;

public class VoucherItemViewModel extends PageItemViewModel {
    /**
     * Fixed width returned by getPreferredWidth; DEFAULT_MARGIN uses the same value.
     */
    public static final int DEFAULT_WIDTH = 12;
    public static final int DEFAULT_MARGIN = DEFAULT_WIDTH;
    public static final int DEFAULT_SPACING = 10;

    /**
     * The constructor stores this into height, replacing the base default of 65.
     */
    protected final int sentinel = -300;//height marker used instead of the default height

    protected String label;
    protected String itemId;
    private final String logTag = VoucherItemViewModel.class.getSimpleName();


    public VoucherItemViewModel(NavigationButtonItem item, Page containingPage, int indexInPage) {
        super(item, containingPage, indexInPage);

        // The label is kept as the item gives it; only setLabel upper-cases it.
        label = item.getLabel();
        // The item's url doubles as the id that onItemClicked compares and opens.
        itemId = item.getUrl();

        this.height = sentinel;

    }

    /**
     * Static accessor that the nested callbacks use to reach logTag on the outer instance.
     */
    static String getLogTag(VoucherItemViewModel model) {
        return model.logTag;
    }

    public
    @Bindable
    String getLabel() {
        return this.label;
    }

    public String getItemId() {
        return this.itemId;
    }

    public int getPreferredWidth() {
        // the layout size is queried, but every size uses the same width
        PageRegistry.getCore().getAspectRatioType();
        return DEFAULT_WIDTH;
    }

    public int getPreferredSpacing() {
        return DEFAULT_SPACING;
    }

    public void setLabel(String label) {
        // Upper-cased with the default locale before it is stored, and a null label throws
        // NullPointerException. Only the label property is notified.
        this.label = label.toUpperCase();
        notifyPropertyChanged(BR.label);
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public void onItemClicked(Activity activity, int index, SelectionCallback callback) {
        // Because equalsIgnoreCase is called on the literal, a null itemId takes the plain path
        // and goes to onUrlOpened unchanged. The special id checks the profile status first, then
        // syncs, and opens the url only when the sync reports true. Every failure ends in a popup
        // with an OK button.
        if ("roblox-claim-item".equalsIgnoreCase(itemId)) {
            ServiceLocator.getInstance().getSettingsStore().loadProfile(new BaseSession.Callback<ApiStatusFlags>() {
                @Override
                public void onSuccess(ApiStatusFlags result, BaseSession.RequestKind kind) {
                    // A successful status moves on to a sync, whose Boolean result chooses between
                    // opening the url and the claim-failed popup.
                    if (result.isSuccess()) {
                        Logger2.logDebug(getLogTag(VoucherItemViewModel.this), "onClick() - Roblox external voucher is available, attempting to claim...");
                        ServiceLocator.getInstance().getSettingsStore().sync(new BaseSession.Callback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result, BaseSession.RequestKind kind) {
                                // A false result and a sync error show the same claim-failed
                                // popup; the error path also logs the formatted failure.
                                if (result) {
                                    PageRegistry.getCore().onUrlOpened(itemId);
                                } else {
                                    PopupContent content = new PopupContent();
                                    content.setTitle(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.popup_roblox_voucher_claim_failed_title));
                                    content.setDescription(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.popup_roblox_voucher_claim_failed_description));
                                    content.setPositiveMessage(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.ok));
                                    ServiceLocator.getInstance().showPopup(content);
                                }
                            }

                            @Override
                            public void onError(@NonNull BaseSession.ErrorType errorType, @NonNull String message, int statusCode, @androidx.annotation.Nullable Exception error, @androidx.annotation.Nullable BaseSession.RequestKind kind) {
                                Logger2.logError(getLogTag(VoucherItemViewModel.this), CoreUtils.formatFailureMessage(errorType, message, statusCode, error, kind));
                                PopupContent content = new PopupContent();
                                content.setTitle(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.popup_roblox_voucher_claim_failed_title));
                                content.setDescription(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.popup_roblox_voucher_claim_failed_description));
                                content.setPositiveMessage(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.ok));
                                ServiceLocator.getInstance().showPopup(content);
                            }
                        });
                    } else {
                        //show a popup explaining why the voucher can't be claimed
                        PopupContent content = new PopupContent();
                        // The checks run in order, so a status that is both limit reached and not
                        // found shows the limit popup.
                        if (result.isLimitReached()) {
                            content.setTitle(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.claim_voucher_claimed_title));
                            content.setDescription(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.claim_voucher_claimed_text));
                        } else if (result.isNotFound()) {
                            content.setTitle(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.popup_roblox_voucher_unavailable_for_campaign_title));
                            content.setDescription(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.popup_roblox_voucher_unavailable_for_campaign_description));
                        } else {
                            content.setTitle(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.claim_voucher_unavailable_title));
                            content.setDescription(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.claim_voucher_unavailable_text));
                        }
                        content.setPositiveMessage(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.ok));
                        ServiceLocator.getInstance().showPopup(content);
                    }
                }

                @Override
                public void onError(@NonNull BaseSession.ErrorType errorType, @NonNull String message, int statusCode, @androidx.annotation.Nullable Exception error, @androidx.annotation.Nullable BaseSession.RequestKind kind) {
                    // A profile load error shows the general unavailable popup, the same one the
                    // last status branch uses.
                    Logger2.logError(getLogTag(VoucherItemViewModel.this), CoreUtils.formatFailureMessage(errorType, message, statusCode, error, kind));
                    //show popup
                    PopupContent content = new PopupContent();
                    content.setTitle(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.claim_voucher_unavailable_title));
                    content.setDescription(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.claim_voucher_unavailable_text));
                    content.setPositiveMessage(ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.ok));
                    ServiceLocator.getInstance().showPopup(content);
                }
            });
        } else {
            PageRegistry.getCore().onUrlOpened(itemId);
        }
    }

    /**
     * Built through the view-only BindingViewHolder constructor, so the base binding is null and
     * the base bind would only log. This bind therefore uses cardBinding directly.
     */
    public static class VoucherItemViewHolder extends BindingViewHolder {
        TitleCardBinding cardBinding;

        public VoucherItemViewHolder(TitleCardBinding binding) {
            super(binding.getRoot());
            this.cardBinding = binding;
        }

        @Override
        public void bind(ViewBindingAdapters viewModel) {
            // Anything other than a voucher model, including null, is logged as invalid, and the
            // card keeps its previous binding.
            if (viewModel instanceof VoucherItemViewModel) {
                PageItemViewModel model = (PageItemViewModel) viewModel;
                cardBinding.setViewModel((VoucherItemViewModel) model);
                cardBinding.executePendingBindings();
            } else {
                logInvalidModel(getClass().getSimpleName(), (viewModel == null) ? nullMessage : viewModel.getClass().getSimpleName());

            }
        }
    }


    @Override
    public void onSelectionChanged(boolean selected, int position, SelectionCallback callback) {
        // super records the position as selectedIndex before the announcement and the callback.
        super.onSelectionChanged(selected, position, callback);
        if (selected) {
            PageConfig config = new PageConfig();
            PageSettings pageSettings = new PageSettings();
            pageSettings.setConfig(config);
            pageSettings.setPosition(position);
            config.setUpdateMode(PageConfig.UpdateMode.HIDE);
            // Announces the label, then the separator and the ready-to-select text, and then
            // reports the settings; callback must be non-null when the row is selected.
            ServiceLocator.getInstance().announce(label + TextToSpeechHelper.LINE_SEPARATOR + ServiceLocator.getInstance().getStringResources().get(StringResources.StringKey.ready_to_select));
            callback.onSelected(pageSettings);
        }
    }

    @Override
    public void computeDecoration(Context context, Page parentPage, ArrayList<PageItemViewModel> pageItem) {
        // count ends as the number of voucher rows seen before the method returns or the loop
        // finishes. Example: for voucher rows [A, B], A sees itself and then B, so A gets
        // label_spacing on top and returns. B sees A (count 1) and itself (count 2), the loop
        // ends, and B's top comes from item_dimensions at index 2.
        int count = 0;
        boolean hasFirstLabelBeenSeen = false;
        if (null != pageItem) {
            for (PageItemViewModel item : pageItem) {
                if (item instanceof VoucherItemViewModel) {
                    count++;

                    VoucherItemViewModel voucherItemViewModel = (VoucherItemViewModel) item;
                    // equals against this model marks where this row sits among the voucher rows.
                    if (equals(voucherItemViewModel)) {
                        hasFirstLabelBeenSeen = true;
                    }
                    // Only a voucher row after this one triggers the label spacing; rows of other
                    // types in between are skipped and not counted.
                    if (hasFirstLabelBeenSeen && !equals(voucherItemViewModel)) {
                        //another label follows this one: use the spacing between labels
                        Margins m = new Margins();
                        m.setTop(Utility.dimenToPx(context, R.dimen.label_spacing));
                        setDecoration(m);
                        return;
                    }
                }
            }
        }

        // Reached when no voucher row follows this one, when this model is not in the list, or
        // when the list is null, in which case count is 0.
        Margins m = new Margins();
        // parentPage must be non-null here because its title is read.
        if (CoreUtils.isSpecialStudioPage(parentPage.getTitle())) {
            //avoid adding padding on special studio pages for buttons
            m.setTop(0);
            setDecoration(m);
        } else {
            //padding depends on how many labels were counted
            TypedArray results = context.getResources().obtainTypedArray(R.array.item_dimensions);
            // An index past the array's end gives the default Integer.MIN_VALUE, which the int
            // cast keeps exactly and getTopSpacing reads as 0. For example, five voucher rows with
            // a three-entry array give no top spacing.
            float padding = results.getDimension(count, (float) Integer.MIN_VALUE);
            m.setTop((int) padding);
            setDecoration(m);
            // The TypedArray is recycled only after its value has been read, as Android requires
            // of obtained typed arrays.
            results.recycle();
        }
    }
}
