/*
 * Gives a typed, final reference to the single button of the fragment_offline_order layout, under
 * a LinearLayout root. inflate builds the tree and calls bind, which finds the button by id and
 * constructs the object, or throws naming border_button if it is absent.
 */
package uz.chinoz.taxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.chinoz.taxi.R;

public final class FragmentOfflineOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null after construction, because bind throws first if the button is missing.
   */
  @NonNull
  public final AppCompatButton borderButton;

  private FragmentOfflineOrderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton borderButton) {
    this.rootView = rootView;
    this.borderButton = borderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's root; parent only provides
    // its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_offline_order, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.border_button;
      AppCompatButton borderButton = ViewBindings.findChildViewById(rootView, id);
      if (borderButton == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout and throws ClassCastException otherwise.
      return new FragmentOfflineOrderBinding((LinearLayout) rootView, borderButton);
    }
    // With one lookup, id can only be R.id.border_button here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
