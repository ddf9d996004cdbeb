/*
 * Gives typed, final references to thirteen views inside the current_order_before_arrived layout:
 * four buttons, seven text views and two LinearLayout containers, all under a LinearLayout root.
 * inflate creates the tree, optionally adds it to a parent, and then calls bind. bind resolves
 * each id in turn and only then constructs the object, so every field is filled. No state is
 * shared and nothing changes after construction.
 */
package uz.chinoz.taxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.chinoz.taxi.R;

public final class CurrentOrderBeforeArrivedBinding implements ViewBinding {
  /**
   * The object getRoot returns; bind fills it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is guaranteed non-null, because bind throws instead of constructing when
   * any lookup fails.
   */
  @NonNull
  public final AppCompatTextView addressTextView;

  @NonNull
  public final AppCompatButton arrivedButton;

  @NonNull
  public final AppCompatButton cancelBeforeArriveButton;

  @NonNull
  public final AppCompatTextView clientNameTextView;

  @NonNull
  public final AppCompatTextView distanceTextView;

  @NonNull
  public final AppCompatButton navigationButton;

  /**
   * Two of the fields are LinearLayout containers rather than text views or buttons; bind's lookup
   * is typed by the variable, so the XML element behind each id must be a LinearLayout or
   * subclass.
   */
  @NonNull
  public final LinearLayout optionsLinearLayout;

  @NonNull
  public final AppCompatTextView optionsTextView;

  @NonNull
  public final AppCompatTextView paymentTypeTextView;

  @NonNull
  public final LinearLayout phoneNumberLinearLayout;

  @NonNull
  public final AppCompatTextView phoneTextView;

  @NonNull
  public final AppCompatButton startButton;

  @NonNull
  public final AppCompatTextView tariffTextView;

  /**
   * Only bind calls this, after checking every argument.
   */
  private CurrentOrderBeforeArrivedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView addressTextView, @NonNull AppCompatButton arrivedButton,
      @NonNull AppCompatButton cancelBeforeArriveButton,
      @NonNull AppCompatTextView clientNameTextView, @NonNull AppCompatTextView distanceTextView,
      @NonNull AppCompatButton navigationButton, @NonNull LinearLayout optionsLinearLayout,
      @NonNull AppCompatTextView optionsTextView, @NonNull AppCompatTextView paymentTypeTextView,
      @NonNull LinearLayout phoneNumberLinearLayout, @NonNull AppCompatTextView phoneTextView,
      @NonNull AppCompatButton startButton, @NonNull AppCompatTextView tariffTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.arrivedButton = arrivedButton;
    this.cancelBeforeArriveButton = cancelBeforeArriveButton;
    this.clientNameTextView = clientNameTextView;
    this.distanceTextView = distanceTextView;
    this.navigationButton = navigationButton;
    this.optionsLinearLayout = optionsLinearLayout;
    this.optionsTextView = optionsTextView;
    this.paymentTypeTextView = paymentTypeTextView;
    this.phoneNumberLinearLayout = phoneNumberLinearLayout;
    this.phoneTextView = phoneTextView;
    this.startButton = startButton;
    this.tariffTextView = tariffTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentOrderBeforeArrivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left detached and gets no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentOrderBeforeArrivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, so the inflater returns the
    // layout's root, not parent; parent is used only to create the root's LayoutParams.
    View root = inflater.inflate(R.layout.current_order_before_arrived, parent, false);
    // parent must not be null when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so a missing view throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static CurrentOrderBeforeArrivedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first id that is not found ends the search. If, say, only navigation_button were
      // missing, the first five lookups would succeed, id would still be R.id.navigation_button at
      // the break, and the message would name it.
      id = R.id.address_text_view;
      AppCompatTextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.arrived_button;
      AppCompatButton arrivedButton = ViewBindings.findChildViewById(rootView, id);
      if (arrivedButton == null) {
        break missingId;
      }

      id = R.id.cancel_before_arrive_button;
      AppCompatButton cancelBeforeArriveButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelBeforeArriveButton == null) {
        break missingId;
      }

      id = R.id.client_name_text_view;
      AppCompatTextView clientNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (clientNameTextView == null) {
        break missingId;
      }

      id = R.id.distance_text_view;
      AppCompatTextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.navigation_button;
      AppCompatButton navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      // This lookup is typed as LinearLayout, so the view behind this id must be one.
      id = R.id.options_linear_layout;
      LinearLayout optionsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLinearLayout == null) {
        break missingId;
      }

      id = R.id.options_text_view;
      AppCompatTextView optionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionsTextView == null) {
        break missingId;
      }

      id = R.id.payment_type_text_view;
      AppCompatTextView paymentTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeTextView == null) {
        break missingId;
      }

      id = R.id.phone_number_linear_layout;
      LinearLayout phoneNumberLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLinearLayout == null) {
        break missingId;
      }

      id = R.id.phone_text_view;
      AppCompatTextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.start_button;
      AppCompatButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.tariff_text_view;
      AppCompatTextView tariffTextView = ViewBindings.findChildViewById(rootView, id);
      if (tariffTextView == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups returned views; rootView must be a LinearLayout or the
      // cast throws ClassCastException.
      return new CurrentOrderBeforeArrivedBinding((LinearLayout) rootView, addressTextView,
          arrivedButton, cancelBeforeArriveButton, clientNameTextView, distanceTextView,
          navigationButton, optionsLinearLayout, optionsTextView, paymentTypeTextView,
          phoneNumberLinearLayout, phoneTextView, startButton, tariffTextView);
    }
    // Gives the full resource name of the id that failed so the message names it instead of a raw
    // integer; the local shares its name with the block's label, which Java permits.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps bind from ever returning a partly filled binding or null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
