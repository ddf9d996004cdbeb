/*
 * Wraps the activity_order_map layout and exposes only its LinearLayout root, since no child views
 * are bound. inflate builds the tree and calls bind, which does no id lookups.
 */
package uz.chinoz.taxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uz.chinoz.taxi.R;

public final class ActivityOrderMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityOrderMapBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderMapBinding bind(@NonNull View rootView) {
    // No lookup can fail here, so the only failure is a ClassCastException when the given view is
    // not a LinearLayout.
    return new ActivityOrderMapBinding((LinearLayout) rootView);
  }
}
