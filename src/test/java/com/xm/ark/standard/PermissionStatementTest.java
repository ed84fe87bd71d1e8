package com.xm.ark.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.SdkTestSupport;

/**
 * While the SDK asks for a permission, a statement of what it is for shows at the top of the
 * screen, half a second after the request, until the answer comes.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionStatementTest {

    private final List<String> actions = new ArrayList<>();

    private Activity activity;

    @Before
    public void startSdk() {
        SdkBootstrap.init(RuntimeEnvironment.getApplication(), SceneAdParams.builder().build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void request() {
        PermissionManager.getInstance().requestPermission(activity, "To choose a picture",
                () -> actions.add("granted"), () -> actions.add("denied"));
    }

    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The statement page that was started, if any. */
    private Intent statement() {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (PermissionStatementActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void statementShowsTheRequestsTextAndClosesWithTheAnswer() {
        request();
        wait(500);

        Intent intent = statement();
        assertNotNull(intent);
        PermissionStatementActivity page = Robolectric.buildActivity(PermissionStatementActivity.class, intent).setup().get();
        assertEquals("To choose a picture", ((TextView) page.findViewById(R.id.text)).getText().toString());

        PermissionManager.getInstance().cancelPending();
        wait(0);
        assertTrue(page.isFinishing());
    }

    @Test
    public void answerWithinHalfASecondShowsNoStatement() {
        request();
        wait(200);
        PermissionManager.getInstance().cancelPending();
        wait(500);

        assertNull(statement());
    }

    @Test
    public void grantedPermissionRunsTheActionWithoutAStatement() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        request();
        wait(500);

        assertEquals("[granted]", actions.toString());
        assertNull(statement());
        assertFalse(activity.isFinishing());
    }
}
