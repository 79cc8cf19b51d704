/*
 * Shows a title and message dialog built from fragment arguments, with one negative button
 * labelled "Cancella" that ConfirmCancelListener handles. onAttach keeps the host activity as
 * listener when it implements ConfirmDialogListener, and the button listener reads that field.
 */
package it.galnera.apps.ma00119.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public final class ConfirmDialog extends DialogFragment {

	/**
	 * Null unless the host activity implements ConfirmDialogListener; package-visible for the
	 * button listener.
	 */
	ConfirmDialogListener listener;
	
	private String title;
	private String description;
	
	public static DialogFragment newInstance(String title, String description) {
		ConfirmDialog fragment = new ConfirmDialog();
    	Bundle bundle = new Bundle();
    	
		bundle.putString("TITLE", title);
		bundle.putString("DESCRIPTION", description);
    	
    	fragment.setArguments(bundle);
    	return fragment;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		// Read from arguments so both survive the fragment being recreated.
		this.title = arguments.getString("TITLE");
		this.description = arguments.getString("DESCRIPTION");
		
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        
        builder.setMessage(description);
        builder.setNegativeButton("Cancella", new ConfirmCancelListener(this));
        
        return builder.create();
	}

	@Override
	public void onAttach(Activity activity) {
		if (activity instanceof ConfirmDialogListener) {
			this.listener = (ConfirmDialogListener) activity;
		}
		super.onAttach(activity);
	}
	
}
