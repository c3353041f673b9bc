/*
 * Describes a page action as a type plus a string value or an integer target id. The type and data
 * come either directly from a constructor or from a ProductDetails kind. execute dispatches on the
 * type to page navigation, a queued download, a bundle purchase, or trailer playback.
 */
package com.obratia.core_ui_page.data;

import android.content.Context;

import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.ProductDetails;
import com.obratia.core.data.ProductItem;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.networking.Logger2;

public class DynamicAction {
     ActionType actionType;
     int targetId;
     String value;

     public DynamicAction(ActionType actionType, String value) {
          this.actionType = actionType;
          this.value = value;
     }

     public DynamicAction(ActionType actionType, int targetId) {
          this.actionType = actionType;
          this.targetId = targetId;
     }

     public static String TAG = "DynamicAction";

     public DynamicAction(ProductDetails detail){
          // A null kind throws NullPointerException. Any kind not listed leaves actionType null,
          // and execute then throws NullPointerException on its switch.
          switch (detail.getKind()){
               case "ParentProduct":
                    this.actionType = ActionType.NavigateTDP;
                    this.targetId=detail.getRank();
                    break;
               // A category that is not a decimal integer makes parseInt throw
               // NumberFormatException, and the constructor fails.
               case "Bundle":
                    this.actionType = ActionType.PurchaseBundle;
                    // the category field carries the bundle's target id
                    this.targetId= Integer.parseInt(detail.getCategory());
                    this.value  = detail.getDetail();
                    break;
               case "Trailer":
                    this.actionType = ActionType.PlayTrailer;
                    this.value  = detail.getNote();
                    break;
               case "Page":
                    this.actionType = ActionType.NavigatePage;
                    this.value  = detail.getCategory();
                    break;
          }
     }

     public void execute(Context app,String label) {
          switch (actionType){
               case NavigatePage:
                    PageRegistry.getCore().onUrlOpened(value);
                    break;
               case NavigateTDP:
                    // Passes null as the first argument and uses targetId, which the ParentProduct
                    // path fills from the rank.
                    PageRegistry.getCore().queueDownload(null,targetId,label);
                    break;
               case PurchaseBundle:
                    ServiceLocator.getInstance().onDownloadStatusChanged(app,new ProductItem(value,targetId, ProductItem.ProductType.BUNDLE));
                    break;
               case PlayTrailer:
                    // A null or blank trailer value is only logged, and nothing is played.
                    if(!Utility.isBlankOrNull(value))
                         ServiceLocator.getInstance().handleDownloadStatus(new MediaItem2(value),-1,-1);
                    else
                         Logger2.logError(TAG,"Invalid trailer URL");
                    break;
          }
     }

     enum ActionType {
          NavigatePage,NavigateTDP, PurchaseBundle,PlayTrailer;
     }
}
