// Stand-in for a Google Play services internal class (not served here): holds just what zzadf calls.
package com.google.android.gms.internal;

class zzade
{
	static void access$3900(zzade owner, zzis parcel, zzuf target)
	{
	}
}
