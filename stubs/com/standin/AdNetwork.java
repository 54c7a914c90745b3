// Stand-in: the one switch of the ad SDK stand-ins in stubs/ (no ad network is reached here).
// Off, every network has no ad to give; only a test's own call turns it on.
package com.standin;

import android.os.Handler;
import android.os.Looper;

public final class AdNetwork
{
	public static boolean fill = false;

	// A network answers later on the main looper, never from inside the call
	public static void answer(Runnable r)
	{
		new Handler(Looper.getMainLooper()).post(r);
	}

	// A load is answered by the switch as it stands when the load is asked for
	public static void load(Runnable loaded, Runnable failed)
	{
		answer(fill ? loaded : failed);
	}
}
