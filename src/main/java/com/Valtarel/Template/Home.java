/*
 * Serves as the start screen of a photo app: it animates three image buttons, lets the user pick a
 * picture from the gallery or take one with the camera, and hands the resulting file path and URI
 * to Editor. Storage and camera runtime permissions are checked before either source is opened.
 * onRequestPermissionsResult continues the same flow after a grant, or shows rationale or settings
 * dialogs after a denial. Results come back through onActivityResult under request code 0 for the
 * camera or 1 for the gallery. Ads go through the WebelinxAdManager singleton: a banner fills
 * adsdkContent, a native ad is built into native_holder, and the flags isBannerClicked and
 * isInterstitialShow decide when onResume refreshes the native ad.
 */
package com.Valtarel.Template;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Manager.WebelinxAdManager;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;

public class Home extends Activity implements View.OnClickListener, WebelinxAdManager.AdManagerListener
{
	/**
	 * Together with isInterstitialShow, tells onResume to skip reloading the native ad once;
	 * onCreate sets it true so the first onResume after launch skips it as well.
	 */
	private boolean isBannerClicked;
	/**
	 * Set by onInterstitialShow so the resume that follows a full-screen ad does not rebuild the
	 * native ad.
	 */
	private boolean isInterstitialShow;

	private ImageView _CameraButton;
	private ImageView _GalleryButton;
	private ImageView _MoreAppsButton;
	Button privacy;

	/**
	 * Separate animation instances let each button get its own start offset; onClick later
	 * replaces _AnimationPop1 with the click animation.
	 */
	private Animation _AnimationPop1;
	private Animation _AnimationPop2;
	private Animation _AnimationPop3;
	private Animation _AnimationPopLogo;
	private Animation _AnimationPopLogo1;

	/**
	 * _ChosenImageUri is set only by a gallery pick, while _SelectedImagePath holds either the
	 * camera output file or the path resolved from the gallery URI; both are forwarded to Editor.
	 */
	private Uri _ChosenImageUri;
	private String _SelectedImagePath;

	ImageLoader imageLoader;
	ProgressDialog pd;
	RelativeLayout nativeAdHolder;
	private RelativeLayout BannerHolder;

	/**
	 * Permission request codes, kept apart from the activity result codes 0 (camera) and 1
	 * (gallery) so the two callbacks cannot be confused.
	 */
	static final int REQUEST_EXTERNAL_STORAGE_CODE = 102;
	static final int REQUEST_CAMERA_CODE = 103;

	private NativeAd nativeAd;

	/**
	 * Owns the start-up loading overlay; its loadingTimer1 is paused and resumed along with the
	 * activity lifecycle.
	 */
	LoadingHelper mLoadingHelper;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// The image loader must be ready before any native ad is drawn, because onNativeLoaded
		// uses it for the ad icon.
		initImageLoader();
		// The new instance is not kept; the rest of the class reaches the manager only through
		// WebelinxAdManager.getInstance() and checks it for null at each use.
		new WebelinxAdManager(getApplicationContext(), true);
		BannerHolder = (RelativeLayout) findViewById(R.id.adsdkContent);
		// init must run before setClickListeners and setAnimations, which both dereference the
		// button fields it fills.
		init();
		setClickListeners();
		setAnimations(100);

		if (WebelinxAdManager.getInstance() != null)
		{
			// Registering as listener routes interstitial, native and banner callbacks into this
			// activity; onResume repeats the registration each time the activity returns to the
			// front.
			WebelinxAdManager.getInstance().setAdManagerListener(this);
			WebelinxAdManager.getInstance().loadUnityExitAd(this);
			nativeAd = WebelinxAdManager.getInstance().getNativeAd();
		}

		// Starting with isBannerClicked true makes the first onResume clear both flags instead of
		// calling initNativeAdFB.
		isBannerClicked = true;
		isInterstitialShow = false;

		initBannerAM();
	}

	/**
	 * Adds the manager's banner view to BannerHolder. If the manager is missing, the holder is
	 * looked up again, emptied, and the manager is checked a second time before a banner is added.
	 */
	private void initBannerAM()
	{
		if (BannerHolder == null)
			return;
		if (WebelinxAdManager.getInstance() != null)
		{
			BannerHolder.addView(WebelinxAdManager.getInstance().getBanner(this));
		} else
		{
			BannerHolder = (RelativeLayout) findViewById(R.id.adsdkContent);
			BannerHolder.removeAllViews();
			if (WebelinxAdManager.getInstance() != null)
			{
				BannerHolder.addView(WebelinxAdManager.getInstance().getBanner(this));
			}
		}
	}

	/**
	 * Configures the ImageLoader singleton with disc caching, images stretched to fit the target
	 * view, RGB_565 bitmaps at 2 bytes per pixel instead of 4 for ARGB_8888, and a weak-reference
	 * memory cache.
	 */
	private void initImageLoader()
	{
		// UNIVERSAL IMAGE LOADER SETUP
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(defaultOptions).memoryCache(new WeakMemoryCache());

		ImageLoaderConfiguration config = builder.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
		// END - UNIVERSAL IMAGE LOADER SETUP
	}

	private void init()
	{
		_CameraButton = (ImageView) findViewById(R.id.button_camera);
		_GalleryButton = (ImageView) findViewById(R.id.button_gallery);
		_MoreAppsButton = (ImageView) findViewById(R.id.button_more_apps);
		nativeAdHolder = (RelativeLayout) findViewById(R.id.native_holder);

		privacy = (Button) findViewById(R.id.privacy);

		mLoadingHelper = new LoadingHelper((RelativeLayout) findViewById(R.id.loadingContainerR), (ProgressBar) findViewById(R.id.progressBarLoading));
		mLoadingHelper.showAppStart = true;
	}

	private void setClickListeners()
	{
		_CameraButton.setOnClickListener(this);
		_GalleryButton.setOnClickListener(this);
		_MoreAppsButton.setOnClickListener(this);
		privacy.setOnClickListener(this);
	}

	/**
	 * Staggers the entrance pop of the three buttons. Every offset adds 0 * delay, so the 100
	 * passed from onCreate contributes nothing and the offsets are fixed: gallery at 250 ms,
	 * camera at 500 - 125 = 375 ms and more apps at 500 - 62 = 438 ms.
	 */
	private void setAnimations(int delay)
	{
		_AnimationPop1 = AnimationUtils.loadAnimation(this, R.anim.animation_pop);
		_AnimationPop2 = AnimationUtils.loadAnimation(this, R.anim.animation_pop);
		_AnimationPop3 = AnimationUtils.loadAnimation(this, R.anim.animation_pop);
		_AnimationPopLogo = AnimationUtils.loadAnimation(this, R.anim.animation_pop_logo);
		_AnimationPopLogo1 = AnimationUtils.loadAnimation(this, R.anim.animation_pop_logo);

		_AnimationPop1.setStartOffset(250 + 0 * delay);
		_GalleryButton.startAnimation(_AnimationPop1);
		_AnimationPopLogo1.setStartOffset(200);

		_AnimationPop2.setStartOffset(500 - 125 + 0 * delay);
		_CameraButton.startAnimation(_AnimationPop2);

		_AnimationPop3.setStartOffset(500 - 62 + 0 * delay);
		_MoreAppsButton.startAnimation(_AnimationPop3);
	}

	/**
	 * Each click first replaces _AnimationPop1 with the click-pop animation, which the pressed
	 * button then plays; the external storage state is read up front but only the gallery branch
	 * uses it.
	 */
	@Override
	public void onClick(View v)
	{
		_AnimationPop1 = AnimationUtils.loadAnimation(this, R.anim.animation_click_pop);
		Intent i;
		String state = Environment.getExternalStorageState();
		switch (v.getId())
		{
			// Both network-dependent branches open an external view intent only when isOnline
			// reports a connected network; otherwise a short toast is shown.
			case R.id.privacy:
				if (isOnline(this))
				{
					i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(getString(R.string.privacy_link)));
					startActivity(i);
				} else
				{
					Toast.makeText(this, getResources().getString(R.string.noNetwork), Toast.LENGTH_SHORT).show();
					break;
				}
				break;
			case R.id.button_gallery:
				_GalleryButton.startAnimation(_AnimationPop1);
				// The gallery is offered only when external storage is MEDIA_MOUNTED; any other
				// state string is appended to the dialog message so the user sees the actual
				// state.
				if (state.equals(Environment.MEDIA_MOUNTED))
				{
					checkPermissionAndRun();
				} else
				{
					new AlertDialog.Builder(this).setMessage(getString(R.string.external_storage_message) + state).setCancelable(true).create().show();
				}
				break;
			case R.id.button_camera:
				_CameraButton.startAnimation(_AnimationPop1);
				// hasCamera checks the device feature before any permission prompt, so devices
				// without a camera never get asked.
				if (hasCamera(this))
					checkCameraAndRun();
				else Toast.makeText(this, getString(R.string.noCamera), Toast.LENGTH_SHORT).show();
				break;
			case R.id.button_more_apps:
				_MoreAppsButton.startAnimation(_AnimationPop1);
				if (isOnline(this))
				{
					i = new Intent(Intent.ACTION_VIEW);
					// Opens a store search for the publisher name held in the moreAppsNalog string
					// resource.
					i.setData(Uri.parse("market://search?q=pub:" + getString(R.string.moreAppsNalog)));
					startActivity(i);
				} else
				{
					Toast.makeText(this, getResources().getString(R.string.noNetwork), Toast.LENGTH_SHORT).show();
					break;
				}
		}
	}

	/**
	 * Opens the gallery directly if WRITE_EXTERNAL_STORAGE is already granted; otherwise the
	 * answer arrives in onRequestPermissionsResult under code 102, which opens the gallery on a
	 * grant.
	 */
	public void checkPermissionAndRun()
	{
		if (ContextCompat.checkSelfPermission(Home.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
		{
			ActivityCompat.requestPermissions(Home.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_EXTERNAL_STORAGE_CODE);
		} else
		{
			openGallery(Home.this);
		}
	}

	/**
	 * Launches the camera with an output file once CAMERA is granted. If it is missing, CAMERA and
	 * WRITE_EXTERNAL_STORAGE are requested together under code 103, and onRequestPermissionsResult
	 * repeats this launch when the first result, the camera one, is granted.
	 */
	public void checkCameraAndRun()
	{
		if (ContextCompat.checkSelfPermission(Home.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
		{
			ActivityCompat.requestPermissions(Home.this, new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_CAMERA_CODE);
		} else
		{
			// Above API 22 (LOLLIPOP_MR1) the output file is shared through FileProvider as a
			// content URI with app_id_string as authority, and only if some app can handle the
			// capture intent, because newer Android versions refuse to expose file URIs to other
			// apps; older versions pass a plain file URI.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
			{
				Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				if (takePicture.resolveActivity(getPackageManager()) != null)
				{
					File photoFile = Helper.createImageFile();
					if (photoFile != null)
					{
						Uri photoURI = FileProvider.getUriForFile(this, getString(R.string.app_id_string), photoFile);
						// The path is stored before launching because a capture with EXTRA_OUTPUT
						// writes into the file instead of returning the image; onActivityResult
						// case 0 reads it back from this path.
						_SelectedImagePath = photoFile.getAbsolutePath();
						takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
						startActivityForResult(takePicture, 0);
					}
				}
			} else
			{
				Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				File f = Helper.createImageFile();
				_SelectedImagePath = f.getAbsolutePath();
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
				startActivityForResult(cameraIntent, 0);
			}
		}
	}

	/**
	 * Only grantResults[0] is inspected, which is the first permission of the request: storage for
	 * code 102 and camera for code 103. An empty array, delivered when the request is interrupted,
	 * is ignored.
	 */
	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (grantResults.length > 0)
		{
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				if (requestCode == REQUEST_EXTERNAL_STORAGE_CODE)
					openGallery(this);
				else if (requestCode == REQUEST_CAMERA_CODE)
				{
					// Same camera launch as in checkCameraAndRun, repeated here so a grant
					// continues straight into the capture.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
					{
						Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						if (takePicture.resolveActivity(getPackageManager()) != null)
						{
							File photoFile = Helper.createImageFile();
							if (photoFile != null)
							{
								Uri photoURI = FileProvider.getUriForFile(this, getString(R.string.app_id_string), photoFile);
								_SelectedImagePath = photoFile.getAbsolutePath();
								takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
								startActivityForResult(takePicture, 0);
							}
						}
					} else
					{
						Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
						File f = Helper.createImageFile();
						_SelectedImagePath = f.getAbsolutePath();
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
						startActivityForResult(cameraIntent, 0);
					}
				}
			} else if (grantResults[0] == PackageManager.PERMISSION_DENIED)
			{
				if (requestCode == REQUEST_EXTERNAL_STORAGE_CODE)
				{
					// shouldShowRequestPermissionRationale is true after a plain denial, so the
					// dialog can ask again; it is false after a denial with "don't ask again",
					// when only the app's settings page can grant the permission.
					if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle(getString(R.string.permission_denied));
						builder.setMessage(getString(R.string.permission_storage_gallery));
						builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int id)
							{
								ActivityCompat.requestPermissions(Home.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_EXTERNAL_STORAGE_CODE);
							}
						});
						builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
							}
						});
						builder.show();
					} else
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle(getString(R.string.permission_denied));
						builder.setMessage(getString(R.string.permission_storage_gallery_settings));
						builder.setPositiveButton(getString(R.string.goToSettings), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int id)
							{
								// Opens this app's details page in system settings with request
								// code 102; onActivityResult has no case for that code, so
								// returning from settings leaves the screen as it was.
								Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								Uri uri = Uri.fromParts("package", getPackageName(), null);
								i.setData(uri);
								startActivityForResult(i, REQUEST_EXTERNAL_STORAGE_CODE);
							}
						});
						builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
							}
						});
						builder.show();
					}
				} else if (requestCode == REQUEST_CAMERA_CODE)
				{
					if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle(getString(R.string.permission_denied));
						builder.setMessage(getString(R.string.permission_camera));
						builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int id)
							{
								ActivityCompat.requestPermissions(Home.this, new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA_CODE);
							}
						});
						builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
							}
						});
						builder.show();
					} else
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle(getString(R.string.permission_denied));
						builder.setMessage(getString(R.string.permission_camera_settings));
						builder.setPositiveButton(getString(R.string.goToSettings), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int id)
							{
								Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								Uri uri = Uri.fromParts("package", getPackageName(), null);
								i.setData(uri);
								startActivityForResult(i, REQUEST_EXTERNAL_STORAGE_CODE);
							}
						});
						builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
							}
						});
						builder.show();
					}
				}
			}
		}
	}

	/**
	 * Returns true only when an active network exists and is connected; getActiveNetworkInfo is
	 * called twice, once for the null check and once for the state.
	 */
	public static boolean isOnline(Context con)
	{

		ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.activity_home, menu);
		return true;
	}

	/**
	 * Starts the system picker on the external image collection with request code 1, which
	 * onActivityResult handles as the gallery branch; setType narrows it to image MIME types.
	 */
	public void openGallery(Context con)
	{
		// get Image from gallery
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, 1);
	}

	/**
	 * Results other than RESULT_OK, such as a cancelled camera or picker, are ignored. For code 0
	 * the saved photo is broadcast to the media scanner so it shows up in the gallery, then Editor
	 * gets the path, URI and request code; for code 1 the picked URI is first resolved to a file
	 * path.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK)
		{
			Intent i;
			switch (requestCode)
			{
				case 0:
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

					try
					{
						File f = new File(_SelectedImagePath);
						Uri contentUri = Uri.fromFile(f);

						mediaScanIntent.setData(contentUri);

						sendBroadcast(mediaScanIntent);

						i = new Intent(this, Editor.class);
						i.putExtra("selectedImagePath", _SelectedImagePath);
						i.putExtra("imageUri", _ChosenImageUri);
						i.putExtra("requestCode", requestCode);
						startActivity(i);
					} catch (Exception e)
					{
						Log.e("IMAGEPATH", "Null path");
						Toast.makeText(this, "Failed to get image, please try again", Toast.LENGTH_LONG).show();
						finish();
						break;
					}
					break;
				case 1:
					_ChosenImageUri = data.getData();
					try
					{
						_SelectedImagePath = getPath(_ChosenImageUri);
						// A path containing "http" is treated as a web address and is not sent to
						// Editor; the user gets a toast instead.
						if (!checkIfImageIsURL(_SelectedImagePath))
						{
							i = new Intent(this, Editor.class);
							i.putExtra("selectedImagePath", _SelectedImagePath);
							i.putExtra("requestCode", requestCode);
							i.putExtra("imageUri", _ChosenImageUri);
							startActivity(i);
						} else
						{
							Toast.makeText(this, getString(R.string.read_from_gallery_failed), Toast.LENGTH_LONG).show();
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					break;
			}
		}
	}

	/**
	 * Resolves a content URI to a file path by querying its MediaStore DATA column and reading the
	 * first row. managedQuery hands the cursor to the activity to manage, so it is not closed
	 * here.
	 */
	public String getPath(Uri uri)
	{
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();

		return cursor.getString(column_index);
	}

	/**
	 * A plain substring test: any path with "http" anywhere in it, for example
	 * /storage/http_pics/a.jpg, also returns true.
	 */
	protected boolean checkIfImageIsURL(String selectedImagePath)
	{
		return selectedImagePath.contains("http");

	}

	public static boolean hasCamera(Context context)
	{
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	boolean cmsShouldExit = false;

	/**
	 * Back first offers the exit ad: if showUnityAd returns false the activity finishes here,
	 * otherwise closing that ad with the ExitAd message calls finish in onInterstitialClose.
	 */
	@Override
	public void onBackPressed()
	{
		cmsShouldExit = true;
		if (WebelinxAdManager.getInstance() != null)
		{
			if (!WebelinxAdManager.getInstance().showUnityAd())
			{
				finish();
			}
		}
	}

	/**
	 * resumeCounter records that onPause paused the loading timer, so onResume resumes it once and
	 * only if it was actually paused.
	 */
	boolean resumeCounter = false;
	boolean paused = false;

	@Override
	protected void onResume()
	{
		super.onResume();
		paused = false;
		if (mLoadingHelper.loadingTimer1 != null && resumeCounter)
		{
			mLoadingHelper.loadingTimer1.resume();
			resumeCounter = false;
		}
		if (WebelinxAdManager.getInstance() != null)
			WebelinxAdManager.getInstance().setAdManagerListener(this);
		// Returning from a banner or native click, from an interstitial, or the first resume after
		// onCreate clears the flags and keeps the current native ad; any other resume fetches the
		// native ad again.
		if (isBannerClicked || isInterstitialShow)
		{
			isInterstitialShow = false;
			isBannerClicked = false;
		} else
		{
			initNativeAdFB();
		}
		// BannerHolder is normally set in onCreate; this lookup runs only while it is still null.
		if (BannerHolder == null)
		{
			BannerHolder = (RelativeLayout) findViewById(R.id.adsdkContent);
			BannerHolder.removeAllViews();
			if (WebelinxAdManager.getInstance() != null)
			{
				BannerHolder.addView(WebelinxAdManager.getInstance().getBanner(this));
			}
		}

	}

	/**
	 * Shows the manager's current native ad right away when it has already loaded; otherwise
	 * nothing is drawn here.
	 */
	private void initNativeAdFB()
	{
		if (WebelinxAdManager.getInstance() != null)
		{
			nativeAd = WebelinxAdManager.getInstance().getNativeAd();
			if (nativeAd.isAdLoaded())
			{
				onNativeLoaded(nativeAd);
			}
		}
	}

	/**
	 * Pausing the loading timer keeps it from running while the activity is not in the foreground.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		paused = true;
		if (mLoadingHelper.loadingTimer1 != null)
		{
			mLoadingHelper.loadingTimer1.pause();
			resumeCounter = true;
		}
	}

	/**
	 * The banner in slot 0 is destroyed before the manager's exitApp is called; the child is cast
	 * to AdView, so the manager's banner view must be one.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		if (BannerHolder.getChildCount() > 0)
		{
			AdView adView = (AdView) BannerHolder.getChildAt(0);
			adView.destroy();
		}
		if (WebelinxAdManager.getInstance() != null)
			WebelinxAdManager.getInstance().exitApp();
	}

	/**
	 * Every interstitial marks isInterstitialShow for the next onResume; when the shown ad is the
	 * StartAd one, the start-up loading overlay is also hidden.
	 */
	@Override
	public void onInterstitialShow(String message)
	{
		isInterstitialShow = true;
		if (message.equalsIgnoreCase(getString(R.string.StartAd)))
		{
			mLoadingHelper.hideLoading();
		}
	}

	/**
	 * Only the exit ad closes the activity, completing the back press begun in onBackPressed.
	 */
	@Override
	public void onInterstitialClose(String message)
	{
		if (message.equalsIgnoreCase(getString(R.string.ExitAd)))
		{

			finish();
		}
	}

	/**
	 * Builds a view from native_ad_view for the nativeAd field, which must be loaded, and swaps it
	 * into nativeAdHolder.
	 */
	@Override
	public void onNativeLoaded(NativeAd ad)
	{
		if (nativeAd != null && nativeAdHolder != null && nativeAd.isAdLoaded())
		{

			Log.v("NATIVE_TEST", "object received");

			ConstraintLayout nativeContainer  = (ConstraintLayout) ((LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.native_ad_view, null);



			ImageView nativeIcon = (ImageView) nativeContainer.findViewById(R.id.native_ad_icon);

			// Icon loading failures are only logged, so the title, button and click wiring below
			// still run.
			try {
				imageLoader.displayImage(nativeAd.getAdIcon().getUrl(), nativeIcon);
			} catch (Exception e) {
				Log.e("NATIVE_TEST", "Can not load ad icon for error: " + e.toString());
			}



			TextView nativeText = (TextView) nativeContainer.findViewById(R.id.native_ad_text);

			String titleText = nativeAd.getAdTitle();
			// Titles longer than 20 characters are cut to 17 plus "...", keeping the result at 20:
			// a 26-character title becomes its first 17 characters followed by the ellipsis.
			if (titleText != null && titleText.length() > 20) {
				titleText = titleText.substring(0, 17) + "...";
			}
			nativeText.setText(titleText);

			TextView nativeButton = (TextView) nativeContainer.findViewById(R.id.native_ad_button);

			String buttonText = nativeAd.getAdCallToAction();
			// Same 20-character cap for the call-to-action text.
			if (buttonText != null && buttonText.length() > 20) {
				buttonText = buttonText.substring(0, 17) + "...";
			}
			nativeButton.setText(buttonText);

			// The listed views become clickable parts of the ad through registerViewForInteraction
			// on the click container.
			ArrayList<View> forRegistering = new ArrayList<>();

			// to click on cta button holder layout |must have|
			forRegistering.add(nativeContainer.findViewById(R.id.main_native_cta_holder));

			//to click on icon and text in additional to cta |optional|
			forRegistering.add(nativeContainer.findViewById(R.id.native_ad_icon));
			forRegistering.add(nativeContainer.findViewById(R.id.native_ad_text));

			ConstraintLayout nativeAdClick = (ConstraintLayout) nativeContainer.findViewById(R.id.native_ad_click_button);
			nativeAd.registerViewForInteraction(nativeAdClick, forRegistering);

			// The AdChoices view replaces anything already in its slot, so repeated calls do not
			// stack icons.
			View nativeChoiseView = new AdChoicesView(Home.this, nativeAd, true);
			RelativeLayout chView = (RelativeLayout) nativeContainer.findViewById(R.id.native_ad_choise_view);
			if (nativeChoiseView != null) {
				chView.removeAllViews();
				chView.addView(nativeChoiseView);
			}

			// The holder is emptied first so each call leaves exactly one ad view in it.
			nativeAdHolder.removeAllViews();
			nativeAdHolder.setVisibility(View.VISIBLE);
			nativeAdHolder.addView(nativeContainer);

		} else {
			Log.v("NATIVE_TEST", "object NOT received");
		}

	}

	/**
	 * After a native ad click, the manager's current native ad is fetched and redrawn, and
	 * isBannerClicked is set so the next onResume does not reload it again.
	 */
	@Override
	public void onNativeClicked()
	{
		if (WebelinxAdManager.getInstance() != null)
		{
			nativeAd = WebelinxAdManager.getInstance().getNativeAd();

			isBannerClicked = true;

			onNativeLoaded(nativeAd);
		}
	}

	/**
	 * A clicked banner is destroyed and replaced by a fresh one from the manager; isBannerClicked
	 * also keeps the next onResume from rebuilding the native ad.
	 */
	@Override
	public void onBannerClicked()
	{
		isBannerClicked = true;
		if (BannerHolder.getChildCount() > 0)
		{
			AdView adView = (AdView) BannerHolder.getChildAt(0);
			adView.destroy();
			BannerHolder.removeAllViews();
			if (WebelinxAdManager.getInstance() != null)
			{
				BannerHolder.addView(WebelinxAdManager.getInstance().getBanner(this));
			}
		}
	}
}
