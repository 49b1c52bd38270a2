/*
 * Loading dialog whose message is stored at construction and written into tips_loading_msg of
 * progress_layout when the dialog is created. Both constructors that take a message make it
 * non-cancelable; the context-only one uses a fixed default message and leaves cancelability
 * unchanged.
 */
package com.brivirix.myview.mytoast;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.brivirix.iparty.R;

/**
 * 该类描述:提示加载对话框
 * 
 */
public class LoadingDialog extends AlertDialog {

	private String message = null;
	private TextView tips_loading_msg;

	public LoadingDialog(Context context, int theme, String message) {
		super(context, theme);
		this.message = message;

		this.setCancelable(false);
	}

	public LoadingDialog(Context context) {
		super(context);
		message = "正在加载……";
	}

	public LoadingDialog(Context context, String message) {
		super(context);
		this.message = message;

		this.setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The text view exists only after setContentView, so the message cannot be applied
		// earlier.
		setContentView(R.layout.progress_layout);
		tips_loading_msg = (TextView) findViewById(R.id.tips_loading_msg);
		tips_loading_msg.setText(message);
	}

}
