/*
 * Binds a card layout: views found by id or binding tag fill a 17-slot array that is handed to
 * CardBindingBase, and two LiveData strings are shown, titleModel.title on actionButton and
 * pointModel.message on firstText. Setters and LiveData callbacks only set dirtyFlags bits under
 * the object lock and request a rebind. executeBindings then takes those bits, re-registers
 * observers in slots 0 and 1 and rewrites the affected texts. Bits: 1 message changed, 2 title
 * changed, 4 pointModel set, 16 titleModel set, 32 everything.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import adapters.BindingAdapters;

import app.membership2.BarcodeViewModel;
import app.membership2.MembershipViewModel;

public final class CardBinding extends CardBindingBase {

    /**
     * Slots 0 to 2 (root, firstText, actionButton) are absent here; mapBindings fills them from
     * the views' binding tags.
     */
    public static final SparseIntArray VIEW_ID_TO_INDEX = new SparseIntArray();

    static {
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.header, 3);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.back, 4);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.close, 5);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.container_tv_header, 6);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.tv_point_title, 7);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.tv_point_value, 8);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.barcode_animation, 9);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.imgView_barcode, 10);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.view_space, 11);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.imgView_card, 12);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.imgView_animation, 13);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.container_bottom, 14);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.first_textview, 15);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.second_textview, 16);
    }

    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 32.
     */
    public long dirtyFlags = -1;

    public CardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, null, VIEW_ID_TO_INDEX));
    }

    private CardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order follows the CardBindingBase constructor, not slot order: slot 13
        // (imgView_animation) becomes barcodeImage and slot 12 (imgView_card) becomes
        // animationImage.
        super(
            bindingComponent, view,
            (ImageView)bindings[4],
            (AppCompatButton)bindings[2],
            (ImageView)bindings[5],
            (LinearLayout)bindings[6],
            (ImageView)bindings[13],
            (AppCompatImageView)bindings[10],
            (ImageView)bindings[12],
            (TextView)bindings[1],
            (TextView)bindings[7],
            (TextView)bindings[8],
            (View)bindings[11]
        );

        this.actionButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.firstText.setTag(null);
        view.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Flags are taken and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits for a later pass instead of being lost.
        long dirtyFlags_ = 0;

        synchronized (this) {
            dirtyFlags_ = dirtyFlags;
            dirtyFlags = 0;
        }

        BarcodeViewModel pointModel = this.pointModel;
        MembershipViewModel titleModel = this.titleModel;
        MutableLiveData<String> msg1 = null;
        MutableLiveData<String> title = null;
        String title1 = null;
        String message1 = null;

        // Mask 37 is 32|4|1 and mask 50 is 32|16|2. Example: after setPointModel the flags are 4;
        // 4 & 37 = 4 runs this block, while 4 & 50 = 0 skips the title.
        if ((dirtyFlags_ & 37) != 0) {
            if (pointModel != null) {
                msg1 = pointModel.message;
            }
            // Points slot 0 at the current message LiveData so its updates return through
            // onFieldChange; with no model, null is registered and firstText gets null text.
            updateLiveDataRegistration(0, msg1);

            if (msg1 != null) {
                message1 = msg1.getValue();
            }
        }
        if ((dirtyFlags_ & 50) != 0) {
            if (titleModel != null) {
                title = titleModel.title;
            }
            updateLiveDataRegistration(1, title);

            if (title != null) {
                title1 = title.getValue();
            }
        }
        if ((dirtyFlags_ & 50) != 0) {
            BindingAdapters.setText(this.actionButton, title1);
        }
        if ((dirtyFlags_ & 37) != 0) {
            BindingAdapters.setText(this.firstText, message1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        switch (localFieldId) {
            case 0 :
                return onChangePointModelMessage((MutableLiveData) obj, fieldId);
            case 1 :
                return onChangeTitleModelTitle((MutableLiveData) obj, fieldId);
        }
        return false;
    }

    @Override
    public void setPointModel(BarcodeViewModel pointModel) {
        this.pointModel = pointModel;

        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(3);

        requestRebind();
    }

    /**
     * Only fieldId 0 counts as a change; bit 1 falls under mask 37 alone, so just firstText is
     * rewritten.
     */
    private boolean onChangePointModelMessage(MutableLiveData title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setTitleModel(MembershipViewModel titleModel) {
        this.titleModel = titleModel;

        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(32);

        requestRebind();
    }

    private boolean onChangeTitleModelTitle(MutableLiveData message, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }
}
