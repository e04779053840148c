/*
 * Binds the title and subtitle strings into their text views and hides each view when its string
 * is null or empty. setTitle() and setSubtitle() store the value, set their own dirty bit and
 * request a rebind, and executeBindings() takes and clears the flags, then updates only the views
 * whose bits are set. Visibility is 8 (View.GONE) or 0 (View.VISIBLE). For example, a title of
 * "Sale" has length 4 and leaves the title view visible, while "" or null makes it gone.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapters.BindingAdapters;

@SuppressLint("RestrictedApi")
public final class ProductItemBindingImpl extends ProductItemBinding {
  /**
   * Id-mapped slots: 3 is the card, 4 the image and 5 the title background. Slots 0 to 2 hold the
   * root and the two text views, whose tags the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.seibugroup.club.R.id.item, 3);
    sViewsWithIds.put(jp.cyvotec.sppay.sdk.R.id.image, 4);
    sViewsWithIds.put(jp.seibugroup.club.R.id.bg_title_view, 5);
  }

  /**
   * Bit 0x1 means title set, 0x2 means subtitle set, and 0x4 means a full rebind from invalidateAll(). Bits
   * 0x8 to 0x400 are only set on the local copy inside executeBindings(), to record which branch was taken.
   */
  public long mDirtyFlags = -1L;

  public ProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
        (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[4],
        (androidx.cardview.widget.CardView) bindings[3], (android.widget.TextView) bindings[1]);
    this.subtitleView.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.titleView.setTag(null);
    root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
    // Setting 0x4 makes the first executeBindings() fill both text views even if neither setter
    // has run, so both show as gone while their strings are still null.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are read and cleared under the lock, so a setter running while the views are
        // updated sets a fresh bit and its change gets its own rebind instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    // localize variables for thread safety
    java.lang.String subtitle = this.subtitle;
    java.lang.String title = this.title;
    // subtitle.length()
    int subtitleLength = 0;
    // subtitle == null
    boolean subtitleNull = false;
    // title == null
    boolean titleNull = false;
    // subtitle.length() == 0
    boolean javaLangStringSubtitleLength0 = false;
    // title.length()
    int titleLength = 0;
    // visibility of titleView
    int titleTitleNull8Title00 = 0;
    // visibility of subtitleView
    int subtitleSubtitleNull8Subtitle00 = 0;
    // title.length() == 0
    boolean javaLangStringTitleLength0 = false;
    // subtitle.length() == 0 ? 8 : 0
    int subtitleJavaLangStringSubtitleLength08 = 0;
    // title.length() == 0 ? 8 : 0
    int titleJavaLangStringTitleLength08 = 0;
    // subtitle == null ? 8 : 0
    int subtitleSubtitleNull80 = 0;
    // title == null ? 8 : 0
    int titleTitleNull80 = 0;

    // 0x7 covers title (0x1), subtitle (0x2) and full rebind (0x4). With none of them set, no view
    // is touched.
    if ((dirtyFlags & 0x7L) != 0) {


        // Title work runs on 0x1 or 0x4. The 0x400 or 0x200 bit records whether the title was
        // null, so its length is read only for a non-null title.
        if ((dirtyFlags & 0x5L) != 0) {
            // read title == null
            titleNull = (title) == (null);
            if ((dirtyFlags & 0x5L) != 0) {
                if(titleNull) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }


            // read title == null ? 8 : 0
            titleTitleNull80 = ((titleNull) ? (8) : (0));
        }
        // The subtitle follows the same steps on 0x2 or 0x4, recording null as 0x100 and non-null
        // as 0x80.
        if ((dirtyFlags & 0x6L) != 0) {
            // read subtitle == null
            subtitleNull = (subtitle) == (null);
            if ((dirtyFlags & 0x6L) != 0) {
                if(subtitleNull) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }


            // read subtitle == null ? 8 : 0
            subtitleSubtitleNull80 = ((subtitleNull) ? (8) : (0));
        }
        // Only a non-null title sets 0x200, so length() is reached safely; a title of "Hi" gives
        // 2.
        if ((dirtyFlags & 0x200L) != 0) {

                // read title.length()
                titleLength = title != null ? title.length() : 0;
        }
        if ((dirtyFlags & 0x80L) != 0) {

                // read subtitle.length()
                subtitleLength = subtitle != null ? subtitle.length() : 0;
        }

        // A null string counts as length 0, which keeps the empty test below true for it as well.
        if ((dirtyFlags & 0x6L) != 0) {
            if(subtitleNull) {
                    subtitleLength = 0;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if(titleNull) {
                    titleLength = 0;
            }
        }
            // read title.length() == 0
            javaLangStringTitleLength0 = (titleLength) == (0);
            // read subtitle.length() == 0
            javaLangStringSubtitleLength0 = (subtitleLength) == (0);


        // An empty subtitle maps to 8 (gone) and a non-empty one to 0 (visible).
        if ((dirtyFlags & 0x6L) != 0) {
            if(javaLangStringSubtitleLength0) {
                    subtitleJavaLangStringSubtitleLength08 = 8;
                if((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= 0x40L;
                }
            }
            else {
                    subtitleJavaLangStringSubtitleLength08 = 0;
                if((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if(javaLangStringTitleLength0) {
                    titleJavaLangStringTitleLength08 = 8;
                if((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= 0x10L;
                }
            }
            else {
                    titleJavaLangStringTitleLength08 = 0;
                if((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= 0x8L;
                }
            }
        }
    }
    // The null check wins over the length check: null takes the null branch's 8, and otherwise the
    // empty test decides, so "" gives 8 and "New" gives 0.
    if ((dirtyFlags & 0x6L) != 0) {
        // subtitle view is gone when the subtitle is null or empty
        subtitleSubtitleNull8Subtitle00 = ((subtitleNull)?(subtitleSubtitleNull80):(subtitleJavaLangStringSubtitleLength08));
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // title view is gone when the title is null or empty
        titleTitleNull8Title00 = ((titleNull)?(titleTitleNull80):(titleJavaLangStringTitleLength08));
    }
    if ((dirtyFlags & 0x6L) != 0) {
        BindingAdapters.setText(this.subtitleView, subtitle);
        this.subtitleView.setVisibility(subtitleSubtitleNull8Subtitle00);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        BindingAdapters.setText(this.titleView, title);
        this.titleView.setVisibility(titleTitleNull8Title00);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Returns true while any bit is set, including the initial -1 before the constructor's
    // invalidateAll() runs.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 alone falls inside both 0x5 and 0x6, so the first executeBindings() binds both the title and the
        // subtitle.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object variable) {
    return false;
  }

  @Override
  public final void setSubtitle(@Nullable String Subtitle) {

    // Sets only 0x2, so the next executeBindings() leaves the title view untouched.
    this.subtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies listeners of the subtitle property by its id, then schedules executeBindings().
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public final void setTitle(@Nullable String Title) {

    // Title counterpart of setSubtitle(): it stores the value, sets 0x1, notifies and requests a
    // rebind, leaving the subtitle view untouched.
    this.title = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
}
