/*
 * Binds the membership code screen, which includes three child bindings, to a MembershipViewModel
 * (titleModel) and a PointViewModel (statusModel). Setters and LiveData change callbacks OR bits
 * into mDirtyFlags and request a rebind; executeBindings then takes and clears the flags,
 * re-registers and reads only the LiveData whose bits are set, and pushes the results into the
 * root layout and the included bindings. The isHidden, isRootHidden and cardKind values decide
 * which of the root layout, point header, keypad and bottom bar are shown. Lifecycle owner,
 * invalidation and pending state are forwarded to all three children.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.model.CardKind;
import app.membership2.MembershipViewModel;
import app.membership2.PointViewModel;

public final class MembershipCodeBinding extends ActionBindingBase {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Index 0 lists layouts included directly under the root view (fragment_membership_code
        // into slot 2), index 1 those under the view in slot 1 (member_tab into slot 3,
        // member_no_credit_card into slot 4).
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.layouts[0] = new String[]{"fragment_membership_code"};
        INCLUDES.indexes[0] = new int[]{2};
        INCLUDES.layoutIds[0] = new int[]{jp.seibugroup.club.R.layout.fragment_membership_code};
        INCLUDES.layouts[1] = new String[]{"member_tab", "member_no_credit_card"};
        INCLUDES.indexes[1] = new int[]{3, 4};
        INCLUDES.layoutIds[1] = new int[]{jp.seibugroup.club.R.layout.member_tab, jp.seibugroup.club.R.layout.member_no_credit_card};

        VIEWS_WITH_IDS = new SparseIntArray();
        // Ids for the plain views, in slots 5 to 9; slots 0 and 1 hold the root and rootLayout,
        // slots 2 to 4 the includes.
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.header, 5);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.close, 6);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.footerLayout, 7);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.btnPointCardTab, 8);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.btnPaymentTab, 9);
    }

    public final RelativeLayout rootLayout;

    /**
     * Bits: local field n sets 1 << n (0x1 showPointInfo through 0x800 keypad), 0x1000 marks a new
     * statusModel, 0x2000 a new titleModel and 0x4000 invalidateAll; bits from 0x8000 up are only
     * set inside executeBindings. The initial -1 is replaced with 0x4000 by invalidateAll in the
     * constructor.
     */
    public long mDirtyFlags = -1L;

    public MembershipCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private MembershipCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include bindings from slots 2, 3 and 4 are passed with the close button and the two
        // tab buttons; the casts in onFieldChange match them to pointHeader, bottomBar and keypad.
        super(bindingComponent, root, (AppCompatButton) bindings[9]
                , (AppCompatButton) bindings[8]
                , (ImageView) bindings[6]
                , (MembershipCardBaseBinding) bindings[2]
                , (RegisterReleaseBaseBinding) bindings[4]
                , (AbstractPointCardBinding) bindings[3]
        );
        ((FrameLayout) bindings[0]).setTag(null);

        this.rootLayout = (RelativeLayout) bindings[1];
        // Clears the marker tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);

        if (this.pointHeader != null) {
            // Links each include to this binding, so a rebind the child requests is handled by
            // this parent.
            this.pointHeader.mContainingBinding = this;
        }

        if (this.keypad != null) {
            this.keypad.mContainingBinding = this;
        }

        if (this.bottomBar != null) {
            this.bottomBar.mContainingBinding = this;
        }


        // Stores this binding on the root view under the dataBinding tag id so it can be looked up
        // from that view.
        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        // Takes and clears the flags under the lock, so a change arriving during this pass sets
        // new bits and triggers a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // The models are read once; every block below uses these locals.
        PointViewModel statusModel = this.statusModel;
        MembershipViewModel titleModel = this.titleModel;

        Boolean showPointInfo = null;
        String buttonText = null;
        Boolean pointChecked = null;
        Boolean strakButtonEnable = null;
        boolean isHidden = false;
        CardKind cardKind = null;
        boolean skClubCard = false;
        boolean isShowBottomBar = false;
        boolean isShowKeypad = false;


        // 0x5002 covers invalidateAll, a new statusModel and a rawPoints change. Re-registering
        // field 1 on the current model's rawPoints keeps onChangeRawPoints wired; a null model
        // passes null, which drops the old registration.
        if ((dirtyFlags & 0x5002L) != 0) {

            MutableLiveData<String> rawPoints = statusModel != null ? statusModel.rawPoints : null;
            updateLiveDataRegistration(1, rawPoints);


            String rawPointsText = rawPoints != null ? rawPoints.getValue() : null;
        }


        // 0x62fd is invalidateAll, a new titleModel, or a change in any titleModel LiveData; each
        // inner block narrows this to one field.
        if ((dirtyFlags & 0x62fdL) != 0) {


            if ((dirtyFlags & 0x6001L) != 0) {

                MutableLiveData<Boolean> showPointInfo1 = titleModel != null ? titleModel.showPointInfo : null;
                updateLiveDataRegistration(0, showPointInfo1);


                showPointInfo = showPointInfo1 != null ? showPointInfo1.getValue() : null;
            }

            if ((dirtyFlags & 0x6004L) != 0) {

                MutableLiveData<String> buttonText1 = titleModel != null ? titleModel.buttonText : null;
                updateLiveDataRegistration(2, buttonText1);


                buttonText = buttonText1 != null ? buttonText1.getValue() : null;
            }

            if ((dirtyFlags & 0x6008L) != 0) {

                MutableLiveData<Boolean> pointCheckedData = titleModel != null ? titleModel.pointChecked : null;
                updateLiveDataRegistration(3, pointCheckedData);


                pointChecked = pointCheckedData != null ? pointCheckedData.getValue() : null;
            }

            if ((dirtyFlags & 0x6020L) != 0) {

                MutableLiveData<Boolean> strakButtonEnable1 = titleModel != null ? titleModel.strakButtonEnable : null;
                updateLiveDataRegistration(5, strakButtonEnable1);


                strakButtonEnable = strakButtonEnable1 != null ? strakButtonEnable1.getValue() : null;
            }

            if ((dirtyFlags & 0x6050L) != 0) {

                MutableLiveData<Boolean> isHidden1 = titleModel != null ? titleModel.isHidden : null;
                updateLiveDataRegistration(6, isHidden1);


                // safeUnbox turns a null model, LiveData or value into false.
                isHidden = safeUnbox(isHidden1 != null ? isHidden1.getValue() : null);
                if ((dirtyFlags & 0x6040L) != 0) {
                    if (isHidden) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // 0x200000 is set only when isHidden is false and gates reading isRootHidden
                // below, because with isHidden true show is already true.
                if ((dirtyFlags & 0x6050L) != 0) {
                    if (isHidden) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            }

            if ((dirtyFlags & 0x6080L) != 0) {

                MutableLiveData<CardKind> cardKind1 = titleModel != null ? titleModel.cardKind : null;
                updateLiveDataRegistration(7, cardKind1);


                cardKind = cardKind1 != null ? cardKind1.getValue() : null;
                // Only CardKind.NO_CREDIT counts; a null cardKind gives false, so the bottom bar
                // is shown and the keypad hidden.
                skClubCard = cardKind == CardKind.NO_CREDIT;
                if ((dirtyFlags & 0x6080L) != 0) {
                    if (skClubCard) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                    }
                }


                isShowBottomBar = skClubCard == false;
                isShowKeypad = skClubCard == true;
            }

            if ((dirtyFlags & 0x6200L) != 0) {

                MutableLiveData<Boolean> virtualFlag = titleModel != null ? titleModel.virtualFlag : null;
                updateLiveDataRegistration(9, virtualFlag);


                Boolean virtualFlagAndroid = virtualFlag != null ? virtualFlag.getValue() : null;
            }
        }

        boolean isHiddenShowRootLayout = false;
        if ((dirtyFlags & 0x200000L) != 0) {

            MutableLiveData<Boolean> isRootHidden = titleModel != null ? titleModel.isRootHidden : null;
            updateLiveDataRegistration(4, isRootHidden);


            isHiddenShowRootLayout = safeUnbox(isRootHidden != null ? isRootHidden.getValue() : null);
        }


        // show is isHidden || isRootHidden. Example: isHidden false and isRootHidden true give
        // show true, so rootLayoutShow becomes 8.
        boolean show = (dirtyFlags & 0x6050L) != 0 ? isHidden ? true : isHiddenShowRootLayout : false;
        if ((dirtyFlags & 0x6050L) != 0) {
            if (show) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
        }


        // 0 and 8 are View.VISIBLE and View.GONE. isHidden true hides rootLayout and shows the
        // point header; isHidden false with isRootHidden false shows rootLayout and hides the
        // header.
        int rootLayoutShow = (dirtyFlags & 0x6050L) != 0 ? show ? 8 : 0 : 0;
        int visibilityPointHeader = (dirtyFlags & 0x6040L) != 0 ? isHidden ? 0 : 8 : 0;
        // The keypad and bottom bar are exclusive: NO_CREDIT shows the keypad and hides the bottom
        // bar, any other kind the reverse.
        int keypadVisibility = (dirtyFlags & 0x6080L) != 0 ? isShowKeypad ? 0 : 8 : 0;
        int bottomBarVisibility = (dirtyFlags & 0x6080L) != 0 ? isShowBottomBar ? 0 : 8 : 0;


        // Each view is written only when its mask bit is set, so unrelated changes leave it
        // untouched.
        if ((dirtyFlags & 0x6050L) != 0) {
            this.rootLayout.setVisibility(rootLayoutShow);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            this.pointHeader.mRoot.setVisibility(visibilityPointHeader);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            this.keypad.mRoot.setVisibility(keypadVisibility);
            this.bottomBar.mRoot.setVisibility(bottomBarVisibility);

            this.bottomBar.setCardKind(cardKind);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            this.bottomBar.setButtonText(buttonText);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            this.bottomBar.setShowPointInfo(showPointInfo);
        }
        // A virtualFlag change only triggers onRebind on the bottom bar; its value is not passed.
        if ((dirtyFlags & 0x6200L) != 0) {


            this.bottomBar.onRebind();
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            this.bottomBar.setToggleEnabled(strakButtonEnable);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            this.bottomBar.setSpgrPointChecked(pointChecked);
        }
        // A new statusModel or a rawPoints change makes the bottom bar refresh.
        if ((dirtyFlags & 0x5002L) != 0) {

            this.bottomBar.refreshAll();
        }
        // The children run their own pending bindings after this pass has set their inputs and
        // visibilities.
        this.pointHeader.executePendingBindings();
        this.bottomBar.executePendingBindings();
        this.keypad.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True if this binding or any of its three includes has unapplied changes.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.pointHeader.hasPendingBindings()) {
            return true;
        }
        if (this.bottomBar.hasPendingBindings()) {
            return true;
        }
        if (this.keypad.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x4000, which every mask in executeBindings contains, so the
            // next pass recomputes everything; the children are invalidated too, and one rebind is
            // requested for the whole tree.
            mDirtyFlags = 0x4000L;
        }
        this.pointHeader.invalidateAll();
        this.bottomBar.invalidateAll();
        this.keypad.invalidateAll();


        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Routes a change from local field n to a handler that sets bit 1 << n. Example: a
        // cardKind change (field 7) sets 0x80, which is in 0x6080, so only the keypad and bottom
        // bar visibility and card kind are redone.
        switch (localFieldId) {
            case 0 :
                return onChangeShowPointInfo((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeRawPoints((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeButtonText((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangePointChecked((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeIsRootHidden((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeStrakButtonEnable((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeIsHidden((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeCardKind((MutableLiveData<CardKind>) object, fieldId);
            case 8 :
                return onChangePointHeader((MembershipCardBaseBinding) object, fieldId);
            case 9 :
                return onChangeVirtualFlag((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeBottomBar((AbstractPointCardBinding) object, fieldId);
            case 11 :
                return onChangeKeypad((RegisterReleaseBaseBinding) object, fieldId);
        }
        return false;
    }

    // A field id of 0 stands for a change of every property
    private boolean onChangeShowPointInfo(MutableLiveData<Boolean> showPointInfo, int fieldId) {
        // A true return makes the library schedule a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRawPoints(MutableLiveData<String> rawPoints, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonText(MutableLiveData<String> buttonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePointChecked(MutableLiveData<Boolean> pointChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsRootHidden(MutableLiveData<Boolean> isRootHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStrakButtonEnable(MutableLiveData<Boolean> strakButtonEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsHidden(MutableLiveData<Boolean> isHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCardKind(MutableLiveData<CardKind> cardKind, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePointHeader(MembershipCardBaseBinding pointHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x100, like 0x400 and 0x800, is in no mask of executeBindings; it only causes a
                // pass, which still runs the children's pending bindings.
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVirtualFlag(MutableLiveData<Boolean> virtualFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBottomBar(AbstractPointCardBinding bottomBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeKeypad(RegisterReleaseBaseBinding keypad, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner to the includes as well, so LiveData they observe follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.pointHeader.setLifecycleOwner(lifecycleOwner);
        this.bottomBar.setLifecycleOwner(lifecycleOwner);
        this.keypad.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setTitleModel(MembershipViewModel titleModel) {
        // 0x2000 is in every titleModel mask, so the next pass re-reads and re-registers the
        // titleModel LiveData.
        this.titleModel = titleModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public final void setStatusModel(PointViewModel statusModel) {
        // 0x1000 is only in the 0x5002 mask, so a new statusModel re-registers rawPoints and
        // refreshes the bottom bar.
        this.statusModel = statusModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(31);

        requestRebind();
    }
}
