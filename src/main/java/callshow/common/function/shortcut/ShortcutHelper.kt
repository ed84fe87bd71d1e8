package callshow.common.function.shortcut

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import callshow.common.R

/**
 * Publishes the launcher shortcuts listed in the resources (common_shortcut_names, _paths, _tabs).
 * A shortcut's intent may only hold plain extras, so the entry goes as strings to the launch page.
 */
object ShortcutHelper {

    @JvmStatic
    fun addShortcuts(context: Context) {
        val res = context.resources
        val names = res.getStringArray(R.array.common_shortcut_names)
        val paths = res.getStringArray(R.array.common_shortcut_paths)
        val tabs = res.getStringArray(R.array.common_shortcut_tabs)
        val types = listOf(ShortcutType.DESKTOP_SHORTCUT_FIRST, ShortcutType.DESKTOP_SHORTCUT_SECOND)
        val shortcuts = names.indices.take(types.size).map { i ->
            val intent = Intent(Intent.ACTION_VIEW)
                .setClassName(context.packageName, ShortcutUtils.LAUNCH_ACTIVITY)
                .putExtra("shortcut_type", types[i].name)
                .putExtra("shortcut_name", names[i])
                .putExtra("shortcut_jump_path", paths[i])
                .putExtra("shortcut_jump_tab", tabs[i])
            ShortcutInfoCompat.Builder(context, "shortcut_$i")
                .setShortLabel(names[i])
                .setIcon(IconCompat.createWithResource(context, R.drawable.common_shortcut_icon))
                .setIntent(intent)
                .build()
        }
        try {
            ShortcutManagerCompat.removeAllDynamicShortcuts(context)
            ShortcutManagerCompat.addDynamicShortcuts(context, shortcuts)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
