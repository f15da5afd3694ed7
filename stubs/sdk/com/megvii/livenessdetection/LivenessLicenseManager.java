package com.megvii.livenessdetection;

import android.content.Context;

/**
 * Stand-in for the Megvii liveness licence: no licence is ever held, so the check always refuses.
 */
public class LivenessLicenseManager {

    public LivenessLicenseManager(Context context) {
    }

    /**
     * Expiry time of the cached licence; 0, as none is held.
     */
    public long checkCachedLicense() {
        return 0;
    }
}
