package com.obtaro.KidsSwapAndTurn_GL2_Exo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obtaro.common.Config;
import com.obtaro.common.Const;
import com.obtaro.common.Shared;
import com.obtaro.extendedcomponents.PictureCellFirstMode;
import com.obtaro.extendedcomponents.PictureCellSecondMode;
import com.obtaro.resources.GraphicsFactory;
import com.obtaro.ui.UIGamePlayFirstMode;
import com.obtaro.ui.UIGamePlaySecondMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
	private static final float SWAP = 275, SLIDE = 445;
	private static final String LABEL = "gfx/backgrounds/alphaText.png";
	private Phone phone;

	@Before
	public void start() {
		Const.RANDOM.setSeed(7);
		phone = new Phone(false);
		phone.pass(2.5f);
	}

	/** Job 7: the tapped picture as a shuffled swap board; a drop swaps or goes back; solved: effect, dialog, next, reply. */
	@Test
	public void swapPuzzle() {
		board(SWAP, 1, 0);
		List<String> shown = Phone.sprites(Shared.scene);
		assertTrue(shown.contains("gfx/catologs/picture_0.png"));
		assertEquals(9, Collections.frequency(shown, "gfx/items/picture_0.png"));
		int[] b = board(3);
		int s = 0;
		while (b[s] == s) {
			s++;
		}
		float[] p = at(s, 3);
		phone.screen();
		phone.drag(p[0], p[1], p[0] + 30, p[1] + 30);
		phone.pass(1);
		assertArrayEquals(b, board(3));
		assertEquals(224.25f + s % 3 * 149, cells().get(b[s]).getX(), 0.01f);
		assertFalse(phone.screen().contains("turn.ogg"));

		String logs = solveSwap(3);
		assertTrue(logs.contains("play mfx/congratulations.ogg") && logs.contains("SpriteParticleSystem"));
		phone.pass(1.5f);
		assertFalse(Phone.sprites(Shared.scene).contains("gfx/dialogs/dialog.png"));
		phone.pass(2.5f);
		assertTrue(Phone.sprites(Shared.scene).contains("gfx/dialogs/dialog.png"));
		phone.tap(426, 290);
		phone.pass(2);
		assertTrue(Phone.sprites(Shared.scene).contains("gfx/texts/select_picture.png"));
		assertTrue(phone.screen().contains("InterstitialAd: interstitial would show"));

		phone.back();
		board(SWAP, 2, 1);
		assertEquals(16, Collections.frequency(Phone.sprites(Shared.scene), "gfx/items/picture_1.png"));
		solveSwap(4);
		phone.pass(4);
		phone.tap(304, 300);
		assertTrue(Phone.sprites(Shared.scene).contains("gfx/texts/logo.png"));
	}

	/** Job 8: the last cell is the gap; only a cell beside it slides in; solved: the hidden cell shows, effect, dialog. */
	@Test
	public void slidingPuzzle() {
		board(SLIDE, 1, 0);
		AnimatedSprite hidden = cells().get(8);
		assertFalse(hidden.isVisible());
		int[] b = board(3);
		int gap = indexOf(b, 8), far = 0;
		while (Math.abs(far / 3 - gap / 3) + Math.abs(far % 3 - gap % 3) < 2) {
			far++;
		}
		tapSlot(far, 3);
		assertArrayEquals(b, board(3));
		for (int s : Phone.slidingTaps(Arrays.stream(b).mapToObj(String::valueOf).collect(Collectors.joining()))) {
			gap = indexOf(b, 8);
			b[gap] = b[s];
			b[s] = 8;
			tapSlot(s, 3);
			assertArrayEquals(b, board(3));
		}
		assertTrue(hidden.isVisible());
		String logs = phone.screen();
		assertTrue(logs.contains("play mfx/turn.ogg") && logs.contains("play mfx/congratulations.ogg")
				&& logs.contains("SpriteParticleSystem"));
		phone.pass(4.5f);
		phone.tap(426, 290);
		phone.pass(2);
		assertTrue(Phone.sprites(Shared.scene).contains("gfx/texts/select_picture.png"));
		assertTrue(phone.screen().contains("InterstitialAd: interstitial would show"));
	}

	/** Job 9: on both boards reset reshuffles, the setting hides or shows the numbers and stores it, back button, back key. */
	@Test
	public void boardControls() {
		for (float mode : new float[] { SWAP, SLIDE }) {
			board(mode, 2, 0);
			int labels = mode == SWAP ? 16 : 15;
			assertEquals(labels, Collections.frequency(Phone.sprites(Shared.scene), LABEL));
			int[] b = board(4);
			phone.tap(150, 430);
			assertFalse(Arrays.equals(b, board(4)));
			phone.tap(66, 340);
			assertFalse(Config.isNumberOn());
			assertEquals(1, settingTile());
			assertFalse(Phone.sprites(Shared.scene).contains(LABEL));
			phone.back();
			assertTrue(Phone.sprites(Shared.scene).contains("gfx/texts/select_picture.png"));
			phone.back();
			assertTrue(Phone.sprites(Shared.scene).contains("gfx/texts/logo.png"));

			board(mode, 2, 1);
			assertEquals(1, settingTile());
			assertFalse(Phone.sprites(Shared.scene).contains(LABEL));
			phone.tap(66, 340);
			assertTrue(Config.isNumberOn());
			assertEquals(0, settingTile());
			assertEquals(labels, Collections.frequency(Phone.sprites(Shared.scene), LABEL));
			phone.tap(66, 430);
			assertTrue(Phone.sprites(Shared.scene).contains("gfx/texts/logo.png"));
		}
	}

	/** The swap board's hit test (the cell under the drop, never the dragged one, else unchanged) and finish check. */
	@Test
	public void swapHitTestAndFinishCheck() {
		board(SWAP, 1, 0);
		List<AnimatedSprite> cells = cells();
		PictureCellFirstMode first = (PictureCellFirstMode) cells.get(0), second = (PictureCellFirstMode) cells.get(1);
		UIGamePlayFirstMode.swappedCell = first;
		UIGamePlayFirstMode.getSwappedCell(second.getX() + 1, second.getY() + 1, 0);
		assertSame(second, UIGamePlayFirstMode.swappedCell);
		UIGamePlayFirstMode.swappedCell = first;
		UIGamePlayFirstMode.getSwappedCell(second.getX() + 1, second.getY() + 1, 1);
		assertSame(first, UIGamePlayFirstMode.swappedCell);
		UIGamePlayFirstMode.getSwappedCell(100, 100, 1);
		assertSame(first, UIGamePlayFirstMode.swappedCell);

		assertFalse(UIGamePlayFirstMode.checkFinish());
		for (AnimatedSprite cell : cells) {
			((PictureCellFirstMode) cell).setCurrentTag(((PictureCellFirstMode) cell).getCorrectTag());
		}
		assertTrue(UIGamePlayFirstMode.checkFinish());
		((PictureCellFirstMode) cells.get(8)).setCurrentTag(0);
		assertFalse(UIGamePlayFirstMode.checkFinish());
	}

	/** The sliding board's neighbours (up, right, down, left; -1 past an edge) at corners, edges and the middle. */
	@Test
	public void slidingNeighbours() {
		UIGamePlaySecondMode three = new UIGamePlaySecondMode(1, 0), four = new UIGamePlaySecondMode(2, 0);
		assertArrayEquals(new int[] { -1, 1, 3, -1 }, three.getValidSwapCellIndexes(0));
		assertArrayEquals(new int[] { -1, -1, 5, 1 }, three.getValidSwapCellIndexes(2));
		assertArrayEquals(new int[] { 3, 7, -1, -1 }, three.getValidSwapCellIndexes(6));
		assertArrayEquals(new int[] { 5, -1, -1, 7 }, three.getValidSwapCellIndexes(8));
		assertArrayEquals(new int[] { 0, 4, 6, -1 }, three.getValidSwapCellIndexes(3));
		assertArrayEquals(new int[] { 1, 5, 7, 3 }, three.getValidSwapCellIndexes(4));
		assertArrayEquals(new int[] { -1, 2, 5, 0 }, four.getValidSwapCellIndexes(1));
		assertArrayEquals(new int[] { 3, -1, 11, 6 }, four.getValidSwapCellIndexes(7));
		assertArrayEquals(new int[] { 11, -1, -1, 14 }, four.getValidSwapCellIndexes(15));
	}

	/** The sliding board: no cell slides across the end of a row into the gap on the other side. */
	@Test
	public void slidingRowEndsRefused() {
		board(SLIDE, 1, 0);
		int gap = indexOf(board(3), 8);
		for (; gap % 3 > 0; gap--) {
			tapSlot(gap - 1, 3);
		}
		if (gap != 3) {
			tapSlot(3, 3);
		}
		int[] b = board(3);
		assertEquals(3, indexOf(b, 8));
		tapSlot(2, 3);
		assertArrayEquals(b, board(3));
		tapSlot(4, 3);
		tapSlot(5, 3);
		b = board(3);
		assertEquals(5, indexOf(b, 8));
		tapSlot(6, 3);
		assertArrayEquals(b, board(3));
	}

	/** A sliding cell moved again before its slide ends goes on from that slide's end to its new cell. */
	@Test
	public void slidingCellQuickMoves() {
		PictureCellSecondMode.MAX_ROW_ID = PictureCellSecondMode.MAX_COLUMN_ID = 3;
		PictureCellSecondMode cell = new PictureCellSecondMode(0, 0, 100, 100,
				GraphicsFactory.createTiledTextureRegionFromAsset("gfx/items/picture_0.png", 3, 3), Shared.buffer);
		cell.setCurrentPos(200, 200);
		cell.setRowId(2);
		cell.setColumnId(2);
		Shared.scene.attachChild(cell);
		cell.moveUp();
		cell.moveUp();
		cell.moveLeft();
		phone.pass(0.5f);
		assertEquals(0, cell.getRowId());
		assertEquals(0, cell.getY(), 0.01f);
		assertEquals(100, cell.getX(), 0.01f);
	}

	/** The sliding shuffle makes only legal moves from the solved board, so every board it deals can be solved. */
	@Test
	public void slidingShuffleSolvable() {
		for (int level = 1; level <= 3; level++) {
			board(SLIDE, level, 0);
			for (int i = 0; i < 3; i++) {
				assertTrue(solvable(board(level + 2), level + 2));
				phone.tap(150, 430);
			}
			phone.back();
			phone.back();
		}
	}

	/** Menu, mode, level (1 to 3), then picture 0 or 1 of the catalog. */
	private void board(float pMode, int pLevel, int pPicture) {
		phone.tap(pMode, 300);
		phone.tap(360, 100 + 100 * pLevel);
		phone.pass(2);
		phone.tap(pPicture == 0 ? 210 : 509, 189);
		phone.pass(0.5f);
	}

	/** The cells, hidden ones too, by the tile they show (their home slot). */
	private static List<AnimatedSprite> cells() {
		List<AnimatedSprite> out = new ArrayList<>();
		collect(Shared.scene, out);
		out.sort((a, b) -> a.getCurrentTileIndex() - b.getCurrentTileIndex());
		return out;
	}

	private static void collect(IEntity pEntity, List<AnimatedSprite> pOut) {
		if (pEntity instanceof AnimatedSprite) {
			pOut.add((AnimatedSprite) pEntity);
		}
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			collect(pEntity.getChildByIndex(i), pOut);
		}
	}

	/** The tile in each slot of the n x n board; every slot holds exactly one. */
	private static int[] board(int n) {
		int[] out = new int[n * n];
		Arrays.fill(out, -1);
		float w = 447f / n;
		for (AnimatedSprite cell : cells()) {
			out[Math.round((cell.getY() - 9.25f) / w) * n + Math.round((cell.getX() - 224.25f) / w)] = cell.getCurrentTileIndex();
		}
		assertEquals(n * n, Arrays.stream(out).filter(t -> t >= 0).distinct().count());
		return out;
	}

	private static float[] at(int pSlot, int n) {
		float w = 447f / n;
		return new float[] { 224.25f + (pSlot % n + 0.5f) * w, 9.25f + (pSlot / n + 0.5f) * w };
	}

	private void tapSlot(int pSlot, int n) {
		float[] p = at(pSlot, n);
		phone.tap(p[0], p[1]);
		phone.pass(0.6f);
	}

	private static int indexOf(int[] pArray, int pValue) {
		for (int i = 0;; i++) {
			if (pArray[i] == pValue) {
				return i;
			}
		}
	}

	/** Drags each misplaced tile home, each swap with the turn sound; what was logged. */
	private String solveSwap(int n) {
		StringBuilder logs = new StringBuilder();
		for (int t = 0; t < n * n; t++) {
			int[] b = board(n);
			if (b[t] != t) {
				float[] from = at(indexOf(b, t), n), to = at(t, n);
				phone.drag(from[0], from[1], to[0], to[1]);
				phone.pass(1);
				String log = phone.screen();
				assertTrue(log.contains("play mfx/turn.ogg"));
				logs.append(log);
			}
		}
		assertArrayEquals(board(n), Arrays.stream(board(n)).sorted().toArray());
		return logs.toString();
	}

	/** Reachable from the solved board: the tiles' permutation and the gap's way from home have the same parity. */
	private static boolean solvable(int[] pBoard, int n) {
		int[] b = pBoard.clone();
		int parity = 0;
		for (int i = 0; i < b.length; i++) {
			while (b[i] != i) {
				int t = b[i];
				b[i] = b[t];
				b[t] = t;
				parity++;
			}
		}
		int gap = indexOf(pBoard, n * n - 1);
		return (parity + 2 * n - 2 - gap / n - gap % n) % 2 == 0;
	}

	private static int settingTile() {
		int[] tile = { -1 };
		Phone.visit(Shared.scene, entity -> {
			if (entity instanceof TiledSprite
					&& ((TiledSprite) entity).getTextureRegion().getSource().endsWith("btn_setting.png")) {
				tile[0] = ((TiledSprite) entity).getCurrentTileIndex();
			}
		});
		return tile[0];
	}
}
