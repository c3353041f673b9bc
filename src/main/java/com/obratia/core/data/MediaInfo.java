/*
 * Converts an options response Section into a tree for display. The top-level MediaInfo holds the
 * section's identifiers and read-more texts, and its options list mixes entries built from the
 * section's own options with entries built from its child sections. MediaOption has one
 * constructor per source type, and the integer fields each one sets let the two kinds be told
 * apart. The tree goes only two levels deep, because the child sections of a child section are not
 * visited.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v7.OptionsRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class MediaInfo implements Serializable {

    private static final long serialVersionUID = 7770894042461497133L;
    private int version;
    private String type;
    private int duration;
    /**
     * These empty-string defaults only hold until construction, which assigns every one of them
     * from the section's getters.
     */
    String title = "";

    String subtitle = "";
    String description = "";
    String thumbnail = "";
    String shortDescription = "";
    String imageUrl = "";
    ArrayList<MediaOption> options;

    public MediaInfo(OptionsRequest.OptionsResponse.Section contentOptionsGroup) {
        // version, type and duration carry the section's id, name and parent section id under
        // these names.
        this.version = contentOptionsGroup.getId();
        this.type = contentOptionsGroup.getName();
        this.duration = contentOptionsGroup.getParentSectionId();
        options = new ArrayList<>();
        // Direct options are added before child sections. For a section with two options and one
        // child, indices 0 and 1 are options and index 2 is the child.
        for (OptionsRequest.OptionsResponse.Option contentOption : contentOptionsGroup.getOptions()) {
            options.add(new MediaOption(contentOption));
        }

        for (OptionsRequest.OptionsResponse.Section groupWongroup : contentOptionsGroup.getChildSections()) {
            options.add(new MediaOption(groupWongroup));
        }

        this.title = contentOptionsGroup.getDescription();
        this.subtitle = contentOptionsGroup.getReadMoreTitle1();
        this.description = contentOptionsGroup.getReadMoreTitle2();
        this.thumbnail = contentOptionsGroup.getReadMore1();
        this.shortDescription = contentOptionsGroup.getReadMore2();
        this.imageUrl = contentOptionsGroup.getAgreeLabel();
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<MediaOption> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }

    public String getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public static class MediaOption implements Serializable {
        private static final long serialVersionUID = 1810235452360953663L;
        int minValue = Integer.MIN_VALUE;
        int maxValue = Integer.MIN_VALUE;

        int step = Integer.MIN_VALUE;
        String label = "";
        String hint = "";
        String code = "";
        ArrayList<MediaOption> children = new ArrayList<>();
        private OptionType optionType;
        String placeholder = "";
        String defaultValue = "";
        private static final String BOOLEAN_TYPE = "boolean";

        /**
         * For a section, maxValue holds its id and step holds its parent section id, while
         * minValue stays at Integer.MIN_VALUE. The section's own options become children, and the
         * type is always SWITCH.
         */
        public MediaOption(OptionsRequest.OptionsResponse.Section contentOptionsGroup) {
            // A null section leaves every default in place, including a null optionType.
            if (contentOptionsGroup != null) {
                minValue = Integer.MIN_VALUE;
                maxValue = contentOptionsGroup.getId();
                step = contentOptionsGroup.getParentSectionId();
                label = contentOptionsGroup.getName();
                for (OptionsRequest.OptionsResponse.Option contentOption : contentOptionsGroup.getOptions()) {
                    children.add(new MediaOption(contentOption));
                }

                hint = contentOptionsGroup.getTitle();
                code = contentOptionsGroup.getDescription();
                optionType = OptionType.SWITCH;
            }
        }

        /**
         * For an option, only minValue is set, to the option id. maxValue and step keep
         * Integer.MIN_VALUE, which marks an option-built entry, and children stays empty.
         */
        public MediaOption(OptionsRequest.OptionsResponse.Option contentOption) {
            if (contentOption != null) {
                minValue = contentOption.getOptionId();

                label = contentOption.getName();
                hint = contentOption.getTitle();
                code = contentOption.getDescription();
                placeholder = contentOption.getReadMoreTitle();
                defaultValue = contentOption.getReadMore1();

                // The question type is lower-cased before matching, so "Boolean" and "BOOLEAN"
                // both give SWITCH; every other type gives NONE.
                switch (contentOption.getQuestionType().toLowerCase()) {
                    case BOOLEAN_TYPE:
                        optionType = OptionType.SWITCH;
                        break;
                    default:
                        optionType = OptionType.NONE;
                }
            }

        }

        public ArrayList<MediaOption> getChildren() {
            return children;
        }

        public OptionType getOptionType() {
            return optionType;
        }

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public int getMinValue() {
            return minValue;
        }

        public int getStep() {
            return step;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public String getHint() {
            return hint;
        }

        public enum OptionType {
            SWITCH,
            NONE
        }
    }

}
