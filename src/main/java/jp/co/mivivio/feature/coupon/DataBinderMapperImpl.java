/*
 * Resolves the data binding for the single fragment_coupon layout: its resource id maps to local
 * index 1, the root view must carry the tag "layout/fragment_coupon_0", and the binding returned
 * is a WebPageBindingImpl. getLayoutId goes the other way through CouponLayoutTagMap,
 * convertBrIdToString reads the three names in CouponBindingNames, and collectDependencies lists
 * the mappers of five other packages. Any layout id other than fragment_coupon produces null from
 * both getDataBinder methods.
 */
package jp.co.mivivio.feature.coupon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.web.WebPageBindingImpl;
import app.util.CommonUtils;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Must stay above 0, because getDataBinder reads a 0 from layoutIndices as an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTCOUPON = 1;

  // Maps layout resource ids to the local layout indices above.
  public static final SparseIntArray layoutIndices = new SparseIntArray(1);

  static {
    layoutIndices.put(jp.seibugroup.club.R.layout.fragment_coupon, LAYOUT_FRAGMENTCOUPON);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIndices.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Once the layout is recognized a tagged root is required; a null tag raises
      // RuntimeException rather than returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  LAYOUT_FRAGMENTCOUPON: {
          if ("layout/fragment_coupon_0".equals(tag)) {
            // The binding class is WebPageBindingImpl from another package, not a class named
            // after this layout.
            return new WebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_coupon is invalid. Received: ", tag));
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
      // Only views[0] is inspected; with no multi-root case, a recognized layout with a tagged
      // first view still yields null.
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
    // "layout/fragment_coupon_0" gives R.layout.fragment_coupon; every other tag gives 0.
    Integer tmpVal = CouponLayoutTagMap.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Ids 0, 1 and 2 resolve to "_all", "enabled" and "title"; other ids give null.
    String tmpVal = CouponBindingNames.bindingNames.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.core.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.data.repository.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.model.DataBinderMapperImpl());
    result.add(new jp.iridge.popinfo.sdk.DataBinderMapperImpl());
    return result;
  }

  public static final class CouponLayoutTagMap {
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(1);
    static {
      layoutTags.put("layout/fragment_coupon_0", jp.seibugroup.club.R.layout.fragment_coupon);
    }
  }

  public static final class CouponBindingNames {
    public static final SparseArray<String> bindingNames = new SparseArray<String>(3);
    static {
      bindingNames.put(0, "_all");
      bindingNames.put(1, "enabled");
      bindingNames.put(2, "title");
    }
  }
}
