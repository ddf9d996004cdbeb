/*
 * Binds the acitivty_main_tab layout to typed fields: a current-order card with its button and two
 * text views, a TabLayout, a ViewPager2 and a nested ToolbarBinding. Both inflate overloads end in
 * bind, which also accepts an existing view tree. bind resolves the seven children in a fixed
 * order. It either returns an immutable instance with every field set or throws naming the first
 * id it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import uz.chinoz.taxi.R;

public final class AcitivtyMainTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView currentOrderCardView;

  @NonNull
  public final AppCompatButton openCurrentOrderButton;

  @NonNull
  public final AppCompatTextView orderAddressTextView;

  @NonNull
  public final AppCompatTextView orderClientNameTextView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Wraps the included toolbar layout rather than a single view. Its own bind checks the views
   * inside it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private AcitivtyMainTabBinding(@NonNull LinearLayout rootView,
      @NonNull CardView currentOrderCardView, @NonNull AppCompatButton openCurrentOrderButton,
      @NonNull AppCompatTextView orderAddressTextView,
      @NonNull AppCompatTextView orderClientNameTextView, @NonNull TabLayout tabLayout,
      @NonNull ToolbarBinding toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.currentOrderCardView = currentOrderCardView;
    this.openCurrentOrderButton = openCurrentOrderButton;
    this.orderAddressTextView = orderAddressTextView;
    this.orderClientNameTextView = orderClientNameTextView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivtyMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivtyMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching happens in the next step.
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.acitivty_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivtyMainTabBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.current_order_card_view;
      // A view of another class under this id makes the assignment throw ClassCastException rather
      // than break to the missing-view error.
      CardView currentOrderCardView = ViewBindings.findChildViewById(rootView, id);
      if (currentOrderCardView == null) {
        break missingId;
      }

      id = R.id.open_current_order_button;
      AppCompatButton openCurrentOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (openCurrentOrderButton == null) {
        break missingId;
      }

      id = R.id.order_address_text_view;
      AppCompatTextView orderAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressTextView == null) {
        break missingId;
      }

      id = R.id.order_client_name_text_view;
      AppCompatTextView orderClientNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderClientNameTextView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before view_pager is checked. So if only view_pager is missing,
      // ToolbarBinding.bind still runs and its result is discarded before the throw. A failure
      // inside ToolbarBinding.bind propagates from here.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new AcitivtyMainTabBinding((LinearLayout) rootView, currentOrderCardView,
          openCurrentOrderButton, orderAddressTextView, orderClientNameTextView, tabLayout,
          binding_toolbar, viewPager);
    }
    // getResourceName gives the full package:type/name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
