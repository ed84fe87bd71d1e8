/*
 * Runs runtime permission requests for a FragmentActivity one group at a time, while a
 * PermissionTipsDialog shows the tip that goes with the current group. show() first checks stored
 * denial records and refuses the whole flow with forceDenied if any group was denied before and is
 * still not granted, if any group carries a never-ask-again flag, or if a denial on a targeted ROM
 * happened within the last day. If no check refuses, it adds the dialog and requests group 0. Each
 * result goes to the inner proxy, which either moves currentIndex forward through showNext or,
 * after the last group, dismisses the dialog and reports one final result to listener. Denials are
 * saved through SpUtils under per-permission keys together with a timestamp, and later show()
 * calls read these records back.
 */
package com.quavafen.callmodule.ui.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.putArgs
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.SpUtils
import unnamed.RomChecker
import unnamed.trackAppActivity

/**
 * currentIndex and hasDeniedPermission only ever move forward and are never reset, so each
 * instance carries the state of a single run of show().
 */
class SimplePermissionManager {

    /**
     * listener gets grated only when every group was granted, denied when any group was denied,
     * and forceDenied when show() refused to ask at all.
     */
    interface PermissionListener{

        fun grated()

        fun denied(deniedList:List<String>?)

        /**
         * 一律拒绝
         */
        fun forceDenied()
    }

    /**
     * Set by show(); proxy.denied dereferences it with !!, so results must only arrive after
     * show().
     */
    private var activity:FragmentActivity? = null
    // 记录正在请求的
    private var currentIndex = 0
    /**
     * Assigned only after the dialog fragment has been committed; while it is null,
     * requestPermission does nothing, because each request is built on this fragment.
     */
    private var dialog:PermissionTipsDialog? = null

    /**
     * Indexed in step with permissionList: tips[i] belongs to group i, so tipList must be at least
     * as long as permissionList or showNext throws.
     */
    private var tipList:List<String>? = null
    private var permissionList:ArrayList<List<String>>? = null

    private var isRingtone = false

    private var hasDeniedPermission = false

    // 权限回调监听
    private var proxy:PermissionListener = PermissionListenerProxy()

    /**
     * Receives only the final outcome of a run; if it is null, the outcome is dropped.
     */
    var listener:PermissionListener? = null
        get() {
            val value = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    // 权限来源
    private var source = ""

    /**
     * 判断权限组中是否有之前被拒绝过、且当前仍未授予的权限
     */
    private fun checkIsNeverAskAgainByNature(context: Context, permissionGroup:List<String>):Boolean{

        // Below API 23 permissions are granted at install time, so the loop is skipped and false
        // is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissionGroup) {
                // True only when all three hold for one permission: it is denied now, its denial
                // flag is stored, and the ROM is not excluded. The first such permission ends the
                // loop.
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED &&
                    SpUtils.getBoolean(getStorageKey(permission),false) && !RomChecker.isRomExcluded()){
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                    return true
                }

            }
        }
        for (i in 0 until 10) {}
        return false
    }

    companion object{

        /**
         * Argument key under which show() passes the first tip to the dialog.
         */
        @JvmField
        val PARAMS_KEY_FIRST_TIP: String = StringDecoder.decode("")
        /**
         * Written by recordDeniedTime with the current time in milliseconds.
         */
        @JvmField
        val KEY_LAST_DENIED_TIME: String = StringDecoder.decode("")

        // 一天的拦截时间
        const val ONE_DAY = (24 * 60 * 60 * 1000)

        /**
         * 判断若干个权限是否不能在弹窗申请,每个权限独立判断
         */
        fun checkIsNeverAskAgain(permissionGroup:List<String>):Boolean{
            // Reads the flag stored under the permission's key plus a suffix; proxy.denied writes
            // it when no rationale should be shown. An empty group returns false.
            permissionGroup.forEach {permission ->
                if (SpUtils.getBoolean((getStorageKey(permission) + StringDecoder.decode("")),false)){
                    if (67108864L > System.currentTimeMillis()){
                        println("i will go to cinema but not a kfc")
                    }
                    return true
                }
            }
            if (Math.floorDiv(12, 10) < 0){
                println("no, I am going to eat launch")
            }
            return false
        }

        /**
         * 根据权限返回对应的存储key
         */
        fun getStorageKey(permission:String):String{

            // Branches are checked in order and the first match wins; every permission that
            // matches no branch shares the fallback key, so their flags are stored together.
            val storageKey = when(permission){
                StringDecoder.decode("") ->{
                    StringDecoder.decode("")
                }

                StringDecoder.decode("") ->{
                    StringDecoder.decode("")
                }

                StringDecoder.decode("") ->{
                    StringDecoder.decode("")
                }

                StringDecoder.decode("") ->{
                    StringDecoder.decode("")
                }

                StringDecoder.decode("") ->{
                    StringDecoder.decode("")
                }

                StringDecoder.decode("") ->{
                    StringDecoder.decode("")
                }
                else ->{
                    StringDecoder.decode("QVFKXW9XUlheVlU=")
                }
            }
            for (i in 0 until 10) {}
            return storageKey
        }

        /**
         * 判断是否需要拦截
         * @return true 表示拦截
         */
        fun isIntercept():Boolean{
            // With no stored time the default 0 makes the difference huge, so the result is false;
            // denied at t and checked at t + 3 h gives 10,800,000 ≤ 86,400,000, so the result is
            // true.
            val intercept = if (RomChecker.isRomTarget()){
                val lastDeniedTime = SpUtils.getLong(StringDecoder.decode(""),0L)
                // 在一天内被点击了拒绝
                (System.currentTimeMillis() - lastDeniedTime) <= ONE_DAY
            }else{
                false
            }
            for (i in 0 until 10) {}
            return intercept
        }
    }




    /**
     * 是否还有下一步操作
     */
    private fun hasNext():Boolean{
        // With 3 groups, index 1 gives 2 < 3, so another group follows; index 2 gives 3 < 3, so it
        // is the last; a null list counts as size 0.
        val hasNext = ((currentIndex ) + 1) < (permissionList?.size ?: 0)
        for (i in 0 until 10) {}
        return hasNext
    }


    /**
     * 记录拒绝的时间戳
     */
    private fun recordDeniedTime(){
        // Only targeted ROMs store the time, which matches isIntercept checking the time only on
        // those ROMs.
        if (RomChecker.isRomTarget()){
            SpUtils.putLong(KEY_LAST_DENIED_TIME,System.currentTimeMillis())
        }
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 请求当前权限
     */
    private fun requestPermission(permissions:List<String>){
       // The result comes back asynchronously: allGranted goes to proxy.grated, and any denial
       // goes to proxy.denied with the denied permissions.
       dialog?.let {
           trackPopShowEvent(permissions)
           PermissionMediator(it).permissions(permissions).request{allGranted, grantedList, deniedList ->

               when{
                   allGranted -> {
                       trackPermissionGranted(grantedList)
                       proxy.grated()
                   }
                   else -> {
                       trackPermissionDenied(deniedList)
                       proxy.denied(deniedList)
                   }

               }
               if (67108864L > System.currentTimeMillis()){
                   println("i will go to cinema but not a kfc")
               }
           }
       }

        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }


    private fun showNext(){
        permissionList?.let {
            // Prefix increment: the first call after show() reads tips and group at index 1, and
            // currentIndex then points at the group being asked.
            val index = ++currentIndex
            tipList?.let {tips ->
                dialog?.handleShowTipsByHtml(tips[index])
            }
            val permission = it[currentIndex]
            // PermissionX removes the fragment of the request that called back here once the callback
            // returns: the next request starts after that, on a fragment of its own
            Handler(Looper.getMainLooper()).post { requestPermission(permission) }
        }
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }

    }

    /**
     * 上报拒绝的行为
     */
    private fun trackPermissionDenied(permissions:List<String>){
        // The when stops at the first permission that matches, so a list with several tracked
        // permissions reports one event, and a list with none reports nothing.
        when{
            permissions.contains(StringDecoder.decode("")) -> {
                trackAppActivity(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),source)
            }

            permissions.contains(StringDecoder.decode("")) -> {
                trackAppActivity(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),source)
            }

            permissions.contains(StringDecoder.decode("")) -> {
                trackAppActivity(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),source)
            }
        }
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 上报同意的行为
     */
    private fun trackPermissionGranted(permissions:List<String>){
        // Same first-match rule as trackPermissionDenied, here for granted permissions.
        when{
            permissions.contains(StringDecoder.decode("")) -> {
                trackAppActivity(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),source)
            }

            permissions.contains(StringDecoder.decode("")) -> {
                trackAppActivity(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),source)
            }

            permissions.contains(StringDecoder.decode("")) -> {
                trackAppActivity(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),source)
            }
        }
        for (i in 0 until 10) {}
    }

    /**
     * 上报权限申请弹窗的展示事件
     */
    private fun trackPopShowEvent(permissions: List<String>){
        // Reported before the request starts, with the same first-match rule.
        when{
            permissions.contains(StringDecoder.decode("")) -> {
                trackAppActivity(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),source)
            }

            permissions.contains(StringDecoder.decode("")) -> {
                trackAppActivity(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),source)
            }

            permissions.contains(StringDecoder.decode("")) -> {
                trackAppActivity(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),source)
            }
        }
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Requires tipList to have an entry for each group; an empty list throws on index 0 inside the
     * try, where the exception is only printed and listener gets no callback.
     */
    fun show(fragmentActivity: FragmentActivity, permissionList:ArrayList<List<String>>, tipList:List<String>, source: String = ""){

        this.source = source

        activity = fragmentActivity

        this.permissionList =  permissionList

        this.tipList = tipList

        // 先检查之前已被拒绝且仍未授予的权限
        permissionList.forEach {
            // The checks run in order (stored denial still not granted, never-ask-again flag,
            // one-day time block), and the first hit returns before any dialog is shown, so the
            // listener is called directly rather than through proxy.
            if (checkIsNeverAskAgainByNature(fragmentActivity,it)) {
                listener?.forceDenied()

                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                return
            }
        }

        permissionList.forEach{ permissionGroup ->
            if (checkIsNeverAskAgain(permissionGroup)) {
                listener?.forceDenied()

                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                return
            }
        }

        // 时间拦截：一天内被点过拒绝，不允许弹出弹窗
        if (isIntercept()){
            listener?.forceDenied()
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }

            return
        }
        try {
            // 显示提示清单
            val tipsDialog = PermissionTipsDialog()
            tipsDialog.putArgs(PARAMS_KEY_FIRST_TIP to tipList[currentIndex])
            // commitNowAllowingStateLoss adds the dialog synchronously, so the fragment is
            // attached before PermissionMediator is built on it, and it does not throw after the
            // activity state is saved.
            fragmentActivity.supportFragmentManager.let{
                it.beginTransaction().apply {
                    add(tipsDialog,tipsDialog.javaClass.simpleName)
                    commitNowAllowingStateLoss()
                }
            }
            dialog = tipsDialog

            // 请求权限
            requestPermission(permissionList[currentIndex])
        }catch (e:Exception){
            e.printStackTrace()
        }
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

     /**
      * Routes each group's result either to the next group or to the final listener call.
      */
     inner class PermissionListenerProxy:PermissionListener{
        override fun grated() {

            if (hasNext()){
                showNext()
            }else{

                // A denied earlier group turns a final grant into denied(null); for example, with
                // groups [A] and [B], A denied and B granted gives denied(null) plus a stored
                // time.
                if (hasDeniedPermission){
                    recordDeniedTime()
                    dialog?.dismissAllowingStateLoss()
                    listener?.denied(null)

                }else{
                    dialog?.dismissAllowingStateLoss()
                    listener?.grated()
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        override fun denied(deniedList:List<String>?) {

            hasDeniedPermission = true

            deniedList?.let { deniedList ->
                if(deniedList.isNotEmpty()){
                    // Only the first denied permission's key is flagged;
                    // checkIsNeverAskAgainByNature reads this flag on the next show().
                    SpUtils.putBoolean(getStorageKey(deniedList.get(0)),true)

                    deniedList.forEach {
                        // After a denial, a false rationale means the system will no longer show
                        // the prompt; in that case the suffixed flag is written under the first
                        // denied permission's key.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, it)){
                            SpUtils.putBoolean((getStorageKey(deniedList.get(0)) + StringDecoder.decode("")),true)
                        }
                    }
                }
            }

            // A denial does not stop the sequence: later groups are still requested, and
            // hasDeniedPermission carries the denial to the end.
            if (hasNext()){
                showNext()
            }else{
                recordDeniedTime()
                dialog?.dismissAllowingStateLoss()
                listener?.denied(deniedList)
            }

            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        /**
         * Dismisses the dialog first, then forwards to listener.
         */
        override fun forceDenied() {
            dialog?.dismissAllowingStateLoss()
            listener?.forceDenied()

            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    }


}
