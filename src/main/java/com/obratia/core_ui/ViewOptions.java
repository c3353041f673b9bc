/*
 * Carries the display state of one list screen: column count, page, texts, busy and search flags
 * and a filter item, all as plain fields with accessors. Only setListMode sets more than one
 * field, translating a ListMode into the searching and searchable flags. The class is
 * Serializable, so the whole state, filter included, can be written with Java serialization.
 */
package com.obratia.core_ui;

import com.obratia.core_ui.data.OptionItem;

import java.io.Serializable;

public class ViewOptions implements Serializable {
    /**
     * Fixed, so Java serialization does not compute an identifier from the class shape; a stream
     * written before a field was added still reads, but the new field gets its Java default rather
     * than the initializer here, for example columnCount would come back as 0, not 8.
     */
    private static final long serialVersionUID = - 5023021959152324778L;
    /**
     * Eight columns unless setColumnCount changes it; the setter accepts zero or negatives.
     */
    private int columnCount = 8;
    private int pageIndex   = 0;
    private boolean        compact     = false;
    private boolean        selectable  = false;
    private boolean        enabled     = true;
    private String         titleText   = "";
    private String         subtitleText= "";
    private boolean        busy        = false;
    private boolean        ready       = false;
    private boolean        searchable  = false;
    private String         hintText    = "";
    private boolean        searching   = false;
    /**
     * A fresh OptionItem per instance, so two ViewOptions never share a filter unless setFilter
     * gives them the same one; as a non-transient field it is serialised with the rest, which
     * needs OptionItem to be Serializable.
     */
    private OptionItem     filter      = new OptionItem ();
    private boolean        dirty       = false;
    private int            position    = 0;
    private boolean        autoPlay    = false;

    public int getPosition () {
        return position;
    }

    public void setPosition (int position) {
        this.position = position;
    }

    public boolean isAutoPlay () {
        return autoPlay;
    }

    public void setAutoPlay (boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setHintText (String hintText) {
        this.hintText = hintText;
    }

    public void setTitleText (String titleText) {
        this.titleText = titleText;
    }

    public void setEnabled (boolean enabled) {
        this.enabled = enabled;
    }

    public void setPageIndex (int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setColumnCount (int columnCount) {
        this.columnCount = columnCount;
    }

    public OptionItem getFilter () {
        return filter;
    }

    public boolean isDirty () {
        return dirty;
    }

    public String getSubtitleText () {
        return subtitleText;
    }

    public String getHintText () {
        return hintText;
    }

    public String getTitleText () {
        return titleText;
    }

    public int getPageIndex () {
        return pageIndex;
    }

    public int getColumnCount () {
        return columnCount;
    }

    public boolean isSelectable () {
        return selectable;
    }

    public boolean isCompact () {
        return compact;
    }

    public boolean isReady () {
        return ready;
    }

    public boolean isBusy () {
        return busy;
    }

    public boolean isSearching () {
        return searching;
    }

    public boolean isSearchable () {
        return searchable;
    }

    public boolean isEnabled () {
        return enabled;
    }

    public void setSelectable (boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Stores null as given, after which getFilter returns null.
     */
    public void setFilter (OptionItem filter) {
        this.filter = filter;
    }

    public void setCompact (boolean compact) {
        this.compact = compact;
    }

    public void setReady (boolean ready) {
        this.ready = ready;
    }

    public void setBusy (boolean busy) {
        this.busy = busy;
    }

    /**
     * DEFAULT only clears searching and leaves searchable as it was, so after SEARCH_MODE then
     * DEFAULT the list is not searching but still searchable; a null mode throws
     * NullPointerException at the switch.
     */
    public void setListMode (ListMode mode) {
        switch (mode) {
            case DEFAULT -> this.setSearching (false);
            case SEARCH_MODE -> {
                this.setSearching (true);
                this.setSearchable (true);
            }
        }
    }

    public void setDirty (boolean dirty) {
        this.dirty = dirty;
    }

    public void setSearching (boolean searching) {
        this.searching = searching;
    }

    public void setSearchable (boolean searchable) {
        this.searchable = searchable;
    }

    public void setSubtitleText (String subtitleText) {
        this.subtitleText = subtitleText;
    }

    public enum ListMode {
        DEFAULT,
        SEARCH_MODE
    }
}
