/*
 * Resolves three layouts to generated binding objects and turns local binding-property numbers
 * into names, using static tables filled when the class loads. layoutIdToCode maps a layout ID to
 * a private case number, and getDataBinder switches on it, requiring the root view's tag to equal
 * that layout's exact string before constructing the binding. LayoutIdMap gives the reverse route
 * from tag to layout ID for getLayoutId, and BrIdNames backs convertBrIdToString.
 */
package jp.co.mivivio.feature.others;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.seibugroup.club.R;
import othersbinding.FragmentTermsOfUseBinding;
import othersbinding.FragmentTutorialBinding;
import othersbinding.ViewTutorialItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, which must keep
   * meaning the layout is not handled here.
   */
  private static final int LAYOUT_FRAGMENTTERMSOFUSE = 1;
  private static final int LAYOUT_FRAGMENTTUTORIAL = 2;
  private static final int LAYOUT_VIEWTUTORIALITEM = 3;

  /**
   * The table is public and mutable, so outside writes change which layouts both getDataBinder
   * overloads accept.
   */
  public static final SparseIntArray layoutIdToCode = new SparseIntArray(3);
  static {
    layoutIdToCode.put(R.layout.fragment_terms_of_use, LAYOUT_FRAGMENTTERMSOFUSE);
    layoutIdToCode.put(R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
    layoutIdToCode.put(R.layout.view_tutorial_item, LAYOUT_VIEWTUTORIALITEM);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added; each call builds a new list of new instances.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.core.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.data.repository.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.model.DataBinderMapperImpl());
    result.add(new jp.iridge.popinfo.sdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId yields 0, matches no case and reaches return null after the switch.
    switch(layoutIdToCode.get(layoutId)) {
    case LAYOUT_FRAGMENTTERMSOFUSE: {
      final Object tag = view.getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
      // The literal must equal this layout's key in LayoutIdMap; a null tag was already rejected
      // above, and a non-String or different tag ends in the IllegalArgumentException below.
      if ("layout/fragment_terms_of_use_0".equals(tag)) {
        return new FragmentTermsOfUseBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for fragment_terms_of_use is invalid. Received: " + tag);
    }
    case LAYOUT_FRAGMENTTUTORIAL: {
      final Object tag = view.getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
      if ("layout/fragment_tutorial_0".equals(tag)) {
        return new FragmentTutorialBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
    }
    case LAYOUT_VIEWTUTORIALITEM: {
      final Object tag = view.getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
      if ("layout/view_tutorial_item_0".equals(tag)) {
        return new ViewTutorialItemBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for view_tutorial_item is invalid. Received: " + tag);
    }
    }
    // Reached only for code 0 or a value outside 1 to 3, since each case returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Multi-view layouts are not supported here; only the tag of the first view is validated
    if(views != null && views.length != 0 && layoutIdToCode.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Returns null whenever no exception is thrown, including when the first view has a tag or
    // when the layout is unknown.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Null and unknown tags both give 0; a known tag's Integer is unboxed.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an ID without an entry, e.g. 6 or any negative ID.
    String tmpVal = BrIdNames.brIdToName.get(localId);
    return tmpVal;
  }

  public static final class BrIdNames {
    /**
     * Keys run 0 to 5 without gaps and are local to this mapper: title is 5 here but 12 in the
     * membership module's table.
     */
    public static final SparseArray<String> brIdToName = new SparseArray<>(6);
    static {
      brIdToName.put(0, "_all");
      brIdToName.put(1, "enabled");
      brIdToName.put(2, "imageResId");
      brIdToName.put(3, "isButtonVisible");
      brIdToName.put(4, "showAgreeWithTermsOfUse");
      brIdToName.put(5, "title");
    }
  }

  public static final class LayoutIdMap {
    /**
     * Holds the same three tag strings getDataBinder compares against, each paired with its layout
     * ID.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(3);
    static {
      tagToLayoutId.put("layout/fragment_terms_of_use_0", jp.seibugroup.club.R.layout.fragment_terms_of_use);
      tagToLayoutId.put("layout/fragment_tutorial_0", jp.seibugroup.club.R.layout.fragment_tutorial);
      tagToLayoutId.put("layout/view_tutorial_item_0", jp.seibugroup.club.R.layout.view_tutorial_item);
    }
  }

}
