/*
 * Sets the updater's CharSequence value as the title of one MenuItem when run, with no HTML
 * handling or translation record.
 */
package app.selmelor;

import android.view.MenuItem;

import updaters.ViewUpdater;

public final class MenuTitleUpdater extends ViewUpdater<CharSequence> {
    public final MenuItem item;

    public MenuTitleUpdater(MenuItem item) {
        this.item = item;
    }

    @Override
    public final void run() {
        CharSequence text = this.value;
        this.item.setTitle(text);
    }
}
