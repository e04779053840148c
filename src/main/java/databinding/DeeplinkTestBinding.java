/*
 * Looks up the views of the link test screen once, right after inflating it, and keeps them as
 * fields. The screen's code can then reach each input and its two buttons by number. The nth input
 * belongs with the nth direct button and the nth dialog button. Only inflate creates a binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jp.seibugroup.club.R;

/**
 * View binding of deeplink_test: four link inputs, each with a button that opens it and one that
 * edits it first.
 */
public final class DeeplinkTestBinding {
    private final View root;
    public final EditText input1;
    public final EditText input2;
    public final EditText input3;
    public final EditText input4;
    public final Button directButton1;
    public final Button directButton2;
    public final Button directButton3;
    public final Button directButton4;
    public final Button dialogButton1;
    public final Button dialogButton2;
    public final Button dialogButton3;
    public final Button dialogButton4;

    /**
     * Private, so a binding always wraps a view inflated from this layout.
     */
    private DeeplinkTestBinding(View root) {
        this.root = root;
        // An id missing from the layout yields null, not an error.
        input1 = root.findViewById(R.id.input1);
        input2 = root.findViewById(R.id.input2);
        input3 = root.findViewById(R.id.input3);
        input4 = root.findViewById(R.id.input4);
        directButton1 = root.findViewById(R.id.directButton1);
        directButton2 = root.findViewById(R.id.directButton2);
        directButton3 = root.findViewById(R.id.directButton3);
        directButton4 = root.findViewById(R.id.directButton4);
        dialogButton1 = root.findViewById(R.id.dialogButton1);
        dialogButton2 = root.findViewById(R.id.dialogButton2);
        dialogButton3 = root.findViewById(R.id.dialogButton3);
        dialogButton4 = root.findViewById(R.id.dialogButton4);
    }

    public View getRoot() {
        return root;
    }

    public static DeeplinkTestBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is not attached. The caller
        // adds it, for example with setContentView(getRoot()).
        return new DeeplinkTestBinding(inflater.inflate(R.layout.deeplink_test, null, false));
    }
}
