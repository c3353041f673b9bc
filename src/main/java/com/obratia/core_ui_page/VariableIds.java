package com.obratia.core_ui_page;

/** Data binding property ids under this package's names: each hands on BR's value. */
public final class VariableIds {

    private VariableIds() {
    }

    public static final int _all = com.obratia.core_ui_page.BR._all;
    public static final int actionSelected = com.obratia.core_ui_page.BR.actionSelected;
    public static final int actionText = com.obratia.core_ui_page.BR.actionText;
    public static final int alternateTitle = com.obratia.core_ui_page.BR.alternateTitle;
    public static final int alternateTitleShown = com.obratia.core_ui_page.BR.alternateTitleShown;
    public static final int avatarSelected = com.obratia.core_ui_page.BR.avatarSelected;
    public static final int badgeIconUrl = com.obratia.core_ui_page.BR.badgeIconUrl;
    public static final int badgeText = com.obratia.core_ui_page.BR.badgeText;
    public static final int badgeVisible = com.obratia.core_ui_page.BR.badgeVisible;
    public static final int contentDescription = com.obratia.core_ui_page.BR.contentDescription;
    public static final int defaultTitle = com.obratia.core_ui_page.BR.defaultTitle;
    public static final int focusListener = com.obratia.core_ui_page.BR.focusListener;
    public static final int headerText = com.obratia.core_ui_page.BR.headerText;
    public static final int headerViewModel = com.obratia.core_ui_page.BR.headerViewModel;
    public static final int headerVisible = com.obratia.core_ui_page.BR.headerVisible;
    public static final int iconColor = com.obratia.core_ui_page.BR.iconColor;
    public static final int iconUrl = com.obratia.core_ui_page.BR.iconUrl;
    public static final int itemViewModel = com.obratia.core_ui_page.BR.itemViewModel;
    public static final int listVisible = com.obratia.core_ui_page.BR.listVisible;
    public static final int primaryTopMargin = com.obratia.core_ui_page.BR.primaryTopMargin;
    public static final int retrySelected = com.obratia.core_ui_page.BR.retrySelected;
    public static final int retryText = com.obratia.core_ui_page.BR.retryText;
    public static final int screenViewModel = com.obratia.core_ui_page.BR.screenViewModel;
    public static final int secondaryTopMargin = com.obratia.core_ui_page.BR.secondaryTopMargin;
    public static final int statusText = com.obratia.core_ui_page.BR.statusText;
    public static final int statusVisible = com.obratia.core_ui_page.BR.statusVisible;
    public static final int subtitle = com.obratia.core_ui_page.BR.subtitle;
    public static final int subtitleShown = com.obratia.core_ui_page.BR.subtitleShown;
    public static final int topBarSelected = com.obratia.core_ui_page.BR.topBarSelected;
}
