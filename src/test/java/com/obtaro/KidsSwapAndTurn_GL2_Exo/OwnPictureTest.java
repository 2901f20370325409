package com.obtaro.KidsSwapAndTurn_GL2_Exo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.obtaro.common.Shared;
import com.obtaro.extendedcomponents.PictureCellCameFirstMode;
import com.obtaro.extendedcomponents.PictureCellGalleryFirstMode;
import com.obtaro.extendedcomponents.PictureCellGalleryMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 10, 11 and 12: the player's own picture from the gallery, the camera or the picture grid. */
@RunWith(RobolectricTestRunner.class)
public class OwnPictureTest {
	private static final int[] QUARTERS = { Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Job 10: a cancelled pick keeps the board; a picked file becomes the swap board, which is won. */
	@Test
	public void galleryPictureBecomesSwapBoard() throws Exception {
		Phone phone = board(false, 1, 2);
		phone.tap(150, 250);
		assertTrue(phone.screen().contains("started: android.intent.action.GET_CONTENT type image/*"));
		List<String> before = Phone.sprites(Shared.scene);
		phone.pick(null);
		assertEquals(before, Phone.sprites(Shared.scene));

		phone.tap(150, 250);
		phone.pick(picture(300, 200));
		List<TiledSprite> cells = cells(PictureCellGalleryFirstMode.class);
		assertEquals(16, cells.size());
		assertEquals(Color.RED, texture(phone).getPixel(10, 10));
		for (int slot = 0; slot < 16; slot++) {
			TiledSprite cell = cells.get(slot);
			float x = 280 + slot % 4 * 111.75f, y = 65 + slot / 4 * 111.75f;
			if (!cell.contains(x, y)) {
				phone.drag(cell.getX() + 55, cell.getY() + 55, x, y);
				phone.pass(0.6f);
			}
		}
		phone.pass(4);
		assertTrue(Phone.sprites(Shared.scene).contains("gfx/texts/titleWin.png"));
		assertTrue(phone.screen().contains("play mfx/congratulations.ogg"));
	}

	/** Job 11: with a camera, the photo returned becomes the swap board. */
	@Test
	public void cameraPhotoBecomesSwapBoard() throws Exception {
		Phone phone = board(true, 1, 1);
		phone.tap(150, 340);
		assertTrue(phone.screen().contains("started: android.media.action.IMAGE_CAPTURE"));
		phone.photo(picture(160, 120));
		assertEquals(9, cells(PictureCellCameFirstMode.class).size());
		assertEquals(Color.YELLOW, texture(phone).getPixel(440, 440));
	}

	/** Job 12: a picture of the grid becomes the sliding board of mode 2, which is won. */
	@Test
	public void gridPictureBecomesSlidingBoard() throws Exception {
		Phone phone = board(false, 2, 1);
		phone.tap(66, 250);
		assertTrue(phone.screen().startsWith("dialog: picture grid of 9 pictures"));
		phone.grid(3);
		assertNull(phone.showingDialog());
		List<TiledSprite> cells = cells(PictureCellGalleryMode.class);
		assertEquals(8, cells.size());
		Bitmap item = BitmapFactory.decodeStream(phone.activity.getAssets().open("gfx/items/picture_3.png"));
		assertEquals(item.getPixel(200, 200), texture(phone).getPixel(200, 200));
		while (layout(cells).equals("012345678")) {
			phone.tap(150, 430);
		}
		for (int slot : Phone.slidingTaps(layout(cells))) {
			phone.tap(299 + slot % 3 * 149, 84 + slot / 3 * 149);
			phone.pass(0.6f);
		}
		phone.pass(4);
		assertEquals(9, cells(PictureCellGalleryMode.class).size());
		assertTrue(Phone.sprites(Shared.scene).contains("gfx/texts/titleWin.png"));
	}

	/** Job 11 without a camera: the message shows, Ok closes it and the board stays. */
	@Test
	public void noCameraShowsMessage() {
		Phone phone = board(false, 1, 1);
		List<String> before = Phone.sprites(Shared.scene);
		phone.tap(150, 340);
		assertTrue(phone.screen().startsWith("dialog: The device has no camera! [Ok]"));
		assertTrue(phone.press("Ok"));
		assertNull(phone.showingDialog());
		assertFalse(phone.screen().contains("started"));
		assertEquals(before, Phone.sprites(Shared.scene));
	}

	/** The gallery picture is decoded with the largest power of two not above image/screen. */
	@Test
	public void sampleSizeFollowsImageToScreenRatio() throws Exception {
		Phone phone = board(false, 2, 1);
		int[][] cases = { { 400, 300, 400, 300 }, { 1600, 100, 800, 50 }, { 2400, 90, 1200, 45 },
				{ 100, 2000, 25, 500 } };
		for (int[] c : cases) {
			phone.tap(150, 250);
			phone.pick(picture(c[0], c[1]));
			Bitmap decoded = ReflectionHelpers.getField(phone.activity, "bitmapSource");
			assertEquals(c[0] + "x" + c[1], c[2] + "x" + c[3], decoded.getWidth() + "x" + decoded.getHeight());
			assertEquals(8, cells(PictureCellGalleryMode.class).size());
		}
	}

	/** Each decorator draws the chosen picture into the texture when it loads. */
	@Test
	public void decoratorsDrawChosenPicture() {
		Phone phone = new Phone(false);
		ReflectionHelpers.setField(phone.activity, "bitmapSource", quarters(300, 200));
		phone.activity.ScaleBitmapSource();
		assertQuarters(texture(phone), 450);
		phone.activity.photo = quarters(160, 120);
		phone.activity.ScaleBitmapCamera();
		assertQuarters(texture(phone), 450);
		phone.activity.ScaleBitmapGridView(quarters(200, 200));
		Bitmap texture = texture(phone);
		assertEquals(447, texture.getWidth());
		assertQuarters(texture, 200);
		assertEquals(0, texture.getPixel(300, 300));
	}

	private static Phone board(boolean pCamera, int pMode, int pLevel) {
		Phone phone = new Phone(pCamera);
		phone.pass(2.5f);
		phone.tap(pMode == 1 ? 275 : 445, 300);
		phone.tap(360, 100 + 100 * pLevel);
		phone.pass(2);
		phone.tap(210, 190);
		phone.pass(1);
		phone.screen();
		return phone;
	}

	/** A PNG of the picture of four quarters. */
	private String picture(int pWidth, int pHeight) throws Exception {
		File file = folder.newFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			quarters(pWidth, pHeight).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/** Four coloured quarters: red, blue, green and yellow from the top left. */
	private static Bitmap quarters(int pWidth, int pHeight) {
		Bitmap bitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		for (int i = 0; i < 4; i++) {
			paint.setColor(QUARTERS[i]);
			new Canvas(bitmap).drawRect(i % 2 * pWidth / 2, i / 2 * pHeight / 2, (i % 2 + 1) * pWidth / 2,
					(i / 2 + 1) * pHeight / 2, paint);
		}
		return bitmap;
	}

	/** Each quarter of a picture drawn over the texture from its corner to that size. */
	private static void assertQuarters(Bitmap pTexture, int pSize) {
		for (int i = 0; i < 4; i++) {
			assertEquals(QUARTERS[i], pTexture.getPixel(5 + i % 2 * (pSize - 10), 5 + i / 2 * (pSize - 10)));
		}
	}

	/** What the board's texture holds when it loads. */
	private static Bitmap texture(Phone pPhone) {
		return pPhone.activity.decoratedTextureAtlasSource.onLoadBitmap(Bitmap.Config.ARGB_8888);
	}

	/** The visible cells of that class, in the order of their tiles. */
	private static List<TiledSprite> cells(Class<?> pType) {
		List<TiledSprite> out = new ArrayList<>();
		Phone.visit(Shared.scene, entity -> {
			if (pType.isInstance(entity)) {
				out.add((TiledSprite) entity);
			}
		});
		out.sort((a, b) -> a.getCurrentTileIndex() - b.getCurrentTileIndex());
		return out;
	}

	/** The tiles of a 3x3 board slot by slot, the gap as tile 8. */
	private static String layout(List<TiledSprite> pCells) {
		StringBuilder board = new StringBuilder("888888888");
		for (TiledSprite cell : pCells) {
			int slot = Math.round((cell.getX() - 224.25f) / 149) + 3 * Math.round((cell.getY() - 9.25f) / 149);
			board.setCharAt(slot, (char) ('0' + cell.getCurrentTileIndex()));
		}
		return board.toString();
	}
}
