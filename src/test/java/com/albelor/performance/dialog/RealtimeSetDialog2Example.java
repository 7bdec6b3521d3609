/*
 * Shows RealtimeSetDialog2 again and again over one shared RealtimeCollectorInfo that covers the
 * last hour at a 10-second interval. Each pass builds a new dialog, hands it the collector and
 * item info, and calls setInterval and update before open. After OK it prints the values read back
 * from the collector info, so the next pass starts from them; any other return code ends the loop.
 */
package com.albelor.performance.dialog;

import com.albelor.performance.util.RealtimeCollectorInfo;
import com.albelor.performance.util.RealtimeCollectorItemInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * 呼び出し側の役を担うRealtimeSetDialog2の使用例<BR>
 * 引数にnoneを指定した場合は収集の開始時間なしで開く<BR>
 */
public class RealtimeSetDialog2Example {

	/**
	 * 使用例を実行する<BR>
	 * OKの場合は設定値を出力して開き直し、キャンセルの場合は終了する<BR>
	 * 
	 * @param args 引数（noneで収集の開始時間なし）
	 */
	public static void main(String[] args){
		// No event loop is written here because the blocking open of each dialog runs one of its
		// own.
		Display display = new Display();
		Shell shell = new Shell(display);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		//収集の共通情報（間隔10秒、1時間前から現在まで収集）
		RealtimeCollectorInfo collectorInfo = new RealtimeCollectorInfo();
		collectorInfo.setInterval(10);
		Date now = new Date();
		if(args.length == 0 || !"none".equals(args[0])){
			// 60 × 60 × 1000 = 3,600,000 ms, which is one hour before now.
			collectorInfo.setCollectStartTime(new Date(now.getTime() - 60 * 60 * 1000));
		}
		collectorInfo.setCollectEndTime(now);
		RealtimeCollectorItemInfo collectorItemInfo = new RealtimeCollectorItemInfo("CPU");

		while(true){
			RealtimeSetDialog2 dialog = new RealtimeSetDialog2(shell);
			dialog.setCollectorInfo(collectorInfo);
			dialog.setCollectorItemInfo(collectorItemInfo);
			dialog.setInterval(true);
			dialog.update();
			if(dialog.open() != Window.OK){
				break;
			}
			// The graph times can be null, so they are formatted only when set.
			Date graphStartTime = collectorInfo.getGraphStartTime();
			Date graphEndTime = collectorInfo.getGraphEndTime();
			System.out.println("interval=" + collectorInfo.getInterval()
					+ " requestInterval=" + collectorInfo.getRequestInterval()
					+ " graphPlotNum=" + collectorInfo.getGraphPlotNum()
					+ " graphStartTime=" + (graphStartTime == null ? null : sdf.format(graphStartTime))
					+ " graphEndTime=" + (graphEndTime == null ? null : sdf.format(graphEndTime)));
		}
		display.dispose();
	}
}
