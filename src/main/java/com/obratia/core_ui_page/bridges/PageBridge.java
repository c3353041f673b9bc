/*
 * Owns one ViewState and fills in its default player and visibility settings as soon as the bridge
 * is constructed.
 */
package com.obratia.core_ui_page.bridges;

import com.obratia.core_ui.ViewOptions;
import com.obratia.core_ui.ViewState;
import com.obratia.core_ui.fragments.BaseFragment;

public class PageBridge {

   protected   ViewState pageController = new ViewState();
   public PageBridge(){
      configureDefaults();
   }

   public ViewState getPageController(){
      return  pageController;
   }

   /**
    * Runs from the constructor, so a subclass override executes before that subclass's own fields
    * are initialized.
    */
   public void configureDefaults(){
      pageController.getPlayer().setColumnCount(0);
      pageController.getPlayer().setSelectable(true);
      pageController.getPlayer().setListMode(ViewOptions.ListMode.SEARCH_MODE);
      pageController.setVisibility(BaseFragment.VisibilityState.FULLY_VISIBLE);
   }
}
