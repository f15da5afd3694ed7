package com.ixrovio.universecard;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XianJinDaiAppTest {

    @Test
    public void startSetsUpTheApplicationAndItsSdks() {
        assertSame(RuntimeEnvironment.getApplication(), XianJinDaiApp.getInstance());
        assertTrue(Fresco.hasBeenInitialized());
    }
}
