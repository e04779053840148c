/*
 * Writes the updater's CharSequence value into a Switch's on-state label when run, with no HTML
 * parsing or translation record.
 */
package app.selmelor;

import android.widget.Switch;

import updaters.ViewUpdater;

public final class SwitchTextOnUpdater extends ViewUpdater<CharSequence> {
    public final Switch switchView;

    public SwitchTextOnUpdater(Switch switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void run() {
        CharSequence text = this.value;
        this.switchView.setTextOn(text);
    }
}
