/*
 * Resolves data-binding objects for four layouts. A layout resource id is turned into a small
 * local index through layoutIndices, the root view's tag is checked against the one tag string
 * expected for that index, and only then is the matching binding class constructed. getLayoutId
 * works in the reverse direction, from a tag string to a resource id via ArticleLayoutTagMap, and
 * convertBrIdToString reads names from ArticleBindingNames. All tables are static and filled once,
 * so the lookups stay consistent only if a layout is added to layoutIndices, the switch and the
 * tag map together.
 */
package jp.co.mivivio.feature.article;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.CommonUtils;

import articlebinding.ActivityArticleBinding;
import articlebinding.FragmentArticleBinding;
import articlebinding.ViewMainItemBinding;
import articlebinding.ViewSectionItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYARTICLE = 1;

  private static final int LAYOUT_FRAGMENTARTICLE = 2;

  private static final int LAYOUT_VIEWMAINITEM = 3;

  private static final int LAYOUT_VIEWSECTIONITEM = 4;

  // Maps layout resource ids to the local layout indices above.
  public static final SparseIntArray layoutIndices = new SparseIntArray(4);

  static {
    // Keys are resource ids and values are the LAYOUT_ constants; an id missing here makes both
    // getDataBinder methods return null.
    layoutIndices.put(jp.seibugroup.club.R.layout.activity_article, LAYOUT_ACTIVITYARTICLE);
    layoutIndices.put(jp.seibugroup.club.R.layout.fragment_article, LAYOUT_FRAGMENTARTICLE);
    layoutIndices.put(jp.seibugroup.club.R.layout.view_main_item, LAYOUT_VIEWMAINITEM);
    layoutIndices.put(jp.seibugroup.club.R.layout.view_section_item, LAYOUT_VIEWSECTIONITEM);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_article gives 2 and selects the FRAGMENTARTICLE case; any
    // unregistered id gives 0 and falls through to the null return.
    int localizedLayoutId = layoutIndices.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only after the layout is recognized, so views of other layouts are never
      // required to carry a tag here.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  LAYOUT_ACTIVITYARTICLE: {
          // Only the exact tag with the _0 suffix is accepted; a tag of another layout or suffix
          // throws instead of returning null.
          if ("layout/activity_article_0".equals(tag)) {
            return new ActivityArticleBinding(component, view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for activity_article is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTARTICLE: {
          if ("layout/fragment_article_0".equals(tag)) {
            return new FragmentArticleBinding(component, view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_article is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWMAINITEM: {
          if ("layout/view_main_item_0".equals(tag)) {
            return new ViewMainItemBinding(component, view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for view_main_item is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWSECTIONITEM: {
          if ("layout/view_section_item_0".equals(tag)) {
            return new ViewSectionItemBinding(component, view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for view_section_item is invalid. Received: ", tag));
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
    // Reverse lookup: "layout/view_main_item_0" gives R.layout.view_main_item, while an unknown
    // tag yields null from the map and becomes 0.
    Integer tmpVal = ArticleLayoutTagMap.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 7, so callers receive null for unknown
    // ids.
    String tmpVal = ArticleBindingNames.bindingNames.get(localId);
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

  public static final class ArticleBindingNames {
    public static final SparseArray<String> bindingNames = new SparseArray<String>(8);
    static {
      bindingNames.put(0, "_all");
      bindingNames.put(1, "buttonCaption");
      bindingNames.put(2, "captiontext");
      bindingNames.put(3, "captiontitle");
      bindingNames.put(4, "comment");
      bindingNames.put(5, "description");
      bindingNames.put(6, "enabled");
      bindingNames.put(7, "title");
    }
  }

  public static final class ArticleLayoutTagMap {
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(4);
    static {
      layoutTags.put("layout/activity_article_0", jp.seibugroup.club.R.layout.activity_article);
      layoutTags.put("layout/fragment_article_0", jp.seibugroup.club.R.layout.fragment_article);
      layoutTags.put("layout/view_main_item_0", jp.seibugroup.club.R.layout.view_main_item);
      layoutTags.put("layout/view_section_item_0", jp.seibugroup.club.R.layout.view_section_item);
    }
  }
}
