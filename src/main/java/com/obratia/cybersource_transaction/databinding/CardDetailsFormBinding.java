/*
 * Binds the card details form layout to typed view references. inflate creates the view tree and
 * hands it to bind, which looks up each required child by id in a fixed order and either builds
 * the binding or throws naming the first id it could not find. Ids come from two places,
 * ResourceIds for the layout and most views and R.id for the card number, expiry and CVV fields,
 * and all must exist in the same inflated layout.
 */
package com.obratia.cybersource_transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.cybersource_transaction.R;
import com.obratia.cybersource_transaction.ResourceIds;

public final class CardDetailsFormBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it, so the layout root must be a ConstraintLayout or
   * bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button payButton;

  @NonNull
  public final EditText cardNumberInput;

  @NonNull
  public final EditText expiryInput;

  @NonNull
  public final EditText cvvInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final EditText address2Input;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText cityInput;

  @NonNull
  public final EditText stateInput;

  @NonNull
  public final EditText postalCodeInput;

  @NonNull
  public final EditText countryInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final EditText notesInput;

  /**
   * Private so that bind is the only way to build one, which guarantees every field was found and
   * is non-null.
   */
  private CardDetailsFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button payButton,
      @NonNull EditText cardNumberInput, @NonNull EditText expiryInput, @NonNull EditText cvvInput,
      @NonNull EditText nameInput, @NonNull EditText addressInput, @NonNull EditText address2Input,
      @NonNull Button backButton, @NonNull Button nextButton, @NonNull LinearLayout formLayout,
      @NonNull Button cancelButton, @NonNull EditText cityInput, @NonNull EditText stateInput,
      @NonNull EditText postalCodeInput, @NonNull EditText countryInput,
      @NonNull EditText phoneInput, @NonNull ImageView logoImage, @NonNull TextView titleText,
      @NonNull EditText emailInput, @NonNull EditText amountInput, @NonNull EditText notesInput) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.cardNumberInput = cardNumberInput;
    this.expiryInput = expiryInput;
    this.cvvInput = cvvInput;
    this.nameInput = nameInput;
    this.addressInput = addressInput;
    this.address2Input = address2Input;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.formLayout = formLayout;
    this.cancelButton = cancelButton;
    this.cityInput = cityInput;
    this.stateInput = stateInput;
    this.postalCodeInput = postalCodeInput;
    this.countryInput = countryInput;
    this.phoneInput = phoneInput;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.emailInput = emailInput;
    this.amountInput = amountInput;
    this.notesInput = notesInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that inflate added to the parent, or that the caller must attach
    // itself.
    return rootView;
  }

  @NonNull
  public static CardDetailsFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDetailsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards still lets the parent
    // supply layout params; passing true with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.card_details_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDetailsFormBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails it still holds the id of the
    // missing view for the message below.
    int id;
    // The labeled block works as an early exit: every break skips the constructor call and lands
    // on the throw after the block.
    missingId: {
      id = ResourceIds.ViewIds.pay_button;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id.
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // The card fields use R.id while their neighbors use ResourceIds.ViewIds; both must resolve
      // to ids present in the inflated layout.
      id = R.id.card_number_input;
      EditText cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.expiry_input;
      EditText expiryInput = ViewBindings.findChildViewById(rootView, id);
      if (expiryInput == null) {
        break missingId;
      }

      id = R.id.cvv_input;
      EditText cvvInput = ViewBindings.findChildViewById(rootView, id);
      if (cvvInput == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.address_input;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.address2_input;
      EditText address2Input = ViewBindings.findChildViewById(rootView, id);
      if (address2Input == null) {
        break missingId;
      }

      // Order matters only for the error: if several views are absent, the one checked earliest in
      // this sequence is reported.
      id = ResourceIds.ViewIds.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // formLayout must be a LinearLayout; a view of another type with this id fails the cast on
      // assignment from the generic lookup.
      id = ResourceIds.ViewIds.form_layout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.city_input;
      EditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.state_input;
      EditText stateInput = ViewBindings.findChildViewById(rootView, id);
      if (stateInput == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.postal_code_input;
      EditText postalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInput == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.country_input;
      EditText countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.amount_input;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.notes_input;
      EditText notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      // Reached only when all twenty-one child lookups succeeded; argument order must match the
      // constructor's parameter list.
      return new CardDetailsFormBinding((ConstraintLayout) rootView, payButton, cardNumberInput,
          expiryInput, cvvInput, nameInput, addressInput, address2Input, backButton, nextButton,
          formLayout, cancelButton, cityInput, stateInput, postalCodeInput, countryInput, phoneInput,
          logoImage, titleText, emailInput, amountInput, notesInput);
    }
    // getResourceName turns the id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a layout missing a required view fails at bind time rather
    // than on first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
