/*
 * Declares the three views a media layout binds, two ImageViews and a VideoView, as non-null final
 * fields. A subclass looks the views up and hands them to the constructor, which sets each field
 * once after the base ViewDataBinding setup.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views that ActivitySplashBindingImpl, ActivitySplashBindingPortImpl binds as public final fields; a subclass supplies them. */
public abstract class MediaViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView firstImage;

  @NonNull
  public final android.widget.ImageView secondImage;

  @NonNull
  public final android.widget.VideoView mediaView;

  /**
   * The two ImageView parameters share a type, so a subclass that swaps them still compiles but
   * binds the wrong images.
   */
  protected MediaViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView firstImage, android.widget.ImageView secondImage, android.widget.VideoView mediaView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.mediaView = mediaView;
  }
}
