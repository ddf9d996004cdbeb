/*
 * Gives typed, final references to the eleven views (six buttons and five text views) inside the
 * current_order_after_arrived layout, whose root is a LinearLayout. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up every child by id in a fixed order and
 * hands them all to the private constructor, so an instance exists only when all eleven were
 * found. The object keeps no state beyond these final fields and does not change after
 * construction.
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

public final class CurrentOrderAfterArrivedBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller adds to a container when the binding was
   * inflated without attaching.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, never null: bind throws before construction if any of the
   * looked-up views is absent.
   */
  @NonNull
  public final AppCompatButton arrivedButton;

  @NonNull
  public final AppCompatButton cancelAfterArriveButton;

  @NonNull
  public final AppCompatTextView distanceTextView;

  @NonNull
  public final AppCompatButton finishButton;

  @NonNull
  public final AppCompatTextView priceTextView;

  @NonNull
  public final AppCompatTextView speedTextView;

  @NonNull
  public final AppCompatButton startButton;

  @NonNull
  public final AppCompatTextView timeTextView;

  @NonNull
  public final AppCompatButton waitingStartButton;

  @NonNull
  public final AppCompatButton waitingStopButton;

  @NonNull
  public final AppCompatTextView waitingTimeTextView;

  /**
   * Private so that bind is the only way to get an instance, which is what guarantees each
   * argument was found.
   */
  private CurrentOrderAfterArrivedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton arrivedButton, @NonNull AppCompatButton cancelAfterArriveButton,
      @NonNull AppCompatTextView distanceTextView, @NonNull AppCompatButton finishButton,
      @NonNull AppCompatTextView priceTextView, @NonNull AppCompatTextView speedTextView,
      @NonNull AppCompatButton startButton, @NonNull AppCompatTextView timeTextView,
      @NonNull AppCompatButton waitingStartButton, @NonNull AppCompatButton waitingStopButton,
      @NonNull AppCompatTextView waitingTimeTextView) {
    this.rootView = rootView;
    this.arrivedButton = arrivedButton;
    this.cancelAfterArriveButton = cancelAfterArriveButton;
    this.distanceTextView = distanceTextView;
    this.finishButton = finishButton;
    this.priceTextView = priceTextView;
    this.speedTextView = speedTextView;
    this.startButton = startButton;
    this.timeTextView = timeTextView;
    this.waitingStartButton = waitingStartButton;
    this.waitingStopButton = waitingStopButton;
    this.waitingTimeTextView = waitingTimeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentOrderAfterArrivedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build LayoutParams for the root,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentOrderAfterArrivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the inflated root rather than the
    // parent; parent is still passed so the root gets LayoutParams matching it. Attaching, when
    // wanted, happens just below.
    View root = inflater.inflate(R.layout.current_order_after_arrived, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so if a view is missing the root is already inside parent when the
    // exception propagates.
    return bind(root);
  }

  @NonNull
  public static CurrentOrderAfterArrivedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first miss. For example, if arrived_button is
      // found but cancel_after_arrive_button is not, id still holds
      // R.id.cancel_after_arrive_button when the block is left, and the remaining nine ids are
      // never searched.
      id = R.id.arrived_button;
      AppCompatButton arrivedButton = ViewBindings.findChildViewById(rootView, id);
      if (arrivedButton == null) {
        break missingId;
      }

      id = R.id.cancel_after_arrive_button;
      AppCompatButton cancelAfterArriveButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelAfterArriveButton == null) {
        break missingId;
      }

      id = R.id.distance_text_view;
      AppCompatTextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.finish_button;
      AppCompatButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      AppCompatTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.speed_text_view;
      AppCompatTextView speedTextView = ViewBindings.findChildViewById(rootView, id);
      if (speedTextView == null) {
        break missingId;
      }

      id = R.id.start_button;
      AppCompatButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.waiting_start_button;
      AppCompatButton waitingStartButton = ViewBindings.findChildViewById(rootView, id);
      if (waitingStartButton == null) {
        break missingId;
      }

      id = R.id.waiting_stop_button;
      AppCompatButton waitingStopButton = ViewBindings.findChildViewById(rootView, id);
      if (waitingStopButton == null) {
        break missingId;
      }

      id = R.id.waiting_time_text_view;
      AppCompatTextView waitingTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitingTimeTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // view given to bind is not a LinearLayout.
      return new CurrentOrderAfterArrivedBinding((LinearLayout) rootView, arrivedButton,
          cancelAfterArriveButton, distanceTextView, finishButton, priceTextView, speedTextView,
          startButton, timeTextView, waitingStartButton, waitingStopButton, waitingTimeTextView);
    }
    // Turns the numeric id into its full resource name for a readable message. The label and this
    // local are both called missingId, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: callers get a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
