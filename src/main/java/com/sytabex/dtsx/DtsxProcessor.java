package com.sytabex.dtsx;

import com.dts.DtsxInterface;

/**
 * The DTS:X processing settings a player hands on: effect, night mode, upmix, dialog
 * normalisation, level and the processor config. It is initialised when the native DTS:X
 * processor initialises.
 */
public class DtsxProcessor {

    private final boolean initialized;
    private boolean effectEnabled;
    private boolean nightModeEnabled;
    private boolean upmixEnabled;
    private boolean dialogNormalizeEnabled;
    private int level;
    private byte[] config;

    public DtsxProcessor(boolean effectEnabled, boolean nightModeEnabled) {
        this.effectEnabled = effectEnabled;
        this.nightModeEnabled = nightModeEnabled;
        this.initialized = DtsResultCode.DTS_SUCCESS.code == DtsxInterface.DTSHeadphoneXMobileInitialiseDTSX();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setEffectEnabled(boolean effectEnabled) {
        this.effectEnabled = effectEnabled;
    }

    public void setUpmixEnabled(boolean upmixEnabled) {
        this.upmixEnabled = upmixEnabled;
    }

    public void setDialogNormalizeEnabled(boolean dialogNormalizeEnabled) {
        this.dialogNormalizeEnabled = dialogNormalizeEnabled;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setConfig(byte[] config) {
        this.config = config;
    }
}
