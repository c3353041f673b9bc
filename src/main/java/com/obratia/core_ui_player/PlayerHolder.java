/*
 * Process-wide static access point for the player screens. It holds one PlayerSettings created at
 * class load and the delegate currently marked active, and it looks up the screen handler from
 * ServiceLocator on each call.
 */
package com.obratia.core_ui_player;

import com.obratia.core_ui.BaseScreenHandler;
import com.obratia.core_ui.ServiceLocator;

public class PlayerHolder{

    private static final PlayerSettings sharedState = new PlayerSettings();

    /**
     * Plain static field with no synchronization; null until setActivePlayer is called.
     */
    private static PlayerDelegate activePlayer;

    public static PlayerSettings getSharedState() {
        return sharedState;
    }

    public static BaseScreenHandler getScreenHandler(){
        return ServiceLocator.getInstance();
    }

    public static PlayerDelegate getActivePlayer() {
        return activePlayer;
    }

    public static void setActivePlayer(PlayerDelegate activePlayer) {
        PlayerHolder.activePlayer = activePlayer;
    }
}
