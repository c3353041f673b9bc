/*
 * Models an info-box page item that holds display text and an image read from a server response,
 * and can also depend on a studio record fetched on demand. applyResponse fills title,
 * description, caption and image from the response. loadItems decides whether the item is ready:
 * it succeeds at once when no extra content is needed or the content is already present. Otherwise
 * it asks the data source for the studio record by parent product id, stores it through setContent
 * and then reports back to the caller. setContent keeps contentLoaded and the enabled flag in step
 * with the stored record.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.Callback;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.core.data.StudioInfo;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.data.ContentDetails;

public class AdditionalInfoBoxItem extends PageItem {
    /**
     * serialVersionUID - Serial Version Id
     */
    private static final long serialVersionUID = 1600064619338803606L;
    /**
     * Lookup key passed to getImage in applyResponse to pick the box's image.
     */
    private static final String infoBoxImageKey = "info-box-image";
    private final String captionKey = "caption";
    private String title;
    private String description;
    private String caption;
    private String note;
    /**
     * Starts as an empty string and is only replaced through setImageUrl, which takes a non-null
     * value.
     */
    @NonNull
    private String imageUrl = "";
    /**
     * When true, loadItems needs a studio record before it reports success; when false, the item
     * is enabled and reported at once.
     */
    private boolean contentRequired = false;
    private boolean contentLoaded = false;
    @Nullable
    private StudioInfo content = null;
    @Nullable
    private Integer parentProductId = null;

    public AdditionalInfoBoxItem() {
        super(PageItemType.ADDITIONAL_INFO_BOX);
    }

    /**
     * Reports through the callback exactly once on each path, unless the fetch callback itself
     * never fires; a null callback makes the work silent.
     */
    @Override
    public void loadItems(@Nullable DataRepository repository, @Nullable final DataSource2 dataSource, @Nullable final Callback<PageItem> callback) {

        if (isContentRequired()) {
            // A record that is already held skips the fetch, so repeated calls only hit the data
            // source until one fetch returns a non-null record.
            if (getStudioInfo() == null) {
                if (dataSource != null && getParentProductId() != null) {
                    dataSource.fetchShowInfo(getParentProductId(), new Callback<StudioInfo>() {
                        @Override
                        public void onSuccess(StudioInfo data, RequestKind requestKind) {
                            // setContent enables the item only when data is non-null, because
                            // contentRequired is true on this path; a null record still leads to
                            // onSuccess but leaves the item disabled.
                            setContent(data);

                            if (callback != null) {
                                callback.onSuccess(AdditionalInfoBoxItem.this, RequestKind.PAGE_ITEM_REQUEST);
                            }
                        }

                        @Override
                        public void onError(ErrorType errorType, String msg, int errorCode, Exception e, RequestKind requestKind) {
                            if (callback != null) {
                                // The fetch's own requestKind is passed through unchanged, whereas
                                // the success path always reports PAGE_ITEM_REQUEST.
                                callback.onError(errorType, msg, errorCode, e, requestKind);
                            }
                        }
                    });
                } else if (callback != null) {
                    // Reached when the data source or parent product id is missing; the -1 code
                    // and the null exception mark a local parameter failure rather than a network
                    // one.
                    callback.onError(ErrorType.INSUFFICIENT_PARAMETERS, "requestData() - No content manager supplied for info box or studio parent product id is null", -1, null, RequestKind.PAGE_ITEM_REQUEST);
                }
            } else {
                setEnabled(true);
                if (callback != null) {
                    callback.onSuccess(AdditionalInfoBoxItem.this, RequestKind.PAGE_ITEM_REQUEST);
                }
            }
        } else {
            setEnabled(true);
            if (callback != null) {
                callback.onSuccess(AdditionalInfoBoxItem.this, RequestKind.PAGE_ITEM_REQUEST);
            }
        }
    }

    public String getCaption() {
        return caption;
    }

    public String getDescription() {
        return description;
    }

    @NonNull
    public String getImageUrl() {
        return imageUrl;
    }

    public String getNote() {
        return note;
    }

    @Nullable
    public StudioInfo getStudioInfo() {
        return content;
    }

    @Nullable
    public Integer getParentProductId() {
        return parentProductId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isContentRequired() {
        return contentRequired;
    }

    public boolean isContentLoaded() {
        return contentLoaded;
    }

    public void setCaption(@NonNull String caption) {
        this.caption = caption;
    }

    public void setDescription(@NonNull String description) {
        this.description = description;
    }

    public void setImageUrl(@NonNull String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setContentRequired(boolean contentRequired) {
        this.contentRequired = contentRequired;
    }

    public void setContentLoaded(boolean contentLoaded) {
        this.contentLoaded = contentLoaded;
    }

    /**
     * contentLoaded follows the record's nullness, and enabled needs both contentRequired and a
     * record. For example, a non-null record with contentRequired false leaves the item disabled,
     * and only loadItems' not-required branch enables it.
     */
    public void setContent(@Nullable StudioInfo content) {
        this.content = content;

        setContentLoaded(content != null);
        setEnabled(isContentRequired() && this.content != null);
    }

    public void setParentProductId(@Nullable Integer parentProductId) {
        this.parentProductId = parentProductId;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public void applyResponse(ContentDetails response, @Nullable BaseSession session) {
        super.applyResponse(response, session);
        setTitle(CoreUtils.getMapValueOrEmpty(attributes, "title"));
        setDescription(CoreUtils.getMapValueOrEmpty(attributes, "description"));
        setCaption(CoreUtils.getMapValueOrEmpty(attributes, captionKey));
        setImageUrl(getImage(infoBoxImageKey));
    }
}
