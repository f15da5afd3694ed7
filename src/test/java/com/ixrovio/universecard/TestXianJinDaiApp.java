package com.ixrovio.universecard;

import com.facebook.soloader.SoLoader;

/**
 * The host's part under Robolectric: Fresco's SoLoader can't find native libraries here, so it runs
 * in test mode before the app's own onCreate.
 */
public class TestXianJinDaiApp extends XianJinDaiApp {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
