package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the launch flow stores is what the rest of the app reads back, under the readers' names.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchPrefsTest {

    @Test
    public void privacyConsentAllowsCollectingOnlyAfterTheUserAgreed() {
        assertFalse(LaunchPrefs.isCollectAllowed());
        assertFalse(ActivationPrefs.isPrivacyAccepted());
        LaunchPrefs.setPrivacyAgreed(true);
        assertTrue(LaunchPrefs.isCollectAllowed());
        assertTrue(ActivationPrefs.isPrivacyAccepted());
        LaunchPrefs.setPrivacyAgreed(false);
        assertFalse(ActivationPrefs.isPrivacyAccepted());
    }

    @Test
    public void firstLaunchIsSharedWithTheLaunchFlow() {
        assertTrue(ActivationPrefs.isNewUser());
        ActivationPrefs.setFirstLaunch(false);
        assertFalse(ActivationPrefs.isNewUser());
    }

    @Test
    public void theActivityChannelIsWhatRequestsAndAnalyticsCarry() {
        assertEquals("", LaunchPrefs.getLaunchId());
        LaunchPrefs.setActivityChannel("ch7");
        assertEquals("ch7", LaunchPrefs.getLaunchId());
        assertEquals("ch7", LaunchPrefs.getLaunchValue());
    }

    @Test
    public void adsShowUntilTheRemoteSwitchTurnsThemOff() {
        assertTrue(AdSwitch.isAdEnabled());
        assertFalse(ActivationPrefs.isAdSwitchOff());
        LaunchPrefs.setRemoteSwitch(false);
        assertFalse(AdSwitch.isAdEnabled());
        assertTrue(ActivationPrefs.isAdSwitchOff());
    }
}
