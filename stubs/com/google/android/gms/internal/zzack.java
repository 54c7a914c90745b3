// Stand-in for a Google Play services internal class (not served here): holds just what zzacl calls.
package com.google.android.gms.internal;

class zzack
{
	static void access$3800(zzack owner, int state)
	{
	}
}
