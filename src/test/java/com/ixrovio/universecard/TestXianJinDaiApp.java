package com.ixrovio.universecard;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

/**
 * The host's part under Robolectric: Fresco's SoLoader can't find native libraries here, so it runs
 * in test mode before the app's own onCreate. Robolectric runs each test in a new application but
 * keeps static state, so the preferences singleton of the previous test's application is dropped.
 * Retrofit picks its platform by the VM's name: as on a device, it must take Android's, whose
 * callbacks run on the main thread. Fresco's default pipeline keeps its buffers in native memory, which is
 * missing here, so it is set up again after the app's onCreate with Java memory (its pictures then show
 * under native graphics).
 */
public class TestXianJinDaiApp extends XianJinDaiApp {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        SharedPreferencesPaser.destroy();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
    }
}
