/*
 * Starts MainActivity through Robolectric and drives the add-quantity dialog by clicking its
 * views, then checks what reaches the confirm dialog. Both tests begin from the dialog that
 * onCreate shows with quantity 1. The click helper idles the main looper so that work a button
 * click leaves there has run before the assertions. The first test traces 1, plus, plus, minus,
 * giving 2, into the confirm message. The second checks that minus stops at 0 and that the back
 * button opens no further dialog.
 */
package it.galnera.apps.ma00119;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app from its manifest and walks through the add-quantity and confirm dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static AlertDialog startAndGetAddDialog() {
		// setup() takes the activity through create, start and resume; with no saved state
		// onCreate shows the add dialog, which is then the latest dialog ShadowDialog has seen.
		Robolectric.buildActivity(MainActivity.class).setup();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Dismissal and the listener callback run from the main looper, so isShowing and the
		// latest dialog only reflect the click after this idle.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsAddDialogWhoseQuantityGoesToTheConfirmDialog() {
		// The manifest's application class is created before any activity, so MainApp.onCreate has
		// already stored itself as the instance.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApp);
		assertSame(RuntimeEnvironment.getApplication(), MainApp.getInstance());

		AlertDialog add = startAndGetAddDialog();
		assertTrue(add.isShowing());
		TextView quantity = add.findViewById(R.id.txt_quantity);
		assertEquals("1", quantity.getText().toString());

		// From 1, two pluses give 3 and one minus gives 2, the quantity the confirm message must
		// carry.
		add.findViewById(R.id.btn_plus).performClick();
		add.findViewById(R.id.btn_plus).performClick();
		assertEquals("3", quantity.getText().toString());
		add.findViewById(R.id.btn_minus).performClick();
		assertEquals("2", quantity.getText().toString());

		assertEquals("Aggiungi", add.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The positive button hands 2 to MainActivity.onQuantityChanged, which shows the confirm
		// dialog with the formatted message.
		click(add, AlertDialog.BUTTON_POSITIVE);
		assertFalse(add.isShowing());

		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		// A distinct object proves a new dialog was shown, not the add dialog again.
		assertNotSame(add, confirm);
		assertTrue(confirm.isShowing());
		assertEquals("Quantità scelta: 2", shadowOf(confirm).getMessage().toString());
		assertEquals("Cancella", confirm.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		click(confirm, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(confirm.isShowing());
	}

	@Test
	public void minusStopsAtZeroAndBackClosesWithoutConfirming() {
		AlertDialog add = startAndGetAddDialog();
		// One minus from 1 reaches 0 and disables minus, so the count cannot go below zero; one
		// plus enables it again.
		add.findViewById(R.id.btn_minus).performClick();
		assertEquals("0", ((TextView) add.findViewById(R.id.txt_quantity)).getText().toString());
		assertFalse(add.findViewById(R.id.btn_minus).isEnabled());
		add.findViewById(R.id.btn_plus).performClick();
		assertTrue(add.findViewById(R.id.btn_minus).isEnabled());

		assertEquals("Indietro", add.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		click(add, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(add.isShowing());
		// The latest dialog is still the add dialog, so closing it with the negative button showed
		// no confirm dialog.
		assertSame(add, ShadowDialog.getLatestDialog());
	}

}
