/*
 * Maps the spot feature's ten data-binding layouts to their generated binding classes, and answers
 * reverse lookups for the data-binding runtime. A layout resource id is first turned into a local
 * index from 1 to 10 through layoutIds. The view's root tag is then checked against the expected
 * "layout/<name>_0" string, and the binding is built only when they match. SpotLayoutTags answers
 * the opposite direction, from tag to resource id, and SpotBrIds turns binding-field ids into
 * names. collectDependencies returns the mappers of the modules this one depends on, and every
 * lookup table is static and filled once when its class loads.
 */
package jp.co.mivivio.feature.spot;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding3.ButtonBinding;
import app.databinding3.CouponBinding;
import app.databinding3.ItemAmenityBinding;
import app.databinding3.ItemCouponBinding;
import app.databinding3.LayoutBinding;
import app.databinding3.MapBinding;
import app.databinding3.SearchBinding;
import app.databinding3.ShopDetailBinding;
import app.databinding3.ShowCouponBinding;
import app.databinding3.ViewSpotInfoListItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper
{

  /**
   * Maps a resource id to the local index that getDataBinder switches on. Indices start at 1
   * because SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not one of
   * this module's.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(10);

  static
  {
    layoutIds.put(jp.seibugroup.club.R.layout.fragment_spot_detail, 1);
    layoutIds.put(jp.seibugroup.club.R.layout.fragment_spot_detail_common, 2);
    layoutIds.put(jp.seibugroup.club.R.layout.fragment_spot_detail_coupon, 3);
    layoutIds.put(jp.seibugroup.club.R.layout.fragment_spot_detail_member_privilege_info, 4);
    layoutIds.put(jp.seibugroup.club.R.layout.fragment_spot_detail_privilege_info_description, 5);
    layoutIds.put(jp.seibugroup.club.R.layout.fragment_spot_info, 6);
    layoutIds.put(jp.seibugroup.club.R.layout.fragment_spot_search, 7);
    layoutIds.put(jp.seibugroup.club.R.layout.item_amenity, 8);
    layoutIds.put(jp.seibugroup.club.R.layout.item_coupon, 9);
    layoutIds.put(jp.seibugroup.club.R.layout.view_spot_info_list_item, 10);
  }
  /**
   * Inverse of layoutIds keyed by the root tag text: each entry pairs "layout/<name>_0" with the
   * same resource id that layoutIds holds for that layout, so getLayoutId can resolve a tag
   * without a view.
   */
  public static final class SpotLayoutTags {
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(10);
    static {
      layoutTags.put("layout/fragment_spot_detail_0", jp.seibugroup.club.R.layout.fragment_spot_detail);
      layoutTags.put("layout/fragment_spot_detail_common_0", jp.seibugroup.club.R.layout.fragment_spot_detail_common);
      layoutTags.put("layout/fragment_spot_detail_coupon_0", jp.seibugroup.club.R.layout.fragment_spot_detail_coupon);
      layoutTags.put("layout/fragment_spot_detail_member_privilege_info_0", jp.seibugroup.club.R.layout.fragment_spot_detail_member_privilege_info);
      layoutTags.put("layout/fragment_spot_detail_privilege_info_description_0", jp.seibugroup.club.R.layout.fragment_spot_detail_privilege_info_description);
      layoutTags.put("layout/fragment_spot_info_0", jp.seibugroup.club.R.layout.fragment_spot_info);
      layoutTags.put("layout/fragment_spot_search_0", jp.seibugroup.club.R.layout.fragment_spot_search);
      layoutTags.put("layout/item_amenity_0", jp.seibugroup.club.R.layout.item_amenity);
      layoutTags.put("layout/item_coupon_0", jp.seibugroup.club.R.layout.item_coupon);
      layoutTags.put("layout/view_spot_info_list_item_0", jp.seibugroup.club.R.layout.view_spot_info_list_item);
    }
  }

  /**
   * Builds the binding for one inflated layout root. The layout must be listed in layoutIds and
   * the view's tag must equal that layout's expected tag string. A listed layout with a wrong tag
   * is an error rather than a fall-through, while an unlisted layout yields null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId)
  {
    // Unlisted ids give 0 here, which skips all checks and reaches the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // This check runs before the switch, so any listed layout whose root has no tag fails with
      // this message whatever its index.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case pairs one tag with one binding class. For example, R.layout.fragment_spot_info
      // maps to index 6, then tag "layout/fragment_spot_info_0", then MapBinding, while a tag such
      // as "layout/fragment_spot_info_1" throws IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_spot_detail_0".equals(tag)) {
            return new ShopDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spot_detail is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_spot_detail_common_0".equals(tag)) {
            return new CouponBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spot_detail_common is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_spot_detail_coupon_0".equals(tag)) {
            return new ShowCouponBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spot_detail_coupon is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_spot_detail_member_privilege_info_0".equals(tag)) {
            return new ButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spot_detail_member_privilege_info is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_spot_detail_privilege_info_description_0".equals(tag)) {
            return new LayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spot_detail_privilege_info_description is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_spot_info_0".equals(tag)) {
            return new MapBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spot_info is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_spot_search_0".equals(tag)) {
            return new SearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spot_search is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_amenity_0".equals(tag)) {
            return new ItemAmenityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_amenity is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_coupon_0".equals(tag)) {
            return new ItemCouponBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/view_spot_info_list_item_0".equals(tag)) {
            return new ViewSpotInfoListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_spot_info_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from layoutIds, since the switch covers every index from 1
    // to 10 and each case returns or throws.
    return null;
  }

  /**
   * Array form for layouts whose root is several views. Null or empty input returns null. For a
   * listed layout only views[0] is tested for a tag, and no binding is created, so the result is
   * null whenever nothing is thrown.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId)
  {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from tag text: "layout/item_coupon_0" returns R.layout.item_coupon, while a
   * null tag or an unlisted one such as "layout/item_coupon_1" returns 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = SpotLayoutTags.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for ids with no entry, so negative ids or ids above 9 give null;
   * for example, 5 gives "spotAddress".
   */
  @Override
  public final String convertBrIdToString(int id) {
    return SpotBrIds.brIdNames.get(id);
  }

  /**
   * Returns a fresh list of five newly built mappers on each call; the capacity of 5 matches the
   * number of entries added.
   */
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

  /**
   * Binding field ids known to this module, with 0 as "_all" and the rest in sorted order. The
   * numbers are local to this table, not shared with other mappers' tables.
   */
  public static final class SpotBrIds {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(10);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "address");
      brIdNames.put(2, "description");
      brIdNames.put(3, "enabled");
      brIdNames.put(4, "name");
      brIdNames.put(5, "spotAddress");
      brIdNames.put(6, "spotName");
      brIdNames.put(7, "spotPhoneNumber");
      brIdNames.put(8, "title");
      brIdNames.put(9, "viewModel");
    }
  }
}
