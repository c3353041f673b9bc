/*
 * Fills an information box with a title, description, QR caption, QR image URL and a generated QR
 * bitmap. When the item's content is loaded and both studio info and string resources are
 * available, the text comes from the studio info, translated through the resources. Otherwise it
 * comes from the item's own fields. Selecting the box always asks the callback to hide the page
 * update, and clicking it does nothing. The nested holder binds the model to its generated binding
 * class.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.obratia.core.data.PageItems.AdditionalInfoBoxItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.StudioInfo;
import com.obratia.core_ui.utility.QrCodeBitmapFactory;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.data.PageSettings;
import com.obratia.core_ui_page.databinding.PageItemBinding5;

public class InfoBoxItemViewModel extends PageItemViewModel {

    private String infoBoxTitle;
    private String description5;
    private String qrCaption;
    private String qrImageUrl;
    /**
     * A bitmap that QrCodeBitmapFactory encodes from the QR text; it is separate from qrImageUrl.
     */
    private Bitmap qrImage;

    public InfoBoxItemViewModel(AdditionalInfoBoxItem infoBoxItem,Page page , @Nullable StringResources resources , int position) {
        super(infoBoxItem,page,position);
        String title =null,description = null,caption = null,url=null , imageUrl = null;
        StudioInfo studioInfo = infoBoxItem.getStudioInfo();
        // All three conditions must hold; each studio-info entry is then resolved through
        // resources.lookup before use.
        if(infoBoxItem.isContentLoaded() && studioInfo!=null && resources!=null){
            title = resources.lookup(studioInfo.getInfoBoxText(StudioInfo.StudioInfoKey.INFO_BOX_TITLE));
            description = resources.lookup(studioInfo.getInfoBoxText(StudioInfo.StudioInfoKey.INFO_BOX_DESCRIPTION));
            caption = resources.lookup(studioInfo.getInfoBoxText(StudioInfo.StudioInfoKey.INFO_BOX_QR_CAPTION));
            url = resources.lookup(studioInfo.getInfoBoxText(StudioInfo.StudioInfoKey.INFO_BOX_QR_URL));
            imageUrl = resources.lookup(studioInfo.getInfoBoxText(StudioInfo.StudioInfoKey.INFO_BOX_QR_IMAGE_URL));

        }else {            title = infoBoxItem.getTitle();
            description = infoBoxItem.getDescription();
            caption = infoBoxItem.getCaption();
            imageUrl = infoBoxItem.getNote();
            url = infoBoxItem.getImageUrl();
        }



        // Each setter fires its own notifyPropertyChanged, so the order has no effect on the final
        // state.
        setInfoBoxTitle(title);
        setDescription5(description);
        setQrCaption(caption);
        // The url value, not imageUrl, is what gets encoded into the QR bitmap.
        setQrImage(url);
        setQrImageUrl(imageUrl);

    }



    /**
     * Regenerates the bitmap on every call and notifies the qrImage property.
     */
    private void setQrImage(@NonNull String text) {
        qrImage = QrCodeBitmapFactory.createBitmap(text);
        notifyPropertyChanged(PageResourceIds.qrImage);
    }

    @Bindable
    @NonNull
    public String getQrCaption(){
        return qrCaption;
    }

    @Bindable
    @NonNull
    public String getDescription5() {
        return description5;
    }
    @Bindable
    public String getQrImageUrl() {
        return qrImageUrl;
    }

    @Bindable
    @NonNull
    public Bitmap getQrImage() {
        return qrImage;
    }

    /**
     * Returns the value stored by setInfoBoxTitle.
     */
    @Bindable
    @NonNull
    public String getTitle() {
        return infoBoxTitle;
    }

    public void setQrCaption(@NonNull String qrCaption) {
        this.qrCaption = qrCaption;
        notifyPropertyChanged(PageResourceIds.qrCaption);
    }

    public void setDescription5(@NonNull String description5) {
        this.description5 = description5;
        // Notifies the shared description id rather than one named after description5.
        notifyPropertyChanged(PageResourceIds.description);
    }

    public void setQrImageUrl(String qrImageUrl) {
        this.qrImageUrl = qrImageUrl;
        notifyPropertyChanged(PageResourceIds.qrImageUrl);
    }

    public void setInfoBoxTitle(@NonNull String infoBoxTitle) {
        this.infoBoxTitle = infoBoxTitle;
        // Notifies the title id, which the binding reads through getTitle.
        notifyPropertyChanged(PageResourceIds.title);
    }

    /**
     * Clicking an info box has no effect.
     */
    @Override
    public void onItemClicked(@Nullable Activity activity, int position, @Nullable PageItemViewModel.SelectionCallback callback) {

    }
        /**
         * Unlike selection in other items, this runs for both selection and deselection; each call
         * builds new settings set to HIDE, and does so only when a callback is supplied.
         */
        @Override
        public void onSelectionChanged(boolean selected, int position, PageItemViewModel.SelectionCallback callback) {
            super.onSelectionChanged(selected,position,callback);
            PageConfig config = new PageConfig();
            PageSettings settings = new PageSettings();
            settings.setConfig(config);
            config.setUpdateMode(PageConfig.UpdateMode.HIDE);
            if(callback!=null) {
                callback.onSelected(settings);
            }

    }


    public static class InfoBoxViewHolder extends PageItemViewModel.BindingViewHolder {

        private final PageItemBinding5 binding;
        public InfoBoxViewHolder(PageItemBinding5 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Binds the model with view
         *
         * @param viewModel The view model to bind with view
         */
        @Override
        public void bind(ViewBindingAdapters viewModel) {
            // Only an InfoBoxItemViewModel is bound; any other model is logged.
            if(viewModel instanceof  InfoBoxItemViewModel){
                binding.setViewModel((InfoBoxItemViewModel) viewModel);
                binding.executePendingBindings();
            }else {
                logInvalidModel(InfoBoxViewHolder.class.getSimpleName(),viewModel.getClass().getSimpleName());
            }
        }


    }
}
