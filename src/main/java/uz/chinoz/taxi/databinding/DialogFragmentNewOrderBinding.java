/*
 * Gives typed, final references to the five views of the dialog_fragment_new_order layout: two
 * buttons and three plain TextViews, under a LinearLayout root. inflate creates the tree and
 * passes its root to bind, which checks each id in order and builds the object only when all five
 * exist. A missing view ends in an exception naming it, never a partial binding.
 */
package uz.chinoz.taxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.chinoz.taxi.R;

public final class DialogFragmentNewOrderBinding implements ViewBinding {
  /**
   * Exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five public fields are non-null once the constructor runs, because bind refuses to call it
   * otherwise.
   */
  @NonNull
  public final AppCompatButton acceptButton;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final AppCompatButton rejectButton;

  @NonNull
  public final TextView statusTextView;

  private DialogFragmentNewOrderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton acceptButton, @NonNull TextView addressTextView,
      @NonNull TextView distanceTextView, @NonNull AppCompatButton rejectButton,
      @NonNull TextView statusTextView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.addressTextView = addressTextView;
    this.distanceTextView = distanceTextView;
    this.rejectButton = rejectButton;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root; parent, if given, only
    // supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.dialog_fragment_new_order, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNewOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked in field order; for example, if accept_button and address_text_view exist but
      // distance_text_view does not, the block is left with id equal to R.id.distance_text_view,
      // and reject_button is never looked up.
      id = R.id.accept_button;
      AppCompatButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.address_text_view;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.distance_text_view;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.reject_button;
      AppCompatButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.status_text_view;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      // All five views were found; the cast needs rootView to be a LinearLayout.
      return new DialogFragmentNewOrderBinding((LinearLayout) rootView, acceptButton,
          addressTextView, distanceTextView, rejectButton, statusTextView);
    }
    // The numeric id is turned into its resource name for the message; reusing the label's name
    // for this local is legal Java.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
