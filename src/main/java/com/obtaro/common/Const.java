/*
 * Holds the game's fixed keys, asset paths, sizes and ids, and also two mutable screen-size
 * fields, a mutable category count and one shared random generator. Every graphic path is built by
 * prefixing GFX_BASEPATH, so moving the graphics folder needs only that value changed.
 */
package com.obtaro.common;

import java.util.Random;

public class Const {
	/**
	 * Name of the private preferences file that Config opens.
	 */
	public static final String DIVMOB_KID_SWAP_AND_TURN = "DIVMOB_KID_SWAP_AND_TURN";
	// preference keys
	public static final String SOUND_KEY = "Sound";
	public static final String MUSIC_KEY = "Music";
	public static final String NUMBER_KEY = "Number";
	public static final String HOME_KEY = "Home";
	
	public static final String GFX_BASEPATH = "gfx/";
	public static final String MFX_BASEPATH = "mfx/";
	public static final String FONT_BASEPATH = "font/";
	
	// content
	public static final String BACKGROUND = GFX_BASEPATH + "backgrounds/bg.png";
	public static final String LARGE = GFX_BASEPATH + "backgrounds/board.png";
	public static final String SQUARE = GFX_BASEPATH + "backgrounds/square.png";
	public static final String SPLASH = GFX_BASEPATH + "backgrounds/splash.png";
	
	
	/**
	 * Extension text for completing the path prefixes below that end without one, such as
	 * DIFFICULTY_NAME, CATOLOG and ITEMS.
	 */
	public static final String PNG=".png";
	
	//fonts
	public static final String FONT_NAME = "KGShadowOfTheDay.ttf";
	
	//sound effects
	public static final String BG_MUSIC_NAME = "bgmusic.ogg";
	public static final String CONGRATULATION_SOUND_NAME = "congratulations.ogg";
	public static final String TOUCH_SOUND_NAME = "touch.ogg";
	public static final String TURN_SOUND_NAME = "turn.ogg";
	
	//screen and camera sizes
	public static float SCREEN_WIDTH = 0;
	/**
	 * Like SCREEN_WIDTH above, this is not final and stays 0 until other code assigns it, so
	 * reading either earlier gives a zero size.
	 */
	public static float SCREEN_HEIGHT = 0;
	/**
	 * The camera is fixed at 720 by 480, a 3:2 frame wider than it is tall.
	 */
	public static final int CAMERA_HEIGHT = 480;
	public static final int CAMERA_WIDTH = 720;
	
	public static final int COLOR = 0xffffffff;
	
	/**
	 * Seeded once from the clock when the class loads; every caller draws from this single
	 * instance.
	 */
	public static final Random RANDOM = new Random(System.currentTimeMillis());
	
	public static final String SETTING = GFX_BASEPATH + "buttons/btn_setting.png";
	
	/**
	 * Width and height are equal, so the puzzle picture is square.
	 */
	public static final float PICTURE_WIDTH = 447;
	public static final float PICTURE_HEIGHT = 447;
	
	//some images in command dialog
	public static final String MUSIC = GFX_BASEPATH + "buttons/btn_music.png";
	public static final String SOUND = GFX_BASEPATH + "buttons/btn_sound.png";
	public static final String VOTE = GFX_BASEPATH + "buttons/btn_vote.png";
	public static final String RESET_PUZZLE = GFX_BASEPATH + "buttons/btn_reset.png";
	public static final String NEXT_LEVEL_PUZZLE = GFX_BASEPATH + "buttons/btnnext.png";
	/**
	 * Ends without an extension, so it is a path prefix rather than a full file name.
	 */
	public static final String DIFFICULTY_NAME = GFX_BASEPATH + "buttons/btn_level_0";
	public static final String INSTRUCTION = GFX_BASEPATH + "buttons/btn_instruction.png";
	public static final String GRIDVIEW = GFX_BASEPATH + "buttons/btn_gridview.png";
	public static final String MORGAME = GFX_BASEPATH + "buttons/btn_moregame.png";
	public static final String BACK = GFX_BASEPATH + "buttons/btn_back.png";
	public static final String EFFECT_PUZZLE = GFX_BASEPATH + "effects/star_effect.png";
	public static final String DIALOG_LEVEL_PUZZLE = GFX_BASEPATH + "dialogs/dialog.png";
	public static final String INSTRUCTION_DIALOG = GFX_BASEPATH + "dialogs/instruction_dialog.png";
	
	public static final String TEXT_NEXT_PUZZLE = GFX_BASEPATH + "texts/titleWin.png";
	
	public static final String CAMERA = GFX_BASEPATH + "buttons/btn_camera.png";
	public static final String GALLERY = GFX_BASEPATH + "buttons/btn_gallery.png";
	
	//catalog
	public static int Category = 9 ;
	/**
	 * CATOLOG and ITEMS end in picture_ and need a suffix to name a file; Category above is not
	 * final and starts at 9.
	 */
	public static final String CATOLOG = GFX_BASEPATH + "catologs/picture_";
	public static final String ITEMS = GFX_BASEPATH + "items/picture_";
	public static final int CATOLOG_WIDTH = 178;
	public static final int CATOLOG_HEIGHT = 178;
	public static final int IMAGEFINISHLEVEL_WIDTH = 240;
	public static final int IMAGEFINISHLEVEL_HEIGHT = 240;
	public static final int CATOLOG_PADDING = 121;
	public static final int CATOLOG_COLUMN_NUMBER = 2;
	
	public static final String LOGO = GFX_BASEPATH + "texts/logo.png";
	public static final String TEXT_SELECT_LEVEL_GAME = GFX_BASEPATH + "texts/select_level.png";
	public static final String TEXT_SELECT_PICTURE = GFX_BASEPATH + "texts/select_picture.png";
	
	public static final String MOREGAMES = "http://www.games-portal.example";
	public static final String VOTEGAME = "http://www.games-portal.example/vn";
	
	/**
	 * Fallback log tag that CustomizeLog substitutes when a caller's tag is null or blank.
	 */
	public static final String TESTING = "Kid Puzzle Testing";
	public static final int DIFFICULT_LEVEL = 0x03;
	
	public static final int EASY_LEVEL = 0x01;
	public static final int NORMAL_LEVEL = 0x02;
	
	/**
	 * Level ids 1, 2 and 3 pair with column counts 3, 4 and 5, so each count equals its level id
	 * plus 2.
	 */
	public static final int EASY_LEVEL_COLUMN_NUM = 0x03;
	public static final int NORMAL_LEVEL_COLUMN_NUM = 0x04;
	public static final int DIFFICULT_LEVEL_COLUMN_NUM = 0x05;
	
	//first mode
	public static final String	FIRST_MODE = GFX_BASEPATH + "buttons/btn_first_mode.png";
	//second mode
	public static final String	SECOND_MODE = GFX_BASEPATH + "buttons/btn_second_mode.png";
	/**
	 * Shared.gameMode starts at FIRST_MODE_ID.
	 */
	public static final int FIRST_MODE_ID = 1;
	public static final int SECOND_MODE_ID = 2;
	public static final String GAME_MODE="game_mode";
}
