/*
 * Binds the acitivity_new_order layout to typed fields: two buttons, six text views, an options
 * container, a plain animator view and a nested ToolbarBinding for the included toolbar. Callers
 * inflate through either inflate overload, both of which end in bind, or pass an existing view
 * tree straight to bind. bind resolves the eleven required children one by one. It either returns
 * an immutable instance with every field set or throws naming the first missing id, so holders of
 * an instance can use any field without null checks.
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

public final class AcitivityNewOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton acceptButton;

  @NonNull
  public final AppCompatTextView addressTextView;

  @NonNull
  public final View animatorView;

  @NonNull
  public final AppCompatTextView clientNameTextView;

  @NonNull
  public final AppCompatTextView distanceTextView;

  @NonNull
  public final LinearLayout optionsLinearLayout;

  @NonNull
  public final AppCompatTextView optionsTextView;

  @NonNull
  public final AppCompatTextView paymentTypeTextView;

  @NonNull
  public final AppCompatButton rejectButton;

  @NonNull
  public final AppCompatTextView tariffTextView;

  /**
   * Wraps the included toolbar layout. Its own bind resolves the views inside it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private AcitivityNewOrderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton acceptButton, @NonNull AppCompatTextView addressTextView,
      @NonNull View animatorView, @NonNull AppCompatTextView clientNameTextView,
      @NonNull AppCompatTextView distanceTextView, @NonNull LinearLayout optionsLinearLayout,
      @NonNull AppCompatTextView optionsTextView, @NonNull AppCompatTextView paymentTypeTextView,
      @NonNull AppCompatButton rejectButton, @NonNull AppCompatTextView tariffTextView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.addressTextView = addressTextView;
    this.animatorView = animatorView;
    this.clientNameTextView = clientNameTextView;
    this.distanceTextView = distanceTextView;
    this.optionsLinearLayout = optionsLinearLayout;
    this.optionsTextView = optionsTextView;
    this.paymentTypeTextView = paymentTypeTextView;
    this.rejectButton = rejectButton;
    this.tariffTextView = tariffTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and the attach is done below. attachToParent
    // true with a null parent fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.acitivity_new_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityNewOrderBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds exactly the id that was not
    // found.
    int id;
    // Every failed lookup breaks to the throw after this block. The block can only otherwise leave
    // through its return.
    missingId: {
      id = R.id.accept_button;
      // findChildViewById searches below rootView. Its result is cast to the declared type, so a
      // view of another class under this id makes the assignment throw ClassCastException instead
      // of yielding null.
      AppCompatButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.address_text_view;
      AppCompatTextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.animator_view;
      // Kept as a plain View, so any view class is accepted under this id.
      View animatorView = ViewBindings.findChildViewById(rootView, id);
      if (animatorView == null) {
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

      id = R.id.reject_button;
      AppCompatButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.tariff_text_view;
      AppCompatTextView tariffTextView = ViewBindings.findChildViewById(rootView, id);
      if (tariffTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View and then wrapped by ToolbarBinding. If a view inside
      // it is missing, the exception from that bind propagates out of this one.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all eleven lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new AcitivityNewOrderBinding((LinearLayout) rootView, acceptButton, addressTextView,
          animatorView, clientNameTextView, distanceTextView, optionsLinearLayout, optionsTextView,
          paymentTypeTextView, rejectButton, tariffTextView, binding_toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a missing
    // reject_button is reported by its full resource name, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
