/*
 * Runs the game screen on AndEngine: the engine callbacks build a three-layer scene, show a splash
 * for two seconds, then load the shared managers, sound and a picture-picker dialog, and hand the
 * middle layer to the menu UI. A picture can come from the gallery, the camera or a grid of asset
 * images. Each path ends by turning it into a fixed-size texture source in
 * decoratedTextureAtlasSource and then calling initializeGame. Much state is published through
 * static fields of Shared, so initSharedComponents must run before those managers are used.
 * Lifecycle hooks load ads, report to analytics and pause or resume background music.
 */
package com.obtaro.KidsSwapAndTurn_GL2_Exo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.ad4kids.mobileads.Ad4KidsInterstitial;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.obtaro.common.Config;
import com.obtaro.common.Const;
import com.obtaro.common.Shared;
import com.obtaro.extendedcomponents.SmoothGradientSprite;
import com.obtaro.resources.GraphicsFactory;
import com.obtaro.resources.GraphicsManager;
import com.obtaro.resources.MediaManager;
import com.obtaro.ui.UIManager;
import com.obtaro.ui.UIMenu;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.BaseBitmapTextureAtlasSourceDecorator;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;

public class MainActivity extends LayoutGameActivity {

	// *********************************************
	// R E S O U R C E S
	// *********************************************

	IBitmapTextureAtlasSource baseTextureSource;
	/**
	 * Public field holding the picture source built by whichever Scale method ran last; each
	 * picture path sets it just before calling initializeGame.
	 */
	public IBitmapTextureAtlasSource decoratedTextureAtlasSource;
	/**
	 * Holds the splash sprite at first, and is later reassigned to the background sprite once the
	 * splash is detached.
	 */
	private SmoothGradientSprite spriteSplash;
	
	/**
	 * The three layers are attached to the scene in this order, so later ones draw on top of
	 * earlier ones.
	 */
	private Entity entityBackgroundLayer;
	private Entity entityMiddleLayer;
	private Entity entityTopMostLayer;

	// *********************************************
	// O T H E R
	// *********************************************

	private final int SELECT_PICTURE = 1;
	/**
	 * The two request codes tell onActivityResult whether a result came from the gallery chooser
	 * or the camera.
	 */
	private final int CAMERA_REQUEST = 1888;
	private String path;
	private Bitmap bitmapSource;
	public Bitmap photo;
	/**
	 * Set in onPause when music was playing, and read by onResume to decide whether to restart it.
	 */
	public boolean home = false;
	public Dialog gridDialog;
	public static String pathSdcard;
	public InterstitialAd admobInterstitialads;
	Ad4KidsInterstitial ad4KidsInterstitial;
	Button button;

	// *********************************************
	// M A I N C O D E
	// *********************************************
	
	// Creation of the engine
	@Override
	public EngineOptions onCreateEngineOptions() {
		// FillResolutionPolicy stretches this camera-sized view over the whole surface, without
		// keeping the aspect ratio.
		Camera camera = new Camera(0, 0, Const.CAMERA_WIDTH, Const.CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				camera);
		// Music and sound must be enabled here, or getMusicManager and getSoundManager cannot
		// serve MediaManager's loads later.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		
		// Nothing is loaded at this stage; the textures, font and media load in gamePreparation
		// after the splash delay.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	// Creation of the scene
	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		
		Shared.scene = new Scene();
		// With binding on, a touch area that gets the down event keeps receiving move events even
		// after the finger leaves its bounds, which dragging depends on.
		Shared.scene.setTouchAreaBindingOnActionDownEnabled(true);
		Shared.scene.setTouchAreaBindingOnActionMoveEnabled(true);
		entityBackgroundLayer = new Entity();
		Shared.scene.attachChild(entityBackgroundLayer);
		entityMiddleLayer = new Entity();
		Shared.scene.attachChild(entityMiddleLayer);
		entityTopMostLayer = new Entity();
		Shared.scene.attachChild(entityTopMostLayer);
		pOnCreateSceneCallback.onCreateSceneFinished(Shared.scene);

	}

	// Load the interstitial ad and register the activity with Google Analytics.
	@Override
	public void onStart() {
		super.onStart();
		
		admobInterstitialads = new InterstitialAd(this, getString(R.string.AdmobInterstitialAds_id));
		AdRequest adRequest = new AdRequest();
		admobInterstitialads.loadAd(adRequest);

		EasyTracker.getInstance(this).activityStart(this);
	}

	// stop the Google Analytics tracker when the activity stops.
	@Override
	public void onStop() {
		super.onStop();
		
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		
		// Runs after onCreateScene, so the layers that the splash and background use already
		// exist.
		gamePreparation();
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.rendersurfaceview;
	}

	public Entity getEntityMiddleLayer() {
		return entityMiddleLayer;
	}

	public void setEntityMiddleLayer(Entity entityMiddleLayer) {
		this.entityMiddleLayer = entityMiddleLayer;
	}

	// *********************************************
	// E V E N T S
	// *********************************************
	
	// Back key pressed
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here, so the platform never closes the activity on its
		// own; proceedBackKey decides what happens.
		boolean l_ret = false;
	
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			proceedBackKey();
			l_ret = true;
		} else {
			l_ret = super.onKeyDown(keyCode, event);
		}
	
		return l_ret;
	}

	// *********************************************
	// G A M E C O D E
	// *********************************************

	// Game preparation
	public void gamePreparation() {
		
		// Assign the shared properties
		Shared.gameContext = getApplicationContext();
		// mEngine is only available once the engine has been created, which is why this assignment
		// happens here and not in onCreate.
		Shared.engine = mEngine;

		// Show splash screen
		showSplashScreen();

		// Make a pause before to continue
		Shared.engine.registerUpdateHandler(new TimerHandler(2f,
				new ITimerCallback() {
					// The two-argument TimerHandler does not repeat, so this runs once, on the
					// engine's update thread, two seconds after the splash appears.
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						
						// Initialize shared components
						initSharedComponents();

						// Load sound and music
						MediaManager.loadSound(getSoundManager(),
								MainActivity.this);
						MediaManager.loadMusic(getMusicManager(),
								MainActivity.this);

						// The grid dialog is built on the UI thread
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								CreateGridView();
							}
						});

						// Remove splash screen here, on the update thread that owns the scene.
						// The splash is detached first, and the same field is then reused for
						// the background sprite.
						entityBackgroundLayer.detachChild(spriteSplash);

						// Display background
						spriteSplash = new SmoothGradientSprite(0, 0,
								Shared.graphicsManager
										.getTextureRegionBackground(),
								getVertexBufferObjectManager());
						entityBackgroundLayer.attachChild(spriteSplash);

						startGame();

					}
				}));
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		
		Config.initConfig(this);

		// Create a handler to run tasks in the main thread
		Shared.handler = new Handler();
		// Screen size is stored in Const so the gallery path can compute its subsampling factor
		// against the real display.
		getSDcardPath();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Const.SCREEN_WIDTH = metrics.widthPixels;
		Const.SCREEN_HEIGHT = metrics.heightPixels;

	}

	// *********************************************
	// I N I T I A L I Z A T I O N
	// *********************************************

	// Initialization of the shared components
	private void initSharedComponents() {
		Shared.gameActivity = this;
		Shared.gameContext = getApplicationContext();
		// The managers created below build sprites and textures, so the buffer and context must be
		// published first.
		Shared.buffer = getVertexBufferObjectManager();

		Shared.gamePlayManager = new GamePlayManager();
		Shared.graphicsManager = new GraphicsManager();
		Shared.graphicsManager.createAllTextureRegions();

		Shared.uiManager = new UIManager();

		// A 256 by 256 texture holds the size-50 antialiased white glyphs; load() puts the font
		// texture on the GPU so text can be drawn.
		Shared.font = FontFactory.create(getFontManager(), getTextureManager(),
				256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA,
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 50, true,
				Color.WHITE);
		Shared.font.load();
	}

	private void showSplashScreen() {
		// GraphicsFactory has to be initialized with the engine before any texture region can be
		// created from an asset.
		GraphicsFactory.initialize(getEngine(), getApplicationContext());

		ITextureRegion texture = GraphicsFactory
				.createTextureRegionFromAsset(Const.SPLASH);

		spriteSplash = new SmoothGradientSprite(0, 0, Const.CAMERA_WIDTH, Const.CAMERA_HEIGHT, texture,
				getVertexBufferObjectManager());

		entityBackgroundLayer.attachChild(spriteSplash);

	}
	
	public void proceedBackKey() {
		
		// A screen can register its own back action in Shared.onBackKeyPress; with none set, the
		// exit dialog is the default.
		if (Shared.onBackKeyPress == null) {
			CreateDialogExit();
		} else {
			// Posting through Shared.handler runs the registered action on the main thread.
			Shared.handler.post(Shared.onBackKeyPress);
		}
	}
	
	public void startGame() {

		// Change UI
		Shared.uiManager.changeUI(new UIMenu(), entityMiddleLayer,
				new Runnable() {
					@Override
					public void run() {
						CreateDialogExit();
					}
				});

	}

	public void CameraImage() {

		if (getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA)) {
			// Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail in the
			// "data" extra, which is what the CAMERA_REQUEST branch reads.
			Intent cameraIntent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(cameraIntent, CAMERA_REQUEST);
		} else {
			CreateDialogOK();
		}
	}

	public void browseImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// The result comes back to onActivityResult under SELECT_PICTURE.
		startActivityForResult(Intent.createChooser(intent,
				getString(R.string.select_img)), SELECT_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Browse image
		if (requestCode == SELECT_PICTURE) {
			// Any failure, including a null data intent, falls into the empty catch below, so no
			// game starts for that pick.
			path = null;
			try {
				if (bitmapSource != null)
					bitmapSource.recycle();
				path = getPath(data.getData());
				BitmapFactory.Options option = new BitmapFactory.Options();
				// With inJustDecodeBounds set, decodeFile allocates no pixels and only fills
				// outWidth and outHeight.
				option.inJustDecodeBounds = true;
				bitmapSource = BitmapFactory.decodeFile(path, option);
				int width = option.outWidth;
				int height = option.outHeight;
				float scale = Math.max(width / Const.SCREEN_WIDTH, height / Const.SCREEN_HEIGHT);
				if (scale <= 1)
					scale = 1;
				// Largest power of two not above the scale
				int factor = 1;
				// Traced: scale 3 gives factor 2, then 4, stops, and 4 differs from 3, so 2; scale
				// 4 stops at 4 and keeps it; scale 1 gives 2, which halves back to 1.
				do {
					factor += factor;
				} while (factor < scale);

				if (factor != scale)
					factor = factor / 2;

				option.inJustDecodeBounds = false;
				option.inPurgeable = true;
				option.inDither = true;
				// inSampleSize makes the decoder keep every factor-th pixel in each direction, so
				// a factor of 2 quarters the memory before the bitmap is drawn down to 450 pixels.
				option.inSampleSize = factor;
				bitmapSource = BitmapFactory.decodeFile(path, option);
				ScaleBitmapSource();
				Shared.gamePlayManager.initializeGame(UIMenu.difficult);
			} catch (Exception e) {
			}
			
		}
		// CAMERA - take a photo from the camera
		else if (requestCode == CAMERA_REQUEST) {
			photo = null;
			try {
				if (photo != null)
					photo.recycle();
				photo = (Bitmap) data.getExtras().get("data");
				ScaleBitmapCamera();
				Shared.gamePlayManager.initializeGame(UIMenu.difficult, true);
			} catch (Exception e) {
			}
			
		}
	}

	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		// The query keeps only the DATA column, the file path, and the path of the first row is
		// returned.
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	public void ScaleBitmapSource() {
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setFilterBitmap(true);
		baseTextureSource = new EmptyBitmapTextureAtlasSource(450, 450);
		final Rect rect = new Rect(0, 0, 450, 450);
		
		// The draw happens when the engine asks the decorator for its bitmap, not now, so
		// bitmapSource is read at that moment; the null source rect stretches the whole picture
		// into the 450 by 450 square.
		decoratedTextureAtlasSource = new BaseBitmapTextureAtlasSourceDecorator(baseTextureSource) {
		@Override
		protected void onDecorateBitmap(Canvas pCanvas) throws Exception {
				pCanvas.drawBitmap(bitmapSource, null, rect, paint);
			}
			
			@Override
			public BaseBitmapTextureAtlasSourceDecorator deepCopy() {
				return null;
			}
		};
	}

	public void ScaleBitmapCamera() {
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setFilterBitmap(true);
		// Unlike the gallery path, the photo is stretched into its own 450 by 450 bitmap right
		// away, so the decorator only copies that finished bitmap at the origin.
		final Bitmap bitmapCamera = Bitmap.createBitmap(450, 450, Bitmap.Config.ARGB_8888);
		final Canvas canvasCamera = new Canvas(bitmapCamera);
		final Rect rect = new Rect(0, 0, 450, 450);
		canvasCamera.drawBitmap(photo, null, rect, paint);
		baseTextureSource = new EmptyBitmapTextureAtlasSource(450, 450);
		decoratedTextureAtlasSource = new BaseBitmapTextureAtlasSourceDecorator(baseTextureSource) {
		@Override
			protected void onDecorateBitmap(Canvas pCanvas) {
				pCanvas.drawBitmap(bitmapCamera, 0, 0, paint);
			}
		@Override
			public BaseBitmapTextureAtlasSourceDecorator deepCopy() {
				return null;
			}
		};
	}
	
	public void ScaleBitmapGridView(final Bitmap bitmap) {
		baseTextureSource = new EmptyBitmapTextureAtlasSource(447, 447);
		// The grid bitmap is drawn at its own size from the top-left corner, without scaling, into
		// a 447 by 447 source.
		decoratedTextureAtlasSource = new BaseBitmapTextureAtlasSourceDecorator(baseTextureSource) {
		@Override
			protected void onDecorateBitmap(Canvas pCanvas) {
				mPaint.setFilterBitmap(true);
				pCanvas.drawBitmap(bitmap, 0, 0, mPaint);
			}
		@Override
			public BaseBitmapTextureAtlasSourceDecorator deepCopy() {
				return null;
			}
		};
	}
		
	public void CreateDialogExit() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.really_exit))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// The interstitial loaded in onStart is shown before the activity
								// finishes.
								showAdmob();
								MainActivity.this.finish();
							}
						})
				.setNegativeButton(getString(R.string.no),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						}).show();
	}

	// Gridview dialog
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;
		InputStream[] streams = new InputStream[Const.Category];
		Bitmap[] bitmaps = new Bitmap[Const.Category];

		public ImageAdapter(Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {
			// The count is fixed at Const.Category, the length of both arrays.
			return bitmaps.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			if (convertView == null) {
				imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(100, 100));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setPadding(10, 10, 10, 10);
			} else {
				imageView = (ImageView) convertView;
			}
			try {
				streams[position] = getAssets().open(
						Const.ITEMS + position + Const.PNG);
				bitmaps[position] = BitmapFactory.decodeStream(streams[position]);
				streams[position].close();
				imageView.setImageBitmap(bitmaps[position]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return imageView;
		}
	}
	
	public void CreateGridView() {
		// Create custom dialog object
		gridDialog = new Dialog(MainActivity.this);
		// This only builds the picker dialog gridDialog. Nothing here shows it.
		gridDialog.setContentView(R.layout.gridview);
		GridView gridview = gridDialog.findViewById(R.id.gridview);
		final ImageAdapter adapter = new ImageAdapter(MainActivity.this);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				gridDialog.cancel();
				// recycle bitmaps which are not selected
				for (int i = 0; i < adapter.getCount(); i++) {
					// Every bitmap except the picked one is freed; the picked one stays alive
					// because ScaleBitmapGridView draws it later.
					if(adapter.bitmaps[i] != null && !adapter.bitmaps[i].isRecycled() && i != position){
							adapter.bitmaps[i].recycle();						 
					}								
				}
				ScaleBitmapGridView(adapter.bitmaps[position]);
				Shared.gamePlayManager.initializeGame(UIMenu.difficult, true);
			}
		});
	}

	public void CreateDialogOK() {
		new AlertDialog.Builder(this)
				.setMessage("The device has no camera!")
				.setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).show();
	}

	@Override
	protected void onPause() {
		// Music is switched off in Config while paused, and the home flags record that it was on
		// so onResume can restore it.
		if (Config.isMusicOn()) {
			Config.setHomeOn(true);
			Config.setMusicOn(false);
			MediaManager.PauseBgMusic(MediaManager.bgMusic);
			home = true;
		} else {
			Config.setHomeOn(false);
		}
		super.onPause();
	}

	@Override
	protected synchronized void onResume() {
		// Music restarts only if it was playing at the last pause.
		if (Config.isHome() && home) {
			Config.setMusicOn(true);
			MediaManager.PlayBgMusic(MediaManager.bgMusic);
		}
		super.onResume();
	}

	public void getSDcardPath() {
		// The folder path is kept in a static field; mkdirs creates any missing parent folders,
		// and its result is not checked.
		pathSdcard = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/ObtaRo/";
		File tmpFile = new File(pathSdcard);
		if (!tmpFile.exists()) {
			tmpFile.mkdirs();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public class MyAdmobListener implements AdListener {

		@Override
		public void onDismissScreen(Ad pAd) {
		}

		@Override
		public void onFailedToReceiveAd(Ad pAd, AdRequest.ErrorCode pErrorCode) {
		}

		@Override
		public void onLeaveApplication(Ad pAd) {
		}

		@Override
		public void onPresentScreen(Ad pAd) {
		}

		@Override
		public void onReceiveAd(Ad pAd) {
			// Shows the interstitial as soon as it arrives, but only when the received ad is this
			// activity's own instance.
			if (pAd == admobInterstitialads) {
				admobInterstitialads.show();
			}
		}
	}

	public void showAdmob() {
		// Shows the interstitial requested in onStart.
		admobInterstitialads.show();

	}
}
