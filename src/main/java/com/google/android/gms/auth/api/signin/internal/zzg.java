/*
 * Wraps a sign-in options extension as a parcelable value made of a version code, an integer type
 * and a Bundle. It is built either from raw fields or from the extension's own bundle, and writing
 * it to a Parcel is handed to zzf.zza.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;

public class zzg extends com.google.android.gms.common.internal.safeparcel.zza {
    public static final Parcelable.Creator<zzg> CREATOR = new zzf();
    public final int versionCode;
    private int zzakD;
    private Bundle zzaic;

    public zzg(int i, int i2, Bundle bundle) {
        this.versionCode = i;
        this.zzakD = i2;
        this.zzaic = bundle;
    }

    /**
     * Fixes both the version code and the type to 1. The extension must be non-null, because
     * toBundle is called on it.
     */
    public zzg(GoogleSignInOptionsExtension googleSignInOptionsExtension) {
        this(1, 1, googleSignInOptionsExtension.toBundle());
    }

    public Bundle getBundle() {
        return this.zzaic;
    }

    public int getType() {
        return this.zzakD;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        zzf.zza(this, parcel, i);
    }
}
