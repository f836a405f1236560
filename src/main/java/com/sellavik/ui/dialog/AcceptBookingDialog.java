/*
 * Centered, full-width confirmation dialog that shows a message supplied by the caller, with OK
 * and cancel buttons. Every button press goes to a MessageDialogListner, which decides what each
 * button does and whether to close the dialog. Touches outside the dialog do nothing, and pressing
 * back closes it and is reported as an OK press.
 */
package com.sellavik.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sellavik.R;

/**
 * Dialog with a message and ok / cancel buttons
 */
public class AcceptBookingDialog extends Dialog implements View.OnClickListener {

    Context context;
    MessageDialogListner messageDialogListner;
    AcceptBookingDialog dia;
    TextView txt_ok, message_txt, txt_cancel;
    String msg = "";

    public AcceptBookingDialog(Context context, MessageDialogListner messageDialogListner, String msg) {
        super(context);
        this.context = context;
        this.messageDialogListner = messageDialogListner;
        dia = this;
        this.msg = msg;
    }

    public void setMessageDialogListner(MessageDialogListner messageDialogListner) {
        this.messageDialogListner = messageDialogListner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, or the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.color_transprent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_cancelbooking, null);
        setContentView(v);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialog_new_style2;
        wmlp.gravity = Gravity.CENTER;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        setTitle(null);
        // The dialog is not cancelable, so neither outside touches nor the base back handling
        // close it. Closing is left to the listener or to onBackPressed.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(null);
        txt_ok = (TextView) v.findViewById(R.id.txt_ok);
        message_txt = (TextView) v.findViewById(R.id.message_txt);
        txt_cancel = (TextView) v.findViewById(R.id.txt_cancel);
        message_txt.setText(msg);
        txt_ok.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed through so the listener can tell OK from cancel by id. The
        // listener must be set before any press.
        messageDialogListner.buttonClick(this, v);
    }

    @Override
    public void onBackPressed() {
        // Because the dialog is not cancelable, the base call does not close it. dismiss is
        // therefore called directly, and then txt_ok is reported as if OK had been pressed.
        super.onBackPressed();
        dia.dismiss();
        messageDialogListner.buttonClick(this, txt_ok);

    }

    public interface MessageDialogListner {
        void buttonClick(Dialog dialog, View view);
    }
}
