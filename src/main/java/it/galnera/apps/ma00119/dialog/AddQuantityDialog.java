/*
 * Shows a dialog in which the user steps a count with minus and plus buttons and confirms it. The
 * starting count arrives in the fragment arguments, the small listener classes call updateQuantity
 * on each click, and on confirm ConfirmAddListener hands quantity to the host activity when it
 * implements QuantityListener.
 */
package it.galnera.apps.ma00119.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import it.galnera.apps.ma00119.R;

public final class AddQuantityDialog extends DialogFragment {

	/**
	 * Package-visible so ConfirmAddListener can read the confirmed value.
	 */
	int quantity;
	
	private Button minusButton;
	private Button plusButton;
	private TextView quantityText;

	/**
	 * Stays null when the host activity does not implement QuantityListener.
	 */
	QuantityListener listener;
	
	public static DialogFragment newInstance(int quantity) {
		AddQuantityDialog fragment = new AddQuantityDialog();
    	Bundle bundle = new Bundle();
    	
    	bundle.putInt("QUANTITY", quantity);
    	fragment.setArguments(bundle);
    	return fragment;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Reread from arguments on every build, so a recreated dialog restarts from the
		// newInstance value.
		quantity = getArguments().getInt("QUANTITY");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getResources().getString(R.string.dialog_add_title));
        
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_add_products, null);
        builder.setView(view);
        
        this.quantityText = view.findViewById(R.id.txt_quantity);
        
        this.minusButton = view.findViewById(R.id.btn_minus);
        this.minusButton.setOnClickListener(new DecrementListener(this));
        
        this.plusButton = view.findViewById(R.id.btn_plus);
        this.plusButton.setOnClickListener(new IncrementListener(this));
        
        builder.setPositiveButton(getActivity().getResources().getString(R.string.dialog_add), new ConfirmAddListener(this));
        builder.setNegativeButton(getActivity().getResources().getString(R.string.dialog_back), new CancelAddListener(this));
        // Runs after the views are looked up, since updateQuantity writes to them; a zero delta
        // only draws the start value.
        updateQuantity(0);
        return builder.create();
	}
	
	protected void updateQuantity(int delta) {
		this.quantity += delta;
		
		quantityText.setText(this.quantity + "");
		// Minus is off at 0, so clicks cannot push the count below zero, e.g. 1 then minus shows 0
		// and greys the button.
		minusButton.setEnabled(quantity > 0);
	}
	
	@Override
	public void onAttach(Activity activity) {
		if (activity instanceof QuantityListener) {
			this.listener = (QuantityListener) activity;
		}
		super.onAttach(activity);
	}
	
}
