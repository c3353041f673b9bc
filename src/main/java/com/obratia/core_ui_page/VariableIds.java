package com.obratia.core_ui_page;

/**
 * Binding variable and property ids by name, handed on from BR.
 */
public class VariableIds {
    public static final int _all = BR._all;
    public static final int actionSelected = BR.actionSelected;
    public static final int actionText = BR.actionText;
    public static final int alternateTitle = BR.alternateTitle;
    public static final int alternateTitleShown = BR.alternateTitleShown;
    public static final int avatarSelected = BR.avatarSelected;
    public static final int badgeIconUrl = BR.badgeIconUrl;
    public static final int badgeText = BR.badgeText;
    public static final int badgeVisible = BR.badgeVisible;
    public static final int contentDescription = BR.contentDescription;
    public static final int defaultTitle = BR.defaultTitle;
    public static final int focusListener = BR.focusListener;
    public static final int headerText = BR.headerText;
    public static final int headerViewModel = BR.headerViewModel;
    public static final int headerVisible = BR.headerVisible;
    public static final int iconColor = BR.iconColor;
    public static final int iconUrl = BR.iconUrl;
    public static final int itemViewModel = BR.itemViewModel;
    public static final int listVisible = BR.listVisible;
    public static final int primaryTopMargin = BR.primaryTopMargin;
    public static final int retrySelected = BR.retrySelected;
    public static final int retryText = BR.retryText;
    public static final int screenViewModel = BR.screenViewModel;
    public static final int secondaryTopMargin = BR.secondaryTopMargin;
    public static final int statusText = BR.statusText;
    public static final int statusVisible = BR.statusVisible;
    public static final int subtitle = BR.subtitle;
    public static final int subtitleShown = BR.subtitleShown;
    public static final int topBarSelected = BR.topBarSelected;
}
