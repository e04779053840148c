/*
 * Resolves eight layouts to generated binding objects and turns local binding-property numbers
 * into names, all through static tables filled at class load. A layout ID is first turned into a
 * private case number by layoutIdToCode. getDataBinder then switches on that number, checks that
 * the root view carries the exact tag string for that layout, and only then constructs the
 * binding. getLayoutId goes the other way, from a tag string to a layout ID, through LayoutIdMap,
 * while convertBrIdToString reads BrIdNames. collectDependencies supplies mappers from the other
 * modules this one builds on.
 */
package jp.co.mivivio.feature.membership;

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
import app.databinding4.CardBinding;
import app.databinding4.EditPointBinding;
import app.databinding4.MembershipCardBinding;
import app.databinding4.MembershipCodeBinding;
import app.databinding4.PasswordInputBinding;
import app.databinding4.PointCardBindingImpl;
import app.databinding4.PointSummaryBinding;
import app.databinding4.RegisterReleaseBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes 1 to 8 are private labels for the switch in getDataBinder; none may be 0, because
   * SparseIntArray.get returns 0 for a missing key and 0 must keep meaning the layout is not
   * handled here.
   */
  private static final int LAYOUT_FRAGMENTBARCODE = 1;
  private static final int LAYOUT_FRAGMENTMEMBERPOINT = 2;
  private static final int LAYOUT_FRAGMENTMEMBERSHIP = 3;
  private static final int LAYOUT_FRAGMENTMEMBERSHIPCODE = 4;
  private static final int LAYOUT_FRAGMENTMEMBERSHIPUSERINFO = 5;
  private static final int LAYOUT_FRAGMENTSECONDPASSWORDEDITOR = 6;
  private static final int LAYOUT_MEMBERNOCREDITCARD = 7;
  private static final int LAYOUT_MEMBERTAB = 8;

  /**
   * Capacity 8 matches the eight entries put below; the table is public and mutable, so outside
   * writes change which layouts both getDataBinder overloads accept.
   */
  public static final SparseIntArray layoutIdToCode = new SparseIntArray(8);
  static {
    layoutIdToCode.put(R.layout.fragment_bar_code, LAYOUT_FRAGMENTBARCODE);
    layoutIdToCode.put(R.layout.fragment_member_point, LAYOUT_FRAGMENTMEMBERPOINT);
    layoutIdToCode.put(R.layout.fragment_membership, LAYOUT_FRAGMENTMEMBERSHIP);
    layoutIdToCode.put(R.layout.fragment_membership_code, LAYOUT_FRAGMENTMEMBERSHIPCODE);
    layoutIdToCode.put(R.layout.fragment_membership_user_info, LAYOUT_FRAGMENTMEMBERSHIPUSERINFO);
    layoutIdToCode.put(R.layout.fragment_second_password_editor, LAYOUT_FRAGMENTSECONDPASSWORDEDITOR);
    layoutIdToCode.put(R.layout.member_no_credit_card, LAYOUT_MEMBERNOCREDITCARD);
    layoutIdToCode.put(R.layout.member_tab, LAYOUT_MEMBERTAB);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added; every call creates a new list and new mapper
    // instances.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.core.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.data.preference.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.data.repository.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.feature.creditcard.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.feature.home.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.feature.registration.DataBinderMapperImpl());
    result.add(new jp.co.mivivio.model.DataBinderMapperImpl());
    result.add(new jp.iridge.popinfo.sdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, a layoutId not in the table gives 0, no case matches, and the method returns
    // null after the switch.
    switch(layoutIdToCode.get(layoutId)) {
    // Every case follows one pattern: read the tag once, throw RuntimeException if it is null,
    // return a new binding only when the tag is a String equal to the literal, otherwise throw
    // IllegalArgumentException naming the layout and the received tag.
    case LAYOUT_FRAGMENTBARCODE: {
      final Object tag = view.getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
      // This literal must equal the key stored for the same layout in LayoutIdMap, or getLayoutId
      // and this check would disagree about which tag belongs to the layout.
      if ("layout/fragment_bar_code_0".equals(tag)) {
        return new CardBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for fragment_bar_code is invalid. Received: " + tag);
    }
    case LAYOUT_FRAGMENTMEMBERPOINT: {
      final Object tag = view.getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
      if ("layout/fragment_member_point_0".equals(tag)) {
        return new EditPointBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for fragment_member_point is invalid. Received: " + tag);
    }
    case LAYOUT_FRAGMENTMEMBERSHIP: {
      final Object tag = view.getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
      if ("layout/fragment_membership_0".equals(tag)) {
        return new MembershipCodeBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for fragment_membership is invalid. Received: " + tag);
    }
    case LAYOUT_FRAGMENTMEMBERSHIPCODE: {
      final Object tag = view.getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
      if ("layout/fragment_membership_code_0".equals(tag)) {
        return new MembershipCardBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for fragment_membership_code is invalid. Received: " + tag);
    }
    case LAYOUT_FRAGMENTMEMBERSHIPUSERINFO: {
      final Object tag = view.getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
      if ("layout/fragment_membership_user_info_0".equals(tag)) {
        return new PointSummaryBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for fragment_membership_user_info is invalid. Received: " + tag);
    }
    case LAYOUT_FRAGMENTSECONDPASSWORDEDITOR: {
      final Object tag = view.getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
      if ("layout/fragment_second_password_editor_0".equals(tag)) {
        return new PasswordInputBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for fragment_second_password_editor is invalid. Received: " + tag);
    }
    case LAYOUT_MEMBERNOCREDITCARD: {
      final Object tag = view.getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
      if ("layout/member_no_credit_card_0".equals(tag)) {
        return new RegisterReleaseBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for member_no_credit_card is invalid. Received: " + tag);
    }
    // Adding a layout takes edits kept in step: a new nonzero code constant, its layoutIdToCode
    // entry, a case here, and a LayoutIdMap entry with the same tag string.
    case LAYOUT_MEMBERTAB: {
      final Object tag = view.getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
      if ("layout/member_tab_0".equals(tag)) {
        return new PointCardBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for member_tab is invalid. Received: " + tag);
    }
    }
    // Reached only when the code is 0 or outside 1 to 8; cases never fall into one another because
    // each returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Multi-view layouts are not supported here; only the tag of the first view is validated
    if(views != null && views.length != 0 && layoutIdToCode.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Returns null whenever no exception is raised, including when the first view has a tag or
    // when the layout is unknown, since code 0 fails the > 0 test.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Null and unknown tags both map to 0; a known tag's Integer is unboxed to the layout ID.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key with no entry, so any ID outside 0 to 17, such as 18,
    // gives null.
    String tmpVal = BrIdNames.brIdToName.get(localId);
    return tmpVal;
  }

  public static final class BrIdNames {
    /**
     * Keys run 0 to 17 without gaps, and the capacity of 18 equals that count. The numbers are
     * local to this mapper: title is 12 here but 2 in the login module's table.
     */
    public static final SparseArray<String> brIdToName = new SparseArray<>(18);
    static {
      // Slot 0 holds _all, the name data binding uses for a change that affects every property.
      brIdToName.put(0, "_all");
      brIdToName.put(1, "barcode");
      brIdToName.put(2, "barcodeViewModel");
      brIdToName.put(3, "countDownText");
      brIdToName.put(4, "detail");
      brIdToName.put(5, "enabled");
      brIdToName.put(6, "hasSelectCreditCard");
      brIdToName.put(7, "isCountDownFinished");
      brIdToName.put(8, "isCreditCardExpired");
      brIdToName.put(9, "isEnableToggleButton");
      brIdToName.put(10, "memberShipTabType");
      brIdToName.put(11, "obj");
      brIdToName.put(12, "title");
      brIdToName.put(13, "togglePointCardSwitch");
      brIdToName.put(14, "valuePoint");
      // viewModel here and viewmodel at 17 differ only in letter case, so they are separate keys
      // with separate numbers.
      brIdToName.put(15, "viewModel");
      brIdToName.put(16, "viewModelPoint");
      brIdToName.put(17, "viewmodel");
    }
  }

  public static final class LayoutIdMap {
    /**
     * Holds the same eight tag strings getDataBinder compares against, each paired with the layout
     * ID it resolves to; capacity 8 matches the entries.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(8);
    static {
      tagToLayoutId.put("layout/fragment_bar_code_0", jp.seibugroup.club.R.layout.fragment_bar_code);
      tagToLayoutId.put("layout/fragment_member_point_0", jp.seibugroup.club.R.layout.fragment_member_point);
      tagToLayoutId.put("layout/fragment_membership_0", jp.seibugroup.club.R.layout.fragment_membership);
      tagToLayoutId.put("layout/fragment_membership_code_0", jp.seibugroup.club.R.layout.fragment_membership_code);
      tagToLayoutId.put("layout/fragment_membership_user_info_0", jp.seibugroup.club.R.layout.fragment_membership_user_info);
      tagToLayoutId.put("layout/fragment_second_password_editor_0", jp.seibugroup.club.R.layout.fragment_second_password_editor);
      tagToLayoutId.put("layout/member_no_credit_card_0", jp.seibugroup.club.R.layout.member_no_credit_card);
      tagToLayoutId.put("layout/member_tab_0", jp.seibugroup.club.R.layout.member_tab);
    }
  }

}
