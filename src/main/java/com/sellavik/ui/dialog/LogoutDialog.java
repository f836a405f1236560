/*
 * Centered exit-confirmation dialog with a fixed question and OK and cancel buttons. Every button
 * press goes to a MessageDialogListner along with the pressed view. Touches outside the dialog do
 * nothing. Back closes the dialog and is reported to the listener as an OK press, so back counts
 * as confirming the exit.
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
 * Dialog asking to confirm exit
 */
public class LogoutDialog extends Dialog implements View.OnClickListener {

    Context context;
    MessageDialogListner messageDialogListner;
    LogoutDialog dia;
    TextView txt_ok, message_txt, txt_cancel;
    String msg = "";

    /**
     * Unlike the other message dialogs, this constructor takes no message; onCreate sets the text.
     */
    public LogoutDialog(Context context, MessageDialogListner messageDialogListner) {
        super(context);
        this.context = context;
        this.messageDialogListner = messageDialogListner;
        dia = this;

    }

    public void setMessageDialogListner(MessageDialogListner messageDialogListner) {
        this.messageDialogListner = messageDialogListner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be requested before setContentView, or the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.color_transprent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_logout, null);
        setContentView(v);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialog_new_style2;
        wmlp.gravity = Gravity.CENTER;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        setTitle(null);
        // Not cancelable, so only the explicit paths in onClick and onBackPressed end the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(null);
        txt_ok = (TextView) v.findViewById(R.id.txt_ok);
        message_txt = (TextView) v.findViewById(R.id.message_txt);
        txt_cancel = (TextView) v.findViewById(R.id.txt_cancel);
        // Replaces the empty default with the fixed exit question.
        msg = "Are you sure want to exit ?";
        message_txt.setText(msg);
        txt_ok.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The listener tells exit from cancel by the id of the view, and it must be set before any
        // press.
        messageDialogListner.buttonClick(this, v);
    }

    @Override
    public void onBackPressed() {
        // The base call does nothing while the dialog is not cancelable, so dismiss is called
        // directly before reporting txt_ok.
        super.onBackPressed();
        dia.dismiss();
        messageDialogListner.buttonClick(this, txt_ok);

    }

    public interface MessageDialogListner {
        void buttonClick(Dialog dialog, View view);
    }
}
