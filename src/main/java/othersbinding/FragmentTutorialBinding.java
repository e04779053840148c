/*
 * Holds the tutorial's pager and page indicator, looked up once by id over the inflated root. No
 * variables are bound, so the rebind overrides do nothing and callers set up the pager and the
 * indicator themselves.
 */
package othersbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.mivivio.core.view.IndicatorView;

/**
 * Binding of fragment_tutorial: the pages and their indicator (it binds no variables).
 */
public class FragmentTutorialBinding extends ViewDataBinding {
    public final ViewPager2 viewPager;
    public final IndicatorView indicator;

    public FragmentTutorialBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // If the layout lacks one of these ids, findViewById returns null and that field stays
        // null.
        viewPager = root.findViewById(jp.seibugroup.club.R.id.viewPager);
        indicator = root.findViewById(jp.seibugroup.club.R.id.indicator);
        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: no variable exists, so nothing waits to be applied.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
