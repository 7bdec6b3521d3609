package com.albelor.performance.util;

/**
 * １つのグラフの表示項目の情報を保持するクラス<BR>
 * ダイアログでは作業用の写しを扱い、決定時に元へ反映する<BR>
 */
public class RealtimeCollectorItemInfo {

	private String[] itemCodes; //表示項目のアイテムコード
	private String[] itemCodesForDialog = null; //ダイアログ用のアイテムコード（作業用の写し）

	/**
	 * コンストラクタ
	 * 
	 * @param itemCodes 表示項目のアイテムコード
	 */
	public RealtimeCollectorItemInfo(String... itemCodes){
		this.itemCodes = itemCodes.clone();
	}

	/**
	 * ダイアログ用に表示項目の情報を写し取る<BR>
	 */
	public void refreshItemInfoForDialog(){
		this.itemCodesForDialog = this.itemCodes.clone();
	}

	/**
	 * ダイアログ用のアイテムコードを取得する
	 * 
	 * @param index アイテム情報の配列のインデックス
	 * @return アイテムコード
	 */
	public String getItemCodeForDialog(int index){
		return this.itemCodesForDialog[index];
	}

	/**
	 * ダイアログ用の表示項目の情報を元へ反映する<BR>
	 */
	public void copyItemInfoForDialog(){
		this.itemCodes = this.itemCodesForDialog.clone();
	}
}
