/*
 * A settings screen with three actions: switching the call-show feature on or off, clearing cached
 * files, and opening the SDK agreement page. initView binds the layout, starts a background scan
 * whose formatted size lands in tvCacheTips, and makes this activity the click handler for the
 * back button and each row. onClick routes each row. Turning call show on writes MmkvSettings at
 * once, while turning it off waits for confirmation in CheckCloseCallShowDialog. Size scans and
 * cache clearing run on Dispatchers.IO and switch to Dispatchers.Main only to set the text, so the
 * recursive file walk stays off the UI thread.
 */
package com.quavafen.callmodule.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivitySettingCommonBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.dialog.CheckCloseCallShowDialog
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.SdkBootstrap
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.FileUtils2
import unnamed.FilePaths
import unnamed.RomChecker

class SettingCommonActivity : SimpleActivity<ActivitySettingCommonBinding>(R.layout.activity_setting_common),
    View.OnClickListener {

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivitySettingCommonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        RomChecker.setupActivity(this, true)
        initActionBar()
        getData()
        //配置彩铃开关按钮的选择状态
        binding.ivCallShowSwitch.isSelected = MmkvSettings.isCallShowEnabled()
        binding.ivBack.setOnClickListener(this)
        binding.itemCallShow.setOnClickListener(this)
        binding.itemCleanCache.setOnClickListener(this)
        binding.itemLogoutAccount.setOnClickListener(this)
    }


    /**
     * 初始化ActionBar
     */
    private fun initActionBar() {
        binding.titleBar.mTitleText.text = StringDecoder.decode("")
    }

    /**
     * 获取数据
     */
    private fun getData() {
        initCacheCount()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.item_call_show -> {
                // The switch's selected state holds the current value, so inverting it gives the
                // requested value: true means the user is turning call show on, which is applied
                // at once.
                val isChecked = !binding.ivCallShowSwitch.isSelected
                if (isChecked) {
                    MmkvSettings.setCallShowEnabled(true)
                    binding.ivCallShowSwitch.isSelected = true
                } else {
                    // Turning call show off is not applied directly. Only tv_confirm changes the
                    // setting. iv_close and tv_cancel just dismiss, which leaves the switch
                    // selected and the stored value unchanged.
                    val dialog = CheckCloseCallShowDialog(this)
                    dialog.setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(btnView: View) {

                                when (btnView.id) {
                                    R.id.iv_close,
                                    R.id.tv_cancel -> {
                                        onCallShowCancel(dialog, btnView)
                                    }
                                    R.id.tv_confirm -> {
                                        onCallShowConfirm(dialog, false, btnView)
                                        binding.ivCallShowSwitch.isSelected = false

                                        // The ringtone restore runs in a coroutine after the
                                        // setting is saved and the switch is cleared. Its trailing
                                        // lambda writes false again and shows another toast.
                                        launch {
                                            SystemUtil.restoreToThemeRingtone(this@SettingCommonActivity) {
                                                MmkvSettings.setCallShowEnabled(false)
                                                ToastUtils.showLong(StringDecoder.decode(""))
                                            }
                                        }

                                    }
                                }

                            }
                        }

                    )
                    dialog.show()
                }
            }
            R.id.item_clean_cache -> {
                // Clearing deletes files, so it is gated behind a confirmation dialog. Only the
                // positive button calls cleanCache; the negative button just closes the dialog.
                AlertDialog.Builder(this)
                    .setMessage(StringDecoder.decode(""))
                    .setPositiveButton(StringDecoder.decode("")) { dialog, _ ->
                        dialog.dismiss()
                        cleanCache()
                    }
                    .setNegativeButton(StringDecoder.decode("")) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
            R.id.item_logout_account -> {
                // The logout row only opens the SDK agreement page and changes no setting held by
                // this class.
                SdkBootstrap.openAgreementPage(this)
                return
            }
        }
    }

    /**
     * 清除数据
     */
    private fun cleanCache() {
        // Order matters here. The Glide path is resolved first, then Glide's disk cache and the
        // data directory are cleared, and only then are both paths measured, so the label shows
        // what remains after deletion. Glide's clearDiskCache must not run on the main thread,
        // which is why this block uses Dispatchers.IO. Any exception skips the rest, so the old
        // size text stays.
        @Suppress("NewApi")
        launch(Dispatchers.IO) {
            try {
                val glidePath = getCacheDir(this@SettingCommonActivity)
                cleanDiskCache(this@SettingCommonActivity)
                val dataPath = FilePaths.instance.getDataDir()
                FileUtils2.deleteRecursive(dataPath)
                val glideSize = getFileSize(glidePath)
                val dataPathSize = getFileSize(dataPath)
                val cacheSize = computeFileSize(glideSize + dataPathSize)

                //刷新缓存资源大小
                withContext(Dispatchers.Main) {
                    binding.tvCacheTips.text = cacheSize
                }
            } catch (e: Exception) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                e.printStackTrace()
            }
        }
    }

    /**
     * Measures Glide's photo cache directory plus the app data directory and shows the total,
     * formatted, in tvCacheTips.
     */
    private fun initCacheCount() {

        @Suppress("NewApi")
        launch(Dispatchers.IO) {
            //获取本地缓存大小
            val glidePath = Glide.getPhotoCacheDir(this@SettingCommonActivity)?.absolutePath.toString()

            val dataPath = FilePaths.instance.getDataDir()

            val glideSize = getFileSize(glidePath)

            // Bytes are added before formatting, so the unit is picked from the combined total.
            // For example, 614400 + 614400 = 1228800 bytes falls in the M_SIZE range.
            val cacheSize = computeFileSize(glideSize + getFileSize(dataPath))
            //刷新缓存资源大小
            withContext(Dispatchers.Main) {
                binding.tvCacheTips.text = cacheSize
            }
        }

    }

    /**
     * 清理DiskCache
     */
    private fun cleanDiskCache(context: Context) {
        Glide.get(context).clearDiskCache()
    }

    /**
     * 计算文件大小，并格式化为字符串
     */
    private fun computeFileSize(fileSize: Long): String {
        // computeFileSizeAndUnit always fills both slots, so this joins the number and the unit,
        // with one decimal place when rounding applies.
        val sizeAndUnit = computeFileSizeAndUnit(fileSize, 1)
        return if (sizeAndUnit.size == 2) sizeAndUnit[0] + sizeAndUnit[1] else ""
    }

    /**
     * These 1024-based thresholds (K_SIZE, M_SIZE, G_SIZE) choose the unit in
     * computeFileSizeAndUnit.
     */
    val K_SIZE: Long = 1024L

    val M_SIZE: Long = 1024L * 1024L

    val G_SIZE: Long = 1024L * 1024L * 1024L

    /**
     * 计算文件大小及大小单位
     * @return String[0] size, String[1] unit
     */
    private fun computeFileSizeAndUnit(fileSize: Long, scale: Int): Array<String?> {
        val fileSizeArray = arrayOfNulls<String>(2)
        var decimal: BigDecimal
        val bd = BigDecimal(fileSize.toDouble())
        // The first threshold the size is below picks the divisor and the unit. Sizes under K_SIZE
        // stay in bytes, and sizes of G_SIZE or more are all shown in the G_SIZE unit.
        if (fileSize < K_SIZE) {
            decimal = bd
            fileSizeArray[1] = StringDecoder.decode("")
        } else if (fileSize < M_SIZE) {
            decimal = BigDecimal(fileSize / K_SIZE.toDouble())
            fileSizeArray[1] = StringDecoder.decode("")
        } else if (fileSize < G_SIZE) {
            decimal = BigDecimal(fileSize / M_SIZE.toDouble())
            fileSizeArray[1] = StringDecoder.decode("")
        } else {
            decimal = BigDecimal(fileSize / G_SIZE.toDouble())
            fileSizeArray[1] = StringDecoder.decode("")
        }
        // Whole values print with no decimals, and other values are rounded HALF_UP to scale
        // digits. For example, 2048 bytes gives 2.0, shown as "2"; 1536 gives "1.5"; 1100000 bytes
        // gives about 1.049, shown as "1.0". The whole-number check runs before rounding, so 1.96
        // becomes "2.0", not "2".
        fileSizeArray[0] = if (decimal.toDouble() % 1.0 == 0.0) decimal.toFloat()
            .toLong().toString() else decimal.setScale(
            scale, RoundingMode.HALF_UP
        ).toFloat().toString()
        return fileSizeArray
    }

    /**
     * 获取Glide默认配置的缓存
     */
    private fun getCacheDir(context: Context): String {
        // This is Glide's default disk cache folder, looked up by name. If Glide returns null, the
        // safe call followed by toString gives the text "null".
        return Glide.getPhotoCacheDir(context, "image_manager_disk_cache")
            ?.absolutePath.toString()
    }

    /**
     *
     * 递归求取目录文件大小
     *
     * @param path 缓存路径
     * @return 缓存大小
     */

    private fun getFileSize(path: String): Long {
        // Walks the tree depth-first and adds each regular file's length. A missing path adds 0,
        // and directories add nothing themselves. For example, a folder with files of 100 and 200
        // bytes and a subfolder holding 50 bytes returns 350.
        var sizes: Long = 0
        val fileSize = File(path)
        if (fileSize.exists()) {
            if (fileSize.isDirectory) {
                for (subFileSize in fileSize.listFiles()) {
                    sizes += getFileSize(subFileSize.absolutePath)
                }
            } else {
                sizes += fileSize.length()
            }
        }
        return sizes
    }

    companion object {

        private fun onCallShowConfirm(
            dialog: CheckCloseCallShowDialog, useCallShow: Boolean, btnView: View
        ) {
            dialog.dismiss()
            // The confirm branch passes false here, so the disabled state is stored before the
            // ringtone restore starts.
            MmkvSettings.setCallShowEnabled(useCallShow)
            ToastUtils.showLong(StringDecoder.decode(""))
        }

        private fun onCallShowCancel(dialog: CheckCloseCallShowDialog, btnView: View) {
            dialog.dismiss()
        }
    }
}
