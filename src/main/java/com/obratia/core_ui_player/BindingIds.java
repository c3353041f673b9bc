package com.obratia.core_ui_player;

import com.obratia.core_ui.BR;

/**
 * Binding variable and property ids of the player screens by name, handed on from BR.
 */
public class BindingIds {
    public static final int _all = BR._all;
    public static final int backVisibility = BR.backVisibility;
    public static final int currentPositionText = BR.currentPositionText;
    public static final int devicesText = BR.devicesText;
    public static final int isPlaying = BR.isPlaying;
    public static final int item = BR.item;
    public static final int latencyHistoryText = BR.latencyHistoryText;
    public static final int latencyText = BR.latencyText;
    public static final int leaderText = BR.leaderText;
    public static final int loadingVisibility = BR.loadingVisibility;
    public static final int overlayVisibility = BR.overlayVisibility;
    public static final int playSessionIdText = BR.playSessionIdText;
    public static final int playSpeedText = BR.playSpeedText;
    public static final int playerState = BR.playerState;
    public static final int playing = BR.playing;
    public static final int targetPositionText = BR.targetPositionText;
}
