/*
 * Test harness around a Robolectric ActivityController of MainActivity that stands in for the
 * player and the device. The constructor registers a fake gallery provider and sets the camera
 * feature before setup. Every input method ends in pass(), which idles the main Looper and then
 * collects the intents the activity started, keeping the open GET_CONTENT and IMAGE_CAPTURE
 * requests for pick() and photo(). screen() renders the showing dialog, the visible scene, the new
 * logs and the started intents, and drains the last two so that each call reports only what is
 * new. slidingTaps solves 3x3 sliding boards by breadth-first search.
 */
package com.obtaro.KidsSwapAndTurn_GL2_Exo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.obtaro.common.Const;
import com.obtaro.common.Shared;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the phone's part for the start command and the tests: starts MainActivity through its
 * lifecycle, touches the game view in 720x480 game points, presses keys and dialog buttons, and
 * answers the gallery and camera requests.
 */
public class Phone {
	/** Authority of the stand-in gallery provider: a content Uri whose DATA column is a file. */
	static final String GALLERY = "phone.gallery";

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	/**
	 * Index into ShadowLog's logs of the first entry screen() has not yet looked at.
	 */
	private int logsSeen;
	/**
	 * Pending requests, filled by collectStarted and cleared once answered; a newer request of the
	 * same kind replaces an older one.
	 */
	private ShadowActivity.IntentForResult pictureRequest, cameraRequest;
	/**
	 * Lines for the intents started since the last screen() call.
	 */
	private final StringBuilder started = new StringBuilder();

	public Phone(boolean pCamera) {
		// The provider must exist before the activity can resolve a gallery Uri from pick().
		ShadowContentResolver.registerProviderInternal(GALLERY, new GalleryProvider());
		controller = Robolectric.buildActivity(MainActivity.class);
		activity = controller.get();
		// The camera feature is set before setup(), so the activity sees it from onCreate on.
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, pCamera);
		controller.setup();
		// The short pass lets the engine run its first ticks.
		pass(0.1f);
	}

	/** Lets Looper time pass: the engine ticks and posted work runs. */
	public void pass(float pSeconds) {
		// Seconds become whole milliseconds by truncation; for example, 0.05 becomes 50 ms.
		// Intents are collected after idling, so requests made by the work that just ran are
		// caught.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
		collectStarted();
	}

	public void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		pass(0.05f);
		touch(MotionEvent.ACTION_UP, pX, pY);
		// Down and up are 50 ms apart and are followed by 200 ms for the engine to react.
		pass(0.2f);
	}

	public void drag(float pX1, float pY1, float pX2, float pY2) {
		touch(MotionEvent.ACTION_DOWN, pX1, pY1);
		// Five evenly spaced moves 20 ms apart; for example, a drag from y 450 to y 150 moves
		// through 390, 330, 270, 210 and 150.
		for (int i = 1; i <= 5; i++) {
			pass(0.02f);
			touch(MotionEvent.ACTION_MOVE, pX1 + (pX2 - pX1) * i / 5, pY1 + (pY2 - pY1) * i / 5);
		}
		pass(0.02f);
		touch(MotionEvent.ACTION_UP, pX2, pY2);
		pass(0.2f);
	}

	private void touch(int pAction, float pX, float pY) {
		View view = activity.findViewById(R.id.rendersurfaceview);
		long now = SystemClock.uptimeMillis();
		// Game points are scaled to view pixels; for example, x 360 on a 1440-pixel-wide view
		// becomes 720.
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * view.getWidth() / 720f,
				pY * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The back key goes to the dialog that shows, else to the activity. */
	public void back() {
		// The dialog is looked up once, so the up event goes to the same target as the down even
		// if the down closes it.
		Dialog dialog = showingDialog();
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
			if (dialog != null) {
				dialog.dispatchKeyEvent(key);
			} else {
				activity.dispatchKeyEvent(key);
			}
		}
		pass(0.2f);
	}

	public Dialog showingDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only the most recent dialog is considered, and only while it is showing.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Presses the button with that text on the Android dialog that shows. */
	public boolean press(String pText) {
		Dialog dialog = showingDialog();
		if (dialog instanceof AlertDialog) {
			// The buttons are tried in the order positive, negative, neutral, with text compared
			// ignoring case; true means a button was clicked.
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE,
					AlertDialog.BUTTON_NEUTRAL }) {
				Button button = ((AlertDialog) dialog).getButton(which);
				if (button != null && button.getVisibility() == View.VISIBLE
						&& pText.equalsIgnoreCase(button.getText().toString())) {
					button.performClick();
					pass(0.2f);
					return true;
				}
			}
		}
		return false;
	}

	/** Taps picture N in the picture-grid dialog. */
	public boolean grid(int pPosition) {
		Dialog dialog = showingDialog();
		GridView grid = dialog == null ? null : (GridView) dialog.findViewById(R.id.gridview);
		if (grid == null) {
			return false;
		}
		// The view the adapter builds for that position is passed with the position as both index
		// and id.
		grid.performItemClick(grid.getAdapter().getView(pPosition, null, grid), pPosition, pPosition);
		pass(0.2f);
		return true;
	}

	/** Answers the open image request with the file, as the phone's gallery would, or cancels it. */
	public boolean pick(String pFile) {
		if (pictureRequest == null) {
			return false;
		}
		// No file: the player backs out of the gallery, which answers with no data.
		Intent result = pFile == null ? null
				: new Intent().setData(Uri.parse("content://" + GALLERY + "/" + Uri.encode(pFile)));
		shadowOf(activity).receiveResult(pictureRequest.intent,
				pFile == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
		// Each request is answered once, so a second pick with no new request returns false.
		pictureRequest = null;
		pass(0.2f);
		return true;
	}

	/** Answers the open capture request with the picture in the file as its "data" bitmap. */
	public boolean photo(String pFile) {
		if (cameraRequest == null) {
			return false;
		}
		// The photo comes back as a Bitmap in the "data" extra, not as a Uri.
		Intent result = new Intent().putExtra("data", BitmapFactory.decodeFile(pFile));
		shadowOf(activity).receiveResult(cameraRequest.intent, Activity.RESULT_OK, result);
		cameraRequest = null;
		pass(0.2f);
		return true;
	}

	private void collectStarted() {
		ShadowActivity shadow = shadowOf(activity);
		ShadowActivity.IntentForResult request;
		// Drains every queued start. A plain startActivity arrives with a request code below zero,
		// which is why that code is left out of the line.
		while ((request = shadow.getNextStartedActivityForResult()) != null) {
			Intent intent = request.intent;
			if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
				// A chooser is unwrapped so that the request is classified and printed by the
				// intent inside it.
				intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			}
			if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
				cameraRequest = request;
			} else if (Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
				pictureRequest = request;
			}
			started.append("started: ").append(intent.getAction())
					.append(intent.getType() == null ? "" : " type " + intent.getType())
					.append(intent.getData() == null ? "" : " data " + intent.getData())
					.append(request.requestCode < 0 ? "" : " request " + request.requestCode).append('\n');
		}
	}

	/** The screen: the Android dialog that shows, the visible scene, what was logged and started. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		Dialog dialog = showingDialog();
		if (dialog instanceof AlertDialog) {
			// Only the message, positive and negative buttons are printed, for example "dialog: Do
			// you really want to exit? [Yes] [No]".
			TextView message = dialog.findViewById(android.R.id.message);
			out.append("dialog: ").append(message == null ? "" : message.getText());
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
				Button button = ((AlertDialog) dialog).getButton(which);
				if (button != null && button.getVisibility() == View.VISIBLE) {
					out.append(" [").append(button.getText()).append(']');
				}
			}
			out.append('\n');
		} else if (dialog != null && dialog.findViewById(R.id.gridview) != null) {
			GridView grid = dialog.findViewById(R.id.gridview);
			out.append("dialog: picture grid of ").append(grid.getAdapter().getCount()).append(" pictures\n");
		}
		if (Shared.scene != null) {
			entity(out, Shared.scene, 0);
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		// logsSeen advances past filtered-out entries too, so each log is looked at once across
		// calls.
		for (; logsSeen < logs.size(); logsSeen++) {
			ShadowLog.LogItem item = logs.get(logsSeen);
			if (List.of("AndEngine", InterstitialAd.TAG, EasyTracker.TAG, Const.TESTING).contains(item.tag)) {
				out.append("log ").append(item.tag).append(": ").append(item.msg).append('\n');
			}
		}
		out.append(started);
		// Cleared so the next call reports only newer intents.
		started.setLength(0);
		if (activity.isFinishing()) {
			out.append("activity finished\n");
		}
		return out.toString();
	}

	private static void entity(StringBuilder out, IEntity pEntity, int pDepth) {
		// A hidden entity is skipped along with its whole subtree.
		if (!pEntity.isVisible()) {
			return;
		}
		Class<?> type = pEntity.getClass();
		// Anonymous classes have an empty simple name, so the nearest named superclass is printed
		// instead.
		while (type.isAnonymousClass()) {
			type = type.getSuperclass();
		}
		out.append("  ".repeat(pDepth)).append(type.getSimpleName());
		if (pEntity instanceof Sprite) {
			out.append(' ').append(((Sprite) pEntity).getTextureRegion().getSource());
		}
		if (pEntity instanceof TiledSprite) {
			out.append(" tile ").append(((TiledSprite) pEntity).getCurrentTileIndex());
		}
		if (pEntity instanceof Text) {
			out.append(" \"").append(((Text) pEntity).getText()).append('"');
		}
		// Coordinates are rounded to whole points.
		out.append(String.format(" x %.0f y %.0f", pEntity.getX(), pEntity.getY()));
		if (pEntity instanceof RectangularShape) {
			out.append(String.format(" w %.0f h %.0f", ((RectangularShape) pEntity).getWidth(),
					((RectangularShape) pEntity).getHeight()));
		}
		out.append('\n');
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			entity(out, pEntity.getChildByIndex(i), pDepth + 1);
		}
	}

	/** Walks the visible entities in drawing order. */
	public static void visit(IEntity pEntity, Consumer<IEntity> pVisitor) {
		// Visits in pre-order and skips a hidden entity together with its children.
		if (pEntity.isVisible()) {
			pVisitor.accept(pEntity);
			for (int i = 0; i < pEntity.getChildCount(); i++) {
				visit(pEntity.getChildByIndex(i), pVisitor);
			}
		}
	}

	/** What the visible sprites show, in drawing order. */
	public static List<String> sprites(IEntity pRoot) {
		List<String> out = new ArrayList<>();
		visit(pRoot, entity -> {
			if (entity instanceof Sprite) {
				out.add(((Sprite) entity).getTextureRegion().getSource());
			}
		});
		return out;
	}

	/** The slots to tap, each next to the gap (tile 8), that put a 3x3 sliding board in order. */
	public static List<Integer> slidingTaps(String pBoard) {
		// Maps each board reached to the board it was reached from; the start board maps to "".
		Map<String, String> from = new HashMap<>(Map.of(pBoard, ""));
		ArrayDeque<String> queue = new ArrayDeque<>(List.of(pBoard));
		while (!from.containsKey("012345678")) {
			String board = queue.poll();
			int gap = board.indexOf('8');
			// The slots next to the gap: above, below, left unless the gap is in the left column,
			// and right unless it is in the right column; -1 and out-of-range values are dropped.
			for (int next : new int[] { gap - 3, gap + 3, gap % 3 > 0 ? gap - 1 : -1, gap % 3 < 2 ? gap + 1 : -1 }) {
				if (next >= 0 && next < 9) {
					char[] moved = board.toCharArray();
					moved[gap] = moved[next];
					moved[next] = '8';
					// putIfAbsent queues each board only once, so breadth-first order yields the
					// fewest taps.
					if (from.putIfAbsent(new String(moved), board) == null) {
						queue.add(new String(moved));
					}
				}
			}
		}
		List<Integer> taps = new ArrayList<>();
		// Walks back from the solved board. Each board's gap is the slot tapped to reach it, and
		// inserting at the front restores play order; for example, "012345687" gives [8].
		for (String board = "012345678"; !board.equals(pBoard); board = from.get(board)) {
			taps.add(0, board.indexOf('8'));
		}
		return taps;
	}

	/** The phone's gallery: a content Uri whose MediaStore DATA column is the file in its path. */
	public static class GalleryProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			// The single row's DATA holds the decoded path carried by the Uri.
			cursor.addRow(new Object[] { uri.getLastPathSegment() });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/*";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
