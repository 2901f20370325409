/*
 * Starts the game under Robolectric and checks its first screens: at first only the splash sprite,
 * then after 2.5 s of ticks the menu's sprites and its touch areas, each list compared in full and
 * in order. The positions helper collects every sprite's texture source through Phone.visit and
 * adds x and y to button sprites only.
 */
package com.obtaro.KidsSwapAndTurn_GL2_Exo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtaro.common.Shared;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Job 1: the splash shows for 2 s, then the background and the menu's buttons. */
	@Test
	public void splashThenMenu() {
		Phone phone = new Phone(false);
		assertEquals(List.of("gfx/backgrounds/splash.png"), Phone.sprites(Shared.scene));

		// 2.5 s is past the 2 s splash, so the menu must already be in place when it is checked.
		phone.pass(2.5f);
		List<String> shown = Phone.sprites(Shared.scene);
		assertEquals("gfx/backgrounds/bg.png", shown.get(0));
		assertEquals(List.of("gfx/backgrounds/bg.png", "gfx/texts/logo.png",
				"gfx/buttons/btn_instruction.png 180 390", "gfx/buttons/btn_sound.png 460 390",
				"gfx/buttons/btn_music.png 320 390", "gfx/buttons/btn_first_mode.png 370 250",
				"gfx/buttons/btn_second_mode.png 200 250"), positions(Shared.scene));
		List<String> touchable = new ArrayList<>();
		// Every touch area is cast to Sprite, so any other kind of area fails the test with a
		// ClassCastException.
		Shared.scene.getTouchAreas().forEach(area -> touchable.add(((Sprite) area).getTextureRegion().getSource()));
		assertEquals(List.of("gfx/buttons/btn_instruction.png", "gfx/buttons/btn_sound.png",
				"gfx/buttons/btn_music.png", "gfx/buttons/btn_first_mode.png",
				"gfx/buttons/btn_second_mode.png"), touchable);
	}

	private static List<String> positions(IEntity pRoot) {
		List<String> out = new ArrayList<>();
		Phone.visit(pRoot, entity -> {
			if (entity instanceof Sprite) {
				String source = ((Sprite) entity).getTextureRegion().getSource();
				// Only sources containing "buttons" get coordinates, for example
				// "gfx/buttons/btn_sound.png 460 390"; %.0f rounds, so 459.6 would also print as
				// 460.
				out.add(source.contains("buttons") ? String.format("%s %.0f %.0f", source, entity.getX(), entity.getY()) : source);
			}
		});
		return out;
	}
}
