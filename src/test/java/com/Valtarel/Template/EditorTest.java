package com.Valtarel.Template;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import CustomComponents.CustomDialog;
import CustomComponents.CustomDialogText;
import CustomComponents.StickerImage;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Manager.WebelinxAdManager;
import com.standin.AdNetwork;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditorTest.ShadowFaceDetector.class)
public class EditorTest
{
	// FaceDetector's native part is not in Robolectric: this one finds `faces` faces along the photo's top
	@Implements(FaceDetector.class)
	public static class ShadowFaceDetector
	{
		static int faces;
		@RealObject FaceDetector real;

		@Implementation
		protected int findFaces(Bitmap bitmap, FaceDetector.Face[] found)
		{
			for (int i = 0; i < faces; i++)
			{
				found[i] = ReflectionHelpers.callConstructor(FaceDetector.Face.class, ClassParameter.from(FaceDetector.class, real));
				ReflectionHelpers.setField(found[i], "mMidPointX", 50f + 100 * i);
				ReflectionHelpers.setField(found[i], "mMidPointY", 50f);
			}
			return faces;
		}
	}

	Application app = RuntimeEnvironment.getApplication();
	Editor editor;

	@Before
	public void reset()
	{
		WebelinxAdManager.instance = null;
		AdNetwork.fill = false;
		ShadowFaceDetector.faces = 0;
		Editor._Shaked = true;
	}

	// Starts Editor as Home does, with a blue photo of width x height from the gallery or the camera
	Editor start(int width, int height, boolean fromGallery) throws IOException
	{
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		File file = new File(app.getExternalFilesDir(null), "photo" + width + ".png");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent intent = new Intent(app, Editor.class).putExtra("selectedImagePath", file.getAbsolutePath()).putExtra("requestCode", fromGallery ? 1 : 0);
		if (fromGallery)
			intent.putExtra("imageUri", FileProvider.getUriForFile(app, app.getString(R.string.app_id_string), file));
		editor = Robolectric.buildActivity(Editor.class, intent).setup().get();
		return editor;
	}

	View view(int id)
	{
		return editor.findViewById(id);
	}

	void click(int id)
	{
		view(id).performClick();
	}

	static String dialogText()
	{
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dia)).getText().toString();
	}

	void touch(int action, float x, float y)
	{
		view(R.id.relative_layout_for_stickersAndPhoto).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void addSticker(int cell)
	{
		((GridView) view(R.id.gridview_StickersGallery)).performItemClick(null, cell, cell);
		shadowOf(Looper.getMainLooper()).idle();
	}

	ViewGroup stickers()
	{
		return (ViewGroup) view(R.id.relative_layout_for_stickers);
	}

	static Bitmap draw(View v)
	{
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap picture = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(picture));
		return picture;
	}

	static int count(Bitmap picture, int color, int fromRow)
	{
		int n = 0;
		for (int y = fromRow; y < picture.getHeight(); y++)
			for (int x = 0; x < picture.getWidth(); x++)
				if (picture.getPixel(x, y) == color)
					n++;
		return n;
	}

	@Test
	public void photoShowsScaledToTheScreenInItsOrientationWithTutorialOnFirstStartOnly() throws IOException
	{
		start(200, 300, false);
		Bitmap shown = ((BitmapDrawable) ((ImageView) view(R.id.imageView_photo)).getDrawable()).getBitmap();
		float screenHeight = editor.getResources().getDisplayMetrics().heightPixels;
		assertEquals(1f, shown.getHeight() / screenHeight, 0.01f);
		assertEquals(200f / 300, (float) shown.getWidth() / shown.getHeight(), 0.01f);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, editor.getRequestedOrientation());
		assertEquals(View.VISIBLE, view(R.id.tutorial_Layout).getVisibility());

		start(300, 200, true);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, editor.getRequestedOrientation());
		assertNotNull(((ImageView) view(R.id.imageView_photo)).getDrawable());
		assertEquals(View.GONE, view(R.id.tutorial_Layout).getVisibility());
	}

	@Test
	public void aLargePhotoIsDecodedShrunkAndOneThatCannotBeReadClosesTheEditor() throws IOException
	{
		start(1600, 2400, false);
		File photo = new File(app.getExternalFilesDir(null), "photo1600.png");
		Bitmap decoded = ReflectionHelpers.callInstanceMethod(editor, "returnScaledResource", ClassParameter.from(Uri.class, Uri.fromFile(photo)));
		assertEquals(200, decoded.getWidth());

		try (FileOutputStream out = new FileOutputStream(photo))
		{
			out.write("no picture".getBytes());
		}
		editor = Robolectric.buildActivity(Editor.class, new Intent(app, Editor.class).putExtra("selectedImagePath", photo.getAbsolutePath()).putExtra("requestCode", 0)).setup().get();
		assertTrue(editor.isFinishing());
		assertEquals(editor.getString(R.string.read_from_gallery_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachFoundFaceGetsASticker() throws IOException
	{
		start(200, 300, false);
		assertEquals(editor.getString(R.string.recoqnitionFailed), dialogText());
		assertEquals(0, stickers().getChildCount());

		ShadowFaceDetector.faces = 2;
		start(200, 300, false);
		assertEquals(2, stickers().getChildCount());
		assertTrue(stickers().getChildAt(1) instanceof StickerImage);
	}

	@Test
	public void stickersButtonTogglesTheGridAndACellAddsItsSticker() throws IOException
	{
		start(200, 300, false);
		GridView grid = (GridView) view(R.id.gridview_StickersGallery);
		click(R.id.button_stickers);
		assertEquals(View.VISIBLE, grid.getVisibility());
		click(R.id.button_stickers);
		assertEquals(View.INVISIBLE, grid.getVisibility());

		click(R.id.button_stickers);
		addSticker(1);
		assertEquals(View.INVISIBLE, grid.getVisibility());
		assertEquals(1, stickers().getChildCount());
		assertEquals(Color.rgb(230, 90, 60), draw(stickers()).getPixel(10, 10));
	}

	@Test
	public void selectedStickerIsMovedFlippedBroughtToFrontAndDeleted() throws IOException
	{
		start(200, 300, false);
		click(R.id.button_flip);
		assertEquals(editor.getString(R.string.no_stickers), dialogText());

		addSticker(0);
		addSticker(1);
		StickerImage first = (StickerImage) stickers().getChildAt(0), second = (StickerImage) stickers().getChildAt(1);
		touch(MotionEvent.ACTION_DOWN, 150, 250);
		click(R.id.button_deletePicture);
		assertEquals(editor.getString(R.string.sticker_not_selected), dialogText());
		click(R.id.button_flip);
		assertEquals(editor.getString(R.string.sticker_not_selected_for_flip), dialogText());
		click(R.id.button_bringToFront);
		assertEquals(editor.getString(R.string.sticker_not_selected_for_bringfront), dialogText());

		touch(MotionEvent.ACTION_DOWN, 10, 10);
		touch(MotionEvent.ACTION_MOVE, 110, 10);
		touch(MotionEvent.ACTION_UP, 110, 10);
		assertEquals(1, editor.getmCurrentView());
		click(R.id.button_flip);
		assertTrue(second.getFlipped());
		assertFalse(first.getFlipped());

		touch(MotionEvent.ACTION_DOWN, 10, 10);
		touch(MotionEvent.ACTION_UP, 10, 10);
		assertEquals(0, editor.getmCurrentView());
		click(R.id.button_bringToFront);
		assertSame(first, stickers().getChildAt(1));
		click(R.id.button_deletePicture);
		assertEquals(1, stickers().getChildCount());
		assertSame(second, Editor._ViewsArray.get(0));
	}

	@Test
	public void typedTextAppearsInItsColourAndMovesLikeASticker() throws IOException
	{
		start(200, 300, false);
		click(R.id.button_txt);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
		assertEquals(0, stickers().getChildCount());

		click(R.id.button_txt);
		CustomDialogText dialog = (CustomDialogText) ShadowDialog.getLatestDialog();
		dialog.text.setText("Hi");
		dialog.color.setChecked(true);
		dialog.findViewById(R.id.btn_yes).performClick();
		assertFalse(dialog.isShowing());
		int middle = stickers().getHeight() / 2;
		assertTrue(count(draw(stickers()), Color.WHITE, 0) > 0);
		assertEquals(0, count(draw(stickers()), Color.WHITE, middle + 50));

		touch(MotionEvent.ACTION_DOWN, stickers().getWidth() / 2f, middle);
		touch(MotionEvent.ACTION_MOVE, stickers().getWidth() / 2f, middle + 100);
		assertEquals(0, editor.getmCurrentView());
		assertTrue(count(draw(stickers()), Color.WHITE, middle + 50) > 0);
		click(R.id.button_deletePicture);
		assertEquals(0, stickers().getChildCount());
	}

	@Test
	public void backClosesTheGridThenAsksWhenUnsavedAndLeavesAtOnceWhenSaved() throws IOException
	{
		start(200, 300, false);
		click(R.id.button_stickers);
		editor.onBackPressed();
		assertEquals(View.INVISIBLE, view(R.id.gridview_StickersGallery).getVisibility());
		assertFalse(editor.isFinishing());

		editor.onBackPressed();
		assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
		assertEquals(editor.getString(R.string.exitWithoutSaving), dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		assertTrue(editor.isFinishing());

		start(200, 300, false);
		Dialog asked = ShadowDialog.getLatestDialog();
		click(R.id.button_savePicture);
		editor.onBackPressed();
		assertSame(asked, ShadowDialog.getLatestDialog());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void threeQuickSwingsAskToClearAllStickers() throws IOException
	{
		SensorManager sensors = (SensorManager) app.getSystemService(SensorManager.class);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		start(200, 300, false);
		addSticker(0);
		addSticker(2);
		for (float x : new float[] { 15, -15, 15 })
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { x, 0, 0 }).build());
		assertEquals(editor.getString(R.string.clearAll), dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		assertEquals(0, stickers().getChildCount());
		assertTrue(Editor._ViewsArray.isEmpty());
	}

	@Test
	public void saveWritesThePhotoWithItsStickersToPicturesEachTimeAnew() throws IOException
	{
		start(200, 300, false);
		addSticker(0);
		click(R.id.button_savePicture);
		click(R.id.button_savePicture);
		assertEquals(editor.getString(R.string.messageSaved), ShadowToast.getTextOfLatestToast());
		File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), editor.getString(R.string.albumName)).listFiles();
		assertEquals(2, saved.length);
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		View photo = view(R.id.relative_layout_for_stickersAndPhoto);
		assertEquals(photo.getWidth(), picture.getWidth());
		assertTrue(Color.red(picture.getPixel(10, 10)) > 200);
		assertTrue(Color.blue(picture.getPixel(100, 200)) > 200);
	}

	@Test
	public void shareHandsTheCopyToTheInstalledApp() throws Exception
	{
		ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.composer.Share");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(facebook);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addDataType("image/jpeg");
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(facebook, filter);
		start(200, 300, false);
		click(R.id.button_shareFacebook);
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(facebook.getPackageName(), share.getPackage());
		Uri copy = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertNotNull(BitmapFactory.decodeFile(copy.getPath()));
	}

	@Test
	public void shareToAnAppThatIsNotInstalledSaysSo() throws IOException
	{
		start(200, 300, false);
		click(R.id.button_shareTwitter);
		assertEquals(editor.getString(R.string.twitter_not_installed), dialogText());
		assertNull(shadowOf(editor).getNextStartedActivity());
	}
}
