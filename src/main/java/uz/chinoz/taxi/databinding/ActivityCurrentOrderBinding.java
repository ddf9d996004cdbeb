/*
 * Binds the activity_current_order layout, whose LinearLayout root holds two sections, one for
 * before and one for after arrival, each wrapped in its own nested binding. inflate creates the
 * tree and calls bind. bind finds each section by id and passes the found view to that section's
 * bind, so a missing section stops construction with an exception instead of leaving a null field.
 */
package uz.chinoz.taxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.chinoz.taxi.R;

public final class ActivityCurrentOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CurrentOrderAfterArrivedBinding afterArriveViews;

  @NonNull
  public final CurrentOrderBeforeArrivedBinding beforeArriveViews;

  private ActivityCurrentOrderBinding(@NonNull LinearLayout rootView,
      @NonNull CurrentOrderAfterArrivedBinding afterArriveViews,
      @NonNull CurrentOrderBeforeArrivedBinding beforeArriveViews) {
    this.rootView = rootView;
    this.afterArriveViews = afterArriveViews;
    this.beforeArriveViews = beforeArriveViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_current_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrentOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this labeled block leaves id naming the view
    // that was not found. For example, when after_arrive_views exists but before_arrive_views does
    // not, id ends as R.id.before_arrive_views.
    missingId: {
      id = R.id.after_arrive_views;
      View afterArriveViews = ViewBindings.findChildViewById(rootView, id);
      if (afterArriveViews == null) {
        break missingId;
      }
      // The section is bound before the next lookup, so any exception thrown by
      // CurrentOrderAfterArrivedBinding.bind surfaces before before_arrive_views is checked.
      CurrentOrderAfterArrivedBinding binding_afterArriveViews = CurrentOrderAfterArrivedBinding.bind(afterArriveViews);

      id = R.id.before_arrive_views;
      View beforeArriveViews = ViewBindings.findChildViewById(rootView, id);
      if (beforeArriveViews == null) {
        break missingId;
      }
      CurrentOrderBeforeArrivedBinding binding_beforeArriveViews = CurrentOrderBeforeArrivedBinding.bind(beforeArriveViews);

      return new ActivityCurrentOrderBinding((LinearLayout) rootView, binding_afterArriveViews,
          binding_beforeArriveViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
