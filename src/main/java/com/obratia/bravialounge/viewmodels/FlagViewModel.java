/*
 * Exposes a single boolean to data binding; it is fixed at construction and no setter changes it.
 */
package com.obratia.bravialounge.viewmodels;

import androidx.databinding.Bindable;

public class FlagViewModel extends BaseViewModel {

    private final boolean flag;

    public FlagViewModel(boolean flag) {
        this.flag = flag;
    }

    @Bindable
    public boolean isFlag() {
        return flag;
    }

}
