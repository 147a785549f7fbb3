/*
 * Checks that Robolectric starts the manifest's DalterexApplication, that this alone sets
 * DalterexSDK.appMode to the application's APP_MODE and registers a CameraService module, and that
 * MainActivity then survives its full lifecycle setup. The mode and module checks run before the
 * activity is built, so they show what the application start provides by itself.
 */
package com.dalterex.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.camera.service.CameraService;
import com.dalterex.app.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's Application sets the app going, then the launcher opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsApplicationThenMainActivity() {
        assertSame(DalterexApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertSame(DalterexApplication.APP_MODE, DalterexSDK.appMode);
        assertNotNull(DalterexSDK.getModule(CameraService.class));
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity);
        // Prints the app name from resources together with the open activity's class to the test
        // output.
        System.out.println("Started " + RuntimeEnvironment.getApplication().getString(R.string.app_name)
                + ": " + activity.getClass().getSimpleName() + " is open");
    }
}
