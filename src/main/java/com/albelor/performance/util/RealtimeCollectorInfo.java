package com.albelor.performance.util;

import java.util.Date;

/**
 * リアルタイム収集の共通情報を保持するクラス<BR>
 */
public class RealtimeCollectorInfo {

	private int interval; //収集の間隔（秒）
	private int requestInterval; //要求の間隔（秒）
	private Date collectStartTime = null; //収集の開始時間
	private Date collectEndTime = null; //収集の終了時間（収集中はnull）
	private Date graphStartTime = null; //グラフ表示範囲の開始時間
	private Date graphEndTime = null; //グラフ表示範囲の終了時間
	private int graphPlotNum; //グラフのプロット数（0＝自動）

	/**
	 * 収集の間隔（秒）を取得する
	 * 
	 * @return 収集の間隔（秒）
	 */
	public int getInterval(){
		return this.interval;
	}

	/**
	 * 収集の間隔（秒）をセットする
	 * 
	 * @param interval 収集の間隔（秒）
	 */
	public void setInterval(int interval){
		this.interval = interval;
	}

	/**
	 * 要求の間隔（秒）を取得する
	 * 
	 * @return 要求の間隔（秒）
	 */
	public int getRequestInterval(){
		return this.requestInterval;
	}

	/**
	 * 要求の間隔（秒）をセットする
	 * 
	 * @param requestInterval 要求の間隔（秒）
	 */
	public void setRequestInterval(int requestInterval){
		this.requestInterval = requestInterval;
	}

	/**
	 * 収集の開始時間を取得する
	 * 
	 * @return 収集の開始時間
	 */
	public Date getCollectStartTime(){
		return this.collectStartTime;
	}

	/**
	 * 収集の開始時間をセットする
	 * 
	 * @param collectStartTime 収集の開始時間
	 */
	public void setCollectStartTime(Date collectStartTime){
		this.collectStartTime = collectStartTime;
	}

	/**
	 * 収集の終了時間を取得する
	 * 
	 * @return 収集の終了時間（収集中はnull）
	 */
	public Date getCollectEndTime(){
		return this.collectEndTime;
	}

	/**
	 * 収集の終了時間をセットする
	 * 
	 * @param collectEndTime 収集の終了時間（収集中はnull）
	 */
	public void setCollectEndTime(Date collectEndTime){
		this.collectEndTime = collectEndTime;
	}

	/**
	 * グラフ表示範囲の開始時間を取得する
	 * 
	 * @return グラフ表示範囲の開始時間
	 */
	public Date getGraphStartTime(){
		return this.graphStartTime;
	}

	/**
	 * グラフ表示範囲の開始時間をセットする
	 * 
	 * @param graphStartTime グラフ表示範囲の開始時間
	 */
	public void setGraphStartTime(Date graphStartTime){
		this.graphStartTime = graphStartTime;
	}

	/**
	 * グラフ表示範囲の終了時間を取得する
	 * 
	 * @return グラフ表示範囲の終了時間
	 */
	public Date getGraphEndTime(){
		return this.graphEndTime;
	}

	/**
	 * グラフ表示範囲の終了時間をセットする
	 * 
	 * @param graphEndTime グラフ表示範囲の終了時間
	 */
	public void setGraphEndTime(Date graphEndTime){
		this.graphEndTime = graphEndTime;
	}

	/**
	 * グラフのプロット数を取得する
	 * 
	 * @return グラフのプロット数（0＝自動）
	 */
	public int getGraphPlotNum(){
		return this.graphPlotNum;
	}

	/**
	 * グラフのプロット数をセットする
	 * 
	 * @param graphPlotNum グラフのプロット数（0＝自動）
	 */
	public void setGraphPlotNum(int graphPlotNum){
		this.graphPlotNum = graphPlotNum;
	}
}
