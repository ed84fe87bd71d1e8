package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import com.test.rommatch.activity.HideViewGroupConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ROM permission config reaches PermissionHelper through these tasks: a matched config
 * hands on its map, a missing one hands on nothing, so the caller's default stands.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigResultTest {

    private Object received;

    @Test
    public void matchedConfigHandsOnItsMapAndMissingConfigLeavesTheDefault() {
        Map<String, List<Integer>> config = new HashMap<>();
        config.put("selected", Collections.singletonList(31));
        new MapConsumeTask(result -> received = result, config).run();
        assertSame(config, ((ApiResult) received).getData(new HashMap<>()));

        Map<String, List<Integer>> fallback = new HashMap<>();
        new ConsumerRunnable(result -> received = result).run();
        assertSame(fallback, ((ApiResult) received).getData(fallback));
        new AcceptRunnable(result -> received = result).run();
        assertSame(fallback, ((ApiResult) received).getData(fallback));
    }

    @Test
    public void aViewIsHandedOnOnlyWhenThereIsOne() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        ApiResult.of(container).subscribe(HideViewGroupConsumer.INSTANCE);
        assertEquals(View.GONE, container.getVisibility());

        received = null;
        ApiResult.of((View) null).subscribe(view -> received = view);
        assertEquals(null, received);
    }
}
