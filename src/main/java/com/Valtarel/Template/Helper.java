package com.Valtarel.Template;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Helper
{
	// A new, uniquely named image file in the public Pictures folder, or null when it cannot be made
	public static File createImageFile()
	{
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
		File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		try
		{
			storageDir.mkdirs();
			return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
		} catch (IOException e)
		{
			Log.e("CREATE_IMAGE", e.toString());
			return null;
		}
	}

	// Draws the view into a new image file in folder, tells the media scanner, and returns the file's path
	public static String SavePic(String folder, View view, Context context)
	{
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = new File(folder);
		dir.mkdirs();
		try
		{
			File file = File.createTempFile("FunFace_", ".jpg", dir);
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
			out.close();
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			return file.getAbsolutePath();
		} catch (IOException e)
		{
			Log.e("SAVE_PIC", e.toString());
			return null;
		}
	}

	// The folder on external storage under which the copy to share is written
	public static File createFileForSaving()
	{
		return Environment.getExternalStorageDirectory();
	}

	public static boolean facebookInstalledOrNot(Context context)
	{
		return isInstalled(context, "com.facebook.katana");
	}

	public static boolean IsTwitterInstalled(Context context)
	{
		return isInstalled(context, "com.twitter.android");
	}

	public static boolean instagramInstalledOrNot(Context context)
	{
		return isInstalled(context, "com.instagram.android");
	}

	private static boolean isInstalled(Context context, String packageName)
	{
		try
		{
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	// How many times to shrink a picture of options.outWidth x options.outHeight to fit reqWidth x reqHeight
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		int inSampleSize = 1;
		if (options.outHeight > reqHeight || options.outWidth > reqWidth)
		{
			inSampleSize = Math.min(Math.round((float) options.outHeight / reqHeight), Math.round((float) options.outWidth / reqWidth));
		}
		return Math.max(inSampleSize, 1);
	}

	public static boolean isPowerOfTwo(int n)
	{
		return n > 0 && (n & (n - 1)) == 0;
	}
}
