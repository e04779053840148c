/*
 * Resolves one layout to its generated binding and turns local binding-property numbers into
 * names, using three static tables filled when the class loads. layoutIdToCode turns a layout ID
 * into a private case number, LayoutIdMap turns a root-view tag string into a layout ID, and
 * BrIdNames turns a property number into its name. getDataBinder looks up the case number, then
 * checks the view's tag before constructing the binding. collectDependencies returns mappers from
 * other modules alongside this one.
 */
package jp.co.mivivio.feature.login;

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
import loginbinding.FragmentLoginBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so a 0 from
   * layoutIdToCode means the layout is not handled here.
   */
  private static final int LAYOUT_FRAGMENTLOGIN = 1;

  /**
   * The table is public and mutable, so entries written from outside change which layouts both
   * getDataBinder overloads accept.
   */
  public static final SparseIntArray layoutIdToCode = new SparseIntArray(1);
  static {
    layoutIdToCode.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added below; each call builds a new list of new
    // instances rather than caching them.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.core.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.data.api.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.data.preference.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.data.repository.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.feature.creditcard.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.model.DataBinderMapperImpl());
    result.add(new jp.iridge.popinfo.sdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layoutId absent from the table yields 0, matches no case and falls through to return null.
    switch(layoutIdToCode.get(layoutId)) {
    case LAYOUT_FRAGMENTLOGIN: {
      final Object tag = view.getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
      // Comparing via the literal's equals rejects a non-String tag as well as another layout's
      // tag, and both end in the IllegalArgumentException below.
      if ("layout/fragment_login_0".equals(tag)) {
        return new FragmentLoginBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
    }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Multi-view layouts are not supported here; only the tag of the first view is validated
    if(views != null && views.length != 0 && layoutIdToCode.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Returns null whenever no exception is thrown, including when the first view has a tag or the
    // layout is unknown (code 0 fails the > 0 test).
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
    // SparseArray.get returns null for an ID with no entry, so 3 or any other ID outside 0 to 2
    // gives null.
    String tmpVal = BrIdNames.brIdToName.get(localId);
    return tmpVal;
  }

  public static final class BrIdNames {
    /**
     * Keys run 0 to 2 without gaps and are local to this mapper; the same name can carry another
     * number elsewhere.
     */
    public static final SparseArray<String> brIdToName = new SparseArray<>(3);
    static {
      brIdToName.put(0, "_all");
      brIdToName.put(1, "enabled");
      brIdToName.put(2, "title");
    }
  }

  public static final class LayoutIdMap {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(1);
    static {
      tagToLayoutId.put("layout/fragment_login_0", jp.seibugroup.club.R.layout.fragment_login);
    }
  }

}
