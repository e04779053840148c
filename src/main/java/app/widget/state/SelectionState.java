/*
 * Immutable value that hands the context, the fixed value 18 and the menu items to its superclass,
 * then keeps a selection flag, count and offset.
 */
package app.widget.state;

import androidx.appcompat.widget.l_2;

import app.menu.MenuItem2;
import app.view.ViewContext;

public final class SelectionState extends l_2 {
    public final boolean selected;
    public final int count;
    public final int offset;

    public SelectionState(ViewContext context, MenuItem2[] shots, boolean selected, int count, int offset) {
        super(context, 18, shots);
        this.selected = selected;
        this.count = count;
        this.offset = offset;
    }
}
