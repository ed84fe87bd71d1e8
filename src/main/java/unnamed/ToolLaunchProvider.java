package unnamed;

import android.content.Context;

import com.obraren.tool.router.service.ILaunchModuleService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The tool-launch module as the app reaches it through ARouter: whether the tool is enabled, the
 * launch dialog, and the review status.
 */
public interface ToolLaunchProvider extends ILaunchModuleService {

    void checkLaunchState(Function1<Boolean, Unit> callback);

    void openLaunchDialog(Context context, Function0<Unit> callback);
}
