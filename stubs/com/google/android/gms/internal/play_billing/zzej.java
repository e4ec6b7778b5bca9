// Stand-in for Play Billing's internal future callback (the library is not served): zzb gets the
// value of a finished call, zza its failure.
package com.google.android.gms.internal.play_billing;

public interface zzej {
    void zza(Throwable throwable);

    void zzb(Object value);
}
