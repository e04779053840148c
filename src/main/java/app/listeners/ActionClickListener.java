/*
 * Dispatches clicks from the card editor to its view model's events. Type 0 emits Close and type 1
 * emits Help; any other type hides the keyboard and then emits Submit.
 */
package app.listeners;

import android.view.View;

import app.dialog.FragmentUtilsKt;
import app.events.CardEditorEvent;

public final class ActionClickListener implements View.OnClickListener {

    public final int type;
    public final CreditCardEditorFragment host;

    public ActionClickListener(CreditCardEditorFragment fragment, int type) {
        this.type = type;
        this.host = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                this.host.getViewModel().events.emit(CardEditorEvent.Close.INSTANCE);
                break;
            case 1:
                this.host.getViewModel().events.emit(CardEditorEvent.Help.INSTANCE);
                break;
            default:
                // Only the submit path hides the keyboard.
                FragmentUtilsKt.hideKeyboard(this.host);
                this.host.getViewModel().events.emit(CardEditorEvent.Submit.INSTANCE);
                break;
        }
    }
}
