package com.xm.ark.support.functions.signInDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.quavafen.callshow.application.part.AdSdkInitializer;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testsupport.SdkTestSupport;

/**
 * The sign-in dialog shows the days signed in and the reward, in its own font (native graphics,
 * where Typeface reads the font asset), and signing in doubles the reward.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInDialogTest {

    @Test
    public void dialogShowsTheDayAndSignsIn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        new AdSdkInitializer().initAdSdk(app, false);
        SignInDialogBean bean = new SignInDialogBean();
        bean.setSignDay(3);
        bean.setReward(20);

        ModuleService.getService(ISupportService.class).showSignInDialog(bean, new SceneAdPath());
        SignInDialog dialog = Robolectric.buildActivity(SignInDialog.class, shadowOf(app).getNextStartedActivity()).setup().get();

        TextView reward = dialog.findViewById(R.id.sceneAdSdk_ticker_view);
        assertEquals("20", reward.getText().toString());
        assertEquals(R.mipmap.sceneadsdk_signin_point_light, shadowOf(dialog.findViewById(R.id.sign_point3).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.sceneadsdk_signin_point, shadowOf(dialog.findViewById(R.id.sign_point4).getBackground()).getCreatedFromResId());

        // the double-reward video's reward asks the server for the sign-in's double reward
        SignInDialogController.getIns(dialog).postDouble();
        SdkTestSupport.await(() -> "40".contentEquals(reward.getText()));
        assertEquals("40", reward.getText().toString());
    }
}
