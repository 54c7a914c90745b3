// Stand-in for a Google Play services internal class (not served here): only its name is used.
package com.google.android.gms.internal;

class zzuf
{
}
