/*
 * A list-style page item for a service preview that carries a label and an orientation code. It
 * fetches nothing itself. After the parent has applied a response, the orientation is read from
 * that response's extras.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.networking.data.ContentDetails;

import java.util.HashMap;

public class ServicePreview extends ItemListPageItem {

    private static final long serialVersionUID = -8860416711678417994L;

    private String previewLabel;
    /**
     * Stays 0 until it is set. applyResponse stores 1 for landscape and 2 for portrait.
     */
    private int orientation;

    private static final String ORIENTATION_KEY = "orientation";
    private static final String LANDSCAPE_VALUE = "landscape";
    private static final String PORTRAIT_VALUE = "portrait";

    public ServicePreview() {
        // Delegates with SERVICE_PREVIEW so that both constructors share one path, while
        // subclasses can pass another type.
        this(PageItemType.SERVICE_PREVIEW);
    }

    public ServicePreview(PageItemType type) {
        super(type);
    }

    public String getPreviewLabel() {
        return previewLabel;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setPreviewLabel(String label) {
        previewLabel = label;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void loadItems(
            @Nullable DataRepository repository,
            @Nullable DataSource2 dataSource,
            @Nullable BaseSession.Callback<PageItem> callback
    ) {
        // No-op
    }

    @Override
    public void applyResponse(ContentDetails response, @Nullable BaseSession baseSession) {
        super.applyResponse(response, baseSession);
        HashMap<String, String> extras = response.getExtras();
        // Missing extras, or any orientation value other than the two known strings, leave the
        // current orientation unchanged. Calling equals on the constant handles a null value, and
        // the match is case-sensitive.
        if (extras != null) {
            String orientation = extras.get(ORIENTATION_KEY);
            // 1 = landscape, 2 = portrait
            if (LANDSCAPE_VALUE.equals(orientation)) {
                this.orientation = 1;
            } else if (PORTRAIT_VALUE.equals(orientation)) {
                this.orientation = 2;
            }
        }
    }
}
