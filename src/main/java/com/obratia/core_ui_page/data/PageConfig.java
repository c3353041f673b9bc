/*
 * A serializable bag of settings for one page item. It holds its label, favourite flag, column
 * count, metadata, partner info, selected index, update mode, visibility and expansion flags, and
 * carousel view model. Plain getters and setters expose these, and several public fields are read
 * directly. Java serialization of an instance needs every non-null field value to be Serializable
 * itself.
 */
package com.obratia.core_ui_page.data;

import androidx.annotation.Nullable;

import com.obratia.core.data.ContentDetails;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel;

import java.io.Serializable;

public class PageConfig implements Serializable {

    public enum UpdateMode {
        UPDATE_WITH_METADATA,
        UPDATE_WITH_EPISODE_METADATA,
        UPDATE_WITH_PARTNER_INFO,
        UPDATE_WITH_VAM,
        HIDE,
        MIMIC_PREVIOUS,
        UNDEFINED;
    }
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4334151647974697686L;
    private String label;
    /**
     * Boxed and settable to null, so callers that unbox getFavorite can hit a
     * NullPointerException.
     */
    private Boolean favorite = Boolean.FALSE;
    private int columns = 4;
    private ContentDetails metadata;
    private PageItemInfo info;
    private final int pageSize=4;
    @Nullable
    private Integer selectedIndex;
    /**
     * New configs default to metadata updates until setUpdateMode changes the mode.
     */
    private UpdateMode updateMode = UpdateMode.UPDATE_WITH_METADATA;
    /**
     * Package-private, so classes in this package can read or write these flags without the
     * accessors.
     */
    boolean visible = true;
    boolean expanded;
    // Read by the details view model; nothing sets them yet, so these defaults hold.
    private int position;
    @Nullable
    private String contentId;
    @Nullable
    private Integer episodeNumber;
    private boolean live;
    private boolean series;
    private boolean trailerEnabled;

    public int getPosition() {
        return position;
    }

    @Nullable
    public String getContentId() {
        return contentId;
    }

    @Nullable
    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isSeries() {
        return series;
    }

    public boolean isTrailerEnabled() {
        return trailerEnabled;
    }

    public String getLabel() {
        return label;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public int getColumns() {
        return columns;
    }

    public ContentDetails getMetadata() {
        return metadata;
    }

    public PageItemInfo getInfo() {
        return info;
    }

    @Nullable
    public Integer getSelectedIndex() {
        return selectedIndex;
    }

    public UpdateMode getUpdateMode() {
        return updateMode;
    }

    /**
     * Null until setViewModel is called.
     */
    private VamCarouselItemViewModel viewModel;
    
    public VamCarouselItemViewModel getViewModel() {
        return viewModel;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isExpanded() {
        return expanded;
    }
    public void setLabel(String label) {
        this.label = label;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setMetadata(ContentDetails metadata) {
        this.metadata = metadata;
    }

    public void setInfo(PageItemInfo info) {
        this.info = info;
    }

    public void setSelectedIndex(@Nullable Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setUpdateMode(UpdateMode updateMode) {
        this.updateMode = updateMode;
    }

    public void setViewModel(VamCarouselItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    // Read by the top page item; nothing sets them yet, so these defaults hold.
    public boolean useNoContentLayout;
    @Nullable
    public com.obratia.core_ui.data.Margins topPageItemMargins;
    @Nullable
    public String description;
    /**
     * Defaults to true, unlike the other public fields, which start false or null.
     */
    public boolean useTopPageItem = true;
}
