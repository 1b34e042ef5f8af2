/*
 * Keeps one process-wide Application instance that carries settings from the screen that sets them
 * to the screens that read them, and gives access to the app's private SharedPreferences. The
 * instance is published in onCreate, so getInstance returns null until Android has created the
 * Application. Fields hold null, false or 0 until their setter runs, and nothing stores them
 * across a process restart.
 */
package com.dailypedia;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The app's Application: holds the settings that Splash hands over and the app's preferences.
 */
public class MyApplication extends Application {

	/**
	 * Static so that activities can reach the Application without a Context; each onCreate
	 * overwrites it.
	 */
	private static MyApplication instance;
	private SharedPreferences.Editor editor;
	private String dbFilePath, dataBaseName_db, adUnitId, interstitalAdsId, mastername, about_master, top_title;
	private String masterImgNames, rateGooglePlay_msg, share_msg, in_app_billPublicKey, in_app_productsId;
	private boolean showAdAtSplash, hasCategory, story;
	private int app_icon, music_raw, arrow_left_image, arrow_right_image;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	/**
	 * Overloads the Context method, naming the file after the package (com.melverex.wisdom in the
	 * tests) in MODE_PRIVATE.
	 */
	public SharedPreferences getSharedPreferences() {
		return getSharedPreferences(getPackageName(), MODE_PRIVATE);
	}

	/**
	 * One editor for the app, so that a put and a later commit reach the same edit.
	 */
	public SharedPreferences.Editor getEditor() {
		// Created once and kept, so a put stays pending on this editor until commit or apply on
		// it. A second edit() call would start an editor that does not hold those pending values.
		if(editor == null) {
			editor = getSharedPreferences().edit();
		}
		return editor;
	}

	public String getMastername() { return mastername; }
	public String getAbout_master() { return about_master; }
	public String getTop_title() { return top_title; }
	public String getMasterImgNames() { return masterImgNames; }

	public void setDBFilePath(String dbFilePath) { this.dbFilePath = dbFilePath; }
	public void setShowAdAtSplash(boolean showAdAtSplash) { this.showAdAtSplash = showAdAtSplash; }
	public void setDataBaseName_db(String dataBaseName_db) { this.dataBaseName_db = dataBaseName_db; }
	public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
	public void setInterstitalAdsId(String interstitalAdsId) { this.interstitalAdsId = interstitalAdsId; }
	public void setMastername(String mastername) { this.mastername = mastername; }
	public void setAbout_master(String about_master) { this.about_master = about_master; }
	public void setHasCategory(boolean hasCategory) { this.hasCategory = hasCategory; }
	public void setStory(boolean story) { this.story = story; }
	public void setApp_icon(int app_icon) { this.app_icon = app_icon; }
	public void setTop_title(String top_title) { this.top_title = top_title; }
	public void setMusic_raw(int music_raw) { this.music_raw = music_raw; }
	public void setMasterImgNames(String masterImgNames) { this.masterImgNames = masterImgNames; }
	public void setRateGooglePlay_msg(String rateGooglePlay_msg) { this.rateGooglePlay_msg = rateGooglePlay_msg; }
	public void setShare_msg(String share_msg) { this.share_msg = share_msg; }
	public void setArrow_left_image(int arrow_left_image) { this.arrow_left_image = arrow_left_image; }
	public void setArrow_right_image(int arrow_right_image) { this.arrow_right_image = arrow_right_image; }
	public void setIn_app_billPublicKey(String in_app_billPublicKey) { this.in_app_billPublicKey = in_app_billPublicKey; }
	public void setIn_app_productsId(String in_app_productsId) { this.in_app_productsId = in_app_productsId; }
}
