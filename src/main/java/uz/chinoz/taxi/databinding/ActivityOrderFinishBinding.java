/*
 * Binds the activity_order_finish layout: a LinearLayout root with a main button and two text
 * views for price and time. inflate creates the tree and hands it to bind. bind checks
 * main_button, price_text_view and time_text_view in that order and throws on the first one it
 * cannot find, so no instance exists with a null field.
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

public final class ActivityOrderFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton mainButton;

  @NonNull
  public final AppCompatTextView priceTextView;

  @NonNull
  public final AppCompatTextView timeTextView;

  private ActivityOrderFinishBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton mainButton, @NonNull AppCompatTextView priceTextView,
      @NonNull AppCompatTextView timeTextView) {
    this.rootView = rootView;
    this.mainButton = mainButton;
    this.priceTextView = priceTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is detached at this point; it is added to parent only on request, and the
    // same root is then bound.
    View root = inflater.inflate(R.layout.activity_order_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderFinishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_button;
      AppCompatButton mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      // If main_button was found but this id is absent, the break leaves id equal to
      // R.id.price_text_view, so the message names price_text_view even when time_text_view is
      // missing too.
      AppCompatTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      return new ActivityOrderFinishBinding((LinearLayout) rootView, mainButton, priceTextView,
          timeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
