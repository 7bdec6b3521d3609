/*
 * Looks up display strings by key in the messages bundle, which is loaded once when the class
 * initializes; an unknown key makes ResourceBundle.getString throw MissingResourceException.
 */
package com.albelor.performance.util;

import java.util.ResourceBundle;

/**
 * 画面表示用の文字列をリソースバンドルから取得するクラス<BR>
 */
public class Messages {

	//リソースバンドル（com/albelor/performance/util/messages.properties）
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("com.albelor.performance.util.messages");

	/**
	 * キーに対応する文字列を取得する
	 * 
	 * @param key キー
	 * @return キーに対応する文字列
	 */
	public static String getString(String key){
		return RESOURCE_BUNDLE.getString(key);
	}
}
