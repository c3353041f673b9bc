/*
 * Presents a banner through the first media title it carries. It exposes the banner's image URL
 * with a width parameter and a description string built from the title's metadata. Selecting the
 * banner either hides the page update, for NONE and PAGE navigation types, or reports settings
 * carrying metadata. When metadata is missing, it is first fetched through the app session, then a
 * trailer load is ensured before the final report. Clicking the banner dispatches its navigation
 * action, and if that is not handled, queues a download of the title.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.app.Activity;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import com.obratia.core.BaseSession;
import com.obratia.core.DataSource2;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.PageItems.BannerItem;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.BaseScreenHandler;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.data.PageSettings;

/**
 * View model for a banner item in the page.
 */
public class MetadataItemViewModel extends PageItemViewModel{

    /**
     * The first entry of the banner's items, or null when that list is null or empty; most methods
     * check for null before use.
     */
    private MediaTitle itemData;
    private  String imageUrl;

    public  MetadataItemViewModel(BannerItem item, Page page, int position){
        super(item,page,position);
        // For example, an image URL ending in a.jpg becomes a.jpg?width=1920.
        imageUrl =  item.getImageUrl()+"?width=1920";
        if(item.getItems()!=null && item.getItems().size()>0){
            itemData = item.getItems().get(0);
        }

    }

    public MediaTitle getItemData(){
        return itemData;
    }

    @Bindable
    public String getDescriptionText(){
       if(itemData!=null && itemData.getMetadata()!=null) {
           StringBuilder builder = new StringBuilder();

           builder.append(itemData.getMetadata().getThumbnailUrl());
           builder.append(" ");
           builder.append(itemData.getMetadata().getTitle());
           builder.append(" ");
           builder.append(itemData.getMetadata().getReleaseYear());
           builder.append(" ");
           builder.append(itemData.getMetadata().getDuration());
           builder.append(" ");
           builder.append(itemData.getMetadata().getSynopsis());
           builder.append(" ");


           for (ContentDetails.Tag tag : itemData.getMetadata().getCast()) {
               builder.append(tag.getName());
               builder.append(" ");

           }
           return builder.toString();
       }
       return null;

    }

    public String getImageUrl(){
        return imageUrl;
    }




    public ContentDetails getMetadata(){
        return itemData!=null?itemData.getMetadata():null;
    }

    /**
     * Needs both itemData and the core; the title is then fetched by its legacy number. With
     * itemData null but a core present, a popup request is shown instead. If the core or session
     * is null, the callback is never invoked.
     */
    public void fetchMetadata(BaseSession.Callback<Object> callback) {
        BaseScreenHandler core = PageRegistry.getCore();
        if(itemData!=null && core!=null){
            DataSource2 source = core.getAppSession();
            if(source!=null){
                source.fetchTitle(itemData.getLegacyNumber(), new BaseSession.Callback<ContentDetails>() {
                    @Override
                    public void onSuccess(ContentDetails response, BaseSession.RequestKind requestKind) {
                        // Writes to the MediaTitle directly through getItem, so only the metadata
                        // property is notified and notifyChange is not called.
                        getItem(MetadataItemViewModel.this).setMetadata(response);
                        notifyPropertyChanged(PageResourceIds.metadata);
                        // The callback receives null rather than the response; callers read the
                        // fetched metadata from itemData.
                        callback.onSuccess(null , BaseSession.RequestKind.METADATA_REQUEST);
                    }


                    @Override
                    public void onError(BaseSession.ErrorType error, String description, int errorCode, java.lang.Exception e, BaseSession.RequestKind requestType) {
                        CoreUtils.formatFailureMessage(error , description, errorCode, e, requestType);
                        callback.onError(error , description, errorCode, e , requestType);
                    }
                });
            }
        }else if(core!=null){
            core.showPopupRequest(0);
        }

    }

    public void setItemData(MediaTitle itemData) {
        this.itemData = itemData;
        notifyChange();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyChange();
    }

    /**
     * Has no effect while itemData is null; otherwise it fires both the metadata notification and
     * a full notifyChange.
     */
    public void setMetadata(ContentDetails metadata){
        if( itemData!=null) {
            itemData.setMetadata(metadata);
            notifyPropertyChanged(PageResourceIds.metadata);
            notifyChange();
        }
    }

   @Override
    public boolean isFeatureEnabled(){
        // Enabled only while the ServiceLocator reports the device online.
        return ServiceLocator.getInstance().isOnline();
   }

    @Override
    public void onItemClicked(Activity activity, int position, PageItemViewModel.SelectionCallback callback) {
        // The banner's navigation action is tried first; only when dispatchPageAction returns
        // false and itemData exists is a download queued, keyed by product id and page key.
        if(!dispatchPageAction(ServiceLocator.getInstance(), ((BannerItem)item).getNavigationType(), ((BannerItem)item).getNavigationId(), null) && itemData!=null) {
            PageRegistry.getCore().queueDownload(itemData, itemData.getProductId(), page.getPageKey());
        }
    }

    private static void sendResult(SelectionCallback callback, PageSettings settings){
        callback.onSelected(settings);
    }

    /**
     * Lets the anonymous callbacks below reach the outer itemData field.
     */
    static MediaTitle getItem(MetadataItemViewModel item){
        return item.itemData;
    }

    @Override
    public void onSelectionChanged(boolean selected, int position, PageItemViewModel.SelectionCallback callback) {
        super.onSelectionChanged(selected,position,callback);
        final PageSettings settings;
        final PageConfig config;
        // On deselection nothing beyond the base handling happens.
        if(selected){
            if(item!=null && item instanceof BannerItem){
                BannerItem banner = (BannerItem)item;
                // NONE and PAGE navigation types report a HIDE update and return, so no metadata
                // is fetched for them.
                if(banner.getNavigationType() == BannerItem.NavigationType.NONE ||
                    banner.getNavigationType() == BannerItem.NavigationType.PAGE){
                    config = new PageConfig();
                    settings = new PageSettings();
                    settings.setConfig(config);
                    config.setUpdateMode(PageConfig.UpdateMode.HIDE);
                    callback.onSelected(settings);
                    return;
                }
            }
            // Any other case reports an update with metadata, carrying the position and a favorite
            // flag taken from isInteractive.
            config = new PageConfig();
            settings = new PageSettings();
            settings.setConfig(config);
            settings.setPosition(position);
            config.setUpdateMode(PageConfig.UpdateMode.UPDATE_WITH_METADATA);
            config.setVisible(true);
            config.setFavorite(isInteractive());
            // With metadata missing, the callback is called at once with expanded true. It is
            // called again with the same settings after the fetch and the trailer check, so it
            // runs twice. If fetchMetadata never reaches the session, the second call does not
            // happen.
            if(itemData!=null && itemData.getMetadata()==null) {
                config.setExpanded(true);
                callback.onSelected(settings);
               fetchMetadata(new BaseSession.Callback<Object>() {
                   private static void sendSelected(SelectionCallback callback, PageSettings settings){
                       callback.onSelected(settings);
                   }
                   private static void sendSelectedAfterLoad(SelectionCallback callback, PageSettings settings){
                       callback.onSelected(settings);
                   }

                   @Override
                   public void onSuccess(Object response, BaseSession.RequestKind requestKind) {
                       config.setExpanded(false);
                       // Takes the metadata that fetchMetadata has just stored on itemData.
                       config.setMetadata(getItem(MetadataItemViewModel.this).getMetadata());
                       ensureTrailerLoaded(getItem(MetadataItemViewModel.this).getMetadata(),()-> sendSelectedAfterLoad(callback,settings));

                   }

                   @Override
                   public void onError(BaseSession.ErrorType error, String description, int errorCode, java.lang.Exception e, BaseSession.RequestKind requestType) {

                       config.setExpanded(false);
                       // After a failure the expanded flag is still cleared and the trailer check
                       // still runs, this time with whatever metadata itemData already holds.
                       ensureTrailerLoaded(getItem(MetadataItemViewModel.this).getMetadata(),()-> sendSelected(callback,settings));
                   }
                   @Override
                   public void onProgress(Object response, BaseSession.RequestKind requestKind) {

                   }
               });
            }else if(itemData!=null) {
                // Metadata already present gives a single callback, made after the trailer check.
                config.setMetadata(itemData.getMetadata());
                ensureTrailerLoaded(itemData.getMetadata(),()->sendResult(callback,settings));

            }else {
                // With no item data at all, the settings are reported immediately without
                // metadata.
                callback.onSelected(settings);
            }

        }

    }

    public static class  MetadataViewHolder extends PageItemViewModel.BindingViewHolder {

        private final ViewDataBinding binding;
        public MetadataViewHolder(ViewDataBinding binding) {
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
            if(viewModel instanceof  MetadataItemViewModel){
                // Binds through the data binding library's base BR.viewModel id.
                binding.setVariable(BR.viewModel,viewModel);
                binding.executePendingBindings();
            }else {
                logInvalidModel(MetadataViewHolder.class.getSimpleName(),viewModel.getClass().getSimpleName());
            }
        }


    }
}
