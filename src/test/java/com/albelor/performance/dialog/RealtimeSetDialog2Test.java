/*
 * Drives RealtimeSetDialog2 through its widgets against a one-hour collection window at a
 * 10-second interval. Each test checks both the texts the dialog shows and what OK writes back
 * into RealtimeCollectorInfo. Widgets are found by type and position in a recursive walk, or by
 * button label. Input is simulated by firing Selection events, and the date-time dialog behind a
 * refer button is answered by a queued asyncExec. Each test opens the dialog without blocking, in
 * the same call order as the example; tearDown closes it if it is still open and disposes the
 * parent.
 */
package com.albelor.performance.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.albelor.performance.util.Messages;
import com.albelor.performance.util.RealtimeCollectorInfo;
import com.albelor.performance.util.RealtimeCollectorItemInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

/**
 * RealtimeSetDialog2を呼び出し側と同じ手順で開き、ウィジットを操作するテスト<BR>
 */
public class RealtimeSetDialog2Test {

	private static final Date START = new GregorianCalendar(2026, Calendar.JANUARY, 1, 12, 0, 0).getTime();
	/**
	 * One hour after START, where collection ends.
	 */
	private static final Date END = seconds(START, 3600);

	private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * JUnit creates a new instance for each test, so each test gets its own parent shell.
	 */
	private final Shell parent = new Shell(Display.getDefault());
	private RealtimeSetDialog2 dialog;

	@After
	public void tearDown() {
		// The shell is null once OK or Cancel has already closed the dialog.
		if (this.dialog.getShell() != null) {
			this.dialog.close();
		}
		this.parent.dispose();
	}

	private static Date seconds(Date date, int seconds) {
		// The long factor keeps the millisecond product from overflowing int.
		return new Date(date.getTime() + seconds * 1000L);
	}

	/** 間隔10秒、START から END まで収集した共通情報 */
	private static RealtimeCollectorInfo collector() {
		RealtimeCollectorInfo info = new RealtimeCollectorInfo();
		info.setInterval(10);
		info.setCollectStartTime(START);
		info.setCollectEndTime(END);
		return info;
	}

	private void open(RealtimeCollectorInfo info, boolean isInterval) {
		this.dialog = new RealtimeSetDialog2(this.parent);
		this.dialog.setCollectorInfo(info);
		this.dialog.setCollectorItemInfo(new RealtimeCollectorItemInfo("CPU"));
		this.dialog.setInterval(isInterval);
		this.dialog.update();
		this.dialog.setBlockOnOpen(false);
		this.dialog.open();
	}

	/**
	 * Walks depth first, each child before its own children; the indices that widget and button
	 * use count in this order.
	 */
	private static <T extends Control> List<T> find(Composite composite, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Control child : composite.getChildren()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Composite) {
				found.addAll(find((Composite) child, type));
			}
		}
		return found;
	}

	private <T extends Control> T widget(Class<T> type, int index) {
		return find(this.dialog.getShell(), type).get(index);
	}

	/**
	 * Labels repeat, so the index picks among equal buttons, for example REFER 0 for the start and
	 * REFER 1 for the end.
	 */
	private Button button(String text, int index) {
		List<Button> buttons = new ArrayList<>();
		for (Button button : find(this.dialog.getShell(), Button.class)) {
			if (button.getText().equals(text)) {
				buttons.add(button);
			}
		}
		return buttons.get(index);
	}

	private static void click(Control control) {
		// Runs the listeners only; the widget's own state, such as a button's selection, is not
		// changed.
		control.notifyListeners(SWT.Selection, new Event());
	}

	private static void select(Combo combo, int index) {
		// select sends no event, so the listeners are fired afterwards.
		combo.select(index);
		click(combo);
	}

	/** 参照ボタンで開く日時ダイアログに date を入れて OK で閉じる */
	private static void refer(Button referButton, Date date) {
		Display display = Display.getDefault();
		// Queued before the click so that it runs while the date-time dialog opened by that click
		// is showing.
		display.asyncExec(() -> {
			for (Shell shell : display.getShells()) {
				List<DateTime> widgets = find(shell, DateTime.class);
				// Only the DateTimeDialog shell has exactly two DateTime widgets.
				if (widgets.size() == 2) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					widgets.get(0).setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
					widgets.get(1).setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
					// The default button is OK, so the DateTimeDialog stores the date and closes.
					click(shell.getDefaultButton());
				}
			}
		});
		click(referButton);
	}

	private String startText() {
		return widget(Text.class, 0).getText();
	}

	private String endText() {
		return widget(Text.class, 1).getText();
	}

	@Test
	public void autoWithoutStoredSpanShowsCollectionStartAnd200Intervals() {
		RealtimeCollectorInfo info = collector();
		open(info, false);
		assertEquals(true, button(Messages.getString("AUTO"), 0).getSelection());
		assertEquals(this.sdf.format(START), startText());
		// Auto end with no stored span: 200 intervals × 10 s = 2000 s after the collection start.
		assertEquals(this.sdf.format(seconds(START, 2000)), endText());

		this.dialog.okPressed();
		// 0 stands for the automatic plot count.
		assertEquals(0, info.getGraphPlotNum());
		assertEquals(START, info.getGraphStartTime());
		assertEquals(seconds(START, 2000), info.getGraphEndTime());
	}

	@Test
	public void fixedPlotCountDerivesEnd() {
		RealtimeCollectorInfo info = collector();
		open(info, false);
		click(button(Messages.getString("FIXED"), 0));
		// Combo entry 1 gives 24 plots: 24 × 10 s = 240 s after the start.
		select(widget(Combo.class, 0), 1);
		assertEquals(this.sdf.format(seconds(START, 240)), endText());

		this.dialog.okPressed();
		assertEquals(24, info.getGraphPlotNum());
		assertEquals(seconds(START, 240), info.getGraphEndTime());
	}

	@Test
	public void startReferIsTakenInsideCollectionAndRefusedBefore() {
		open(collector(), false);
		click(button(Messages.getString("FIXED"), 0));
		refer(button(Messages.getString("REFER"), 0), seconds(START, 600));
		assertEquals(this.sdf.format(seconds(START, 600)), startText());
		// Fixed mode with no combo choice expects 12 plots: 600 + 12 × 10 = 720 s.
		assertEquals(this.sdf.format(seconds(START, 720)), endText());

		// 12プロット分が収集の終了時間を越える場合は収集の終了時間まで
		refer(button(Messages.getString("REFER"), 0), seconds(END, -60));
		assertEquals(this.sdf.format(END), endText());

		// A start one second before collection is refused, which leaves the previous start and end
		// in place.
		refer(button(Messages.getString("REFER"), 0), seconds(START, -1));
		assertEquals(this.sdf.format(seconds(END, -60)), startText());
		assertEquals(this.sdf.format(END), endText());
	}

	@Test
	public void endReferInAutoModeIsTaken() {
		RealtimeCollectorInfo info = collector();
		open(info, false);
		refer(button(Messages.getString("REFER"), 1), seconds(START, 1800));
		assertEquals(this.sdf.format(seconds(START, 1800)), endText());

		this.dialog.okPressed();
		assertEquals(seconds(START, 1800), info.getGraphEndTime());
	}

	@Test
	public void withoutCollectionStartSpanIsDisabled() {
		RealtimeCollectorInfo info = new RealtimeCollectorInfo();
		info.setInterval(10);
		info.setCollectEndTime(END);
		open(info, false);
		// With no collection start, both refer buttons and the end text are expected to be
		// disabled, both texts show a fixed placeholder, and OK leaves the graph span null.
		assertFalse(button(Messages.getString("REFER"), 0).isEnabled());
		assertFalse(button(Messages.getString("REFER"), 1).isEnabled());
		assertFalse(widget(Text.class, 1).isEnabled());
		assertEquals("*********NR**********", startText());
		assertEquals("*********NR**********", endText());

		this.dialog.okPressed();
		assertNull(info.getGraphStartTime());
		assertNull(info.getGraphEndTime());
	}

	@Test
	public void cancelKeepsSettings() {
		RealtimeCollectorInfo info = collector();
		info.setGraphPlotNum(24);
		info.setGraphStartTime(seconds(START, 300));
		info.setGraphEndTime(seconds(START, 540));
		open(info, false);
		click(button(Messages.getString("AUTO"), 0));
		refer(button(Messages.getString("REFER"), 0), seconds(START, 400));
		// Cancel has to leave every stored value as it was before opening.
		click(button(IDialogConstants.CANCEL_LABEL, 0));

		assertEquals(10, info.getInterval());
		assertEquals(24, info.getGraphPlotNum());
		assertEquals(seconds(START, 300), info.getGraphStartTime());
		assertEquals(seconds(START, 540), info.getGraphEndTime());
	}

	@Test
	public void chosenRefreshIntervalIsStored() {
		RealtimeCollectorInfo info = collector();
		open(info, true);
		// Entry 3 of the second combo is expected to store 60 s as both the interval and the
		// request interval.
		select(widget(Combo.class, 1), 3);

		this.dialog.okPressed();
		assertEquals(60, info.getInterval());
		assertEquals(60, info.getRequestInterval());
	}

	/** 固定24プロットで保存した共通情報（終了時間は以前の間隔5秒で保存したもの） */
	private static RealtimeCollectorInfo storedFixed24() {
		RealtimeCollectorInfo info = collector();
		info.setGraphPlotNum(24);
		info.setGraphStartTime(seconds(START, 300));
		// 120 s after the start is 24 plots at 5 s, not at the current 10 s.
		info.setGraphEndTime(seconds(START, 420));
		return info;
	}

	@Test
	public void reopenedStoredFixedCountDerivesEndFromNewStart() {
		// 以前のダイアログで12プロットを選んでキャンセル
		open(collector(), false);
		click(button(Messages.getString("FIXED"), 0));
		// This cancelled fixed choice must not carry over into the next dialog.
		click(button(IDialogConstants.CANCEL_LABEL, 0));

		open(storedFixed24(), false);
		refer(button(Messages.getString("REFER"), 0), seconds(START, 600));
		// The expected end is 600 + 24 × 10 = 840 s, taken from the stored count and the current
		// interval rather than the stale end.
		assertEquals(this.sdf.format(seconds(START, 840)), endText());
	}

	@Test
	public void switchingToAutoShowsRecomputedEnd() {
		RealtimeCollectorInfo info = storedFixed24();
		open(info, false);
		click(button(Messages.getString("AUTO"), 0));
		// Expected 300 + 24 × 10 = 540 s instead of the stored 420 s.
		assertEquals(this.sdf.format(seconds(START, 540)), endText());

		this.dialog.okPressed();
		assertEquals(seconds(START, 540), info.getGraphEndTime());
	}
}
