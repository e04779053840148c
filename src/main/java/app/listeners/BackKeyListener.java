/*
 * Key listener that consumes the release of the back key. onKey returns true only when the action
 * is 1 (KeyEvent.ACTION_UP) and the key code is 4 (KeyEvent.KEYCODE_BACK). The type chosen at
 * construction selects a case, and every case applies this same test.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {

    public final int type;

    /**
     * Any type other than 0 to 3 falls to the default case.
     */
    public BackKeyListener(int fragment) {
        this.type = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean z;
        switch (this.type) {
            case 0:
                // CreditCardEditorFragment
                if (event.getAction() == 1 && keyCode == 4) {
                    z = true;
                } else {
                    z = false;
                }
                return z;

            case 1:
                // CreditCardAgreementFragment
                if (event.getAction() == 1 && keyCode == 4) {
                    z = true;
                } else {
                    z = false;
                }
                return z;

            case 2:
                // CreditCardConfirmationFragment
                if (event.getAction() == 1 && keyCode == 4) {
                    z = true;
                } else {
                    z = false;
                }
                return z;

            case 3:
                // LoginFragment
                if (event.getAction() == 1 && keyCode == 4) {
                    z = true;
                } else {
                    z = false;
                }
                return z;

            default:
                // ConfirmPasswordContinuation
                if (event.getAction() == 1 && keyCode == 4) {
                    z = true;
                } else {
                    z = false;
                }
                return z;
        }
    }
}
