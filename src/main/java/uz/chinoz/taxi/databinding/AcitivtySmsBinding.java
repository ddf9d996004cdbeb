/*
 * Binds the acitivty_sms layout to typed fields: a description text view, a login button, six
 * TextInputEditText fields numbered one to six, an EditText bound as passwordEditText, and a
 * nested ToolbarBinding. Both inflate overloads end in bind, which also accepts an existing view
 * tree. bind checks the ten children in a fixed order and returns an immutable instance only when
 * all of them are present. Otherwise it throws naming the first absent id, so code holding an
 * instance can use every field without null checks.
 */
package uz.chinoz.taxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import uz.chinoz.taxi.R;

public final class AcitivtySmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final AppCompatButton loginButton;

  /**
   * The six number fields are separate views under ids number_edit_text_1 to number_edit_text_6.
   * The binding only keeps them in that order and links them in no other way.
   */
  @NonNull
  public final TextInputEditText numberEditText1;

  @NonNull
  public final TextInputEditText numberEditText2;

  @NonNull
  public final TextInputEditText numberEditText3;

  @NonNull
  public final TextInputEditText numberEditText4;

  @NonNull
  public final TextInputEditText numberEditText5;

  @NonNull
  public final TextInputEditText numberEditText6;

  /**
   * Typed as EditText, so a TextInputEditText under this id also fits, because that class extends
   * EditText.
   */
  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ToolbarBinding toolbar;

  private AcitivtySmsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView descriptionTextView, @NonNull AppCompatButton loginButton,
      @NonNull TextInputEditText numberEditText1, @NonNull TextInputEditText numberEditText2,
      @NonNull TextInputEditText numberEditText3, @NonNull TextInputEditText numberEditText4,
      @NonNull TextInputEditText numberEditText5, @NonNull TextInputEditText numberEditText6,
      @NonNull EditText passwordEditText, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.loginButton = loginButton;
    this.numberEditText1 = numberEditText1;
    this.numberEditText2 = numberEditText2;
    this.numberEditText3 = numberEditText3;
    this.numberEditText4 = numberEditText4;
    this.numberEditText5 = numberEditText5;
    this.numberEditText6 = numberEditText6;
    this.passwordEditText = passwordEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivtySmsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivtySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here. attachToParent true requires a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.acitivty_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivtySmsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the error after a break names the view that was actually
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, skipping the
    // remaining lookups.
    missingId: {
      id = R.id.description_text_view;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.login_button;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.number_edit_text_1;
      // The lookup result is cast to TextInputEditText, so a different view class under this id
      // throws ClassCastException here rather than reaching the missing-view error.
      TextInputEditText numberEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (numberEditText1 == null) {
        break missingId;
      }

      id = R.id.number_edit_text_2;
      TextInputEditText numberEditText2 = ViewBindings.findChildViewById(rootView, id);
      if (numberEditText2 == null) {
        break missingId;
      }

      id = R.id.number_edit_text_3;
      TextInputEditText numberEditText3 = ViewBindings.findChildViewById(rootView, id);
      if (numberEditText3 == null) {
        break missingId;
      }

      id = R.id.number_edit_text_4;
      TextInputEditText numberEditText4 = ViewBindings.findChildViewById(rootView, id);
      if (numberEditText4 == null) {
        break missingId;
      }

      id = R.id.number_edit_text_5;
      TextInputEditText numberEditText5 = ViewBindings.findChildViewById(rootView, id);
      if (numberEditText5 == null) {
        break missingId;
      }

      id = R.id.number_edit_text_6;
      TextInputEditText numberEditText6 = ViewBindings.findChildViewById(rootView, id);
      if (numberEditText6 == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Nested binding of the toolbar's own views. A missing view inside it throws from
      // ToolbarBinding.bind and propagates out of this method.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all ten lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new AcitivtySmsBinding((LinearLayout) rootView, descriptionTextView, loginButton,
          numberEditText1, numberEditText2, numberEditText3, numberEditText4, numberEditText5,
          numberEditText6, passwordEditText, binding_toolbar);
    }
    // getResourceName turns the integer id into its full package:type/name so the exception says
    // which view the layout lacks. For example, a layout without number_edit_text_4 stops at that
    // lookup and is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
