/*
 * Runs a photo-sticker editor screen: it loads one image by file path or URI, decodes it
 * downsampled, turns it upright by its EXIF orientation, scales it to the screen and runs face
 * detection, then places a random sticker at each face midpoint it finds. Sticker and text items
 * are kept in public static state, a list and a layout, indexed by a view number that
 * deleteSticker and shiftAllElements keep equal to list position, with _CurrentView holding the
 * selected index or -1 for none. Buttons flip, raise, delete, add text, save or share the composed
 * layout, and touches on thumbnails add stickers. An accelerometer listener, registered in
 * onResume and removed in onPause, spots shakes and offers to clear all items, and leaving goes
 * through an unsaved-changes dialog and an interstitial ad.
 */
package com.Valtarel.Template;

import CustomComponents.CustomDialog;
import CustomComponents.CustomDialogClearAll;
import CustomComponents.CustomDialogOk;
import CustomComponents.CustomDialogText;
import CustomComponents.GalleryAdapter;
import CustomComponents.StickerImage;
import CustomComponents.TextViewImage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Manager.WebelinxAdManager;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Editor extends Activity implements View.OnTouchListener,
		View.OnClickListener, SensorEventListener, AdapterView.OnItemClickListener,
		CustomDialogText.GetTextEvent, CustomDialog.OnCloseInterface,
		WebelinxAdManager.AdManagerListener {

	/**
	 * Shake tuning: at least 3 strong readings, each within 200 ms of the previous one, all inside
	 * a 400 ms window, where a strong reading changes the summed axes by more than 10.
	 */
	private static final int MIN_DIRECTION_CHANGE = 3;
	private static final int MAX_PAUSE_BETWEEN_DIRECTION_CHANGE = 200;

	private static final int MAX_TOTAL_DURATION_OF_SHAKE = 400;
	private static final int MIN_FORCE = 10;
	/**
	 * While true a shake may open the clear-all dialog; onShake sets it false after showing one,
	 * so further shakes open no new dialogs.
	 */
	public static boolean _Shaked = true;
	boolean cmsShouldExit = false;

	public static boolean _DecorationsSaved = true;
	/**
	 * Static, so it outlives this instance: shareVia sets it to 3 before opening the chooser and
	 * onResume sets it back to 0. The local of the same name in onCreate shadows it.
	 */
	public static int requestCode = 0;
	private Editor _Editor;
	private ImageView _Photo;
	private ImageView _SaveButton, _OptionsButton, _TextButton, _FlipButton;
	private ImageView _ShareTwitterButton, _ShareFacebookButton,
			_ShareInstagramButton, _DeleteItemButton;
	private ImageView _StickersButton, _BringToFrontButton;
	private RelativeLayout BannerHolder;
	/**
	 * Both are static and shared by every Editor instance; _ViewsCount tracks the size of
	 * _ViewsArray, and _CurrentView is an index into it, or -1 when nothing is selected.
	 */
	private static int _ViewsCount = 0, _CurrentView = 0;
	private Animation _AnimationPop1, _AnimationPop2, _AnimationPop3,
			_AnimationPop4, _AnimationPopDown1, _AnimationPopDown2,
			_AnimationPopDown3;
	private RelativeLayout _ContainerLayout;
	private boolean _OptionsOn = false;
	private boolean _GalleryStickersOn = false;
	private GridView _StickersGallery;
	private static RelativeLayout StickersLayout;
	private Matrix matrix = new Matrix();
	/**
	 * Size class of the rotated bitmap, 1 to 5, chosen in displayPhoto or
	 * readImageFromGalleryOrCamera; it starts at 0, which sends calculateFactor to its default
	 * branch.
	 */
	private int _Case;
	private Bitmap scaledPhoto;
	private String _SelectedImagePath;
	String _SelectedCategoryId;
	/**
	 * 1 when the final scaled photo is wider than tall, otherwise 0; static, so it can be read
	 * through get_Orientation without an instance.
	 */
	private static int _Orientation = 0;
	private int _Scrheight, _Scrwidth;
	private RelativeLayout _TutorialLayout;
	/**
	 * 0 for a portrait or square photo and 1 for a landscape one, as set by IsPortrait; onCreate
	 * picks the layout and the requested screen orientation from it.
	 */
	public int _IsPortrait;
	/**
	 * Most faces FaceDetector looks for; it also sizes the myFace array.
	 */
	private int numberOfFace = 5;

	private FaceDetector myFaceDetect;
	private FaceDetector.Face[] myFace;
	float myEyesDistance;
	int numberOfFaceDetected;
	TextViewImage txt;
	public int canvasWidth, canvasHeight, firstStart;

	/**
	 * Every sticker and text item on the canvas, in the order added. Each item's view number must
	 * equal its index here, because selection, flip, delete and bring-to-front all look items up
	 * by _CurrentView.
	 */
	public static ArrayList<View> _ViewsArray = new ArrayList<View>();

	public static int _IdOfSelectedView = 0;

	private Matrix resetMatrix = new Matrix();
	/**
	 * Touch modes for thumbnail touches in onTouch: FRAME after a press on a view whose id is 1 to
	 * 100, SCROLL once the finger has moved, DRAG for any other view, NONE after release.
	 */
	static final int NONE = 0;
	static final int FRAME = 3;
	static final int SCROLL = 4;
	static final int DRAG = 5;
	int mode = NONE;
	Point start = new Point();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Avoid creating new instance of WebelinxAdManager if one already exists
		if (WebelinxAdManager.getInstance() == null) {
			new WebelinxAdManager(getApplicationContext());
		}

		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Shake detection runs on a second Editor object used only as a sensor listener; its
		// onSensorChanged calls back into the anonymous listener below, which reads this
		// activity's fields through Editor.this.
		mSensorListener = new Editor();
		mSensorListener.setOnShakeListener(new OnShakeListener() {

			public void onShake() {
				if (_Shaked) {
					if (_ViewsArray.size() > 0) {
						CustomDialogClearAll cdd = new CustomDialogClearAll(
								Editor.this._Editor,
								getString(R.string.clearAll));
						cdd.show();
						_Shaked = false;
					}
				}
			}
		});

		// CHECK WHAT THE USER HAS CHOSEN AND INIT WITH IMAGE
		Intent intent = getIntent();
		// Defaults to 1, so an intent without the extra takes the URI path; this local shadows the
		// static requestCode field.
		int requestCode = intent.getIntExtra("requestCode", 1);

		// IMAGE FROM GALLERY OR CAMERA
		if (requestCode == 1) {

			_SelectedImagePath = intent.getStringExtra("selectedImagePath");
			// The URI extra is used to decode pixels, while the file path is used for EXIF data
			// and the portrait check.
			Uri uri = intent.getParcelableExtra("imageUri");
			Uri photoUri = Uri.fromFile(new File(_SelectedImagePath));
			
			// Now we check is selected picture in portrait or landscape
			IsPortrait(photoUri);
			
			// The requested orientation may not be in effect yet when the metrics are read, so
			// width and height are swapped when needed to fit it; for example, 1280x720 reported
			// for a portrait photo becomes width 720, height 1280 before scaling.
			if (_IsPortrait == 0) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// Here we are reloading layout
				setContentView(R.layout.activity_editor);
				DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				set_Scrheight(displaymetrics.heightPixels);
				set_Scrwidth(displaymetrics.widthPixels);
				if (get_Scrwidth() > get_Scrheight()) {
					int p = get_Scrwidth();
					set_Scrwidth(get_Scrheight());
					set_Scrheight(p);
				}
			} else if (_IsPortrait == 1) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				setContentView(R.layout.activity_editor_landscape);
				DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				set_Scrheight(displaymetrics.heightPixels);
				set_Scrwidth(displaymetrics.widthPixels);
				if (get_Scrwidth() < get_Scrheight()) {
					int p = get_Scrwidth();
					set_Scrwidth(get_Scrheight());
					set_Scrheight(p);
				}
			}
			
			// Decode, scaling and face detection all run inside this try, so an OutOfMemoryError
			// from a large image is caught like any exception and closes the screen with a toast.
			try {
				readImageFromGalleryOrCamera(uri);
			} catch (Exception | OutOfMemoryError e) {
				Log.e("READ_FROM", "GALLERY or CAMERA");
				Toast.makeText(this, "Image get lost, please try again",
						Toast.LENGTH_LONG).show();
				finish();
			}

		} else if (requestCode == 0) {

			// Path-only entry: displayPhoto reads both the pixels and the EXIF data from this
			// file.
			_SelectedImagePath = intent.getStringExtra("selectedImagePath");
			Uri uri = Uri.fromFile(new File(_SelectedImagePath));
			IsPortrait(uri);
			
			if (_IsPortrait == 0) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// Here we are reloading layout
				setContentView(R.layout.activity_editor);
				DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				set_Scrheight(displaymetrics.heightPixels);
				set_Scrwidth(displaymetrics.widthPixels);
				if (get_Scrwidth() > get_Scrheight()) {
					int p = get_Scrwidth();
					set_Scrwidth(get_Scrheight());
					set_Scrheight(p);
				}
			} else if (_IsPortrait == 1) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				setContentView(R.layout.activity_editor_landscape);
				DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				set_Scrheight(displaymetrics.heightPixels);
				set_Scrwidth(displaymetrics.widthPixels);
				if (get_Scrwidth() < get_Scrheight()) {
					int p = get_Scrwidth();
					set_Scrwidth(get_Scrheight());
					set_Scrheight(p);
				}
			}

			displayPhoto();
		}

		// continue initiallizing
		_Editor = this;

		// init all layouts and features
		initLayouts();

		// mark that the first start has passed
		SharedPreferences.Editor UsersPref = getPreferences(Context.MODE_PRIVATE).edit();
		UsersPref.putInt("first-start", 1);
		UsersPref.commit();

		_Photo.setImageBitmap(scaledPhoto);
		// StickersLayout must be assigned before deleteAllStickers, which clears items left in the
		// static list and layout by an earlier Editor instance.
		StickersLayout = (RelativeLayout) findViewById(R.id.relative_layout_for_stickers);
		deleteAllStickers();
		
		// numberOfFaceDetected was set by the image loading step; with no faces the user is told
		// recognition failed and gets no automatic stickers.
		if (numberOfFaceDetected == 0) {
			CustomDialogOk cdd = new CustomDialogOk(this,
					getString(R.string.recoqnitionFailed));
			cdd.show();
		} else {
			
			for (int i = 0; i < numberOfFaceDetected; i++) {
				FaceDetector.Face face = myFace[i];
				PointF myMidPoint = new PointF();
				face.getMidPoint(myMidPoint);
				myEyesDistance = face.eyesDistance();
				int x = (int) (myMidPoint.x);
				int y = (int) (myMidPoint.y);

				Random r = new Random();
				// Picks a sticker from 1 to the count in the maxNumberOfStickers string resource;
				// with "20", nextInt(20) gives 0..19 and the +1 shifts it to 1..20, matching the
				// 1-based "rage_" names.
				int num = r.nextInt(Integer.valueOf(getString(R.string.maxNumberOfStickers))) + 1;
				
				// The sticker is centred on the face midpoint in scaled-photo pixels, and its view
				// number is the current count, which equals its index in _ViewsArray once it is
				// added.
				StickerImage img = new StickerImage(Editor.this, "rage_" + String.valueOf(num), _ViewsCount, _Editor, x, y);
				
				StickersLayout.addView(img);
				_ViewsArray.add(img);
				_ViewsCount++;
				img.invalidate();
				
				_StickersGallery.setVisibility(View.INVISIBLE);
				_GalleryStickersOn = false;
			}
		}
		
		BannerHolder = (RelativeLayout) findViewById(R.id.adView);

		// The ad manager gets this activity as listener so that onInterstitialClose can finish the
		// screen after the back ad.
		if (WebelinxAdManager.getInstance() != null) {
			WebelinxAdManager.getInstance().setAdManagerListener(this);
			WebelinxAdManager.getInstance().loadUnityExitAd(this);
		}

		initBannerAM();
	}
	
	/**
	 * Adds the ad manager's banner to the banner holder when both exist; in the else branch the
	 * holder is looked up again and emptied before any banner is added.
	 */
	private void initBannerAM() {
		if (BannerHolder != null) {
			if (WebelinxAdManager.getInstance() != null) {
				BannerHolder.addView(WebelinxAdManager.getInstance().getBanner(this));
			} else {
				BannerHolder = (RelativeLayout) findViewById(R.id.adView);
				BannerHolder.removeAllViews();
				
				if (WebelinxAdManager.getInstance() != null) {
					BannerHolder.addView(WebelinxAdManager.getInstance().getBanner(this));
				}
			}
		}
	}

	/**
	 * Looks up the views, loads the pop animations and wires the click and touch listeners. It
	 * also re-reads the screen metrics without the orientation swap, so from here on the screen
	 * size fields hold the raw display values and not the swapped ones used for scaling.
	 */
	private void initLayouts() {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		set_Scrheight(displaymetrics.heightPixels);
		set_Scrwidth(displaymetrics.widthPixels);

		_Photo = (ImageView) findViewById(R.id.imageView_photo);

		_AnimationPop1 = AnimationUtils.loadAnimation(this,
				R.anim.animation_pop_from_zero);
		_AnimationPop2 = AnimationUtils.loadAnimation(this,
				R.anim.animation_pop_from_zero);
		_AnimationPop3 = AnimationUtils.loadAnimation(this,
				R.anim.animation_pop_from_zero);
		_AnimationPopDown1 = AnimationUtils.loadAnimation(this,
				R.anim.animation_pop_down);
		_AnimationPopDown2 = AnimationUtils.loadAnimation(this,
				R.anim.animation_pop_down);
		_AnimationPopDown3 = AnimationUtils.loadAnimation(this,
				R.anim.animation_pop_down);

		_SaveButton = (ImageView) findViewById(R.id.button_savePicture);
		_StickersButton = (ImageView) findViewById(R.id.button_stickers);
		_OptionsButton = (ImageView) findViewById(R.id.button_options);
		_TextButton = (ImageView) findViewById(R.id.button_txt);
		_FlipButton = (ImageView) findViewById(R.id.button_flip);

		_ShareTwitterButton = (ImageView) findViewById(R.id.button_shareTwitter);
		_ShareFacebookButton = (ImageView) findViewById(R.id.button_shareFacebook);
		_ShareInstagramButton = (ImageView) findViewById(R.id.button_shareInstagram);
		_DeleteItemButton = (ImageView) findViewById(R.id.button_deletePicture);
		_BringToFrontButton = (ImageView) findViewById(R.id.button_bringToFront);

		_ContainerLayout = (RelativeLayout) findViewById(R.id.relative_layout_for_stickersAndPhoto);

		_TutorialLayout = (RelativeLayout) findViewById(R.id.tutorial_Layout);

		_StickersGallery = (GridView) findViewById(R.id.gridview_StickersGallery);
		// Item clicks go to onItemClick, which adds the sticker for the tapped position.
		_StickersGallery.setAdapter(new GalleryAdapter(this));
		_StickersGallery.setOnItemClickListener(this);

		// Touches on the container reach onTouch as a RelativeLayout, which clears the selection.
		_ContainerLayout.setOnTouchListener(this);
		// The delete button's drawable must be an AnimationDrawable; the delete click restarts it.
		deleteAnimation = (AnimationDrawable) _DeleteItemButton.getDrawable();

		_SaveButton.setOnClickListener(this);
		_StickersButton.setOnClickListener(this);
		_OptionsButton.setOnClickListener(this);
		_TextButton.setOnClickListener(this);

		_ShareTwitterButton.setOnClickListener(this);
		_ShareFacebookButton.setOnClickListener(this);
		_ShareInstagramButton.setOnClickListener(this);
		_DeleteItemButton.setOnClickListener(this);
		_BringToFrontButton.setOnClickListener(this);
		_FlipButton.setOnClickListener(this);

		firstStart = getPreferences(Context.MODE_PRIVATE).getInt(
				"first-start", 0);

		// A missing preference reads as 0, so the tutorial overlay shows until onCreate stores 1.
		if (firstStart == 0) {
			if (_TutorialLayout != null) {
				_TutorialLayout.setVisibility(View.VISIBLE);
				_TutorialLayout.setOnTouchListener(_Editor);
			}
		}

	}

	/**
	 * Builds scaledPhoto from _SelectedImagePath: downsampled decode, rotation by EXIF, scaling by
	 * size class, then face detection on the result. A failed decode or an OutOfMemoryError during
	 * scaling shows a toast and finishes the activity.
	 */
	public void displayPhoto() {
		
		// SCALE AND RESIZE IMAGE TO FIT ON OUR MAIN SCREEN
		Uri photoUri;

				photoUri = Uri.fromFile(new File(_SelectedImagePath));

				ExifInterface exif = null;
				// Stays 0 if the EXIF read fails, which matches none of the rotate constants
				// below, so the image is used unrotated.
				int orientation = 0;
				try {
					exif = new ExifInterface(_SelectedImagePath);
					String orientString = exif
							.getAttribute(ExifInterface.TAG_ORIENTATION);
					orientation = orientString != null ? Integer
							.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;

				}
				catch (IOException e) {
					e.printStackTrace();
				}

				Bitmap bmp = returnScaledResource(photoUri);
				if (bmp == null) {
					Toast.makeText(this, getString(R.string.read_from_gallery_failed),
							Toast.LENGTH_LONG).show();
					finish();
					return;
				}

				matrix.set(resetMatrix);

				float W = get_Scrwidth();
				float H = get_Scrheight();

				float h = bmp.getHeight();
				float w = bmp.getWidth();

				// Pivot for the rotation: half the screen side less half the gap between screen
				// and bitmap; with W 720 and w 1000 that is 360 - 140 = 220.
				float centarW = W / 2 - Math.abs((W - w) / 2);
				float centarH = H / 2 - Math.abs((H - h) / 2);

				if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
					matrix.postRotate(90, centarW, centarH);
				} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
					matrix.postRotate(180, centarW, centarH);
				else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
					matrix.postRotate(270, centarW, centarH);

				Bitmap newbmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
						bmp.getHeight(), matrix, true);

				// These checks are not exclusive and run in order, so the last match wins; a
				// 720x720 bitmap on a 720x1280 screen first gets case 1, then case 5, and keeps
				// its size.
				if (newbmp.getWidth() == newbmp.getHeight()) {
					_Case = 1; // Square
				}
				if (newbmp.getWidth() > get_Scrwidth()
						&& newbmp.getHeight() == get_Scrheight()) {
					_Case = 2; // Specific case
				}
				if (newbmp.getWidth() <= get_Scrwidth()
						&& newbmp.getHeight() == get_Scrheight()) {
					_Case = 3; // Specific case
				}
				if (newbmp.getWidth() == get_Scrwidth()
						&& newbmp.getHeight() > get_Scrheight()) {
					_Case = 4; // Specific case
				}
				if (newbmp.getWidth() == get_Scrwidth()
						&& newbmp.getHeight() <= get_Scrheight()) {
					_Case = 5; // Specific case
				}

				float scaleFactor = calculateFactor(_Case, newbmp);
				matrix.reset();

				matrix.postScale(scaleFactor, scaleFactor);
				Bitmap newbmp1 = null;

				try {
					newbmp1 = Bitmap.createBitmap(newbmp, 0, 0,
							newbmp.getWidth(), newbmp.getHeight(), matrix, true);
				}

				catch (OutOfMemoryError e) {
					Toast.makeText(Editor.this, "NO MEMORY RESTART APP",
							Toast.LENGTH_LONG).show();
					Editor.this.finish();
					return;
				}

				scaledPhoto = newbmp1;

				canvasWidth = newbmp1.getWidth();
				canvasHeight = newbmp1.getHeight();

				// Faces are found on the final scaled bitmap, so the midpoints returned are
				// already in the coordinates used to place stickers.
				myFace = new FaceDetector.Face[numberOfFace];
				myFaceDetect = new FaceDetector(newbmp1.getWidth(),
						newbmp1.getHeight(), numberOfFace);
				numberOfFaceDetected = myFaceDetect
						.findFaces(newbmp1, myFace);
				
				// The orientation flag comes from the scaled bitmap, after the EXIF rotation, not
				// from the file's stored size.
				if (canvasWidth > canvasHeight) {
					set_Orientation(1);
					Log.v("ORIENTATION", String.valueOf(get_Orientation()));
				} else {
					set_Orientation(0);
				}

				matrix.reset();
		
	}

	/**
	 * Same pipeline as displayPhoto, but it decodes pixels from the given URI and gets the
	 * rotation in degrees from checkRotationAngle. It has no null check on the decode, so a failed
	 * decode throws, which onCreate catches.
	 */
	void readImageFromGalleryOrCamera(Uri uri) throws Exception {

		int imageRotation = 0;

		Bitmap bmp = returnScaledResource(uri);

		imageRotation = checkRotationAngle(_SelectedImagePath);
		matrix.set(resetMatrix);

		float h = bmp.getHeight();
		float w = bmp.getWidth();
		float W = get_Scrwidth();
		float H = get_Scrheight();

		float centarW = W / 2 - Math.abs((W - w) / 2);
		float centarH = H / 2 - Math.abs((H - h) / 2);

		if (imageRotation != 0) {
			matrix.postRotate(imageRotation, centarW, centarH);
		}

		Bitmap newbmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
				bmp.getHeight(), matrix, true);

		if (newbmp.getWidth() == newbmp.getHeight()) {
			_Case = 1; // Square
		}
		if (newbmp.getWidth() > get_Scrwidth()
				&& newbmp.getHeight() == get_Scrheight()) {

			_Case = 2; // Specific case Image is wider than screen size
		}

		if (newbmp.getWidth() <= get_Scrwidth()
				&& newbmp.getHeight() == get_Scrheight()) {
			_Case = 3; // Specific case Image is thinner than screen size
		}

		if (newbmp.getWidth() == get_Scrwidth()
				&& newbmp.getHeight() > get_Scrheight()) {
			_Case = 4; // Specific case Image is higher than screen size
		}

		if (newbmp.getWidth() == get_Scrwidth()
				&& newbmp.getHeight() <= get_Scrheight()) {
			_Case = 5; // Specific case Image is smaller than screen size
		}

		float scaleFactor = calculateFactor(_Case, newbmp);

		matrix.reset();
		matrix.postScale(scaleFactor, scaleFactor);

		Bitmap newbmp1 = Bitmap.createBitmap(newbmp, 0, 0, newbmp.getWidth(),
				newbmp.getHeight(), matrix, true);
		scaledPhoto = newbmp1;

		myFace = new FaceDetector.Face[numberOfFace];
		myFaceDetect = new FaceDetector(newbmp1.getWidth(),
				newbmp1.getHeight(), numberOfFace);
		numberOfFaceDetected = myFaceDetect.findFaces(newbmp1, myFace);

		canvasWidth = newbmp1.getWidth();
		canvasHeight = newbmp1.getHeight();

		if (canvasWidth > canvasHeight) {
			set_Orientation(1);
			Log.v("ORIENTATION", String.valueOf(get_Orientation()));
		} else {
			set_Orientation(0);
		}

		matrix.reset();
	}
	
	/**
	 * Decodes only the bounds (inJustDecodeBounds) to get the stored width and height without
	 * allocating pixels. EXIF rotations of 90 or 270 swap the sides, so such an image counts as
	 * portrait whatever its stored size; a square one also gives 0. If the EXIF read throws,
	 * _IsPortrait keeps its earlier value.
	 */
	void IsPortrait (Uri photoUri) {
		// To check is actual picture portrait or landscape
		BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
		bmpFactoryOptions.inJustDecodeBounds = true;

		try {

			ExifInterface exif = null;
			int orientation = 0;
			exif = new ExifInterface(_SelectedImagePath);

			String orientString = exif
					.getAttribute(ExifInterface.TAG_ORIENTATION);
			orientation = orientString != null ? Integer
					.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;
			try {
				BitmapFactory.decodeStream(
						getContentResolver().openInputStream(photoUri), null,
						bmpFactoryOptions);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			if (bmpFactoryOptions.outHeight > bmpFactoryOptions.outWidth
					|| orientation == ExifInterface.ORIENTATION_ROTATE_90
					|| orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				_IsPortrait = 0;
			} else if (bmpFactoryOptions.outHeight < bmpFactoryOptions.outWidth) {
				_IsPortrait = 1;
			} else {
				_IsPortrait = 0;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns the EXIF orientation tag into 90, 180 or 270 degrees; a missing tag, any other value
	 * or a read failure gives 0.
	 */
	protected int checkRotationAngle(String pathPic) {
		ExifInterface exif;
		int orientation;
		int imageRotation = 0;
		try {
			exif = new ExifInterface(pathPic);
			String orientString = exif
					.getAttribute(ExifInterface.TAG_ORIENTATION);
			orientation = orientString != null ? Integer
					.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;

			if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
				imageRotation = 90;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
				imageRotation = 180;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
				imageRotation = 270;

			Log.v("WIDHH", ExifInterface.TAG_IMAGE_WIDTH);
			Log.v("Lenght", ExifInterface.TAG_IMAGE_LENGTH);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return imageRotation;

	}

	/**
	 * Decodes the URI in two passes: bounds first, then pixels with a sample size from Helper. The
	 * stream is opened twice because the first decode consumes it. RGB_565 uses 2 bytes a pixel
	 * and is the format FaceDetector needs. Any exception is logged and null is returned.
	 */
	private Bitmap returnScaledResource(Uri uri) {
		Bitmap bitmap = null;

		try {
			BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
			bmpFactoryOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, bmpFactoryOptions);

			bmpFactoryOptions.inPreferredConfig = Bitmap.Config.RGB_565;
			bmpFactoryOptions.inSampleSize = Helper.calculateInSampleSize(
					bmpFactoryOptions, get_Scrwidth(), get_Scrheight());

			int scale = Helper.calculateInSampleSize(bmpFactoryOptions,
					get_Scrwidth(), get_Scrheight());
			// When either side is at least the screen size, a sample size that is not a power of
			// two is rounded up to one; a scale of 3 gives log2(3) = 1.58, ceil 2, so inSampleSize
			// becomes 4.
			if (bmpFactoryOptions.outHeight >= get_Scrheight()
					|| bmpFactoryOptions.outWidth >= get_Scrwidth()) {
				if (!Helper.isPowerOfTwo(scale)) {
					bmpFactoryOptions.inSampleSize = (int) Math.pow(2, Math
							.ceil(Math.log(scale) / Math.log(2)));
				}
			}

			bmpFactoryOptions.inJustDecodeBounds = false;

			bitmap = BitmapFactory.decodeStream(
					getContentResolver().openInputStream(uri), null,
					bmpFactoryOptions);

		} catch (Exception e) {

			Log.v("ERROR", e.toString());

		}

		return bitmap;
	}

	/**
	 * Turns a size class into one uniform scale factor for both axes. For example, with a 720x1280
	 * screen, a 1000x1000 square in case 1 gets 1280 / 1000 = 1.28.
	 */
	private float calculateFactor(int c, Bitmap newbmp) {
		float scaleFactor = 1.0f;
		switch (c) {

		case 1: // Square
			scaleFactor = (float) (get_Scrheight())
					/ newbmp.getHeight();
			break;
		case 2: // Specific case Image is wider than screen size
			scaleFactor = (float) (get_Scrwidth())
					/ newbmp.getWidth();
			break;
		case 3: // Specific case Image is thinner than screen size
			scaleFactor = 1.0f;
			break;
		case 4: { // Specific case Image is higher than screen size
			scaleFactor = (float) (get_Scrheight())
					/ newbmp.getHeight();
			break;
		}
		case 5: // Specific case Image is smaller than screen size

			scaleFactor = 1.0f;
			break;
		// Cases other than 1 to 5 fit inside the screen: a 900x600 bitmap gets min(720/900,
		// 1280/600) = min(0.8, 2.13) = 0.8. A bitmap with equal sides keeps 1.0 here.
		default: {
			if (newbmp.getWidth() > newbmp.getHeight()) {
				float scaleFactorW = (float) (get_Scrwidth())
						/ newbmp.getWidth();
				float scaleFactorH = (float) (get_Scrheight())
						/ newbmp.getHeight();
				scaleFactor = Math.min(scaleFactorW, scaleFactorH);
			} else if (newbmp.getWidth() < newbmp.getHeight()) {
				float scaleFactorW = (float) (get_Scrwidth())
						/ newbmp.getWidth();
				float scaleFactorH = (float) (get_Scrheight())
						/ newbmp.getHeight();
				scaleFactor = Math.min(scaleFactorW, scaleFactorH);
			}
		}
		}
		return scaleFactor;
	}

	public static int get_Orientation() {
		return _Orientation;
	}

	public static void set_Orientation(int _Orientation) {
		Editor._Orientation = _Orientation;
	}

	public int get_Scrheight() {
		return _Scrheight;
	}

	public void set_Scrheight(int _Scrheight) {
		this._Scrheight = _Scrheight;
	}

	public int get_Scrwidth() {
		return _Scrwidth;
	}

	public void set_Scrwidth(int _Scrwidth) {
		this._Scrwidth = _Scrwidth;
	}

	// Getters and setteres ////////////////////////

	public int getmCurrentView() {
		return _CurrentView;
	}

	public void setmCurrentView(int mCurrentView) {
		_CurrentView = mCurrentView;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Handles every button. The save folder is resolved up front, Pictures on API 8 and later and
	 * DCIM before that, though the share buttons replace it with Helper.createFileForSaving.
	 */
	public void onClick(View v) {

		File path;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			path = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		} else {
			path = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		}

		switch (v.getId()) {
		case R.id.button_options:
			if (!_OptionsOn) {
				showButtons();
			} else {
				hideButtons();
			}
			break;
		case R.id.button_deletePicture:
			// Flagged as unsaved before the checks, so even a delete that removes nothing counts
			// as an edit for the back-button dialog.
			_DecorationsSaved = false;
			if(_ViewsCount==0)
			{
				Info(4);
				break;
			}
			if (_CurrentView == -1) {
				Info(3);
			} else {
				deleteSticker();

				// AnimationDrawable.start does nothing while it is already running, so stop comes
				// first to replay it from the first frame on each delete.
				deleteAnimation.stop();
				deleteAnimation.start();
			}
			break;
		case R.id.button_flip:
			hideButtons();
			_DecorationsSaved = false;
			if(_ViewsCount==0)
			{
				Info(4);
				break;
			}
			if (_CurrentView == -1) {
				Info(7);
			} else if (_CurrentView != -1
					&& _ViewsArray.get(_CurrentView) instanceof StickerImage) {
				if (((StickerImage) _ViewsArray.get(_CurrentView)).getFlipped()) {
					((StickerImage) _ViewsArray.get(_CurrentView))
							.setFlipped(false);
				} else {
					((StickerImage) _ViewsArray.get(_CurrentView))
							.setFlipped(true);
				}

				_ViewsArray.get(_CurrentView).invalidate();
			}
			break;
		case R.id.button_bringToFront:
			if(_ViewsCount==0)
			{
				Info(4);
				break;
			}
			if (_CurrentView == -1) {
				Info(6);
			} else {
				hideButtons();
				// bringToFront changes the drawing order inside StickersLayout only; the item
				// keeps its index in _ViewsArray, so selection by index still works.
				_ViewsArray.get(_CurrentView).bringToFront();
				_ViewsArray.get(_CurrentView).invalidate();
				StickersLayout.invalidate();
			}
			break;
		case R.id.button_txt:
			CustomDialogText cdt = new CustomDialogText(this);
			cdt.show();
			hideButtons();
			break;
		case R.id.button_stickers:
			if (!_GalleryStickersOn) {
				_StickersGallery.setVisibility(View.VISIBLE);
				_GalleryStickersOn = true;
			} else {
				_StickersGallery.setVisibility(View.INVISIBLE);
				_GalleryStickersOn = false;
			}
			break;
		case R.id.button_savePicture:
				// The container holds both the photo and the stickers, so the saved image is the
				// composed picture; saving marks the decorations as saved for onBackPressed.
				_ContainerLayout.invalidate();
				String imagePathInRoot = Helper.SavePic(path.getAbsolutePath()
						+ "/" + getString(R.string.albumName), _ContainerLayout,
						this);

				Toast savedInfo = Toast.makeText(this,
						getString(R.string.messageSaved), Toast.LENGTH_SHORT);
				savedInfo.show();
				_DecorationsSaved = true;
			break;
		case R.id.button_shareFacebook:
			// Each share button checks through Helper that the target app is installed, saves the
			// composed layout, then hands the file path to shareVia with a name fragment matched
			// against package names.
			if (Helper.facebookInstalledOrNot(getApplicationContext())) {
				_ContainerLayout.invalidate();
				path = Helper.createFileForSaving();
				
				imagePathInRoot = Helper.SavePic(path.getAbsolutePath() + "/"
						+ getString(R.string.albumName), _ContainerLayout,
						getApplicationContext());
				shareVia("facebook", imagePathInRoot, " ");
			} else {
				Info(5);
			}
			break;
		case R.id.button_shareTwitter:
			if (Helper.IsTwitterInstalled(getApplicationContext())) {
				path = Helper.createFileForSaving();
				imagePathInRoot = Helper.SavePic(path.getAbsolutePath() + "/"
						+ getString(R.string.albumName), _ContainerLayout,
						getApplicationContext());
				shareVia("twi", imagePathInRoot, " ");
			} else {
				Info(2);
			}
			break;
		case R.id.button_shareInstagram:
			if (Helper.instagramInstalledOrNot(getApplicationContext())) {
				path = Helper.createFileForSaving();
				imagePathInRoot = Helper.SavePic(path.getAbsolutePath() + "/"
						+ getString(R.string.albumName), _ContainerLayout,
						getApplicationContext());

				shareVia("instagram", imagePathInRoot, " ");

			} else {
				Info(1);
			}
			break;
		}
	}

	/**
	 * Consumes every event by returning true. A RelativeLayout, either the container or the
	 * tutorial overlay, clears the selection and hides the tutorial on a first start. Any other
	 * view is treated as an ImageView thumbnail and runs the small mode machine below.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent e) {

		if (v instanceof RelativeLayout) {
			_CurrentView = -1;
			if(firstStart == 0) {
				_TutorialLayout.setVisibility(View.GONE);
			}

		} else {

			_DecorationsSaved = false;
			ImageView view = (ImageView) v;

			switch (e.getAction() & MotionEvent.ACTION_MASK) {
			
			case MotionEvent.ACTION_DOWN:
				// Thumbnail ids 1 to 100 are sticker frames; the id itself is used as the sticker
				// number on release.
				if(view.getId()>0 && view.getId() <= 100) {
					Log.d("KLIKNUTI FERJM", String.valueOf(view.getId()));
					mode = FRAME;
				} else {
					mode = DRAG;
				}
				
				start.set((int) e.getX(), (int) e.getY());

				break;
			case MotionEvent.ACTION_MOVE:

				if (mode == FRAME) {
					float scrollX = e.getX() - start.x;
					float scrollY = e.getY() - start.y;
					// Only movement more than 10 px right and 5 px down counts as a scroll; a move
					// of 12 right and 3 down keeps FRAME, so lifting the finger still adds the
					// sticker.
					if (scrollX > 10 && scrollY > 5) {
						mode = SCROLL;
					}

				}
				break;
			case MotionEvent.ACTION_UP:
				if (mode == FRAME) {
					int idSticker = view.getId();
					
					// A sticker added this way starts at 0,0, and its view number is the current
					// count, its index after the add.
					StickerImage img = new StickerImage(Editor.this, "rage_" + String.valueOf(idSticker), _ViewsCount, _Editor, 0, 0);
					StickersLayout.addView(img);
					_ViewsArray.add(img);
					_ViewsCount++;
					img.invalidate();
					_StickersGallery.setVisibility(View.INVISIBLE);
				}
				// reset to default mode
				mode = NONE;
				break;

			}
		}		

		return true;
	}
	
	@Override
	public void onClose() {
		cmsShouldExit = true;

		if (WebelinxAdManager.getInstance() != null
				&& !WebelinxAdManager.getInstance().showAd(getString(R.string.Back))) {
			System.gc();
			Editor.this.finish();
		}
	}

	public interface OnShakeListener {
		public void onShake();
	}

	private OnShakeListener mShakeListener;
	private long mLastDirectionChangeTime;
	private SensorManager mSensorManager;
	private long mFirstDirectionChangeTime = 0;
	private int mDirectionChangeCount = 0;

	private float lastX = 0;
	private float lastY = 0;

	private float lastZ = 0;

	private Editor mSensorListener;

	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
	}

	/**
	 * Counts a reading when the sum of the three axes moves more than 10 from the last counted
	 * reading. The first strong reading sets both timestamps to now, so it counts as one. Strong
	 * readings at 0, 100 and 180 ms give 3 changes in 180 ms, under 400, so the listener fires and
	 * the state resets.
	 */
	public void onSensorChanged(SensorEvent se) {
		float x = se.values[0];
		float y = se.values[1];
		float z = se.values[2];

		float totalMovement = Math.abs(x + y + z - lastX - lastY - lastZ);

		if (totalMovement > MIN_FORCE) {
			long now = System.currentTimeMillis();

			if (mFirstDirectionChangeTime == 0) {
				mFirstDirectionChangeTime = now;
				mLastDirectionChangeTime = now;
			}

			long lastChangeWasAgo = now - mLastDirectionChangeTime;

			// A strong reading more than 200 ms after the last counted one discards the sequence.
			// When 3 or more changes span 400 ms or more, nothing resets here, and counting goes
			// on until a gap resets it.
			if (lastChangeWasAgo < MAX_PAUSE_BETWEEN_DIRECTION_CHANGE) {
				mLastDirectionChangeTime = now;
				mDirectionChangeCount++;

				lastX = x;
				lastY = y;
				lastZ = z;

				if (mDirectionChangeCount >= MIN_DIRECTION_CHANGE) {
					long totalDuration = now - mFirstDirectionChangeTime;
					if (totalDuration < MAX_TOTAL_DURATION_OF_SHAKE) {
						mShakeListener.onShake();
						resetShakeParameters();
					}
				}

			} else {
				resetShakeParameters();
			}
		}
	}

	/**
	 * Back to the idle state: a zero first-change time tells onSensorChanged that the next strong
	 * reading starts a new sequence.
	 */
	private void resetShakeParameters() {
		mFirstDirectionChangeTime = 0;
		mDirectionChangeCount = 0;
		mLastDirectionChangeTime = 0;
		lastX = 0;
		lastY = 0;
		lastZ = 0;
	}

	@Override
	public void onResume() {
		super.onResume();

		if (requestCode == 3) {
			requestCode = 0;
		}
		// Registered on the separate listener object from onCreate; onPause has to unregister the
		// same object, or accelerometer callbacks keep coming while the screen is hidden.
		mSensorManager
				.registerListener(
						mSensorListener,
						mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
						SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	public void onPause() {
		mSensorManager.unregisterListener(mSensorListener);
		super.onPause();
	}

	/**
	 * Deselects and redraws only the items with an index below _ThisViewPos, walking down to 0;
	 * items above it are left alone. Any item that is not a StickerImage is cast to TextViewImage.
	 */
	public static void invalidateOtherStickers(int _ThisViewPos) {
		for (int i = _ThisViewPos - 1; i >= 0; i--) {
			if (_ViewsArray.get(i) instanceof StickerImage) {
				((StickerImage) _ViewsArray.get(i)).set_Selected(false);
				_ViewsArray.get(i).invalidate();
			} else {
				((TextViewImage) _ViewsArray.get(i)).set_Selected(false);
				_ViewsArray.get(i).invalidate();
				
			}
		}
	}

	/**
	 * Removes the selected item from the layout before taking it out of the list, since the view
	 * is looked up by index. Then it renumbers the rest: deleting index 1 from [A0, B1, C2] leaves
	 * [A, C], and C is set to 1. Afterwards nothing is selected.
	 */
	public void deleteSticker() {

		if (_ViewsArray.size() > 0 && _CurrentView != -1) {
			Log.i("DELETE", "Should remove this view");
			Editor.StickersLayout.removeView(_ViewsArray
					.get(_CurrentView));
			_ViewsArray.remove(_CurrentView);
			shiftAllElements(_CurrentView);
			_ViewsCount--;
			_CurrentView = -1;
		}
	}

	/**
	 * Static so other classes can clear the canvas; it needs StickersLayout assigned and resets
	 * the count and selection together with the list.
	 */
	public static void deleteAllStickers() {
		_DecorationsSaved = false;
		if (_ViewsArray.size() > 0) {
			Editor.StickersLayout.removeAllViews();
			_ViewsArray.clear();
			_ViewsCount = 0;
			_CurrentView = -1;
		} else {
			Log.i("DELETE", "You dont have items for delete");
		}
	}

	public void shiftAllElements(int fromThisView) {
		for (int i = fromThisView; i < _ViewsArray.size(); i++) {
			if (_ViewsArray.get(i) instanceof StickerImage) {
				((StickerImage) _ViewsArray.get(i)).set_NumberView(i);
			} else if (_ViewsArray.get(i) instanceof TextViewImage) {
				((TextViewImage) _ViewsArray.get(i)).set_NumberView(i);

			}
		}
	}

	/**
	 * Lists every activity that takes an image/jpeg ACTION_SEND and keeps those whose lowercased
	 * package or activity name contains appName, each with its own package set. The first match
	 * becomes the chooser's main intent and the rest are added as initial intents. The annotation
	 * covers the locale-dependent toLowerCase.
	 */
	@SuppressLint("DefaultLocale") public void shareVia(String appName, String imagePath,
			String text) {

		
		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("image/jpeg");
		List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(
				share, 0);
		if (!resInfo.isEmpty()) {
			for (ResolveInfo info : resInfo) {
				Intent targetedShare = new Intent(
						android.content.Intent.ACTION_SEND);
				targetedShare.setType("image/jpeg");
				if (info.activityInfo.packageName.toLowerCase().contains(
						appName)
						|| info.activityInfo.name.toLowerCase().contains(appName)) {
					targetedShare.putExtra(Intent.EXTRA_TEXT,
							text);
					targetedShare.putExtra(Intent.EXTRA_STREAM,
							Uri.fromFile(new File(imagePath)));
					targetedShare.setPackage(info.activityInfo.packageName);
					targetedShareIntents.add(targetedShare);
				}
			}
			Intent chooserIntent = Intent.createChooser(
					targetedShareIntents.remove(0), "Select app to share");
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
					targetedShareIntents.toArray(new Parcelable[] {}));
			// Set just before leaving for the share target; onResume resets it to 0 on return.
			requestCode = 3;
			startActivity(chooserIntent);
		}
	}

	/**
	 * Shows an OK dialog for a message code: 1 no Instagram, 2 no Twitter, 3 nothing selected, 4
	 * no stickers, 5 no Facebook, 6 nothing selected to bring to front, 7 nothing selected to
	 * flip.
	 */
	void Info(int info_code) {
		CustomDialogOk cdd = null;
		if (info_code == 1)
			cdd = new CustomDialogOk(this,
					getString(R.string.instagram_not_installed));
		else if (info_code == 2)
			cdd = new CustomDialogOk(this,
					getString(R.string.twitter_not_installed));
		else if (info_code == 3)
			cdd = new CustomDialogOk(this,
					getString(R.string.sticker_not_selected));
		else if (info_code == 4)
			cdd = new CustomDialogOk(this,
					getString(R.string.no_stickers));
		else if (info_code == 5)
			cdd = new CustomDialogOk(this,
					getString(R.string.fb_not_installed));
		else if (info_code == 6)
			cdd = new CustomDialogOk(this,
					getString(R.string.sticker_not_selected_for_bringfront));
		else if (info_code == 7)
			cdd = new CustomDialogOk(this,
					getString(R.string.sticker_not_selected_for_flip));

		cdd.show();
	}

	/**
	 * Animates the three option buttons out with start offsets of 300, 150 and 0 ms, and makes
	 * them invisible at once.
	 */
	private void hideButtons() {

		_OptionsOn = false;

		_AnimationPopDown1.setStartOffset(300);
		_BringToFrontButton.startAnimation(_AnimationPopDown1);
		_AnimationPopDown2.setStartOffset(150);
		_TextButton.startAnimation(_AnimationPopDown2);
		_FlipButton.startAnimation(_AnimationPopDown3);

		_BringToFrontButton.setVisibility(View.INVISIBLE);
		_TextButton.setVisibility(View.INVISIBLE);
		_FlipButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Mirror of hideButtons with offsets of 0, 150 and 300 ms. The first animation is reloaded and
	 * attached with setAnimation, while the other two reuse the ones loaded in initLayouts.
	 */
	private void showButtons() {
		_BringToFrontButton.setVisibility(View.VISIBLE);
		_TextButton.setVisibility(View.VISIBLE);
		_FlipButton.setVisibility(View.VISIBLE);

		_AnimationPop1 = AnimationUtils.loadAnimation(this,
				R.anim.animation_pop_from_zero);
		_BringToFrontButton.setAnimation(_AnimationPop1);

		_AnimationPop2.setStartOffset(150);
		_TextButton.startAnimation(_AnimationPop2);
		_AnimationPop3.setStartOffset(300);
		_FlipButton.startAnimation(_AnimationPop3);

		_OptionsOn = true;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		_DecorationsSaved = false;
		// Gallery positions start at 0 and sticker names at 1, so position 0 adds "rage_1".
		StickerImage img = new StickerImage(Editor.this, "rage_" + String.valueOf(position+1), _ViewsCount, _Editor, 0, 0);

		StickersLayout.addView(img);
		_ViewsArray.add(img);
		_ViewsCount++;
		img.invalidate();
		
		_StickersGallery.setVisibility(View.INVISIBLE);

		_GalleryStickersOn = false;
	}

	AnimationDrawable deleteAnimation; // Delete animation

	@Override
	public void onGetText(String text, boolean color) {
		addCustomText(text, color);
	}

	// Adds selected custom text to the layout with stickers
	public void addCustomText(String text, boolean color) {
		// Text items share the numbering with stickers: the current count is the index the item
		// gets once added to _ViewsArray.
		txt = new TextViewImage(this, text, _ViewsCount, _Editor, color);
		StickersLayout.addView(txt);
		_ViewsArray.add(txt);
		_ViewsCount++;
		txt.invalidate();
	}

	/**
	 * Back first closes an open sticker gallery. Otherwise unsaved changes bring up the confirm
	 * dialog, whose onClose goes to onClose; saved work goes straight to the back ad, as in
	 * onClose.
	 */
	@Override
	public void onBackPressed() {

		if (_GalleryStickersOn) {
			_StickersGallery.setVisibility(View.INVISIBLE);
			_GalleryStickersOn = false;
		} else {
			if (!_DecorationsSaved) {
				CustomDialog cdd = new CustomDialog(this, this);
				cdd.show();
			} else {

				cmsShouldExit = true;

				if (WebelinxAdManager.getInstance() != null
						&& !WebelinxAdManager.getInstance().showAd(getString(R.string.Back))) {
					System.gc();
					Editor.this.finish();
				}
			}
		}

	}

	@Override
	public void onInterstitialShow(String actionId) {
		
	}

	@Override
	public void onInterstitialClose(String actionId) {
		// Only the back ad ends the screen; other ad action ids are ignored here.
		if (actionId.equalsIgnoreCase(getString(R.string.Back))) {
			System.gc();
			Editor.this.finish();
		}
		
	}
	@Override
	public void onNativeLoaded(NativeAd nativeAd) {
		
	}
	@Override
	public void onNativeClicked() {
		
	}
	/**
	 * Swaps the clicked banner for a fresh one: the old AdView is destroyed before it is removed
	 * from the holder.
	 */
	@Override
	public void onBannerClicked() {
		
		AdView adView = (AdView) BannerHolder.getChildAt(0);
		adView.destroy();
		
		BannerHolder.removeAllViews();

		if (WebelinxAdManager.getInstance() != null
				) {
			BannerHolder.addView(WebelinxAdManager.getInstance().getBanner(this));
			return;
		}

		
	}
	
	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Destroys the banner AdView, if the holder has one, when the activity goes away.
		if (BannerHolder.getChildCount() > 0) {
			AdView adView = (AdView) BannerHolder.getChildAt(0);
			adView.destroy();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
