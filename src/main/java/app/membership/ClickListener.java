/*
 * Handles clicks on BarcodeFragment by kind: kind 0 goes back, kind 1 refreshes, and any other
 * kind asks for a retry. The back and retry branches also turn off keep-screen-on on the fragment,
 * while the refresh branch leaves that setting as it is.
 */
package app.membership;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.membership2.BarcodeViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {

    public final int kind;
    public final BarcodeFragment owner;

    public ClickListener(BarcodeFragment barcodeFragment, int i) {
        this.kind = i;
        owner = barcodeFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0 : {
                BarcodeFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // Skipped when the fragment is detached, but keep-screen-on is still cleared.
                    activity.onBackPressed();
                }
                fragment.setKeepScreenOn(false);
                return;
            }
            case 1 : {
                BarcodeFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updatePointDisplay();
                fragment.getBarcodeViewModel().refresh();
                return;
            }
            default: {
                // 再試行イベントを発火
                BarcodeFragment fragment = this.owner;
                BarcodeFragment.Companion companion = BarcodeFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The retry event goes to the view model returned by getHeaderViewModel, not to
                // getBarcodeViewModel, which the refresh branch uses.
                BarcodeViewModel barcodeViewModel = fragment.getHeaderViewModel();
                BarcodeViewModel.BarcodeEvent.RetryEvent event = BarcodeViewModel.BarcodeEvent.RetryEvent.INSTANCE;
                barcodeViewModel.events.send(event);
                fragment.setKeepScreenOn(false);
                return;
            }
        }
    }
}
