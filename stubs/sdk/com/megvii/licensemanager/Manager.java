package com.megvii.licensemanager;

import android.content.Context;

import com.megvii.livenessdetection.LivenessLicenseManager;

/**
 * Stand-in for the Megvii licence manager, with only the members the app calls. There is no
 * licence server here: no licence is ever fetched, so the liveness licence check always refuses.
 */
public class Manager {

    public Manager(Context context) {
    }

    public void registerLicenseManager(LivenessLicenseManager licenseManager) {
    }

    /**
     * Asks for a licence; none is granted.
     */
    public void takeLicenseFromNetwork(String uuid) {
    }
}
