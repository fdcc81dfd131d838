/*
 * Builds a hash code step by step: it starts at 1, and each added value multiplies the running
 * total by 31 and then adds that value's contribution.
 */
package com.google.android.gms.auth.api.signin.internal;

public class zzh {
    public static int zzakE = 31;
    private int zzakF = 1;

    public zzh zzad(boolean z) {
        // true adds 1 and false adds 0, so from the start value zzad(true) gives 1*31+1 = 32.
        this.zzakF = (z ? 1 : 0) + (this.zzakF * zzakE);
        return this;
    }

    public zzh zzq(Object obj) {
        // A null object contributes 0, so it is never dereferenced.
        this.zzakF = (obj == null ? 0 : obj.hashCode()) + (this.zzakF * zzakE);
        return this;
    }

    public int zzru() {
        return this.zzakF;
    }
}
