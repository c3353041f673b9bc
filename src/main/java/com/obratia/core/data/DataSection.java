/*
 * Turns an OptionsResponse.Section into a UI model. The section's own options and its child
 * sections are flattened into one DataOption list: options first in response order, then one group
 * entry per child section. Each group entry wraps that child's options as its child options. Only
 * one level is kept, because a child section's own child sections are never read.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v7.OptionsRequest;

import java.util.ArrayList;

public class DataSection
{
    private int mId;
    private String mName;
    private int mParentSectionId;
    ArrayList<DataOption> mDataOptions;
    String mDescription = "";
    String mReadMoreTitleOne = "";
    String mReadMoreTitleTwo = "";
    String mReadMoreOne = "";
    String mReadMoreTwo = "";
    String mAgree = "";

    /**
     * Holds either a single leaf option or a group built from a child section. Groups always have
     * the id Integer.MIN_VALUE and the SWITCH type.
     */
    public static class DataOption
    {

        public enum DataOptionType
        {
            SWITCH,
            NONE
        }

        private static final String QUESTION_TYPE_BOOLEAN = "boolean";

        /**
         * Integer.MIN_VALUE marks an entry with no real option id, which applies to groups and to
         * a leaf built from null.
         */
        int mOptionId = Integer.MIN_VALUE;
        String mName = "";
        String mTitle = "";
        String mDescription = "";
        String mReadMoreTitle = "";
        String mReadMoreOne = "";
        ArrayList<DataOption> mChildOptions = new ArrayList<>();
        /**
         * Stays null when a constructor receives null.
         */
        private DataOptionType mDataOptionType;

        public DataOption(OptionsRequest.OptionsResponse.Option option)
        {
            // A null option leaves the defaults in place: empty strings, an id of
            // Integer.MIN_VALUE, and a null type.
            if (option != null)
            {
                mOptionId = option.getOptionId();
                mName = option.getName();
                mTitle = option.getTitle();
                mDescription = option.getDescription();
                mReadMoreTitle = option.getReadMoreTitle();
                mReadMoreOne = option.getReadMore1();

                // The question type must be non-null. It is lower-cased, so "Boolean" and
                // "BOOLEAN" both map to SWITCH, and any other value maps to NONE.
                String questionType = option.getQuestionType().toLowerCase();
                switch (questionType)
                {
                    case QUESTION_TYPE_BOOLEAN:
                        mDataOptionType = DataOptionType.SWITCH;
                        break;
                    default:
                        mDataOptionType = DataOptionType.NONE;
                }
            }
        }

        public DataOption(OptionsRequest.OptionsResponse.Section childSection)
        {
            if (childSection != null)
            {
                mOptionId = Integer.MIN_VALUE;
                mName = childSection.getName();
                for (OptionsRequest.OptionsResponse.Option option : childSection.getOptions())
                {
                    // Each child option becomes a leaf entry through the option constructor above.
                    mChildOptions.add(new DataOption(option));
                }

                mTitle = childSection.getTitle();
                mDescription = childSection.getDescription();
                // Groups are SWITCH whatever their options are; their read-more title and text
                // stay empty.
                mDataOptionType = DataOptionType.SWITCH;
            }
        }

        public int getOptionId()
        {
            return mOptionId;
        }

        public String getName()
        {
            return mName;
        }

        public String getTitle()
        {
            return mTitle;
        }

        public String getDescription()
        {
            return mDescription;
        }

        public String getReadMoreTitle()
        {
            return mReadMoreTitle;
        }

        public String getReadMoreOne()
        {
            return mReadMoreOne;
        }

        public DataOptionType getDataOptionType()
        {
            return mDataOptionType;
        }

        public ArrayList<DataOption> getChildOptions()
        {
            return mChildOptions;
        }
    }

    public DataSection(OptionsRequest.OptionsResponse.Section section)
    {
        mId = section.getId();
        mName = section.getName();
        mParentSectionId = section.getParentSectionId();
        mDataOptions = new ArrayList<>();

        // Leaf options are added first and keep response order.
        for (OptionsRequest.OptionsResponse.Option option : section.getOptions())
        {
            mDataOptions.add(new DataOption(option));
        }

        // Groups follow after all leaf options, so one list mixes both kinds; a caller can tell
        // them apart by id or by the child list.
        for (OptionsRequest.OptionsResponse.Section childSection : section.getChildSections())
        {
            mDataOptions.add(new DataOption(childSection));
        }
        mDescription = section.getDescription();
        mReadMoreTitleOne = section.getReadMoreTitle1();
        mReadMoreTitleTwo = section.getReadMoreTitle2();
        mReadMoreOne = section.getReadMore1();
        mReadMoreTwo = section.getReadMore2();
        mAgree = section.getAgreeLabel();
    }

    public int getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public int getParentSectionId()
    {
        return mParentSectionId;
    }

    public ArrayList<DataOption> getDataOptions()
    {
        return mDataOptions;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public String getReadMoreTitleOne()
    {
        return mReadMoreTitleOne;
    }

    public String getReadMoreTitleTwo()
    {
        return mReadMoreTitleTwo;
    }

    public String getReadMoreOne()
    {
        return mReadMoreOne;
    }

    public String getReadMoreTwo()
    {
        return mReadMoreTwo;
    }

    public String getAgree()
    {
        return mAgree;
    }
}
