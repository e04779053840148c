/*
 * Maps the top-level screen's four data-binding layouts (content, drawer, navigation and drawer
 * item) to generated binding classes, and reports the mappers it depends on. getDataBinder turns a
 * layout resource id into a local index through layoutIds, requires the root view's tag to be the
 * matching "layout/<name>_0" string, and builds the binding. TopLayoutTags and getLayoutId give
 * the reverse mapping, from tag to resource id, and TopBrIds names binding-field ids. The
 * dependency list names sixteen mappers, including the spot module's.
 */
package jp.co.mivivio.feature.top;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding5.DrawerListBindingImpl;
import app.databinding5.FragmentTitleBindingImpl;
import app.databinding5.FragmentTopBindingImpl;
import app.databinding5.FragmentTopContentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices run from 1 to 4. Index 0 stays free because SparseIntArray.get reports a missing
   * key as 0, which getDataBinder treats as a layout belonging to another module.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(jp.seibugroup.club.R.layout.fragment_top_content, 1);
    layoutIds.put(jp.seibugroup.club.R.layout.fragment_top_drawer, 2);
    layoutIds.put(jp.seibugroup.club.R.layout.fragment_top_navigation, 3);
    layoutIds.put(jp.seibugroup.club.R.layout.view_drawer_item, 4);
  }

  /**
   * Holds one entry per layout in layoutIds, keyed by the tag that the generated layout root
   * carries.
   */
  public static final class TopLayoutTags {
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(4);

    static {
      layoutTags.put("layout/fragment_top_content_0", jp.seibugroup.club.R.layout.fragment_top_content);
      layoutTags.put("layout/fragment_top_drawer_0", jp.seibugroup.club.R.layout.fragment_top_drawer);
      layoutTags.put("layout/fragment_top_navigation_0", jp.seibugroup.club.R.layout.fragment_top_navigation);
      layoutTags.put("layout/view_drawer_item_0", jp.seibugroup.club.R.layout.view_drawer_item);
    }
  }

  /**
   * A listed layout whose root has no tag throws RuntimeException, and a listed layout with a
   * different tag throws IllegalArgumentException. An unlisted layout returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Trace: R.layout.fragment_top_navigation maps to 3, and a root tagged
      // "layout/fragment_top_navigation_0" yields FragmentTopBindingImpl. Index 4
      // (view_drawer_item) yields FragmentTitleBindingImpl.
      switch (localizedLayoutId) {
        case 1: {
          if ("layout/fragment_top_content_0".equals(tag)) {
            return new FragmentTopContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_top_content is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/fragment_top_drawer_0".equals(tag)) {
            return new DrawerListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_top_drawer is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/fragment_top_navigation_0".equals(tag)) {
            return new FragmentTopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_top_navigation is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/view_drawer_item_0".equals(tag)) {
            return new FragmentTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_drawer_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns null for null or empty arrays and for unlisted layouts. For listed layouts it only
   * requires views[0] to be tagged, then still returns null without building a binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Null and unlisted tags both give 0. For example, "layout/fragment_top_drawer_0" gives
   * R.layout.fragment_top_drawer, but "fragment_top_drawer" gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TopLayoutTags.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names come from this module's table only: 25 gives "viewModel" here, whereas the spot mapper's
   * table uses 9 for that name. Ids outside 0 to 27 give null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return TopBrIds.brIdNames.get(localId);
  }

  /**
   * Builds sixteen new mapper instances on each call, matching the list's initial capacity of 16.
   * The spot mapper is one of them, and it in turn lists its own five.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.core.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.data.preference.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.data.repository.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.feature.coupon.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.feature.creditcard.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.feature.home.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.feature.login.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.feature.membership.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.feature.others.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.feature.otp.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.feature.garmeTo.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.feature.spot.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.model.DataBinderMapperImpl());
    result.add(new jp.co.belsanor.DataBinderMapperImpl());
    result.add(new jp.iridge.popinfo.sdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds 28 names with ids 0 to 27, sorted after "_all". "viewModel" and "viewmodel" are separate
   * ids, 25 and 27, because the names differ in case.
   */
  public static final class TopBrIds {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(28);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "address");
      brIdNames.put(2, "barcode");
      brIdNames.put(3, "barcodeViewModel");
      brIdNames.put(4, "countDownText");
      brIdNames.put(5, "description");
      brIdNames.put(6, "detail");
      brIdNames.put(7, "enabled");
      brIdNames.put(8, "hasSelectCreditCard");
      brIdNames.put(9, "imageResId");
      brIdNames.put(10, "isButtonVisible");
      brIdNames.put(11, "isCountDownFinished");
      brIdNames.put(12, "isCreditCardExpired");
      brIdNames.put(13, "isEnableToggleButton");
      brIdNames.put(14, "launchWebView");
      brIdNames.put(15, "memberShipTabType");
      brIdNames.put(16, "name");
      brIdNames.put(17, "obj");
      brIdNames.put(18, "showAgreeWithTermsOfUse");
      brIdNames.put(19, "spotAddress");
      brIdNames.put(20, "spotName");
      brIdNames.put(21, "spotPhoneNumber");
      brIdNames.put(22, "title");
      brIdNames.put(23, "togglePointCardSwitch");
      brIdNames.put(24, "valuePoint");
      brIdNames.put(25, "viewModel");
      brIdNames.put(26, "viewModelPoint");
      brIdNames.put(27, "viewmodel");
    }
  }
}
