package callshow.common.function.shortcut

/** Where the app was opened from; the launch page reports each entry by its ordinal. */
enum class ShortcutType {
    DESKTOP_SHORTCUT_FIRST,
    DESKTOP_SHORTCUT_SECOND,
    DESKTOP_ENTRY,
    WIDGET_FIRST,
    WIDGET_SECOND,
    WIDGET_THIRD,
    WIDGET_FOURTH,
    NOTIFY_RESIDENT,
    NOTIFY_PUSH_TEXT,
    NOTIFY_PUSH_IMAGE,
    DIALOG_CALL
}
