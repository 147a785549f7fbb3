/*
 * For each of two URLs built from the app's router scheme, Component.open starts a screen. The
 * test takes the resulting intent from the shadow application and builds that activity class with
 * the same intent, running it through setup. The Application is the context passed in, so every
 * started intent comes out with FLAG_ACTIVITY_NEW_TASK.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dalterex.app.R;
import com.xiaojinzi.component.Component;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** README example: the host opens URLs from the route tables the app's start registered. */
@RunWith(RobolectricTestRunner.class)
public class RouterExample {

    @Test
    public void openUrls() throws ClassNotFoundException {
        final Application app = RuntimeEnvironment.getApplication();
        final String scheme = app.getString(R.string.router_scheme);
        for (final String url : new String[]{scheme + "://app/bt_search", scheme + "://modweb/app_web"}) {
            Component.open(app, url);
            final Intent intent = shadowOf(app).getNextStartedActivity();
            // The activity class is loaded by the intent's component name; asSubclass fails at
            // once if it is not an Activity, and passing the intent gives the screen the URL as
            // its data.
            final Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println(url + " started " + activity.getClass().getName());
        }
    }
}
