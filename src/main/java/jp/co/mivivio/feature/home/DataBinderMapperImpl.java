/*
 * Resolves data bindings for seven home-screen layouts. A layout resource id is mapped through
 * layoutIndices to a local index from 1 to 7, the root view's tag must match the single tag string
 * for that index, and the switch then constructs a binding class from the app.binding or
 * app.ui.point packages. getLayoutId maps the same tag strings back to resource ids through
 * HomeLayoutTagMap, and convertBrIdToString reads variable names from HomeBindingNames. A layout
 * missing from layoutIndices yields null, and one registered there but missing from the switch
 * also yields null even with a valid tag.
 */
package jp.co.mivivio.feature.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.BubblePagerBindingImpl;
import app.binding.TooltipsBindingImpl;
import app.binding.TwoButtonsBindingImpl;
import app.binding.ButtonBindingImpl;
import app.binding.PointCardBindingImpl;
import app.binding.ProductItemBindingImpl;
import app.ui.point.PointDetailBindingImpl;

import app.util.CommonUtils;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Constants are numbered from 1 so that 0, the SparseIntArray default for a missing key, can
   * mean an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTHOME = 1;

  private static final int LAYOUT_FRAGMENTHOMEARTICLE = 2;

  private static final int LAYOUT_FRAGMENTHOMEMEMBERPRIVILEGEINFO = 3;

  private static final int LAYOUT_FRAGMENTHOMESHOWAUTHFLOW = 4;

  private static final int LAYOUT_FRAGMENTHOMEUSERINFO = 5;

  private static final int LAYOUT_VIEWARTICLEITEM = 6;

  // the point status popup of the home screen (PointStatusPopup)
  private static final int LAYOUT_VIEWPOINTSTATUSPOPUP = 7;

  // Maps layout resource ids to the local layout indices above.
  public static final SparseIntArray layoutIndices = new SparseIntArray(6);

  static {
    // Each layout registered here needs a matching case in getDataBinder and an entry in
    // HomeLayoutTagMap.
    layoutIndices.put(jp.seibugroup.club.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIndices.put(jp.seibugroup.club.R.layout.fragment_home_article, LAYOUT_FRAGMENTHOMEARTICLE);
    layoutIndices.put(jp.seibugroup.club.R.layout.fragment_home_member_privilege_info, LAYOUT_FRAGMENTHOMEMEMBERPRIVILEGEINFO);
    layoutIndices.put(jp.seibugroup.club.R.layout.fragment_home_show_auth_flow, LAYOUT_FRAGMENTHOMESHOWAUTHFLOW);
    layoutIndices.put(jp.seibugroup.club.R.layout.fragment_home_user_info, LAYOUT_FRAGMENTHOMEUSERINFO);
    layoutIndices.put(jp.seibugroup.club.R.layout.view_article_item, LAYOUT_VIEWARTICLEITEM);
    layoutIndices.put(jp.seibugroup.club.R.layout.view_point_status_popup, LAYOUT_VIEWPOINTSTATUSPOPUP);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.view_article_item gives 6, the tag must be "layout/view_article_item_0",
    // and a ProductItemBindingImpl is returned; an unregistered id gives 0 and the method returns
    // null without reading the tag.
    int localizedLayoutId = layoutIndices.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns only for its exact tag and throws IllegalArgumentException otherwise, so
      // a matched case never yields null.
      switch (localizedLayoutId) {
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            // The binding classes are not named after their layouts (fragment_home is bound by
            // TooltipsBindingImpl), so check this switch rather than the class names when changing
            // a layout.
            return new TooltipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_home is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTHOMEARTICLE: {
          if ("layout/fragment_home_article_0".equals(tag)) {
            return new BubblePagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_home_article is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTHOMEMEMBERPRIVILEGEINFO: {
          if ("layout/fragment_home_member_privilege_info_0".equals(tag)) {
            return new TwoButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_home_member_privilege_info is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTHOMESHOWAUTHFLOW: {
          if ("layout/fragment_home_show_auth_flow_0".equals(tag)) {
            return new ButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_home_show_auth_flow is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTHOMEUSERINFO: {
          if ("layout/fragment_home_user_info_0".equals(tag)) {
            return new PointCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_home_user_info is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWARTICLEITEM: {
          if ("layout/view_article_item_0".equals(tag)) {
            return new ProductItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for view_article_item is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWPOINTSTATUSPOPUP: {
          if ("layout/view_point_status_popup_0".equals(tag)) {
            return new PointDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for view_point_status_popup is invalid. Received: ", tag));
        }
      }
    }
    // Reached for ids not in layoutIndices; null signals that this mapper does not build a binding
    // for the layout.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndices.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only views[0] is consulted; no case builds a binding from several roots, so the result is
      // null once the tag check passes.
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
    // "layout/fragment_home_0" gives R.layout.fragment_home; an unlisted tag gives 0.
    Integer tmpVal = HomeLayoutTagMap.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Ids 0 to 4 resolve, for example 3 gives "obj"; SparseArray.get returns null for any other
    // id.
    String tmpVal = HomeBindingNames.bindingNames.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Seven mappers are added in a fixed order, including one from the bubble pager indicator
    // library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.shuhart.bubblepagerindicator.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.core.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.data.preference.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.data.repository.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.model.DataBinderMapperImpl());
    result.add(new jp.iridge.popinfo.sdk.DataBinderMapperImpl());
    return result;
  }

  public static final class HomeLayoutTagMap {
    /**
     * Keys are the same tag strings that getDataBinder compares, so renaming a tag means changing
     * both places.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(6);
    static {
      layoutTags.put("layout/fragment_home_0", jp.seibugroup.club.R.layout.fragment_home);
      layoutTags.put("layout/fragment_home_article_0", jp.seibugroup.club.R.layout.fragment_home_article);
      layoutTags.put("layout/fragment_home_member_privilege_info_0", jp.seibugroup.club.R.layout.fragment_home_member_privilege_info);
      layoutTags.put("layout/fragment_home_show_auth_flow_0", jp.seibugroup.club.R.layout.fragment_home_show_auth_flow);
      layoutTags.put("layout/fragment_home_user_info_0", jp.seibugroup.club.R.layout.fragment_home_user_info);
      layoutTags.put("layout/view_article_item_0", jp.seibugroup.club.R.layout.view_article_item);
      layoutTags.put("layout/view_point_status_popup_0", jp.seibugroup.club.R.layout.view_point_status_popup);
    }
  }

  public static final class HomeBindingNames {
    public static final SparseArray<String> bindingNames = new SparseArray<String>(5);
    static {
      // Id 0 is "_all", as in the other binding-name tables.
      bindingNames.put(0, "_all");
      bindingNames.put(1, "detail");
      bindingNames.put(2, "enabled");
      bindingNames.put(3, "obj");
      bindingNames.put(4, "title");
    }
  }
}
