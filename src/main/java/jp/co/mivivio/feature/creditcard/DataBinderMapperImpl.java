/*
 * Resolves the data binding for the fragment_credit_card layout: the resource id is mapped to
 * local index 1 through layoutIndices, the root view's tag must equal
 * "layout/fragment_credit_card_0", and a FragmentCreditCardBinding is built from the component and
 * view. CreditCardLayoutTagMap answers the reverse question for getLayoutId,
 * CreditCardBindingNames backs convertBrIdToString, and collectDependencies lists six other
 * mappers, including one from the preference package.
 */
package jp.co.mivivio.feature.creditcard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import creditcardbinding.FragmentCreditCardBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Kept above 0 so it cannot be confused with the 0 that SparseIntArray.get returns for an
   * unregistered id.
   */
  private static final int LAYOUT_FRAGMENTCREDITCARD = 1;

  // Maps layout resource ids to the local layout indices above.
  public static final SparseIntArray layoutIndices = new SparseIntArray(1);

  static {
    layoutIndices.put(jp.seibugroup.club.R.layout.fragment_credit_card, LAYOUT_FRAGMENTCREDITCARD);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown resource ids read as 0 from the SparseIntArray and skip straight to the null return.
    int localizedLayoutId = layoutIndices.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  LAYOUT_FRAGMENTCREDITCARD: {
          if ("layout/fragment_credit_card_0".equals(tag)) {
            return new FragmentCreditCardBinding(component, view);
          }
          // The message is built by plain string concatenation, so the tag's toString() value
          // follows "Received: ".
          throw new IllegalArgumentException("The tag for fragment_credit_card is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndices.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked; since no case constructs a binding from several
      // views, the method then returns null.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Exact string match: a tag with another suffix, such as _1, is not found and 0 is returned.
    Integer tmpVal = CreditCardLayoutTagMap.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Ids 0, 1 and 2 give "_all", "enabled" and "title"; any other id gives null.
    String tmpVal = CreditCardBindingNames.bindingNames.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.core.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.data.preference.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.data.repository.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.model.DataBinderMapperImpl());
    result.add(new jp.iridge.popinfo.sdk.DataBinderMapperImpl());
    return result;
  }

  public static final class CreditCardLayoutTagMap {
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(1);
    static {
      layoutTags.put("layout/fragment_credit_card_0", jp.seibugroup.club.R.layout.fragment_credit_card);
    }
  }

  public static final class CreditCardBindingNames {
    public static final SparseArray<String> bindingNames = new SparseArray<String>(3);
    static {
      bindingNames.put(0, "_all");
      bindingNames.put(1, "enabled");
      bindingNames.put(2, "title");
    }
  }
}
