/*
 * Keeps four on/off settings (sound, music, number, home) in one private SharedPreferences file
 * through static helpers. initConfig must run with a Context before any getter or setter, because
 * both static fields stay null until then and every other method dereferences one of them.
 */
package com.obtaro.common;

import android.content.Context;
import android.content.SharedPreferences;

public class Config {
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editor;
	public static void initConfig(Context pContext) {
		// The file name comes from Const.DIVMOB_KID_SWAP_AND_TURN, and the one editor created here
		// is reused by every setter.
		sharedPreferences = pContext.getSharedPreferences(Const.DIVMOB_KID_SWAP_AND_TURN, Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}
	
	public static boolean isSoundOn() {
		// A key that was never written reads as true, so each setting starts switched on.
		return sharedPreferences.getBoolean(Const.SOUND_KEY, true);
	}
	
	public static void setSoundOn(boolean pOn) {
		// commit writes to storage synchronously on the calling thread before returning.
		editor.putBoolean(Const.SOUND_KEY, pOn);
		editor.commit();
	}
	
	public static void setMusicOn(boolean pOn) {
		editor.putBoolean(Const.MUSIC_KEY, pOn);
		editor.commit();
	}
	
	public static boolean isMusicOn() {
		return sharedPreferences.getBoolean(Const.MUSIC_KEY, true);
	}
	
	public static void setNumberOn(boolean pOn) {
		editor.putBoolean(Const.NUMBER_KEY, pOn);
		editor.commit();
	}
	
	public static boolean isNumberOn() {
		return sharedPreferences.getBoolean(Const.NUMBER_KEY, true);
	}
	
	public static void setHomeOn(boolean pOn) {
		editor.putBoolean(Const.HOME_KEY, pOn);
		editor.commit();
	}
	
	public static boolean isHome() {
		return sharedPreferences.getBoolean(Const.HOME_KEY, true);
	}
}
