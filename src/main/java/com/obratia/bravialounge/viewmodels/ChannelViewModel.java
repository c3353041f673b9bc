package com.obratia.bravialounge.viewmodels;

import androidx.databinding.BaseObservable;

/**
 * Stand-in written for the build: the view model ListBinding's list screen is bound to. Nothing
 * built reads a member of it.
 */
public class ChannelViewModel extends BaseObservable {
}
