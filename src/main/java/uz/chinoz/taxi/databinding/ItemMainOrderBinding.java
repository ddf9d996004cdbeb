/*
 * Binds the item_main_order layout: it inflates the layout or takes an already inflated root,
 * finds six child views by id and keeps them as public final fields beside the LinearLayout root.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor, so
 * every instance holds all six views. If any view is absent, bind throws a NullPointerException
 * that names its id.
 */
package uz.chinoz.taxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.chinoz.taxi.R;

public final class ItemMainOrderBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView addressTextView;

  @NonNull
  public final AppCompatTextView dateTextView;

  @NonNull
  public final AppCompatTextView distanceTextView;

  @NonNull
  public final LinearLayout optionsLinearLayout;

  @NonNull
  public final AppCompatTextView optionsTextView;

  @NonNull
  public final AppCompatTextView tariffTextView;

  private ItemMainOrderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView addressTextView, @NonNull AppCompatTextView dateTextView,
      @NonNull AppCompatTextView distanceTextView, @NonNull LinearLayout optionsLinearLayout,
      @NonNull AppCompatTextView optionsTextView, @NonNull AppCompatTextView tariffTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.dateTextView = dateTextView;
    this.distanceTextView = distanceTextView;
    this.optionsLinearLayout = optionsLinearLayout;
    this.optionsTextView = optionsTextView;
    this.tariffTextView = tariffTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for that container.
    // Attaching is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the view that was
    // absent. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.address_text_view;
      AppCompatTextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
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

      id = R.id.tariff_text_view;
      AppCompatTextView tariffTextView = ViewBindings.findChildViewById(rootView, id);
      if (tariffTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemMainOrderBinding((LinearLayout) rootView, addressTextView, dateTextView,
          distanceTextView, optionsLinearLayout, optionsTextView, tariffTextView);
    }
    // For example, if only date_text_view is absent, the address lookup succeeds, id still holds
    // R.id.date_text_view, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
