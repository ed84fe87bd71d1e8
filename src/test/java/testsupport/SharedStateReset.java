package testsupport;

import com.android.volley.RequestQueue;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.obraren.tool.network.core.NetworkClient;
import com.obraren.tool.statistics.internal.crashreport.CrashHandler;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CallLogEntity;
import com.quavafen.callmodule.data.model.CustomCallEntity;
import com.quavafen.callmodule.data.model.ThemeData;
import com.rn.io.utils.IntentHookUtils;
import com.sensorsdata.analytics.android.sdk.data.adapter.DbAdapter;
import com.sensorsdata.analytics.android.sdk.data.persistent.PersistentLoader;
import com.xm.ark.base.net.NetWorker;

import callshow.common.util.SettingsStore;
import io.objectbox.BoxStore;

import java.util.List;
import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric gives each test a new Application, but what the code keeps in static fields outlives
 * it: the preference stores and the crash handler bound to the first test's Application (utilcode's,
 * SettingsStore's), the ROM that utilcode read once, the MMKV stand-in's stores, ObjectBox's store,
 * the analytics' instance per Application and their store, the activation switch that the app's
 * start fetches, the requests under way. They start empty before each test, so that no test sees
 * what another left; surefire's order differs from machine to machine (META-INF/services names this).
 */
public class SharedStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(SPUtils.class, "SP_UTILS_MAP").clear();
        ReflectionHelpers.setStaticField(RomUtils.class, "bean", null);
        ReflectionHelpers.setStaticField(SettingsStore.class, "preferences", null);
        ReflectionHelpers.setStaticField(CrashHandler.class, "sInstance", null);
        ShadowMMKV.reset();
        ReflectionHelpers.<Map<?, ?>>getStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.sensorsdata.analytics.android.sdk.AbstractSensorsDataAPI"), "sInstanceMap").clear();
        ReflectionHelpers.setStaticField(DbAdapter.class, "instance", null);
        ReflectionHelpers.setStaticField(PersistentLoader.class, "instance", null);
        ReflectionHelpers.setStaticField(IntentHookUtils.class, "result", null);
        ReflectionHelpers.<List<?>>getStaticField(IntentHookUtils.class, "observers").clear();
        // the requests still under way answer into the next test's main looper: the app's queues drop them
        Object requester = ReflectionHelpers.getField(NetworkClient.getInstance(), "requester");
        for (RequestQueue queue : new RequestQueue[]{
                requester == null ? null : ReflectionHelpers.getField(requester, "requestQueue"),
                ReflectionHelpers.getStaticField(NetWorker.class, "sRequestQueue"),
                ReflectionHelpers.getStaticField(NetWorker.class, "sAsynRequestQueue")}) {
            if (queue != null) {
                queue.cancelAll(request -> true);
            }
        }
        BoxStore store = ReflectionHelpers.getStaticField(ObjectBox.class, "store");
        if (store != null) {
            // (TopTab's property names are hidden, blank: its box opens nowhere and holds nothing)
            for (Class<?> entity : new Class<?>[]{ThemeData.class, CallLogEntity.class, CustomCallEntity.class}) {
                store.boxFor(entity).removeAll();
            }
        }
    }
}
