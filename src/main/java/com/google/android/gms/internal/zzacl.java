/*
 * A Runnable that passes its stored zzack and the value 1 to zzack.access$3800 when run.
 */
package com.google.android.gms.internal;

final class zzacl implements Runnable
{
    private zzack zzctj;

    zzacl(zzack owner)
    {
        this.zzctj=owner;
    }

    @Override
    public final void run()
    {
        zzack.access$3800(this.zzctj, 1);
    }
}
