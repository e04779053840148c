/*
 * Binds the search screen both ways: the view model's query LiveData drives the text field and the
 * clear button's visibility, and typing writes back into the query. mDirtyFlags uses bit 1 for a
 * query change, bit 2 for a new view model and bit 4 for a full invalidation. A query change
 * arrives through onFieldChange, and returning true there makes the parent schedule another pass.
 */
package app.databinding3;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import garlenex.SpotListViewModel;

public final class SearchBinding extends SearchBaseBinding {

    public static final SparseIntArray idToViewMap = new SparseIntArray();
    public final androidx.databinding.InverseBindingListener textWatcher;

    public long mDirtyFlags;

    static {
        // These IDs fill slots 3 to 6 and binding tags fill 0 to 2, so close comes from slot 4 and
        // clear from slot 2.
        idToViewMap.put(jp.seibugroup.club.R.id.header, 3);
        idToViewMap.put(jp.seibugroup.club.R.id.close, 4);
        idToViewMap.put(jp.seibugroup.club.R.id.search_area, 5);
        idToViewMap.put(jp.seibugroup.club.R.id.list, 6);
    }

    public SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, idToViewMap));
    }

    private SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[2],
                (ImageView) bindings[4],
                (RecyclerView) bindings[6],
                (EditText) bindings[1]
        );

        textWatcher = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // typing goes back into the view model's query
                MutableLiveData<String> query = viewModel != null ? viewModel.query : null;
                if (query != null) {
                    // Setting the value fires the query observer, which marks bit 1 and rebinds.
                    // The text adapter then finds the text unchanged and leaves the field alone,
                    // so the edit does not loop.
                    query.setValue(text.getText().toString());
                }
            }
        };

        mDirtyFlags = -1L;

        clear.setTag(null);

        ((LinearLayout) bindings[0]).setTag(null);
        text.setTag(null);

        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone triggers both the view update and the text-watcher swap in
            // executeBindings.
            mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int changeType, Object object) {
        switch (localFieldId) {
            case 0:
                // Only field 0 is ever registered, so any other ID returns false and no rebind
                // follows.
                return onChangeViewModelQuery((MutableLiveData) object, changeType);
        }

        return false;
    }

    @Override
    public void setViewModel(SpotListViewModel viewModel){
        this.viewModel = viewModel;

        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(30);

        requestRebind();
    }

    @Override
    public final  void executeBindings() {

        long dirtyFlags = 0;
        String query = null;
        int clear = 0;

        MutableLiveData<String> viewModelQuery;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SpotListViewModel viewModelQuery1 = viewModel;

        long dirtyFlagsEmpty = dirtyFlags & 7L;

        if (dirtyFlagsEmpty != 0L) {
            if (viewModelQuery1 != null) {
                viewModelQuery = viewModelQuery1.query;
            } else {
                viewModelQuery = null;
            }
            // Registering the current query as field 0 drops the observer on any earlier LiveData,
            // so observation follows a replaced view model. Observation starts only once a
            // lifecycle owner is set on this binding.
            updateLiveDataRegistration(0, viewModelQuery);

            if (viewModelQuery != null) {
                query = viewModelQuery.getValue();
            }

            // A null view model, LiveData or value leaves empty false, so the clear button stays
            // visible (0) and the field gets null text.
            boolean empty = false;
            if (query != null) {
                empty = query.isEmpty();
            }
            if (dirtyFlagsEmpty != 0) {
                dirtyFlags |= empty ? 16L : 8L;
            }
            // hide the clear button (View.GONE) while the query is empty
            if (empty) {
                clear = 8;
            }
        }

        // Example: after setViewModel the flags are 2. 2 & 7 is nonzero, so visibility and text
        // are written, while 2 & 4 is zero, so the watcher is kept.
        if ((dirtyFlags & 7L) != 0) {
            this.clear.setVisibility(clear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, query);
        }

        // swap the text watcher registered on the query field
        if ((dirtyFlags & 4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.ChangeWatcher textWatcherAdapter = null;
            if(textWatcher != null) {
                textWatcherAdapter = new androidx.databinding.adapters.TextViewBindingAdapter.ChangeWatcher(textWatcher);
            }
            // The previous watcher is held in a view tag so it can be removed before the new one
            // is added; otherwise each full invalidation would stack another listener.
            final Object o = text.getTag(jp.cyvotec.sppay.sdk.R.id.textWatcher);
            text.setTag(jp.cyvotec.sppay.sdk.R.id.textWatcher, textWatcherAdapter);
            if(o != null) {
                text.removeTextChangedListener((TextWatcher) o);
            }
            if(textWatcherAdapter != null) {
                text.addTextChangedListener(textWatcherAdapter);
            }
        }
    }

    public final boolean onChangeViewModelQuery(MutableLiveData viewModelQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
