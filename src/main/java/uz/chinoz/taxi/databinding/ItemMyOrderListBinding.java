/*
 * Binds item_my_order_list, exposing its address, tariff and total price text views alongside the
 * LinearLayout root. inflate always goes through bind, which is the only caller of the private
 * constructor, so an instance exists only when all three views were found. Otherwise bind throws a
 * NullPointerException naming the first missing id.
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

public final class ItemMyOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView addressTextView;

  @NonNull
  public final AppCompatTextView tariffTextView;

  @NonNull
  public final AppCompatTextView totalPriceTextView;

  private ItemMyOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView addressTextView, @NonNull AppCompatTextView tariffTextView,
      @NonNull AppCompatTextView totalPriceTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.tariffTextView = tariffTextView;
    this.totalPriceTextView = totalPriceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is left to addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrderListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as address, tariff, total price. id keeps the last one tried, so the error names
    // the view that was absent.
    missingId: {
      id = R.id.address_text_view;
      AppCompatTextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.tariff_text_view;
      AppCompatTextView tariffTextView = ViewBindings.findChildViewById(rootView, id);
      if (tariffTextView == null) {
        break missingId;
      }

      id = R.id.total_price_text_view;
      AppCompatTextView totalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTextView == null) {
        break missingId;
      }

      return new ItemMyOrderListBinding((LinearLayout) rootView, addressTextView, tariffTextView,
          totalPriceTextView);
    }
    // For example, if only total_price_text_view is missing, the first two lookups succeed and the
    // message names total_price_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
