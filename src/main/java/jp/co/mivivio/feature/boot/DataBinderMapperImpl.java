/*
 * Supplies the data-binding lookups for a package that declares binding variable names but no
 * layouts. layoutIndices and BootLayoutTagMap are empty, so both getDataBinder methods return null
 * for every layout id, getLayoutId returns 0 for every tag, and only convertBrIdToString returns
 * names, from BootBindingNames. collectDependencies lists the mappers of six other packages.
 */
package jp.co.mivivio.feature.boot;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // With an empty table get always returns 0, so the tag check below never runs and the view is
    // never read; the array overload behaves the same way.
    int localizedLayoutId = layoutIndices.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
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
    // The tag map has no entries, so every non-null tag also ends in 0.
    Integer tmpVal = BootLayoutTagMap.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Ids 0 to 5 map to names, for example 3 gives "isButtonVisible"; any other id yields null.
    String tmpVal = BootBindingNames.bindingNames.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A fresh list of six mappers is built on each call, in the order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.core.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.data.repository.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.feature.others.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.model.DataBinderMapperImpl());
    result.add(new jp.iridge.popinfo.sdk.DataBinderMapperImpl());
    return result;
  }

  public static final class BootBindingNames {
    public static final SparseArray<String> bindingNames = new SparseArray<String>(6);
    static {
      bindingNames.put(0, "_all");
      bindingNames.put(1, "enabled");
      bindingNames.put(2, "imageResId");
      bindingNames.put(3, "isButtonVisible");
      bindingNames.put(4, "showAgreeWithTermsOfUse");
      bindingNames.put(5, "title");
    }
  }

  // This module has no layouts of its own.
  public static final SparseIntArray layoutIndices = new SparseIntArray(0);

  public static final class BootLayoutTagMap {
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(0);
  }
}
