/*
 * Opens DateTimeDialog without blocking from a fixed preset, changes only the time and presses OK
 * to check that the date part is kept. It then reopens the dialog and fires Cancel to check that
 * getDate stays null.
 */
package com.albelor.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/**
 * DateTimeDialogを単独で開くテスト<BR>
 */
public class DateTimeDialogTest {

	/**
	 * Built without milliseconds, like the cleared Calendar in okPressed, so the equality check
	 * can hold.
	 */
	private static final Date DATE = new GregorianCalendar(2026, Calendar.MARCH, 4, 5, 6, 7).getTime();

	private DateTimeDialog open(Shell parent) {
		DateTimeDialog dialog = new DateTimeDialog(parent);
		dialog.setDate(DATE);
		// A non-blocking open returns at once, so the test can drive the widgets on this thread.
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	@Test
	public void okReturnsChosenDateAndCancelReturnsNull() {
		Shell parent = new Shell(Display.getDefault());
		DateTimeDialog dialog = open(parent);
		// 日付は setDate のまま、時刻だけを変える
		Composite dialogArea = (Composite) ((Composite) dialog.getShell().getChildren()[0]).getChildren()[0];
		((DateTime) dialogArea.getChildren()[1]).setTime(23, 59, 58);
		dialog.okPressed();
		assertEquals(new GregorianCalendar(2026, Calendar.MARCH, 4, 23, 59, 58).getTime(), dialog.getDate());

		dialog = open(parent);
		for (Control button : ((Composite) dialog.buttonBar).getChildren()) {
			if (((Button) button).getText().equals(IDialogConstants.CANCEL_LABEL)) {
				button.notifyListeners(SWT.Selection, new Event());
				break;
			}
		}
		assertNull(dialog.getDate());
		// Disposing the parent also disposes the dialog shells it owns.
		parent.dispose();
	}
}
