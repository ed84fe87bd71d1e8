package callshow.common.function.shortcut

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An entry into the app: its kind, its name, the page it opens and the tab of that page. */
@Parcelize
data class ShortcutParcel(
    val type: ShortcutType,
    val name: String,
    val jumpPath: String,
    val jumpTab: String,
    val id: Int = 0
) : Parcelable
