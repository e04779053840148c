/*
 * Routes clicks from views of a CreditCardFragment to one of three reactions, chosen by the action
 * code given at construction. Code 1 posts a failed event to the fragment's view model. Code 0
 * hides the keyboard and triggers the activity's back handling. Any other code hides the keyboard
 * and posts a dismissed event.
 */
package app.cards;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.dialog.FragmentUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import creditcard.viewmodel.CreditCardEvent;

public final class ClickHandler implements View.OnClickListener {
  /**
   * Selects the branch taken in onClick and is fixed for the life of this listener, so one
   * instance serves one button.
   */
  public final int action;
  public final CreditCardFragment owner;

  public ClickHandler(CreditCardFragment owner, int action) {
    this.action = action;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    CreditCardFragment owner = this.owner;
    switch (this.action) {
      case 1:
        CreditCardFragment.Companion companion = CreditCardFragment.Companion;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.getViewModel().events.post(CreditCardEvent.FailedEvent.INSTANCE);
        return;
      default:
        CreditCardFragment.Companion companion2 = CreditCardFragment.Companion;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        FragmentUtilsKt.hideKeyboard(owner);
        owner.getViewModel().events.post(CreditCardEvent.DismissedEvent.INSTANCE);
        return;
      case 0:
        CreditCardFragment.Companion companion3 = CreditCardFragment.Companion;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        FragmentUtilsKt.hideKeyboard(owner);
        ComponentActivity activity = owner.getActivity();
        // If getActivity returns null because the fragment is detached, the click ends after
        // hiding the keyboard.
        if (activity != null) {
          activity.onBackPressed();
          return;
        }
        return;
    }
  }
}
