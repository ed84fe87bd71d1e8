package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;

import kotlin.Pair;

/** Lists open the theme detail through ActivityLauncher; the call page starts with no context at hand. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {

    @Test
    public void extrasOfEachTypeReachTheStartedScreen() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.startActivityWithExtras(list, Activity.class,
                new Pair<>("categoryId", 12), new Pair<>("themeId", "t9"), new Pair<>("fromWallpaper", true));

        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(12, started.getIntExtra("categoryId", 0));
        assertEquals("t9", started.getStringExtra("themeId"));
        assertTrue(started.getBooleanExtra("fromWallpaper", false));
    }

    @Test
    public void anIntentStartedWithoutAnActivityGetsItsOwnTask() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app); // blankj keeps the application of an earlier test
        ActivityLauncher.start(new Intent(app, Activity.class));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
