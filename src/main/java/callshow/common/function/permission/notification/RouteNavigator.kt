package callshow.common.function.permission.notification

object RouteNavigator {

    @JvmStatic
    fun navigate(path: String, vararg extras: Pair<String, Any?>) = NotificationPermissionHelper.navigate(path, *extras)
}
