package com.draratro.dtv.uilibrary.pininput.ui

import android.os.Bundle

/**
 * The supported types of PIN input, each creating the fragment that handles it.
 */
enum class PinInputType {
    /**
     * Each type builds its own fragment; a null bundle leaves its arguments unset.
     */
    PIN_INPUT_NORMAL {
        override fun getPinInputFragment(bundle: Bundle?): PinInputBaseFragment = PinInputNormalFragment.newInstance(bundle)
    },
    PIN_INPUT_HIDDEN {
        override fun getPinInputFragment(bundle: Bundle?): PinInputBaseFragment = PinInputFragment.newInstance(bundle)
    };

    abstract fun getPinInputFragment(bundle: Bundle?): PinInputBaseFragment
}
