package com.dallevex.keke;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource pipeline: the app's own R, made by aapt, reads its strings under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void appNameComesFromTheAppsResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Keke", app.getString(R.string.app_name));
    }
}
