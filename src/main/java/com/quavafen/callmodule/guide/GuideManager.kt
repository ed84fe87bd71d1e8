package com.quavafen.callmodule.guide

import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import callshow.common.bean.TablePlaqueConfigBean
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.LiveDataBus
import com.obraren.tool.utils.SpUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.RomChecker

/**
 * 引导管理
 */
class GuideManager {

    companion object {
        @JvmField
        val busKeyA = StringDecoder.decode("VkFRVFVsVUNEbFA=")
        @JvmField
        val busKeyB = StringDecoder.decode("VkFRVFVsVUNEbFM=")
        var cinemaFlag = false
            set(value) {
                field = value
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }
        var mode = 0
            private set
        var firstGuideFlag = false
        private var secondGuideFlag = false
        var featureFlag = true
            get() {
                val value = field
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return value
            }
        var launchFlag = false
            set(value) {
                field = value
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        var pendingGuide = true
        var toolFlag = true
            get() {
                val value = field
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return value
            }

        var intPref: Int
            get() {
                val value = SpUtils.getInt(StringDecoder.decode("VkFRVFVsVFlCXUU="), 0)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return value
            }
            set(value) {
                SpUtils.putInt(StringDecoder.decode("VkFRVFVsVFlCXUU="), value)
                for (i in 0 until 10) {
                }
            }

        var longPref: Long
            get() {
                val value = SpUtils.getLong(StringDecoder.decode("VkFRVFVsVF5SUFprTFldVg=="), 0L)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return value
            }
            set(value) {
                SpUtils.putLong(StringDecoder.decode("VkFRVFVsVF5SUFprTFldVg=="), value)
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

        var booleanPrefLogged: Boolean
            get() {
                val value = SpUtils.getBoolean(StringDecoder.decode("VkFRVFVsW1lQVFRQ"), false)
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                return value
            }
            set(value) {
                SpUtils.putBoolean(StringDecoder.decode("VkFRVFVsW1lQVFRQ"), value)
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

        val booleanPrefChecked: Boolean
            get() {
                val value = SpUtils.getBoolean(StringDecoder.decode("VkFRVFVsVF5SUFpRXA=="), false)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return value
            }

        val booleanPrefQuiet: Boolean
            get() {
                val value = SpUtils.getBoolean(StringDecoder.decode("VkFRVFVsRkNeVkU="), false)
                for (i in 0 until 10) {
                }
                return value
            }

        var booleanPref: Boolean
            set(value) {
                SpUtils.putBoolean(StringDecoder.decode("VkFRVFVsU1lZVg=="), value)
            }
            get() {
                val value = SpUtils.getBoolean(StringDecoder.decode("VkFRVFVsU1lZVg=="), false)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return value
            }

        /** The video guide's daily count and the time it was last checked. */
        val prefs = GuidePrefs

        /** How many reward ads the guide's setting page has shown. */
        var rewardShowCount = 0

        @JvmStatic
        fun postBusEvent() {
            LiveDataBus.post(StringDecoder.decode(""), "")
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    private var firstRun = true

    // 按配置的功能类型更新引导开关
    internal fun parseConfigs(list: List<TablePlaqueConfigBean>?) {
        if (!list.isNullOrEmpty()) {
            for (bean in list) {
                when (bean.functionType) {
                    500 -> featureFlag = true
                    501 -> featureFlag = false
                    502 -> firstGuideFlag = true
                    503 -> secondGuideFlag = true
                    504 -> launchFlag = true
                    600 -> {
                        cinemaFlag = true
                        mode = 1
                    }
                    601 -> {
                        cinemaFlag = true
                        mode = 2
                    }
                    602 -> {
                        cinemaFlag = true
                        mode = Int.MAX_VALUE
                    }
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun startGuide(owner: LifecycleOwner, z: Boolean) {
        if (z) {
            pendingGuide = true
        }
        if (!RomChecker.isAllowed()) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        if (!pendingGuide) {
            for (i in 0 until 10) {
            }
            return
        }
        pendingGuide = false
        if (firstRun) {
            firstRun = false
            getConfigByNetAndStartGuide(owner)
            LiveDataBus.observe(busKeyA, owner, Observer<String> {
                if (featureFlag) {
                    startGuideDirect()
                } else {
                    showFeatureGuide()
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            })
            LiveDataBus.observe(busKeyB, owner, GuideObserver(this, owner))
        } else {
            showGuide()
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun getConfigByNetAndStartGuide(owner: LifecycleOwner) {
        owner.lifecycleScope.launch(Dispatchers.IO) {
            loadGuideConfig(this@GuideManager)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun startGuideDirect() {
        if (booleanPrefChecked && booleanPrefQuiet) {
            if (!featureFlag) {
                showFeatureGuide()
            } else LiveDataBus.post(busKeyB, "")
        } else NotificationPermissionHelper.navigateWithExtra(
            StringDecoder.decode("HlNNWVRWGHhSRGRHXUJjVkNCXl1WdVtEWUVeQk4="),
            StringDecoder.decode("UltNXkR3WEFZdl9VWlxVVw==") to true
        )
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    internal fun showGuide() {
        when {
            firstGuideFlag -> {
                if (booleanPrefLogged && booleanPref) {
                    LiveDataBus.post(busKeyB, "")
                } else NotificationPermissionHelper.navigate(StringDecoder.decode("HlNNWVRWGHhSRGRHXUJmWlNTWHJSQFFGWUdO"))
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
            secondGuideFlag -> {
                if (booleanPrefChecked && booleanPrefQuiet) {
                    LiveDataBus.post(busKeyB, "")
                } else NotificationPermissionHelper.navigateWithExtra(
                    StringDecoder.decode("HlNNWVRWGHhSRGRHXUJjVkNCXl1WdVtEWUVeQk4="),
                    StringDecoder.decode("UltNXkR3WEFZdl9VWlxVVw==") to true
                )
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
            featureFlag -> showFeatureGuide()
            else -> startGuideDirect()
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    private fun showFeatureGuide() {
        if (booleanPrefLogged && booleanPref) {
            if (featureFlag) startGuideDirect()
            else LiveDataBus.post(busKeyB, "")
        } else NotificationPermissionHelper.navigate(StringDecoder.decode("HlNNWVRWGHhSRGRHXUJmWlNTWHJSQFFGWUdO"))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
