/*
 * Binds the activity_profile layout: a LinearLayout root with an avatar image, text views for car,
 * name and phone number, and a toolbar wrapped by ToolbarBinding. inflate builds the tree and
 * calls bind. bind checks the five ids in a fixed order (avatar_image_view, car_text_view,
 * name_text_view, phone_number_text_view, toolbar) and throws on the first absent one. Fields are
 * final and set once in the private constructor, so they keep pointing at the same views for the
 * life of the instance.
 */
package uz.chinoz.taxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.chinoz.taxi.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImageView;

  @NonNull
  public final AppCompatTextView carTextView;

  @NonNull
  public final AppCompatTextView nameTextView;

  @NonNull
  public final AppCompatTextView phoneNumberTextView;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView avatarImageView, @NonNull AppCompatTextView carTextView,
      @NonNull AppCompatTextView nameTextView, @NonNull AppCompatTextView phoneNumberTextView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.carTextView = carTextView;
    this.nameTextView = nameTextView;
    this.phoneNumberTextView = phoneNumberTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_image_view;
      // The lookup result is cast to AppCompatImageView at this assignment; a view of another type
      // under this id throws ClassCastException instead of taking the missing-id path.
      AppCompatImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.car_text_view;
      AppCompatTextView carTextView = ViewBindings.findChildViewById(rootView, id);
      if (carTextView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      // car_text_view, name_text_view and phone_number_text_view share one type, so only the id,
      // not the type, keeps each field on its intended view.
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.phone_number_text_view;
      AppCompatTextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityProfileBinding((LinearLayout) rootView, avatarImageView, carTextView,
          nameTextView, phoneNumberTextView, binding_toolbar);
    }
    // Only the first missing id is reported, so after one absent view is added to the layout, the
    // next run can report another.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
