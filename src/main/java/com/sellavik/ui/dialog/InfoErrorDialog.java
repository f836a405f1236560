/*
 * Centered, full-width dialog that shows an info or error message supplied by the caller, with a
 * single OK button whose press is forwarded to a MessageDialogListner. Touches outside the dialog
 * do nothing. Back closes the dialog without notifying the listener, so the two ways out behave
 * differently.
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
 * Dialog showing an info or error message
 */
public class InfoErrorDialog extends Dialog implements View.OnClickListener {

    Context context;
    MessageDialogListner messageDialogListner;
    InfoErrorDialog dia;
    /**
     * onCreate binds only txt_ok and message_txt; txt_cancel stays null.
     */
    TextView txt_ok, message_txt, txt_cancel;
    String msg = "";

    public InfoErrorDialog(Context context, MessageDialogListner messageDialogListner, String msg) {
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

        // Must come before setContentView, because the window accepts feature requests only before
        // content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.color_transprent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_infomessage, null);
        setContentView(v);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialog_new_style2;
        wmlp.gravity = Gravity.CENTER;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        setTitle(null);
        // Not cancelable, so the base back handling and outside touches leave the dialog open.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(null);
        txt_ok = (TextView) v.findViewById(R.id.txt_ok);
        message_txt = (TextView) v.findViewById(R.id.message_txt);
        message_txt.setText(msg);
        txt_ok.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The listener receives the dialog itself, so it is responsible for dismissing it after
        // OK. The listener must be set before any press.
        messageDialogListner.buttonClick(this, v);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back closes the dialog directly; unlike OK, it never reaches the listener.
        dia.dismiss();

    }

    public interface MessageDialogListner {
        void buttonClick(Dialog dialog, View view);
    }
}
