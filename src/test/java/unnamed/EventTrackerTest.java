package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The permission dialog remembers a permission denied for good, and the ringtone screen the
 * ringtone that was set before the app changed it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void recordedValuesAreReadBackAndUnrecordedOnesGiveTheDefault() {
        String permission = "android.permission.READ_CONTACTS";
        assertFalse(EventTracker.hasTracked(permission, false));
        EventTracker.track(permission, true);
        assertTrue(EventTracker.hasTracked(permission, false));

        assertNull(EventTracker.getString("ringtone"));
        EventTracker.putString("ringtone", "/system/media/ring.ogg");
        assertEquals("/system/media/ring.ogg", EventTracker.getString("ringtone"));
    }
}
