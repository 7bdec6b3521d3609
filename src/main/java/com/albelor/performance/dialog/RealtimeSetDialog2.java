/*
 * Lets the user set, for one displayed item, how many points the graph plots (fixed at 12, 24, 100
 * or 200, or automatic), which time span it shows, and optionally how often it refreshes. The
 * caller must pass in the shared collector info and the item info through the setters and call
 * update() before the dialog is opened. update() copies the collection period and the stored graph
 * span into fields. createDialogArea() builds the widgets from those fields. The widget listeners
 * keep the shown end time in step with the start time and the plot count, and okPressed() writes
 * the choices back to the collector info.
 */
package com.albelor.performance.dialog;

import com.albelor.dialog.DateTimeDialog;
import com.albelor.performance.util.Messages;
import com.albelor.performance.util.RealtimeCollectorInfo;
import com.albelor.performance.util.RealtimeCollectorItemInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * １つの表示項目に関して、プロット数やインターバル、データの範囲などを指定するダイアログクラス<BR>
 */
public class RealtimeSetDialog2 extends Dialog{

	//Composite
	private Composite composite = null;
	/**
	 * Child of the dialog area, attached to all four of its edges. It holds the plot, range and
	 * interval groups.
	 */
	private Composite composite2 = null;

	//Group
	private Group intervalGroup = null; //グラフ更新間隔Group
	private Group plotGroup; //プロットGroup
	private Group rangeGroup; //範囲Group

	//Combo
	private Combo intervalCombo = null; //グラフ更新間隔Combo
	private Combo plotCombo = null; //プロットCombo

	//RadioButton
	private Button radioButton00; //プロット固定RadioButton
	private Button radioButton01; //プロット自動RadioButton

	//Text
	private Text startTimeText = null; //表示範囲開始時間Text
	private Text endTimeText = null; //表示範囲終了時間Text

	//ボタン
	private Button startTimeButton; //表示範囲開始時間Button（参照用）
	private Button endTimeButton; //表示範囲終了時間Button（参照用）

	//Label
	private Label startTimeLabel = null; //表示範囲開始時間Label
	private Label endTimeTopLabel = null; //表示範囲終了時間用上Label
	private Label endTimeLabel = null; //表示範囲終了時間用下Label

	//保持データ
	private Date startTime = null; //収集対象の開始時間
	private Date endTime = null; //収集対象の終了時間
	/**
	 * This field and endTimeLocal hold the span being edited. okPressed() writes each one back
	 * only when it is non-null, which is only after update() found a collection start time.
	 */
	private Date startTimeLocal;//表示範囲開始時間
	private Date endTimeLocal;//表示範囲終了時間
	/**
	 * update() maps a stored plot count to this index. A count outside 12, 24, 100 and 200 leaves
	 * it unchanged, and createComposite2() forces it to 0 in auto mode.
	 */
	private int comboIndex; //プロットCombo選択値（0＝12,1＝24,2＝100,3＝200）
	/**
	 * Used only when isInterval is true. It is then the index selected in the interval combo.
	 */
	private int comboSetting; //グラフ更新間隔Combo選択値
	/**
	 * This field is static, so its value is shared by every instance of this dialog. update() sets
	 * it from the stored plot count, and the fixed-plot radio handler and the plot combo handler
	 * set it from the plot combo.
	 */
	private static int plotNum;//画面表示プロット数

	/**
	 * Set only by setInterval(). It decides whether the interval combo gets entries and is
	 * enabled, and whether okPressed() writes an interval back.
	 */
	private boolean isInterval = false; //グラフ更新間隔有無
	/**
	 * True only when the collector info had a collection start time at the last update(). Without
	 * it, the range widgets are disabled and show a placeholder.
	 */
	private boolean isRange = false; //表示範囲有無
	private boolean isPlotAuto = false;//プロット数の指定自動/固定

	/**
	 * Collection interval in seconds. Every span is computed as interval * 1000 * plots
	 * milliseconds.
	 */
	private int interval; //収集の間隔

	//ハンドル
	private RealtimeCollectorInfo collectorInfo = null; //収集の共通情報
	private RealtimeCollectorItemInfo collectorItemInfo = null; //決定する収集項目の情報

	private Shell parent = null; //親画面インスタンス
	private int arrayNum; //アイテム情報の配列のインデックス

	private SimpleDateFormat sdf;

	
	/**
	 * コンストラクタ
	 * 
	 * @param parent 親画面インスタンス
	 */
	public RealtimeSetDialog2(Shell parent){
		// The parent shell is moved before the dialog exists. For a 1920x1080 display and an
		// 800x600 parent it lands at (560, 240).
		super(parent);
		//親画面を画面中央に配置する
		Display display = parent.getDisplay();
		Rectangle rect = display.getBounds();
		Point size = parent.getSize();
		parent.setLocation((rect.width - size.x) / 2, (rect.height - size.y) / 2);
		this.parent = parent;
		initialize();
	}

	/**
	 * 初期化
	 */
	private void initialize(){

		// One pattern is shared by every time text and bound label, so all shown times have the
		// same format.
		this.sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	}

	/**
	 * データを読込、保持<BR>
	 */
	public void update(){

		// アイテムコードを対象にしたアイテム情報を保持
		this.collectorItemInfo.refreshItemInfoForDialog();
		
		// Read before the span arithmetic below, which depends on it.
		this.interval = this.collectorInfo.getInterval();

		if(collectorInfo.getCollectStartTime() != null){
			//収集対象の開始時間と終了時間を保持
			this.startTime = collectorInfo.getCollectStartTime();

			// A collection that has not ended yet has no end time, so the current moment serves as
			// the upper bound.
			if( collectorInfo.getCollectEndTime() != null ){
				this.endTime = collectorInfo.getCollectEndTime();
			}else{
				this.endTime = new Date();
			}

			if( collectorInfo.getGraphStartTime() == null){
				//収集対象の開始時間を表示範囲の開始時間とする
				this.startTimeLocal = this.startTime;
				//表示範囲の終了時間を開始時間から200プロット分の時間とする
				this.endTimeLocal = new Date(startTime.getTime() + (this.interval*1000*200));
				if(endTimeLocal.after(endTime)){
					//表示範囲の終了時間が収集対象の終了時間以降の場合は収集対象の終了時間とする
					endTimeLocal = endTime;
				}
				//自動とする
				collectorInfo.setGraphPlotNum(0);
			}else{
				//表示範囲の開始時間と終了時間を保持
				this.startTimeLocal = collectorInfo.getGraphStartTime();

				// A stored end later than the collection end is clamped to it, so the shown span
				// never passes endTime.
				this.endTimeLocal = collectorInfo.getGraphEndTime();

				if(this.endTimeLocal.after(this.endTime)){
					//表示範囲の終了時間が収集対象の終了時間以降の場合は収集対象の終了時間とする
					this.endTimeLocal = this.endTime;
				}
			}
			//表示範囲が有り
			this.isRange = true;
		}else{
			//表示範囲はなし
			this.isRange = false;
		}

		//グラフ更新間隔を保持
		switch(collectorInfo.getInterval()){
		// Intervals of 5, 10, 30 and 60 seconds map to combo indexes 0 to 3. Any other value
		// leaves comboSetting as it was.
		case 5:
			this.comboSetting = 0;
			break;
		case 10:
			this.comboSetting = 1;
			break;
		case 30:
			this.comboSetting = 2;
			break;
		case 60:
			this.comboSetting = 3;
			break;
		}
		//プロット数Comboを保持
		switch(collectorInfo.getGraphPlotNum()){
		// Example: a stored count of 100 selects index 2. A count of 0 (auto) matches no case.
		case 12:
			this.comboIndex = 0;
			break;
		case 24:
			this.comboIndex = 1;
			break;
		case 100:
			this.comboIndex = 2;
			break;
		case 200:
			this.comboIndex = 3;
			break;
		}
		// Shared by all instances because the field is static. In auto mode this stores 0 until a
		// plot radio or combo handler sets a real count.
		RealtimeSetDialog2.plotNum = collectorInfo.getGraphPlotNum();
	}

	/**
	 * ダイアログの初期サイズを設定する
	 * 
	 * @return ダイアログの初期サイズ
	 */
	@Override
	protected Point getInitialSize(){
		// Fixed starting size in pixels.
		return new Point(480, 365);
	}

	/**
	 * シェルのタイトル名を設定する
	 * 
	 * @param shell シェルのインスタンス
	 */
	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.getString("PLOT_AND_SPAN"));
	}

	/**
	 * ダイアログエリアを作成
	 * 
	 * @param parent ウィジット作成用のコントロール
	 */
	@Override
	protected Control createDialogArea(Composite parent) {

		// The composite from the superclass gets a FormLayout so that composite2 can be stretched
		// to fill it.
		this.composite = (Composite) super.createDialogArea(parent);

		FormLayout formLayout = new FormLayout();
		this.composite.setLayout(formLayout);

		// Order matters: the interval group is created inside composite2, so composite2 must exist
		// first.
		this.createComposite2();
		this.createIntervalGroup();

		return this.composite;
	}

	/**
	 * composite2を作成する（常に作成）<BR>
	 * プロットGroupと表示範囲Groupを表示する
	 */
	private void createComposite2(){

		this.composite2 = new Composite(this.composite, SWT.NONE);

		FormData formData = new FormData();
		formData.top = new FormAttachment(0, 0);
		formData.bottom = new FormAttachment(100, 0);
		formData.right = new FormAttachment(100, 0);
		formData.left = new FormAttachment(0, 0);
		this.composite2.setLayoutData(formData);

		GridLayout gridLayout2 = new GridLayout();
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		// The result is discarded. The call fails if setCollectorItemInfo() was not called before
		// the dialog area was built.
		collectorItemInfo.getItemCodeForDialog(0);

		this.plotGroup = new Group(this.composite2, SWT.NONE);
		gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		this.plotGroup.setLayoutData(gridData2);
		this.plotGroup.setText(Messages.getString("PLOT"));
		gridLayout2 = new GridLayout();
		gridLayout2.numColumns = 3;
		this.plotGroup.setLayout(gridLayout2);

		//プロット数の指定有無を確認
		if(collectorInfo.getGraphPlotNum() == 0){
			//プロット数が自動の場合
			this.isPlotAuto = true;
			// In auto mode the disabled combo still shows the first entry (12 plots).
			this.comboIndex = 0;
		}else{
			//プロット数が固定の場合
			this.isPlotAuto = false;
		}

		//プロット固定
		this.radioButton00 = new Button(this.plotGroup, SWT.RADIO);
		this.radioButton00.setText(Messages.getString("FIXED"));
		gridData2 = new GridData(GridData.FILL_VERTICAL);
		gridData2.horizontalSpan = 1;
		this.radioButton00.setLayoutData(gridData2);
		this.radioButton00.setSelection(!this.isPlotAuto);
		// Fixed mode: the end time now follows from the start and the plot count, so the end
		// controls are disabled. plotNum is taken from the combo, and the end is recomputed when a
		// range exists.
		radioButton00.addListener(SWT.Selection, new Listener(){

			@Override
			public void handleEvent(Event arg0) {
				RealtimeSetDialog2.this.isPlotAuto = false;
				RealtimeSetDialog2.this.plotCombo.setEnabled(true);
				RealtimeSetDialog2.this.endTimeTopLabel.setEnabled(false);
				RealtimeSetDialog2.this.endTimeText.setEnabled(false);
				RealtimeSetDialog2.this.endTimeButton.setEnabled(false);
				if(RealtimeSetDialog2.this.plotCombo.getSelectionIndex() == 0){
					RealtimeSetDialog2.plotNum = 12;
				}else if(RealtimeSetDialog2.this.plotCombo.getSelectionIndex() == 1){
					RealtimeSetDialog2.plotNum = 24;
				}else if(RealtimeSetDialog2.this.plotCombo.getSelectionIndex() == 2){
					RealtimeSetDialog2.plotNum = 100;
				}else if(RealtimeSetDialog2.this.plotCombo.getSelectionIndex() == 3){
					RealtimeSetDialog2.plotNum = 200;
				}
				if(RealtimeSetDialog2.this.isRange){
					// Example: start 10:00:00, interval 5, 24 plots gives 5*1000*24 = 120,000 ms,
					// an end of 10:02:00, clamped to endTime if later.
					RealtimeSetDialog2.this.endTimeLocal = new Date(RealtimeSetDialog2.this.startTimeLocal.getTime() + (RealtimeSetDialog2.this.interval *1000 * RealtimeSetDialog2.plotNum));
					if(RealtimeSetDialog2.this.endTimeLocal.after(RealtimeSetDialog2.this.endTime)){
						//表示範囲の終了時間が収集対象の終了時間以降の場合は収集対象の終了時間とする
						RealtimeSetDialog2.this.endTimeLocal = RealtimeSetDialog2.this.endTime;
					}
					RealtimeSetDialog2.this.endTimeText.setText(sdf.format(RealtimeSetDialog2.this.endTimeLocal));
				}
			}
		});

		//プロットCombo
		this.plotCombo = new Combo(this.plotGroup, SWT.READ_ONLY);
		gridData2 = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gridData2.horizontalSpan = 1;
		this.plotCombo.setLayoutData(gridData2);
		this.plotCombo.add(String.valueOf(12) + Messages.getString("PLOT"));
		this.plotCombo.add(String.valueOf(24) + Messages.getString("PLOT"));
		this.plotCombo.add(String.valueOf(100) + Messages.getString("PLOT"));
		this.plotCombo.add(String.valueOf(200) + Messages.getString("PLOT"));
		this.plotCombo.select(this.comboIndex);
		plotCombo.addSelectionListener(new SelectionListener(){

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// Keeps comboIndex and the static plotNum in step with the selection. When a range
				// exists, the end time is then recomputed from the start as in fixed mode.
				RealtimeSetDialog2.this.comboIndex = RealtimeSetDialog2.this.plotCombo.getSelectionIndex();
				if(RealtimeSetDialog2.this.plotCombo.getSelectionIndex() == 0){
					RealtimeSetDialog2.plotNum = 12;
				}else if(RealtimeSetDialog2.this.plotCombo.getSelectionIndex() == 1){
					RealtimeSetDialog2.plotNum = 24;
				}else if(RealtimeSetDialog2.this.plotCombo.getSelectionIndex() == 2){
					RealtimeSetDialog2.plotNum = 100;
				}else if(RealtimeSetDialog2.this.plotCombo.getSelectionIndex() == 3){
					RealtimeSetDialog2.plotNum = 200;
				}
				if(RealtimeSetDialog2.this.isRange){
					RealtimeSetDialog2.this.endTimeLocal = new Date(RealtimeSetDialog2.this.startTimeLocal.getTime() + (RealtimeSetDialog2.this.interval *1000 * RealtimeSetDialog2.plotNum));
					if(RealtimeSetDialog2.this.endTimeLocal.after(RealtimeSetDialog2.this.endTime)){
						//表示範囲の終了時間が収集対象の終了時間以降の場合は収集対象の終了時間とする
						RealtimeSetDialog2.this.endTimeLocal = RealtimeSetDialog2.this.endTime;
					}
					RealtimeSetDialog2.this.endTimeText.setText(sdf.format(RealtimeSetDialog2.this.endTimeLocal));
				}
				}
		});

		//プロット自動
		this.radioButton01 = new Button(this.plotGroup, SWT.RADIO);
		this.radioButton01.setText(Messages.getString("AUTO"));
		gridData2 = new GridData(GridData.FILL_VERTICAL);
		gridData2.horizontalSpan = 3;
		this.radioButton01.setLayoutData(gridData2);
		this.radioButton01.setSelection(this.isPlotAuto);
		// Auto mode: the plot combo is disabled and the end time can be picked by hand.
		radioButton01.addListener(SWT.Selection, new Listener(){

			@Override
			public void handleEvent(Event arg0) {
				RealtimeSetDialog2.this.isPlotAuto = true;
				RealtimeSetDialog2.this.plotCombo.setEnabled(false);
				if(RealtimeSetDialog2.this.isRange){
					// The end time is recomputed and shown only when switching from fixed mode,
					// which is when the end controls are still disabled. Clicking auto again leaves
					// the end time untouched. The recomputation uses the static plotNum.
					if(!RealtimeSetDialog2.this.endTimeTopLabel.getEnabled()){
						RealtimeSetDialog2.this.endTimeTopLabel.setEnabled(true);
						RealtimeSetDialog2.this.endTimeText.setEnabled(true);
						RealtimeSetDialog2.this.endTimeButton.setEnabled(true);
						RealtimeSetDialog2.this.endTimeLocal = new Date(RealtimeSetDialog2.this.startTimeLocal.getTime() + (RealtimeSetDialog2.this.interval *1000 * RealtimeSetDialog2.plotNum));
						if(RealtimeSetDialog2.this.endTimeLocal.after(RealtimeSetDialog2.this.endTime)){
							//表示範囲の終了時間が収集対象の終了時間以降の場合は収集対象の終了時間とする
							RealtimeSetDialog2.this.endTimeLocal = RealtimeSetDialog2.this.endTime;
						}
						RealtimeSetDialog2.this.endTimeText.setText(sdf.format(RealtimeSetDialog2.this.endTimeLocal));
					}
				}
			}

		});

		// Matches the initial radio state. Afterwards the radio handlers toggle the combo.
		if(collectorInfo.getGraphPlotNum() == 0){
			plotCombo.setEnabled(false);
		}

		//表示範囲用Group
		this.rangeGroup = new Group(this.composite2, SWT.NONE);
		gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		this.rangeGroup.setLayoutData(gridData2);
		this.rangeGroup.setText(Messages.getString("SPAN"));
		gridLayout2 = new GridLayout();

		// The fourth column holds the bound labels that show the earliest allowed start and the
		// latest allowed end, and these exist only with a range.
		if (this.isRange) {
			//表示範囲が有りの場合
			this.rangeGroup.setEnabled(true);
			gridLayout2.numColumns = 4;
		} else {
			//表示範囲が無しの場合
			this.rangeGroup.setEnabled(false);
			gridLayout2.numColumns = 3;
		}

		this.rangeGroup.setLayout(gridLayout2);

		//表示範囲開始時間用Label
		this.startTimeLabel = new Label(this.rangeGroup, SWT.NONE);
		this.startTimeLabel.setText(Messages.getString("START") + ":");
		gridData2 = new GridData(GridData.FILL_VERTICAL);
		gridData2.horizontalSpan = 1;
		this.startTimeLabel.setLayoutData(gridData2);

		if (!this.isRange) {
			//表示範囲が無しの場合
			this.startTimeLabel.setEnabled(false);
		}

		//表示範囲開始時間用Text
		this.startTimeText = new Text(this.rangeGroup, SWT.BORDER|SWT.READ_ONLY);
		if (this.isRange) {
			//表示範囲が有りの場合
			this.startTimeText.setText(sdf.format(this.startTimeLocal));
		} else {
			//表示範囲が無しの場合
			this.startTimeText.setText("*********NR**********");
			this.startTimeText.setEnabled(false);
		}
		gridData2 = new GridData(GridData.FILL_VERTICAL);
		gridData2.horizontalSpan = 1;
		this.startTimeText.setLayoutData(gridData2);

		//表示範囲開始時間補助用Button
		this.startTimeButton = new Button(this.rangeGroup, SWT.NONE);
		this.startTimeButton.setText(Messages.getString("REFER"));
		if (!this.isRange) {
			//表示範囲が無しの場合
			this.startTimeButton.setEnabled(false);
		}
		gridData2 = new GridData(GridData.FILL_VERTICAL);
		gridData2.horizontalSpan = 1;
		this.startTimeButton.setLayoutData(gridData2);
		this.startTimeButton.addListener(SWT.Selection, new Listener(){

			@Override
			public void handleEvent(Event arg0) {
				// Opens a date-time picker seeded with the current start. A pick that is null or
				// outside the allowed bounds leaves everything unchanged.
				Date date = RealtimeSetDialog2.this.startTimeLocal;
				DateTimeDialog timeDialog = new DateTimeDialog(RealtimeSetDialog2.this.parent);
				timeDialog.setDate(date);
				timeDialog.open();
				Date nextDate = timeDialog.getDate();
				// One second before the collection start, so that picking exactly startTime passes
				// the strict after() test. Example: a start of 10:00:00 gives 09:59:59, and
				// 10:00:00 is accepted.
				Date compareDate = new Date(RealtimeSetDialog2.this.startTime.getTime()- 1000);
				// In auto mode the new start must fall before the hand-picked end, which stays as
				// it is. In fixed mode it need only fall before the collection end, and the end is
				// then recomputed from plotNum.
				if (RealtimeSetDialog2.this.isPlotAuto) {
					if(nextDate != null && nextDate.after(compareDate) && nextDate.before(RealtimeSetDialog2.this.endTimeLocal)){
						RealtimeSetDialog2.this.startTimeLocal = nextDate;
						RealtimeSetDialog2.this.startTimeText.setText(sdf.format(nextDate));
					}
				} else {
					if(nextDate != null && nextDate.after(compareDate) && nextDate.before(RealtimeSetDialog2.this.endTime)){
						RealtimeSetDialog2.this.startTimeLocal = nextDate;
						RealtimeSetDialog2.this.startTimeText.setText(sdf.format(RealtimeSetDialog2.this.startTimeLocal));
						//表示範囲の終了時間を開始時間からプロット数に応じた時間とする
						RealtimeSetDialog2.this.endTimeLocal = new Date(RealtimeSetDialog2.this.startTimeLocal.getTime() + (RealtimeSetDialog2.this.interval * 1000 * RealtimeSetDialog2.plotNum));
						if(RealtimeSetDialog2.this.endTimeLocal.after(RealtimeSetDialog2.this.endTime)){
							//表示範囲の終了時間が収集対象の終了時間以降の場合は収集対象の終了時間とする
							RealtimeSetDialog2.this.endTimeLocal = RealtimeSetDialog2.this.endTime;
						}
						RealtimeSetDialog2.this.endTimeText.setText(sdf.format(RealtimeSetDialog2.this.endTimeLocal));
					}
				}
			}
		});

		//表示範囲開始時間用Label
		if (this.isRange) {
			//表示範囲が有りの場合
			this.startTimeLabel = new Label(this.rangeGroup, SWT.NONE);
			this.startTimeLabel.setText(sdf.format(this.startTime) + Messages.getString("AFTER"));
			gridData2 = new GridData(GridData.FILL_VERTICAL);
			gridData2.horizontalSpan = 1;
			this.startTimeLabel.setLayoutData(gridData2);
		}

		//表示範囲終了時間用Label上
		this.endTimeTopLabel = new Label(this.rangeGroup, SWT.NONE);
		this.endTimeTopLabel.setText(Messages.getString("END") + ":");
		this.endTimeTopLabel.setLayoutData(gridData2);
		if(!this.isRange || !this.isPlotAuto){
			//表示範囲が無しまたはプロット数固定の場合
			this.endTimeTopLabel.setEnabled(false);
		}
		gridData2 = new GridData(GridData.FILL_VERTICAL);
		gridData2.horizontalSpan = 1;
		this.endTimeTopLabel.setLayoutData(gridData2);

		//表示範囲終了時間用Text
		this.endTimeText = new Text(this.rangeGroup, SWT.BORDER|SWT.READ_ONLY);
		if(this.isRange){
			//表示範囲が有りの場合
			this.endTimeText.setText(sdf.format(this.endTimeLocal));
		}else{
			//表示範囲は無しの場合
			this.endTimeText.setText("*********NR**********");
		}
		// Unlike the end label and button, the end text is disabled only in fixed mode. Without a
		// range, the disabled group covers it.
		if(!this.isPlotAuto){
			this.endTimeText.setEnabled(false);
		}


		//表示範囲終了時間補助用Button
		this.endTimeButton = new Button(this.rangeGroup, SWT.NONE);
		this.endTimeButton.setText(Messages.getString("REFER"));
		if(!this.isRange || !this.isPlotAuto){
			//表示範囲が無しまたはプロット数固定の場合
			this.endTimeButton.setEnabled(false);
		}
		gridData2 = new GridData(GridData.FILL_VERTICAL);
		gridData2.horizontalSpan = 1;
		this.endTimeButton.setLayoutData(gridData2);
		this.endTimeButton.addListener(SWT.Selection, new Listener(){

			@Override
			public void handleEvent(Event arg0) {
				Date date = RealtimeSetDialog2.this.endTimeLocal;
				DateTimeDialog timeDialog = new DateTimeDialog(RealtimeSetDialog2.this.parent);
				timeDialog.setDate(date);
				timeDialog.open();
				Date nextDate = timeDialog.getDate();
				// The pick must be strictly after the start and strictly before the collection
				// end. Picking exactly endTime is therefore rejected.
				if(nextDate != null && nextDate.after(RealtimeSetDialog2.this.startTimeLocal) && nextDate.before(RealtimeSetDialog2.this.endTime)){
					RealtimeSetDialog2.this.endTimeLocal = nextDate;
					RealtimeSetDialog2.this.endTimeText.setText(sdf.format(nextDate));
				}
			}
		});

		//表示範囲終了時間用Label下
		if (this.isRange) {
			//表示範囲が有りの場合
			this.endTimeLabel = new Label(this.rangeGroup, SWT.NONE);
			// Shows the collection end as the upper bound for the end pick.
			this.endTimeLabel.setText(sdf.format(this.endTime) + Messages.getString("BEFORE"));
			gridData2 = new GridData(GridData.FILL_VERTICAL);
			gridData2.horizontalSpan = 1;
			this.endTimeLabel.setLayoutData(gridData2);
		}

		// A single-column grid, so the plot, range and interval groups stack vertically.
		this.composite2.setLayout(new GridLayout());
	}

	/**
	 * グラフ更新間隔Group作成する
	 */
	private void createIntervalGroup(){

		this.intervalGroup = new Group(this.composite2, SWT.NONE);
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		this.intervalGroup.setLayoutData(gridData2);

		this.intervalGroup.setText(Messages.getString("GRAPH_REFRESH_INTERVAL_IN_JP"));
		GridLayout gridLayout2 = new GridLayout();
		this.intervalGroup.setLayout(gridLayout2);

		this.intervalCombo = new Combo(intervalGroup, SWT.None|SWT.READ_ONLY);
		gridData2 = new GridData(GridData.FILL_VERTICAL);
		this.intervalCombo.setLayoutData(gridData2);
		// Without isInterval, the combo has no entries and is disabled, and okPressed() leaves the
		// interval untouched.
		if(this.isInterval){
			this.intervalCombo.add(Messages.getString("5SEC"));
			this.intervalCombo.add(Messages.getString("10SEC"));
			this.intervalCombo.add(Messages.getString("30SEC"));
			this.intervalCombo.add(Messages.getString("1MIN"));
			this.intervalCombo.select(this.comboSetting);
		}
		this.intervalCombo.setEnabled(this.isInterval);
	}

	/**
	 * OKボタンが押された場合のデータ保持<BR>
	 */
	@Override
	protected void okPressed(){

		// アイテムコードを対象にしたアイテム情報を反映
		this.collectorItemInfo.copyItemInfoForDialog();
		
		// The chosen interval is written both as the interval and as the request interval. An
		// index of -1 (nothing selected) writes neither.
		if(this.isInterval){
			//グラフ更新間隔を反映
			if(this.intervalCombo.getSelectionIndex() == 0){
				collectorInfo.setInterval(5);
				collectorInfo.setRequestInterval(5);
			}else if(this.intervalCombo.getSelectionIndex() == 1){
				collectorInfo.setInterval(10);
				collectorInfo.setRequestInterval(10);
			}else if(this.intervalCombo.getSelectionIndex() == 2){
				collectorInfo.setInterval(30);
				collectorInfo.setRequestInterval(30);
			}else if(this.intervalCombo.getSelectionIndex() == 3){
				collectorInfo.setInterval(60);
				collectorInfo.setRequestInterval(60);
			}
		}
		//プロット数を反映
		if(this.isPlotAuto){
			collectorInfo.setGraphPlotNum(0);
		}else{
			if(this.plotCombo.getSelectionIndex() == 0){
				collectorInfo.setGraphPlotNum(12);
			}else if(this.plotCombo.getSelectionIndex() == 1){
				collectorInfo.setGraphPlotNum(24);
			}else if(this.plotCombo.getSelectionIndex() == 2){
				collectorInfo.setGraphPlotNum(100);
			}else if(this.plotCombo.getSelectionIndex() == 3){
				collectorInfo.setGraphPlotNum(200);
			}
		}

		//表示範囲を反映
		if (this.startTimeLocal != null) {
			// Without a collection start, both span fields stay null, so the stored graph span is
			// left as it was.
			collectorInfo.setGraphStartTime(this.startTimeLocal);
		}
		if (this.endTimeLocal != null) {
			collectorInfo.setGraphEndTime(this.endTimeLocal);
		}
		// JFace sets the OK return code and closes the dialog.
		super.okPressed();
	}

	/**
	 * データ収集の共通情報をセットする<BR>
	 * 
	 * @param collectorInfo データ収集の共通情報
	 */
	public void setCollectorInfo(RealtimeCollectorInfo collectorInfo){
		// Must be set before update() and before the dialog area is built, since both read it
		// without a null check.
		this.collectorInfo = collectorInfo;
	}

	/**
	 * 表示項目の情報を持つインスタンスをセットする
	 * 
	 * @param collectorItemInfo 表示項目情報
	 */
	public void setCollectorItemInfo(RealtimeCollectorItemInfo collectorItemInfo) {
		// Must be set before update() and before the dialog area is built. Both call methods on
		// it.
		this.collectorItemInfo = collectorItemInfo;

	}

	/**
	 * グラフ更新間隔に関しての指定有無をセットする<BR>
	 * 
	 * @param isInterval グラフ更新間隔を指定する場合はtrue
	 */
	public void setInterval(boolean isInterval){
		// Must be set before the dialog is opened, because createIntervalGroup() reads it only
		// once, while building the combo.
		this.isInterval = isInterval;
	}

}
