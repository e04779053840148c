/*
 * Shows four text inputs, each with a button that opens its text right away and a button that
 * opens it in an editable dialog first. The one-argument onCreate inflates the binding and routes
 * all eight buttons to onClick. onClick maps the clicked view to its input. Direct buttons go
 * through openDeeplink, which closes this screen. Dialog buttons pass an edit field with the text
 * to ConfirmClickListener, along with an index from 0 to 3. Their Cancel button gets a
 * CancelListener built from DEFAULT_VALUE.
 */
package jp.co.belsanor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import base.BaseActivity
import databinding.DeeplinkTestBinding
import deeplink.ConfirmClickListener
import dialog.CancelListener

class DeeplinkTestActivity : BaseActivity(), View.OnClickListener{

    companion object {
        /**
         * Base value for the Cancel listeners: dialog buttons 1 to 4 pass DEFAULT_VALUE plus 0 to
         * 3, which gives 1 to 4.
         */
        private const val DEFAULT_VALUE = 1
    }

    /**
     * Assigned in onCreate before any click listener is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DeeplinkTestBinding

    /**
     * Uri.parse does not validate the text, so any string becomes an implicit ACTION_VIEW intent.
     * If no activity handles it, startActivity throws ActivityNotFoundException and finish is not
     * reached.
     */
    fun openDeeplink(url: String) {
        val deepUrl = Uri.parse(url)
        val intent2 = Intent(Intent.ACTION_VIEW, deepUrl)
        startActivity(intent2)
        finish()
    }

    override fun onClick(view: View) {
        // Every branch assigns this before reading it; for a view that matches no button it is
        // never read, so lateinit does not throw.
        lateinit var value: String

        // A fresh builder and edit field are made on every click, so each dialog starts from the
        // input's current text rather than an earlier edit.
        val alert = AlertDialog.Builder(this).apply {
            setTitle("Edit deeplink")
        }

        val input = EditText(this)

        alert.setView(input)

        if (view == binding.directButton1) {
            value = binding.input1.text.toString()
            openDeeplink(value)
        } else if (view == binding.directButton2) {
            value = binding.input2.text.toString()
            openDeeplink(value)
        } else if (view == binding.directButton3) {
            value = binding.input3.text.toString()
            openDeeplink(value)
        } else if (view == binding.directButton4) {
            value = binding.input4.text.toString()
            openDeeplink(value)
        } else if (view == binding.dialogButton1) {
            // Example: dialogButton1 copies input1 into the dialog field. Cancel gets
            // DEFAULT_VALUE (1), and Confirm gets this activity, the same field and index 0, so
            // text edited in the dialog is what that listener sees.
            value = binding.input1.text.toString()
            input.setText(value)
            alert.apply {
                this.setNegativeButton(
                    "Cancel",
                    CancelListener(
                        DEFAULT_VALUE
                    )
                )
                this.setPositiveButton(
                    "Confirm",
                    ConfirmClickListener(
                        this@DeeplinkTestActivity, input, 0
                    )
                )
            }.show()
        } else if (view == binding.dialogButton2) {
            value = binding.input2.text.toString()
            input.setText(value)
            alert.apply {
                this.setNegativeButton(
                    "Cancel",
                    CancelListener(
                        DEFAULT_VALUE + 1
                    )
                )
                this.setPositiveButton(
                    "Confirm",
                    ConfirmClickListener(
                        this@DeeplinkTestActivity, input, 1
                    )
                )
            }.show()
        } else if (view == binding.dialogButton3) {
            value = binding.input3.text.toString()
            input.setText(value)
            alert.apply {
                this.setNegativeButton(
                    "Cancel",
                    CancelListener(
                        DEFAULT_VALUE + 2
                    )
                )
                this.setPositiveButton(
                    "Confirm",
                    ConfirmClickListener(
                        this@DeeplinkTestActivity, input, 2
                    )
                )
            }.show()
        } else if (view == binding.dialogButton4) {
            value = binding.input4.text.toString()
            input.setText(value)
            alert.apply {
                this.setNegativeButton(
                    "Cancel",
                    CancelListener(
                        DEFAULT_VALUE + 3
                    )
                )
                this.setPositiveButton(
                    "Confirm",
                    ConfirmClickListener(
                        this@DeeplinkTestActivity, input, 3
                    )
                )
            }.show()
        }
    }

    /**
     * This overload is called only for activities in persistable mode; it sets the layout but
     * attaches no click listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        binding = DeeplinkTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeeplinkTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // All eight buttons share this activity as listener, and onClick tells them apart by
        // comparing the view with each binding field.
        binding.directButton1.setOnClickListener(this)
        binding.directButton2.setOnClickListener(this)
        binding.directButton3.setOnClickListener(this)
        binding.directButton4.setOnClickListener(this)

        binding.dialogButton1.setOnClickListener(this)
        binding.dialogButton2.setOnClickListener(this)
        binding.dialogButton3.setOnClickListener(this)
        binding.dialogButton4.setOnClickListener(this)
    }
}
