/*
 * Writes the updater's CharSequence value into a Switch's off-state label when run, with no HTML
 * parsing or translation record.
 */
package app.selmelor;

import android.widget.Switch;

import updaters.ViewUpdater;

public final class SwitchTextOffUpdater extends ViewUpdater<CharSequence> {
    public final Switch switchView;

    public SwitchTextOffUpdater(Switch switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void run() {
        CharSequence text = this.value;
        this.switchView.setTextOff(text);
    }
}
