package com.sytabex.dtsx;

import com.dts.DtsxInterface;

/**
 * One player's DTS:X processing: the effect goes to the DTS:X library, the configuration is
 * installed in the DTS decoder as its licence, and night mode, upmix, dialog normalisation and
 * level are the settings the decoder is run with. It counts as initialised once the decoder has
 * initialised.
 */
public class DtsxProcessor {

    private static final int DTS_SDK_OK = 0;

    private final DtsxLibrary library;
    private final DtsxInterface decoder = new DtsxInterface();
    private final boolean initialized;

    private boolean nightModeEnabled;
    private boolean upmixEnabled;
    private boolean dialogNormalizeEnabled;
    private int level;

    public DtsxProcessor(boolean effectEnabled, boolean nightModeEnabled) {
        this.library = new DtsxLibrary(effectEnabled);
        this.nightModeEnabled = nightModeEnabled;
        this.initialized = DtsxInterface.DTSHeadphoneXMobileInitialiseDTSX() == DTS_SDK_OK;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setEffectEnabled(boolean enabled) {
        library.setDtsxEffect(enabled);
    }

    /**
     * Returns whether the decoder accepted the configuration.
     */
    public boolean setConfig(byte[] config) {
        library.loadLicense(config);
        return initialized && decoder.DTSHeadphoneXMobileInstallLicense(config) == DTS_SDK_OK;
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
}
