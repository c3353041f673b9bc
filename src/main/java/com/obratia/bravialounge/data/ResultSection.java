package com.obratia.bravialounge.data;

import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;

import java.util.ArrayList;

/**
 * One section of a result list: its titles, and where it stands once laid out. LoungeUtils lays a
 * multi-row section out in grid rows (rowCount counts them) and gives each visible section its
 * start and end position; RangeClickHandler maps a clicked position back to the section and its
 * items. A section built from titles alone has no layout item, template, hero items, episodes or
 * season.
 */
public class ResultSection {
    /** The page layout a section takes, such as "grid-view". */
    public static class LayoutItem {
        private final String type;

        public LayoutItem(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /** The template of a featured section; its code "feature-template" marks hero items. */
    public static class Template {
        private final String code;

        public Template(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /** A hero item of a featured section: the link it opens and the content id it leads to. */
    public static class HeroItem {
        private final String category;
        private final int rank;

        public HeroItem(String category, int rank) {
            this.category = category;
            this.rank = rank;
        }

        public String getCategory() {
            return category;
        }

        public int getRank() {
            return rank;
        }
    }

    private ArrayList<MediaTitle> items;
    private ArrayList<ContentDetails> episodes;
    private ArrayList<HeroItem> heroItems;
    private MediaTitle season;
    private LayoutItem layoutItem;
    private Template template;
    private boolean headerVisible;
    private boolean focusable;
    private boolean multiRow = true;
    private boolean visible = true;
    private boolean rendered;
    private int rowCount;
    private int startIndex;
    private int endIndex;

    public void setTitles(ArrayList<MediaTitle> titles) {
        this.items = titles;
    }

    public ArrayList<MediaTitle> getItems() {
        return items;
    }

    public ArrayList<ContentDetails> getEpisodes() {
        return episodes;
    }

    public ArrayList<HeroItem> getHeroItems() {
        return heroItems;
    }

    public MediaTitle getSeason() {
        return season;
    }

    public LayoutItem getLayoutItem() {
        return layoutItem;
    }

    public Template getTemplate() {
        return template;
    }

    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean isMultiRow() {
        return multiRow;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setRendered(boolean rendered) {
        this.rendered = rendered;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
