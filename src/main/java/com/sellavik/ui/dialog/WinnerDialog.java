/*
 * Shows a full-width, untitled, non-cancelable dialog built from the winner layout with the text
 * passed to the constructor. Taps on its OK view go to a MessageDialogListner, together with the
 * dialog itself. A back press reaches the same listener as if OK had been tapped, so callers
 * handle both through one callback.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavik.R;

/**
 * A subclass of dialog class, only for showing the winner dialog
 * 
 */
public class WinnerDialog extends Dialog implements android.view.View.OnClickListener {

	Context context;

	TextView txt_ok, txt_message;

	/**
	 * 
	 * MessageDialogListener for click events dialog button
	 * 
	 * */

	MessageDialogListner messageDialogListner;
	/**
	 * Text given to the constructor; it is written into txt_message only in onCreate, so changing
	 * it afterwards does not change the shown dialog.
	 */
	String msg = "";
	WinnerDialog dia;
	 LinearLayout ll_footer_ad;

	public void setMessageDialogListner(MessageDialogListner messageDialogListner) {
		this.messageDialogListner = messageDialogListner;
	}

	public WinnerDialog(Context context, MessageDialogListner messageDialogListner, String msg) {
		super(context);
		this.context = context;
		this.messageDialogListner = messageDialogListner;
		// dia is this same dialog, and it is what the listener receives from both onClick and
		// onBackPressed.
		dia = this;
		this.msg = msg;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		getWindow().setBackgroundDrawableResource(R.color.color_transprent);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View convertView = inflater.inflate(R.layout.winner_dialog, null);
		setContentView(convertView);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.windowAnimations = R.style.dialog_new_style2;
		lp.gravity = Gravity.CENTER;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		setTitle(null);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setOnCancelListener(null);

		// Initialize the variables from winner_dialog.xml
		txt_ok = (TextView) convertView.findViewById(R.id.txt_ok);
		txt_message = (TextView) convertView.findViewById(R.id.txt_message);
		ll_footer_ad =  convertView.findViewById(R.id.ll_footer_ad);
		txt_ok.setOnClickListener(this);
		txt_message.setText(msg);
	}

	// Overriding the onClick() method of OnClickListener
	@Override
	public void onClick(View v) {

		messageDialogListner.buttonClick(dia, v);

	}

	public interface MessageDialogListner {
		void buttonClick(Dialog dialog, View v);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The inherited back handling does nothing because the dialog is non-cancelable, so this
		// call passes txt_ok as the view and the listener treats back like the OK button.
		messageDialogListner.buttonClick(dia, txt_ok);
	}

	private void addBannerAd() {
	}
}
