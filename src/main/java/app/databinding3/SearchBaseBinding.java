/*
 * Base binding for a search screen with clear and close images, a result list, the query field and
 * a SpotListViewModel. The 1 passed to the parent reserves one observed field, which the subclass
 * uses for the view model's query.
 */
package app.databinding3;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import garlenex.SpotListViewModel;

public abstract class SearchBaseBinding extends ViewDataBinding {

    public final ImageView clear;

    public final ImageView close;

    public final RecyclerView list;

    public final EditText text;

    protected SpotListViewModel viewModel;

    public SearchBaseBinding(Object bindingComponent, View root, ImageView clear, ImageView close, RecyclerView list, EditText text) {
        super(bindingComponent, root, 1);
        this.clear = clear;
        this.close = close;
        this.list = list;
        this.text = text;
    }

    public SpotListViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(SpotListViewModel viewModel);
}
