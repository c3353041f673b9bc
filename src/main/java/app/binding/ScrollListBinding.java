/*
 * Binds the scrolling list layout: a ScrollView root with two RecyclerViews and a text view.
 * inflate hands the new root to bind, which resolves first_list, second_list and empty_text in
 * that order and stops at the first one not found. Callers get either a fully populated binding or
 * an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratro.exoplayer.R;

public final class ScrollListBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView emptyText;

  private ScrollListBinding(@NonNull ScrollView root, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull TextView emptyText) {
    this.root = root;
    this.firstList = firstList;
    this.secondList = secondList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ScrollListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the inflater only uses parent for layout params; the later addView
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.debug_scroll_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Casting to ScrollView assumes the layout root is one.
      return new ScrollListBinding((ScrollView) rootView, firstList, secondList, emptyText);
    }
    // For example, with first_list found but second_list absent, id is second_list here and
    // empty_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
