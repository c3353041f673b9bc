/*
 * Resolves data-binding classes for five fragment layouts. getDataBinder turns a layout resource
 * id into a small local code through layoutCodes, checks the root view's tag against the one tag
 * string each layout carries, and only then builds the binding; getLayoutId runs the other way,
 * from tag string to resource id. convertBrIdToString names binding variables by id, and
 * collectDependencies chains the base adapters mapper so its bindings can resolve too.
 */
package com.obratia.cybersource_transaction;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.cybersource_transaction.databinding.FragmentPurchaseFlowBindingImpl;
import com.obratia.cybersource_transaction.databinding.FragmentPurchaseFlowWideBindingImpl;
import com.obratia.cybersource_transaction.databinding.FragmentReviewOrderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not handled here.
   */
  private static final int LAYOUT_FRAGMENT_BILLING_INFO = 1;

  private static final int LAYOUT_FRAGMENT_CARD_DETAILS = 2;

  private static final int LAYOUT_FRAGMENT_PURCHASE_FLOW = 3;

  private static final int LAYOUT_FRAGMENT_PURCHASE_FLOW_WIDE = 4;

  private static final int LAYOUT_FRAGMENT_REVIEW_ORDER = 5;

  /**
   * Sized for the five layouts and filled once in the static block below, before any lookup can
   * run.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(5);

  static {
    layoutCodes.put(R.layout.fragment_billing_info, LAYOUT_FRAGMENT_BILLING_INFO);
    layoutCodes.put(R.layout.fragment_card_details, LAYOUT_FRAGMENT_CARD_DETAILS);
    layoutCodes.put(R.layout.fragment_purchase_flow, LAYOUT_FRAGMENT_PURCHASE_FLOW);
    layoutCodes.put(R.layout.fragment_purchase_flow_wide, LAYOUT_FRAGMENT_PURCHASE_FLOW_WIDE);
    layoutCodes.put(R.layout.fragment_review_order, LAYOUT_FRAGMENT_REVIEW_ORDER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0 and falls through to return null, leaving that layout to other
    // mappers.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A bound root must carry its layout tag; a view without one cannot be matched to a binding
      // class, so this fails fast.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_FRAGMENT_BILLING_INFO: {
          // The tag must equal this exact string; a view inflated from another layout reaches the
          // throw below instead of being wrapped by the wrong binding class.
          if("layout/fragment_billing_info_0".equals(tag)) {
            return new com.obratia.cybersource_transaction.databinding.FragmentBillingInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_billing_info is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENT_CARD_DETAILS: {
          if("layout/fragment_card_details_0".equals(tag)) {
            return new com.obratia.cybersource_transaction.databinding.FragmentCardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_details is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENT_PURCHASE_FLOW: {
          if("layout/fragment_purchase_flow_0".equals(tag)) {
            return new FragmentPurchaseFlowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_flow is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENT_PURCHASE_FLOW_WIDE: {
          if("layout/fragment_purchase_flow_wide_0".equals(tag)) {
            return new FragmentPurchaseFlowWideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_flow_wide is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENT_REVIEW_ORDER: {
          if("layout/fragment_review_order_0".equals(tag)) {
            return new FragmentReviewOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_review_order is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // For layouts in layoutCodes only the tag's presence is checked here, and the method still
      // returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Tags are the layout/<name>_0 strings also checked in getDataBinder; an unknown or null tag
    // maps to 0.
    Integer tmpVal = LayoutIdLookup.LAYOUT_IDS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 1 give null from SparseArray.get.
    String tmpVal = BrIdLookup.BR_NAMES.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returned as a dependency so the data-binding runtime can also use the base adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is built only when convertBrIdToString first touches it.
   */
  private static class BrIdLookup {
    static final SparseArray<String> BR_NAMES = new SparseArray<String>(2);

    static {
      BR_NAMES.put(0, "_all");
      BR_NAMES.put(1, "viewModel");
    }
  }

  /**
   * Same lazy holder pattern; each tag string maps to the resource id of the layout it was written
   * into.
   */
  private static class LayoutIdLookup {
    static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>(5);

    static {
      LAYOUT_IDS.put("layout/fragment_billing_info_0", com.obratia.cybersource_transaction.R.layout.fragment_billing_info);
      LAYOUT_IDS.put("layout/fragment_card_details_0", com.obratia.cybersource_transaction.R.layout.fragment_card_details);
      LAYOUT_IDS.put("layout/fragment_purchase_flow_0", com.obratia.cybersource_transaction.R.layout.fragment_purchase_flow);
      LAYOUT_IDS.put("layout/fragment_purchase_flow_wide_0", com.obratia.cybersource_transaction.R.layout.fragment_purchase_flow_wide);
      LAYOUT_IDS.put("layout/fragment_review_order_0", com.obratia.cybersource_transaction.R.layout.fragment_review_order);
    }
  }
}
