/*
 * Lazily created singleton that caches a few app-wide values from the private "localInfo"
 * SharedPreferences file: the guide-page flag, the download queue count, the maximum download
 * count, an app start count and a phone details id. The constructor reads all of them once. Each
 * setter updates its field and then commits that key synchronously, so getters never read
 * preferences again. BtAPP.getInstance() must already exist when getinstance() is first called.
 */
package com.galnovik.localinfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnovik.app.BtAPP;

public class LocalInfo {

	static LocalInfo info;
	final String name = "localInfo";
	private boolean isHadLead;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	final String KEY_LEAD = "lead";

	// 当前有多上下载凑，修改这个名字毁灭你
	final String KEY_NOW_DOWNLOAD_BOOK_NUM = "now_book_num";
	// 允许最阿达下载数
	final String KEY_MAX_NUM_BOOK = "maxNum";
	private int nowDownLoadBookNum;
	
	public LocalInfo() {
		preferences = BtAPP.getInstance().getSharedPreferences(name,
				Context.MODE_PRIVATE);
		editor = preferences.edit();
		isHadLead = preferences.getBoolean(KEY_LEAD, false);
		nowDownLoadBookNum = preferences.getInt(KEY_NOW_DOWNLOAD_BOOK_NUM, 0);
		// initMaxDownNum and the key constants declared further down are already set here, because
		// every field initialiser runs before the constructor body. With nothing stored this
		// yields 10, which replaces the field's initial 1.
		maxNumBook = preferences.getInt(KEY_MAX_NUM_BOOK, initMaxDownNum);
		
		appStartNum = preferences.getInt(KEY_APP_START_NUM, 0);
		// Defaults to -1 when no id was stored.
		phoneDetailsId = preferences.getInt(KEY_PHONE_DETAILS_ID, -1);
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized LocalInfo getinstance() {
		if (info == null)
			info = new LocalInfo();
		return info;
	}

	/**
	 * @return 是否显示过引导页
	 */
	public boolean isHadLead() {
		return isHadLead;
	}

	/**
	 * @param isHadLead
	 *            是否显示过引导页
	 */
	public void setHadLead(boolean isHadLead) {
		this.isHadLead = isHadLead;
		editor.putBoolean(KEY_LEAD, isHadLead).commit();
	}

	/**
	 * @return 返回当前下载队列数量
	 */
	public int getNowDownLoadBookNum() {
		return nowDownLoadBookNum;
	}

	/**
	 * 更新当前下载队列数量
	 * 
	 * @param nowDownLoadBookNum
	 *            下载队列书本数量
	 */
	public void setNowDownLoadBookNum(int nowDownLoadBookNum) {
		this.nowDownLoadBookNum = nowDownLoadBookNum;
		editor.putInt(KEY_NOW_DOWNLOAD_BOOK_NUM, nowDownLoadBookNum).commit();
	}
	final int initMaxDownNum = 10;
	private int maxNumBook = 1;
	public int getMaxNumBook() {
		return maxNumBook;
	}

	public void setMaxNumBook(int maxNumBook) {
		this.maxNumBook = maxNumBook;
		editor.putInt(KEY_MAX_NUM_BOOK, maxNumBook).commit();
	}
	
	final String KEY_APP_START_NUM = "app";
	private int appStartNum;
	public int getAppStartNum(){
		return appStartNum;
	}
	/**
	 * No upper bound; each call adds 1 and commits.
	 */
	public void addAppStartNum(){
		appStartNum ++;
		editor.putInt(KEY_APP_START_NUM, appStartNum).commit();
	}
	
	final String KEY_PHONE_DETAILS_ID = "phone_details_id";
	private int phoneDetailsId;
	public int getPhoneDetailsId() {
		return phoneDetailsId;
	}
	
	public void setPhoneDetailsId(int phoneDetailsId) {
		this.phoneDetailsId = phoneDetailsId;
		editor.putInt(KEY_PHONE_DETAILS_ID, phoneDetailsId).commit();
	}
}
