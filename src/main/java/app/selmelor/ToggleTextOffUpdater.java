/*
 * Replaces a ToggleButton's off-state label with the updater's CharSequence value when run.
 */
package app.selmelor;

import android.widget.ToggleButton;

import updaters.ViewUpdater;

public final class ToggleTextOffUpdater extends ViewUpdater<CharSequence> {
    public final ToggleButton toggleButton;

    public ToggleTextOffUpdater(ToggleButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    @Override
    public final void run() {
        CharSequence text = this.value;
        ToggleButton toggleButton = this.toggleButton;
        toggleButton.setTextOff(text);
        // Setting the checked state to its current value makes the button re-apply the label for
        // that state, so new off text shows at once.
        toggleButton.setChecked(toggleButton.isChecked());
    }
}
