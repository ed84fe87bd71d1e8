package testsupport;

import android.provider.Settings;

import com.android.volley.RequestQueue;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.obraren.tool.network.core.NetworkClient;
import com.obraren.tool.statistics.internal.crashreport.CrashHandler;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CallLogEntity;
import com.quavafen.callmodule.data.model.CustomCallEntity;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callshow.application.part.ActivityLifecycle;
import com.rn.io.utils.IntentHookUtils;
import com.sensorsdata.analytics.android.sdk.data.adapter.DbAdapter;
import com.sensorsdata.analytics.android.sdk.data.persistent.PersistentLoader;
import com.xm.ark.base.net.NetWorker;

import callshow.common.util.SettingsStore;
import io.objectbox.BoxStore;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import standin.server.BackendServer;
import unnamed.ActivityLifecycleDispatcher;
import unnamed.FilePaths;
import unnamed.ToolLaunchServiceImpl;

/**
 * Robolectric gives each test a new Application, but what the code keeps in static fields outlives
 * it: the preference stores and the crash handler bound to the first test's Application (utilcode's,
 * SettingsStore's), the ROM that utilcode read once, the MMKV stand-in's stores, ObjectBox's store,
 * the analytics' instance per Application, their store and tracking queue, the activation switch
 * that the app's start fetches, the requests under way, the SDK's singletons, ARouter's start and
 * the lifecycle dispatcher's callbacks.
 * They start empty before each test, so that no test sees what another left; surefire's order
 * differs from machine to machine (META-INF/services names this).
 */
public class SharedStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        BackendServer.start(); // the app's servers answer from its start on, as a device's network does
        // the device's Android id, as every device has one; its stagger (hash % 10) is 0, so that the device
        // activation, which staggers devices from 0:00 to 0:10 by it, runs at once in a test run past midnight
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "e8e25d940ed90475");
        ReflectionHelpers.<Map<?, ?>>getStaticField(SPUtils.class, "SP_UTILS_MAP").clear();
        ReflectionHelpers.setStaticField(RomUtils.class, "bean", null);
        ReflectionHelpers.setStaticField(SettingsStore.class, "preferences", null);
        ReflectionHelpers.setStaticField(CrashHandler.class, "sInstance", null);
        ShadowMMKV.reset();
        // the analytics of earlier tests' apps stop sending (their flush goes on on their own thread)
        Map<?, ?> analytics = ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.sensorsdata.analytics.android.sdk.AbstractSensorsDataAPI"), "sInstanceMap");
        for (Object instance : analytics.values()) {
            ReflectionHelpers.setField(instance, "mEnableNetworkRequest", false);
        }
        analytics.clear();
        // their tracking queue (one for the process): what they track, or hold while collection is off, goes
        Object tracking = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.sensorsdata.analytics.android.sdk.TrackTaskManager"), "getInstance");
        ReflectionHelpers.<Collection<?>>getField(tracking, "mTrackEventTasks").clear();
        ReflectionHelpers.<Collection<?>>getField(tracking, "mTrackEventTasksCache").clear();
        ReflectionHelpers.setField(tracking, "mDataCollectEnable", true);
        ReflectionHelpers.setStaticField(DbAdapter.class, "instance", null);
        ReflectionHelpers.setStaticField(PersistentLoader.class, "instance", null);
        ReflectionHelpers.setStaticField(IntentHookUtils.class, "result", null);
        ReflectionHelpers.<List<?>>getStaticField(IntentHookUtils.class, "observers").clear();
        ToolLaunchServiceImpl.setLastRequestTime(0L); // the launch state's answer, kept in the preferences emptied above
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
        SdkTestSupport.resetSdk();
        // ARouter starts again with each test's app, as with the app's process: its context, tables and providers
        for (String className : new String[]{"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), className), "hasInit", false);
        }
        ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.alibaba.android.arouter.core.Warehouse"), "clear");
        // the lifecycle dispatcher's callbacks, added by each app's start
        ReflectionHelpers.<List<?>>getStaticField(ActivityLifecycleDispatcher.class, "callbacks").clear();
        ActivityLifecycle.setResumeCheckEnabled(true);
        BoxStore store = ReflectionHelpers.getStaticField(ObjectBox.class, "store");
        if (store != null) {
            // (TopTab's property names are hidden, blank: its box opens nowhere and holds nothing)
            for (Class<?> entity : new Class<?>[]{ThemeData.class, CallLogEntity.class, CustomCallEntity.class}) {
                store.boxFor(entity).removeAll();
            }
        }
        // the current and the liked themes that FilePaths keeps beside the store
        FilePaths.INSTANCE.setCurrentTheme(null);
        FilePaths.INSTANCE.getThemeList().clear();
    }
}
