/*
 * A Runnable that stores a zzade, a zzis and a zzuf when built and passes all three to
 * zzade.access$3900 when run.
 */
package com.google.android.gms.internal;

final class zzadf implements Runnable
{
    private zzade zzctu;
    private zzis zzaox;
    private zzuf zzctt;

    zzadf(zzade owner, zzis parcel, zzuf target)
    {
        this.zzctu = owner;
        this.zzaox = parcel;
        this.zzctt = target;
    }

    @Override
    public final void run()
    {
        zzade.access$3900(this.zzctu, this.zzaox, this.zzctt);
    }
}
