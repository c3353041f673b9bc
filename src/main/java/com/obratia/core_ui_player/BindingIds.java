/*
 * Gives code in com.obratia.core_ui_player one place to read the data binding property ids
 * declared in com.obratia.core_ui, so that bindings in either package use the same id numbers for
 * the same property.
 */
package com.obratia.core_ui_player;

/** Data binding property ids under this package's names: each hands on BR's value. */
public final class BindingIds {

    /**
     * Private, so that this holder of constants cannot be instantiated from outside.
     */
    private BindingIds() {
    }

    /**
     * _all is data binding's id for every property at once, the one a notifyChange call reports.
     */
    public static final int _all = com.obratia.core_ui.BR._all;
    /**
     * The names match BR's one for one, so either class's constant can be used for the same
     * property.
     */
    public static final int backVisibility = com.obratia.core_ui.BR.backVisibility;
    public static final int currentPositionText = com.obratia.core_ui.BR.currentPositionText;
    public static final int devicesText = com.obratia.core_ui.BR.devicesText;
    public static final int isPlaying = com.obratia.core_ui.BR.isPlaying;
    public static final int item = com.obratia.core_ui.BR.item;
    public static final int latencyHistoryText = com.obratia.core_ui.BR.latencyHistoryText;
    public static final int latencyText = com.obratia.core_ui.BR.latencyText;
    public static final int leaderText = com.obratia.core_ui.BR.leaderText;
    public static final int loadingVisibility = com.obratia.core_ui.BR.loadingVisibility;
    public static final int overlayVisibility = com.obratia.core_ui.BR.overlayVisibility;
    public static final int playSessionIdText = com.obratia.core_ui.BR.playSessionIdText;
    public static final int playSpeedText = com.obratia.core_ui.BR.playSpeedText;
    public static final int playerState = com.obratia.core_ui.BR.playerState;
    public static final int playing = com.obratia.core_ui.BR.playing;
    public static final int targetPositionText = com.obratia.core_ui.BR.targetPositionText;
}
