package com.xm.ark.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.info.InfoListener;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.ContentConfigPlatform;
import com.xm.ark.content.base.model.ContentConfigType;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.model.constants.IntentExtra;
import com.xm.ark.content.base.scene.xiaoman.SceneXiaomanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandIn;
import testsupport.SdkTestSupport;
import unnamed.BaiduInfoLoader;

/**
 * The content pages. A content position's config comes from the backend (a test server answering
 * every request with one config); the Baidu content platform is a stand-in that fills the channels
 * that standin.ad.ids names.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    private SdkTestSupport.Server server;

    @Before
    public void startSdk() throws IOException {
        server = new SdkTestSupport.Server();
        SdkBootstrap.init(RuntimeEnvironment.getApplication(), SceneAdParams.builder().build());
        System.setProperty(StandIn.KNOWN_IDS, "1090");
    }

    @After
    public void stop() throws IOException {
        server.close();
        System.clearProperty(StandIn.KNOWN_IDS);
    }

    private static String config(ContentConfigType type, String... channels) {
        ContentConfig config = new ContentConfig();
        config.type = type.getType();
        config.platform = ContentConfigPlatform.BAIDU.getPlatform();
        config.channelIds = channels.length == 0 ? null : Arrays.asList(channels);
        return JSON.toJSONString(config);
    }

    private static ContentActivity open(String position) {
        return Robolectric.buildActivity(ContentActivity.class,
                new Intent().putExtra(IntentExtra.CONTENT_ID, position)).setup().get();
    }

    private static TextView findText(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void infoPositionShowsItsChannelsContent() throws InterruptedException {
        server.answer = config(ContentConfigType.INFO, "1090");

        ContentActivity activity = open("content-1");

        View content = view(activity, R.id.content_sdk_content_layout_content);
        assertTrue(SdkTestSupport.await(() -> findText(content, "Content") != null));
        assertEquals("Content 1090", findText(content, "Content").getText().toString());
        assertEquals(View.GONE, view(activity, R.id.content_sdk_content_layout_loading).getVisibility());
        assertEquals(View.GONE, view(activity, R.id.content_sdk_content_layout_error).getVisibility());
    }

    @Test
    public void unfilledChannelShowsTheErrorAndRefreshAsksAgain() throws InterruptedException {
        server.answer = config(ContentConfigType.INFO, "7");
        ContentActivity activity = open("content-1");
        View error = view(activity, R.id.content_sdk_content_layout_error);
        assertTrue(SdkTestSupport.await(() -> error.getVisibility() == View.VISIBLE));

        System.setProperty(StandIn.KNOWN_IDS, "7");
        error.findViewById(R.id.sdk_web_error_refresh_bt).performClick();

        View content = view(activity, R.id.content_sdk_content_layout_content);
        assertTrue(SdkTestSupport.await(() -> findText(content, "Content 7") != null));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void hotSearchPositionShowsTheDefaultChannel() throws InterruptedException {
        System.setProperty(StandIn.KNOWN_IDS, "7,1090");
        server.answer = config(ContentConfigType.HOT_SEARCH, "7");

        ContentActivity activity = open("hot-1");

        View content = view(activity, R.id.content_sdk_content_layout_content);
        assertTrue(SdkTestSupport.await(() -> findText(content, "Content") != null));
        assertEquals("Content 1090", findText(content, "Content").getText().toString());
    }

    @Test
    public void infoApiHandsTheConfiguredChannelsOrTheDefaultOne() throws InterruptedException {
        ContentSdk.init(RuntimeEnvironment.getApplication(), ContentParams.newBuilder().build());
        List<Object> loaded = new CopyOnWriteArrayList<>();
        InfoParams params = InfoParams.newBuilder("content-1").listener(new InfoListener() {
            @Override
            public void onLoaded(InfoLoader loader, List<String> channelIds) {
                loaded.add(loader);
                loaded.add(channelIds);
            }

            @Override
            public void onLoadedError(String message) {
                loaded.add("error");
            }
        }).build();

        server.answer = config(ContentConfigType.INFO, "7", "8");
        ContentSdk.api().load(RuntimeEnvironment.getApplication(), params);
        assertTrue(SdkTestSupport.await(() -> loaded.size() == 2));
        assertTrue(loaded.get(0) instanceof BaiduInfoLoader);
        assertEquals(Arrays.asList("7", "8"), loaded.get(1));

        loaded.clear();
        server.answer = config(ContentConfigType.INFO);
        ContentSdk.api().load(RuntimeEnvironment.getApplication(), params);
        assertTrue(SdkTestSupport.await(() -> loaded.size() == 2));
        assertEquals(Arrays.asList("1090"), loaded.get(1));
    }

    @Test
    public void xiaomanSceneOpensWithTheSceneOfItsConfig() throws InterruptedException {
        ContentSdk.init(RuntimeEnvironment.getApplication(), ContentParams.newBuilder().build());
        SceneConfig scene = new SceneConfig();
        scene.placeId = "place-1";
        server.answer = JSON.toJSONString(scene);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        ContentSdk.api().launchXiaoman("scene-1").startActivity(host);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SceneXiaomanActivity.class.getName(), started.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(SceneXiaomanActivity.class, started).setup().get();
        Fragment sceneFragment = page.getSupportFragmentManager()
                .findFragmentById(R.id.content_sdk_scene_xiaoman_layout_content);
        assertNotNull(sceneFragment);
        assertTrue(SdkTestSupport.await(() -> sceneFragment.getChildFragmentManager()
                .findFragmentById(R.id.content_sdk_scene_xiaoman_layout_content) != null));
    }
}
