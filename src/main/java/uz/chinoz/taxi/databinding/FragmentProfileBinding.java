/*
 * Binds the fragment_profile layout, whose root is a ScrollView rather than a LinearLayout, to
 * sixteen required child views: four LinearLayouts, seven AppCompatTextViews, an
 * AppCompatImageView, an AppCompatButton, two CardViews and a SwitchCompat. inflate creates the
 * tree and calls bind. bind resolves the ids one by one in the alphabetical order of the field
 * names and throws at the first absent id. A returned instance therefore has all sixteen fields
 * non-null, and because the fields are final they stay tied to the views found at bind time.
 */
package uz.chinoz.taxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.chinoz.taxi.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The root is typed ScrollView, so getRoot returns a ScrollView and the final cast in bind
   * requires the layout's top element to be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout aboutLinearLayout;

  @NonNull
  public final LinearLayout advancedLinearLayout;

  @NonNull
  public final AppCompatImageView avatarImageView;

  @NonNull
  public final AppCompatTextView balanceTextView;

  @NonNull
  public final AppCompatTextView carTextView;

  @NonNull
  public final LinearLayout historyLinearLayout;

  @NonNull
  public final AppCompatButton logoutButton;

  @NonNull
  public final AppCompatTextView nameTextView;

  @NonNull
  public final AppCompatTextView paymentDescriptionTextView;

  @NonNull
  public final LinearLayout paymentLinearLayout;

  @NonNull
  public final AppCompatTextView paymentTitleTextView;

  @NonNull
  public final AppCompatTextView phoneNumberTextView;

  @NonNull
  public final CardView ruCardView;

  /**
   * Typed SwitchCompat, so the view under switch_active must be that class or a subclass; a plain
   * android.widget.Switch there would make bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchActive;

  @NonNull
  public final CardView uzCardView;

  @NonNull
  public final AppCompatTextView versionTextView;

  /**
   * Parameter order mirrors the field order. Many parameters share a type, so swapping two
   * same-typed arguments would still compile but assign the wrong views.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout aboutLinearLayout, @NonNull LinearLayout advancedLinearLayout,
      @NonNull AppCompatImageView avatarImageView, @NonNull AppCompatTextView balanceTextView,
      @NonNull AppCompatTextView carTextView, @NonNull LinearLayout historyLinearLayout,
      @NonNull AppCompatButton logoutButton, @NonNull AppCompatTextView nameTextView,
      @NonNull AppCompatTextView paymentDescriptionTextView,
      @NonNull LinearLayout paymentLinearLayout, @NonNull AppCompatTextView paymentTitleTextView,
      @NonNull AppCompatTextView phoneNumberTextView, @NonNull CardView ruCardView,
      @NonNull SwitchCompat switchActive, @NonNull CardView uzCardView,
      @NonNull AppCompatTextView versionTextView) {
    this.rootView = rootView;
    this.aboutLinearLayout = aboutLinearLayout;
    this.advancedLinearLayout = advancedLinearLayout;
    this.avatarImageView = avatarImageView;
    this.balanceTextView = balanceTextView;
    this.carTextView = carTextView;
    this.historyLinearLayout = historyLinearLayout;
    this.logoutButton = logoutButton;
    this.nameTextView = nameTextView;
    this.paymentDescriptionTextView = paymentDescriptionTextView;
    this.paymentLinearLayout = paymentLinearLayout;
    this.paymentTitleTextView = paymentTitleTextView;
    this.phoneNumberTextView = phoneNumberTextView;
    this.ruCardView = ruCardView;
    this.switchActive = switchActive;
    this.uzCardView = uzCardView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent true the root is added
    // afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first lookup, so if about_linear_layout is missing nothing else is checked and
      // the error names it.
      id = R.id.about_linear_layout;
      LinearLayout aboutLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLinearLayout == null) {
        break missingId;
      }

      id = R.id.advanced_linear_layout;
      LinearLayout advancedLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (advancedLinearLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image_view;
      AppCompatImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.balance_text_view;
      // balance_text_view comes fourth, so it is reported missing only if the about, advanced and
      // avatar views were all found.
      AppCompatTextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      id = R.id.car_text_view;
      AppCompatTextView carTextView = ViewBindings.findChildViewById(rootView, id);
      if (carTextView == null) {
        break missingId;
      }

      id = R.id.history_linear_layout;
      LinearLayout historyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLinearLayout == null) {
        break missingId;
      }

      id = R.id.logout_button;
      AppCompatButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // payment_description_text_view, payment_linear_layout and payment_title_text_view are
      // checked in this order, so a layout missing both the payment row and the title reports
      // payment_linear_layout.
      id = R.id.payment_description_text_view;
      AppCompatTextView paymentDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.payment_linear_layout;
      LinearLayout paymentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLinearLayout == null) {
        break missingId;
      }

      id = R.id.payment_title_text_view;
      AppCompatTextView paymentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleTextView == null) {
        break missingId;
      }

      id = R.id.phone_number_text_view;
      AppCompatTextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      // Both card views are typed as androidx CardView; a different card class under these ids
      // fails the cast at assignment.
      id = R.id.ru_card_view;
      CardView ruCardView = ViewBindings.findChildViewById(rootView, id);
      if (ruCardView == null) {
        break missingId;
      }

      id = R.id.switch_active;
      SwitchCompat switchActive = ViewBindings.findChildViewById(rootView, id);
      if (switchActive == null) {
        break missingId;
      }

      id = R.id.uz_card_view;
      CardView uzCardView = ViewBindings.findChildViewById(rootView, id);
      if (uzCardView == null) {
        break missingId;
      }

      // This is the last check; reaching the constructor means all sixteen lookups returned
      // non-null.
      id = R.id.version_text_view;
      AppCompatTextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above;
      // the ScrollView cast is the last way bind can fail.
      return new FragmentProfileBinding((ScrollView) rootView, aboutLinearLayout,
          advancedLinearLayout, avatarImageView, balanceTextView, carTextView, historyLinearLayout,
          logoutButton, nameTextView, paymentDescriptionTextView, paymentLinearLayout,
          paymentTitleTextView, phoneNumberTextView, ruCardView, switchActive, uzCardView,
          versionTextView);
    }
    // For example, if every view except uz_card_view is present, id is R.id.uz_card_view here and
    // the message ends with id/uz_card_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
