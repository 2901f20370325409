/*
 * Wraps android.util.Log so one static switch can silence all output, and swaps a null or blank
 * tag for Const.TESTING.
 */
package com.obtaro.common;

import android.util.Log;

public class CustomizeLog {
	public static boolean DEBUGGING = true;
	
	public static int v(String tag, String msg) {
		// Returns -1 without logging while DEBUGGING is false; otherwise it returns Log's own byte
		// count.
		if (!DEBUGGING) return -1;
		return Log.v(tag == null || tag.trim().equals("") ? Const.TESTING : tag, msg);
	}
	
	public static int d(String tag, String msg) {
		if (!DEBUGGING) return -1;
		// Unlike the other four methods, passes the tag through as given, with no fallback for
		// null or blank.
		return Log.d(tag, msg);
	}
	
	public static int i(String tag, String msg) {
		if (!DEBUGGING) return -1;
		return Log.i(tag == null || tag.trim().equals("") ? Const.TESTING : tag, msg);
	}
	
	public static int e(String tag, String msg) {
		if (!DEBUGGING) return -1;
		return Log.e(tag == null || tag.trim().equals("") ? Const.TESTING : tag, msg);
	}
	
	public static int w(String tag, String msg) {
		if (!DEBUGGING) return -1;
		return Log.w(tag == null || tag.trim().equals("") ? Const.TESTING : tag, msg);
	}
}
