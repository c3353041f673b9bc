/*
 * Binds the user_confirm layout, the screen UserConfirmActivity shows, to typed references for its
 * back and confirm buttons, product image and summary text. bind looks the four views up in order
 * and throws with the name of the first one missing.
 */
package com.obratia.cybersource_transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.cybersource_transaction.R;

public final class UserConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to confirm_back_button, the id UserConfirmActivity also uses for its back handler.
   */
  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final Button confirmButton;

  private UserConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull ImageView productImage, @NonNull TextView summaryText,
      @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.productImage = productImage;
    this.summaryText = summaryText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view is attached separately
    // when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.user_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserConfirmBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so the throw can name whichever view was missing.
    int id;
    missingId: {
      id = R.id.confirm_back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast requires a ConstraintLayout
      // root.
      return new UserConfirmBinding((ConstraintLayout) rootView, backButton, productImage,
          summaryText, confirmButton);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
