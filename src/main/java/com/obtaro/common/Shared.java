/*
 * Static registry of the engine, activity, font, graphics, buffer, managers, handler and current
 * scene, so any class can reach them without being passed references. Every field except gameMode
 * is null until other code assigns it, and nothing here synchronizes access across threads.
 */
package com.obtaro.common;

import android.content.Context;
import android.os.Handler;

import com.obtaro.KidsSwapAndTurn_GL2_Exo.GamePlayManager;
import com.obtaro.KidsSwapAndTurn_GL2_Exo.MainActivity;
import com.obtaro.resources.GraphicsManager;
import com.obtaro.ui.UIManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Shared {
	public static Engine engine;
	public static MainActivity gameActivity;
	public static Context gameContext;
	public static Font font;
	public static GraphicsManager graphicsManager;
	public static VertexBufferObjectManager buffer;
	public static GamePlayManager gamePlayManager;
	public static Runnable onBackKeyPress;
	public static Handler handler;
	public static Scene scene;
	public static UIManager uiManager;
	/**
	 * Starts as Const.FIRST_MODE_ID, so the first mode applies until this is reassigned.
	 */
	public static int gameMode = Const.FIRST_MODE_ID;
}
