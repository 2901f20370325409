/*
 * Robolectric tests that drive the menu through a Phone in 720x480 game points. They check the
 * settings left in Config, Shared and UIMenu, the tiles of the menu's sprites, and what
 * MediaManager plays. Each test begins with menu(), which waits past the splash, and then reads
 * the scene graph through the helpers at the end. find picks a sprite by the end of its texture
 * source, tile reads a tiled sprite's frame, and touchable lists the registered touch areas by
 * file name. Settings outlive a restart of the activity, as soundButton checks by building a
 * second Phone.
 */
package com.obtaro.KidsSwapAndTurn_GL2_Exo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.obtaro.common.Config;
import com.obtaro.common.Shared;
import com.obtaro.resources.MediaManager;
import com.obtaro.ui.UIMenu;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * File names of the touch areas the menu registers. touchable() sorts its result, so this list
	 * must stay in alphabetical order for the equality checks to hold.
	 */
	private static final List<String> MENU = List.of("btn_first_mode.png", "btn_instruction.png", "btn_music.png",
			"btn_second_mode.png", "btn_sound.png");

	/** Job 2: the sound button flips the setting, its tile and the touch sound; a new start keeps it. */
	@Test
	public void soundButton() {
		Phone phone = menu();
		// (500, 430) is the sound button; turning the sound off shows tile 1.
		phone.tap(500, 430);
		assertFalse(Config.isSoundOn());
		assertEquals(1, tile("btn_sound.png"));
		// The mode button at (445, 300) plays no touch sound while the sound is off.
		phone.tap(445, 300);
		assertEquals(0, MediaManager.touchSound.getPlayCount());

		// The activity is torn down fully before a new Phone is built, so the setting checked next
		// must have been stored, not just held by this activity.
		phone.controller.pause().stop().destroy();
		phone = menu();
		assertFalse(Config.isSoundOn());
		assertEquals(1, tile("btn_sound.png"));
		phone.tap(500, 430);
		assertTrue(Config.isSoundOn());
		assertEquals(0, tile("btn_sound.png"));
		phone.tap(445, 300);
		// Two plays are expected once the sound is back on and the mode button has been tapped.
		assertEquals(2, MediaManager.touchSound.getPlayCount());
	}

	/** Job 3: the music button flips the setting and the tile, and plays or pauses the music. */
	@Test
	public void musicButton() {
		Phone phone = menu();
		// Music starts off, which tile 1 shows.
		assertEquals(1, tile("btn_music.png"));
		phone.tap(360, 430);
		assertTrue(Config.isMusicOn());
		assertEquals(0, tile("btn_music.png"));
		assertEquals("mfx/bgmusic.ogg", MediaManager.bgMusic.getAssetPath());
		assertTrue(MediaManager.bgMusic.isPlaying());
		phone.tap(360, 430);
		assertFalse(Config.isMusicOn());
		assertEquals(1, tile("btn_music.png"));
		assertFalse(MediaManager.bgMusic.isPlaying());
	}

	/** Job 4: the instruction dialog grows in over the dimmed menu, and a tap or back closes it. */
	@Test
	public void instructionDialog() {
		Phone phone = menu();
		// find ignores visibility, so the hidden dialog can be fetched before it opens.
		Sprite dialog = find("instruction_dialog.png");
		phone.tap(220, 430);
		assertTrue(dialog.isVisible() && find("black_bg.png").isVisible());
		// A scale other than 1 shows the grow animation is still running.
		assertTrue(dialog.getScaleY() != 1);
		// While the dialog is open it is the only touch area, so menu buttons beneath it cannot
		// react.
		assertEquals(List.of("instruction_dialog.png"), touchable());
		phone.pass(0.5f);
		assertEquals(1, dialog.getScaleY(), 0);
		// A tap near the sound button leaves the sound on, because the menu's areas are not
		// registered.
		phone.tap(500, 460);
		assertTrue(Config.isSoundOn());

		// The dimming hides at once, but the dialog stays visible until its 0.5 s close animation
		// ends.
		phone.tap(360, 240);
		assertFalse(find("black_bg.png").isVisible());
		phone.pass(0.5f);
		assertFalse(dialog.isVisible());
		assertEquals(MENU, touchable());

		phone.tap(220, 430);
		// The back key closes the dialog the same way a tap does.
		phone.back();
		phone.pass(0.5f);
		assertFalse(dialog.isVisible());
		assertEquals(MENU, touchable());
	}

	/** Job 5: each mode button stores its mode and shows the levels; back brings the menu back. */
	@Test
	public void modeAndLevel() {
		Phone phone = menu();
		phone.tap(445, 300);
		assertEquals(2, Shared.gameMode);
		// The menu layer, the logo's parent, is hidden rather than removed.
		assertFalse(find("logo.png").getParent().isVisible());
		int i = 0;
		for (String level : List.of("btn_level_00.png", "btn_level_01.png", "btn_level_02.png")) {
			Sprite button = find(level);
			assertTrue(button.getParent().isVisible());
			// Buttons are centred on x 360 and stacked 100 points apart; for example, i = 2 gives
			// y 360.
			assertEquals(360, button.getX() + button.getWidth() / 2, 0);
			assertEquals(160 + 100 * i++, button.getY(), 0);
		}
		phone.pass(0.1f);
		// After 0.1 s the title has already turned two full turns.
		assertEquals(720, find("select_level.png").getRotation(), 0);
		assertEquals(List.of("btn_level_00.png", "btn_level_01.png", "btn_level_02.png"), touchable());

		phone.back();
		assertTrue(find("logo.png").getParent().isVisible());
		// select_level is absent, not just hidden: back detaches the level layer.
		assertNull(find("select_level.png"));
		assertEquals(MENU, touchable());
		// (275, 300) is the first mode button.
		phone.tap(275, 300);
		assertEquals(1, Shared.gameMode);
		assertTrue(find("select_level.png").getParent().isVisible());
	}

	/** Job 6: a level stores the difficulty and slides in the catalog, which scrolls and snaps back. */
	@Test
	public void catalog() {
		Phone phone = menu();
		// Music is turned on first, so the return to the menu can be checked for keeping it.
		phone.tap(360, 430);
		phone.tap(445, 300);
		// (360, 400) falls inside the third level button, which sits from y 360, so the difficulty
		// becomes 3.
		phone.tap(360, 400);
		assertEquals(3, UIMenu.difficult);
		// Nothing is touchable while the catalog slides in.
		assertEquals(List.of(), touchable());
		phone.pass(1.5f);
		IEntity list = find("catologs/picture_0.png").getParent();
		assertEquals(0, list.getParent().getY(), 0);
		// Ten areas: the nine pictures plus one non-sprite area, which touchable() names "list".
		assertEquals(10, touchable().size());
		for (int p = 0; p < 9; p++) {
			assertTrue(find("catologs/picture_" + p + ".png").isVisible());
		}

		// A 300-point upward drag moves the list to y -300.
		phone.drag(210, 450, 210, 150);
		phone.pass(1);
		assertEquals(-300, list.getY(), 0);
		assertEquals(10, touchable().size());
		phone.drag(360, 150, 360, 450);
		// Two downward drags would push the list 300 points below its top; after a second it snaps
		// back to 0.
		phone.drag(360, 150, 360, 450);
		phone.pass(1);
		assertEquals(0, list.getY(), 0);
		for (int d = 0; d < 5; d++) {
			// Five 350-point upward drags overshoot the end, so the list snaps until its bottom
			// meets the 480-point screen edge.
			phone.drag(20, 450, 20, 100);
		}
		phone.pass(1);
		assertEquals(480 - ((RectangularShape) list).getHeight(), list.getY(), 0);

		phone.back();
		assertEquals(MENU, touchable());
		assertEquals(0, tile("btn_music.png"));
		assertTrue(MediaManager.bgMusic.isPlaying());
	}

	/** Job 13: back on the menu asks to exit; No goes on, Yes shows the interstitial and finishes. */
	@Test
	public void exit() {
		Phone phone = menu();
		phone.back();
		// screen() renders an Android AlertDialog as its message followed by its visible buttons.
		assertTrue(phone.screen().contains("dialog: Do you really want to exit? [Yes] [No]"));
		assertTrue(phone.press("No"));
		assertNull(phone.showingDialog());
		// After No the menu still reacts to taps.
		phone.tap(500, 430);
		assertFalse(Config.isSoundOn());
		assertFalse(phone.activity.isFinishing());

		phone.back();
		assertTrue(phone.press("Yes"));
		// Yes first shows the interstitial, which logs under InterstitialAd's tag, and then
		// finishes the activity.
		assertTrue(phone.screen().contains("log InterstitialAd: interstitial would show"));
		assertTrue(phone.activity.isFinishing());
	}

	/** Job 14: pausing stops music that was on and remembers it; resuming plays it again. */
	@Test
	public void pauseAndResume() {
		Phone phone = menu();
		phone.tap(360, 430);
		phone.controller.pause();
		assertFalse(MediaManager.bgMusic.isPlaying());
		// Pausing with the music on sets the home flag, which the resume uses to start the music
		// again.
		assertTrue(Config.isHome());
		phone.controller.resume();
		assertTrue(MediaManager.bgMusic.isPlaying());
		assertTrue(Config.isMusicOn());

		phone.tap(360, 430);
		phone.controller.pause();
		// With the music off, pausing leaves the flag false, so the resume starts nothing.
		assertFalse(Config.isHome());
		phone.controller.resume();
		assertFalse(MediaManager.bgMusic.isPlaying());
		assertFalse(Config.isMusicOn());
	}

	/** Job 15: each start requests an interstitial and tells analytics; each stop tells analytics. */
	@Test
	public void adsAndAnalytics() {
		Phone phone = menu();
		phone.controller.pause().stop();
		// Two starts give two ad requests; analytics logs start, stop and start in that order.
		phone.controller.restart().resume();
		assertEquals(List.of("interstitial requested: interstitial-placeholder",
				"interstitial requested: interstitial-placeholder"), logs(InterstitialAd.TAG));
		assertEquals(List.of("activity start: MainActivity", "activity stop: MainActivity",
				"activity start: MainActivity"), logs(EasyTracker.TAG));
	}

	/** Job 16: the links open the studio's pages in the browser. */
	@Test
	public void links() {
		Phone phone = menu();
		// The call clears the started buffer, so the endsWith checks below see only the links'
		// intents.
		phone.screen();
		new UIMenu().LinkMoreGames();
		// The pass lets posted work run and lets Phone record the intent that was started.
		phone.pass(0.1f);
		assertTrue(phone.screen().endsWith("started: android.intent.action.VIEW data http://www.studio.example\n"));
		new UIMenu().LinkVoteGame();
		phone.pass(0.1f);
		assertTrue(phone.screen().endsWith("started: android.intent.action.VIEW data http://www.studio.example/vn\n"));
	}

	/** The sound and music rules: each plays only while its setting is on, and a missing one is skipped. */
	@Test
	public void mediaRules() {
		menu();
		Config.setMusicOn(true);
		MediaManager.PlayBgMusic(MediaManager.bgMusic);
		// Pause does nothing while the music setting is on.
		MediaManager.PauseBgMusic(MediaManager.bgMusic);
		assertTrue(MediaManager.bgMusic.isPlaying());
		Config.setMusicOn(false);
		MediaManager.PauseBgMusic(MediaManager.bgMusic);
		// Play does nothing while the setting is off.
		MediaManager.PlayBgMusic(MediaManager.bgMusic);
		assertFalse(MediaManager.bgMusic.isPlaying());
		// Null tracks are skipped without an exception.
		MediaManager.PlayBgMusic(null);
		MediaManager.PauseBgMusic(null);

		MediaManager.playSound(MediaManager.turnSound);
		Config.setSoundOn(false);
		MediaManager.playSound(MediaManager.turnSound);
		// Only the play made while the sound was on is counted.
		assertEquals(1, MediaManager.turnSound.getPlayCount());
		Config.setSoundOn(true);
		MediaManager.playSound(null);
	}

	private static Phone menu() {
		Phone phone = new Phone(false);
		// 2.5 s takes the game past the splash to the menu.
		phone.pass(2.5f);
		return phone;
	}

	private static List<String> logs(String pTag) {
		List<String> out = new ArrayList<>();
		// Messages keep the order in which they were logged.
		ShadowLog.getLogsForTag(pTag).forEach(item -> out.add(item.msg));
		return out;
	}

	private static List<String> touchable() {
		List<String> out = new ArrayList<>();
		// Directories are stripped, so "gfx/x/btn_music.png" becomes "btn_music.png"; any area
		// that is not a sprite is named "list".
		Shared.scene.getTouchAreas().forEach(area -> out.add(area instanceof Sprite
				? ((Sprite) area).getTextureRegion().getSource().replaceAll(".*/", "") : "list"));
		// Natural order, so the result can be compared with the alphabetical MENU.
		out.sort(null);
		return out;
	}

	private static int tile(String pName) {
		return ((TiledSprite) find(pName)).getCurrentTileIndex();
	}

	/** The sprite, shown or not, whose texture came from the asset path ending in the name. */
	private static Sprite find(String pName) {
		return find(Shared.scene, pName);
	}

	private static Sprite find(IEntity pEntity, String pName) {
		// Matching on the end of the source lets callers pass "catologs/picture_0.png" or just a
		// file name.
		if (pEntity instanceof Sprite && ((Sprite) pEntity).getTextureRegion().getSource().endsWith(pName)) {
			return (Sprite) pEntity;
		}
		// Depth-first with the parent before its children; the first match wins, and null means no
		// sprite matched anywhere.
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			Sprite found = find(pEntity.getChildByIndex(i), pName);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
