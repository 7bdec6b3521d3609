/*
 * Lets the user pick a date and a time to the second in a JFace dialog. The caller sets an initial
 * value with setDate before open, and createDialogArea copies it into a date widget and a time
 * widget. okPressed joins both widgets into one Date, which getDate returns; until OK is pressed
 * it returns null.
 */
package com.albelor.dialog;

import java.util.Calendar;
import java.util.Date;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Shell;

/**
 * 日付と時刻（秒まで）を指定するダイアログクラス<BR>
 */
public class DateTimeDialog extends Dialog{

	//DateTime
	private DateTime dateWidget = null; //日付DateTime
	private DateTime timeWidget = null; //時刻DateTime

	//保持データ
	private Date date = null; //開いた時に表示する日時
	/**
	 * Stays null until okPressed runs, which is how callers tell OK from Cancel.
	 */
	private Date selectedDate = null; //OKで決定した日時（未決定はnull）

	/**
	 * コンストラクタ
	 * 
	 * @param parent 親画面インスタンス
	 */
	public DateTimeDialog(Shell parent){
		super(parent);
	}

	/**
	 * ダイアログエリアを作成
	 * 
	 * @param parent ウィジット作成用のコントロール
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		composite.setLayout(gridLayout);

		this.dateWidget = new DateTime(composite, SWT.DATE|SWT.BORDER);
		this.timeWidget = new DateTime(composite, SWT.TIME|SWT.MEDIUM|SWT.BORDER);
		if(this.date != null){
			//表示する日時をセット
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(this.date);
			// Calendar months run 0 to 11, as SWT DateTime months do, so the month passes through
			// unchanged.
			this.dateWidget.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			this.timeWidget.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
		}
		return composite;
	}

	/**
	 * OKボタンが押された場合のデータ保持<BR>
	 */
	@Override
	protected void okPressed(){
		Calendar calendar = Calendar.getInstance();
		// Clearing drops the current milliseconds that getInstance carries, so two picks of the
		// same second give equal Dates.
		calendar.clear();
		calendar.set(this.dateWidget.getYear(), this.dateWidget.getMonth(), this.dateWidget.getDay(), this.timeWidget.getHours(), this.timeWidget.getMinutes(), this.timeWidget.getSeconds());
		this.selectedDate = calendar.getTime();
		// The widgets are read before this call because it closes the dialog and disposes them.
		super.okPressed();
	}

	/**
	 * 開いた時に表示する日時をセットする
	 * 
	 * @param date 表示する日時
	 */
	public void setDate(Date date){
		// Only createDialogArea reads this, so it has to be set before open.
		this.date = date;
	}

	/**
	 * OKで決定した日時を取得する
	 * 
	 * @return 決定した日時（キャンセル等で閉じた場合はnull）
	 */
	public Date getDate(){
		return this.selectedDate;
	}
}
