package com.Valtarel.Template;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;

import com.Manager.WebelinxAdManager;
import com.standin.AdNetwork;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest
{
	Application app = RuntimeEnvironment.getApplication();
	ActivityController<Home> controller;
	Home home;

	@Before
	public void launch()
	{
		WebelinxAdManager.instance = null;
		AdNetwork.fill = false;
		controller = Robolectric.buildActivity(Home.class).setup();
		home = controller.get();
	}

	static void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	Intent click(int id)
	{
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void loadingScreenFillsOverSixSecondsThenHides()
	{
		View overlay = home.findViewById(R.id.loadingContainerR);
		ProgressBar bar = (ProgressBar) home.findViewById(R.id.progressBarLoading);
		idle(3000);
		assertTrue(bar.getProgress() > 0 && bar.getProgress() < bar.getMax());
		idle(3100);
		assertEquals(bar.getMax(), bar.getProgress());
		assertEquals(View.VISIBLE, overlay.getVisibility());
		idle(1100);
		assertEquals(View.GONE, overlay.getVisibility());
	}

	@Test
	public void loadingCountdownPausesWithHomeAndGoesOnFromTheTimeLeft()
	{
		ProgressBar bar = (ProgressBar) home.findViewById(R.id.progressBarLoading);
		idle(3000);
		controller.pause();
		int progress = bar.getProgress();
		idle(10000);
		assertEquals(progress, bar.getProgress());
		controller.resume();
		idle(2000);
		assertTrue(bar.getProgress() < bar.getMax());
		idle(5000);
		assertEquals(View.GONE, home.findViewById(R.id.loadingContainerR).getVisibility());
	}

	@Test
	public void galleryPickReachesEditorWhenPermitted()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", click(R.id.button_gallery).getAction());
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Intent pick = click(R.id.button_gallery);
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		final Uri picked = Uri.parse("content://gallery.app/images/7");
		shadowOf(home.getContentResolver()).setCursor(picked, new BaseCursor()
		{
			public int getColumnIndexOrThrow(String column) { return 0; }
			public boolean moveToFirst() { return true; }
			public String getString(int column) { return "/sdcard/DCIM/face.jpg"; }
		});
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent editor = shadowOf(home).getNextStartedActivity();
		assertEquals(Editor.class.getName(), editor.getComponent().getClassName());
		assertEquals("/sdcard/DCIM/face.jpg", editor.getStringExtra("selectedImagePath"));
		assertEquals(picked, editor.getParcelableExtra("imageUri"));
		assertEquals(1, editor.getIntExtra("requestCode", -1));
	}

	@Test
	public void deniedStoragePermissionExplainsOrPointsToSettings()
	{
		String[] storage = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
		home.onRequestPermissionsResult(Home.REQUEST_EXTERNAL_STORAGE_CODE, storage, new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals(home.getString(R.string.permission_storage_gallery), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], false);
		home.onRequestPermissionsResult(Home.REQUEST_EXTERNAL_STORAGE_CODE, storage, new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals(home.getString(R.string.permission_storage_gallery_settings), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void withoutCameraSaysSo()
	{
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
		assertNull(click(R.id.button_camera));
		assertEquals(home.getString(R.string.noCamera), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cameraWritesThroughFileProviderAndPhotoReachesEditor() throws Exception
	{
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		ResolveInfo cameraApp = new ResolveInfo();
		cameraApp.activityInfo = new ActivityInfo();
		cameraApp.activityInfo.packageName = "camera.app";
		cameraApp.activityInfo.name = "Capture";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);

		Intent capture = click(R.id.button_camera);
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("content", output.getScheme());
		assertEquals(home.getString(R.string.app_id_string), output.getAuthority());
		try (OutputStream out = app.getContentResolver().openOutputStream(output))
		{
			out.write("photo".getBytes());
		}
		try (InputStream in = app.getContentResolver().openInputStream(output))
		{
			assertEquals("photo", new String(in.readAllBytes()));
		}

		shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
		Intent scan = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		Intent editor = shadowOf(home).getNextStartedActivity();
		assertEquals(0, editor.getIntExtra("requestCode", -1));
		assertEquals(scan.getData().getPath(), editor.getStringExtra("selectedImagePath"));
		assertEquals("photo", new String(java.nio.file.Files.readAllBytes(new File(editor.getStringExtra("selectedImagePath")).toPath())));
	}

	@Test
	public void moreAppsAndPrivacyOpenOnlineOnly()
	{
		assertEquals("market://search?q=pub:" + home.getString(R.string.moreAppsNalog), click(R.id.button_more_apps).getDataString());
		assertEquals(home.getString(R.string.privacy_link), click(R.id.privacy).getDataString());

		shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertNull(click(R.id.button_more_apps));
		assertNull(click(R.id.privacy));
		assertEquals(home.getString(R.string.noNetwork), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backFinishesWhenNoExitVideoIsReady()
	{
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
