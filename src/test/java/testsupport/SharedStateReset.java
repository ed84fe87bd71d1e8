package testsupport;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.obraren.tool.statistics.internal.crashreport.CrashHandler;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CallLogEntity;
import com.quavafen.callmodule.data.model.CustomCallEntity;
import com.quavafen.callmodule.data.model.ThemeData;

import callshow.common.util.SettingsStore;
import io.objectbox.BoxStore;

import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric gives each test a new Application, but what the code keeps in static fields outlives
 * it: the preference stores and the crash handler bound to the first test's Application (utilcode's,
 * SettingsStore's), the ROM that utilcode read once, the MMKV stand-in's stores, ObjectBox's store.
 * They start empty before each test, so that no test sees what another left; surefire's order
 * differs from machine to machine (META-INF/services names this).
 */
public class SharedStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(SPUtils.class, "SP_UTILS_MAP").clear();
        ReflectionHelpers.setStaticField(RomUtils.class, "bean", null);
        ReflectionHelpers.setStaticField(SettingsStore.class, "preferences", null);
        ReflectionHelpers.setStaticField(CrashHandler.class, "sInstance", null);
        ShadowMMKV.reset();
        BoxStore store = ReflectionHelpers.getStaticField(ObjectBox.class, "store");
        if (store != null) {
            // (TopTab's property names are hidden, blank: its box opens nowhere and holds nothing)
            for (Class<?> entity : new Class<?>[]{ThemeData.class, CallLogEntity.class, CustomCallEntity.class}) {
                store.boxFor(entity).removeAll();
            }
        }
    }
}
