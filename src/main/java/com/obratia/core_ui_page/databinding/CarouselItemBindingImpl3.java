package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout-port/new_carousel_item_partner_logo, which holds the same views and
 * expressions as the default variant that CarouselItemBinding5 binds.
 */
public class CarouselItemBindingImpl3 extends CarouselItemBinding5 {

  public CarouselItemBindingImpl3(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root);
  }
}
