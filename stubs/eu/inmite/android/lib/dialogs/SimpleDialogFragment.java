// Stand-in for android-styled-dialogs 1.x SimpleDialogFragment: written from this app's calls; a
// support-v4 DialogFragment showing a plain android.app.AlertDialog. Title, message, button texts
// and request code live in the arguments Bundle, so the dialog survives recreation. Button clicks
// go to the hosting activity when it implements ISimpleDialogListener, with the request code
// (0 when none was set).
package eu.inmite.android.lib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class SimpleDialogFragment extends DialogFragment {

	private static final String ARG_TITLE = "simple_dialog.title";
	private static final String ARG_MESSAGE = "simple_dialog.message";
	private static final String ARG_POSITIVE = "simple_dialog.positive";
	private static final String ARG_NEGATIVE = "simple_dialog.negative";
	private static final String ARG_REQUEST_CODE = "simple_dialog.request_code";
	private static final String DEFAULT_TAG = "simple_dialog";

	public SimpleDialogFragment() {
	}

	/** The context is not needed: the dialog is built from the hosting activity when shown. */
	public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
		return new SimpleDialogBuilder(fragmentManager);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args == null) {
			args = new Bundle();
		}
		final int requestCode = args.getInt(ARG_REQUEST_CODE, 0);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		CharSequence title = args.getCharSequence(ARG_TITLE);
		if (title != null) {
			builder.setTitle(title);
		}
		CharSequence message = args.getCharSequence(ARG_MESSAGE);
		if (message != null) {
			builder.setMessage(message);
		}
		CharSequence positive = args.getCharSequence(ARG_POSITIVE);
		if (positive != null) {
			builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ISimpleDialogListener listener = listener();
					if (listener != null) {
						listener.onPositiveButtonClicked(requestCode);
					}
				}
			});
		}
		CharSequence negative = args.getCharSequence(ARG_NEGATIVE);
		if (negative != null) {
			builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ISimpleDialogListener listener = listener();
					if (listener != null) {
						listener.onNegativeButtonClicked(requestCode);
					}
				}
			});
		}
		return builder.create();
	}

	private ISimpleDialogListener listener() {
		Object activity = getActivity();
		if (activity instanceof ISimpleDialogListener) {
			return (ISimpleDialogListener) activity;
		}
		return null;
	}

	/** Collects the texts and request code, then shows the fragment. */
	public static class SimpleDialogBuilder {
		private final FragmentManager fragmentManager;
		private final Bundle args = new Bundle();
		private String tag = DEFAULT_TAG;

		SimpleDialogBuilder(FragmentManager fragmentManager) {
			this.fragmentManager = fragmentManager;
		}

		public SimpleDialogBuilder setTitle(CharSequence title) {
			args.putCharSequence(ARG_TITLE, title);
			return this;
		}

		public SimpleDialogBuilder setMessage(CharSequence message) {
			args.putCharSequence(ARG_MESSAGE, message);
			return this;
		}

		public SimpleDialogBuilder setPositiveButtonText(CharSequence text) {
			args.putCharSequence(ARG_POSITIVE, text);
			return this;
		}

		public SimpleDialogBuilder setNegativeButtonText(CharSequence text) {
			args.putCharSequence(ARG_NEGATIVE, text);
			return this;
		}

		public SimpleDialogBuilder setRequestCode(int requestCode) {
			args.putInt(ARG_REQUEST_CODE, requestCode);
			return this;
		}

		public SimpleDialogBuilder setTag(String tag) {
			this.tag = tag;
			return this;
		}

		public SimpleDialogFragment show() {
			SimpleDialogFragment fragment = new SimpleDialogFragment();
			fragment.setArguments(new Bundle(args));
			fragment.show(fragmentManager, tag);
			return fragment;
		}
	}
}
