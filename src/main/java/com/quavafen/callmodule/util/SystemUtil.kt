package com.quavafen.callmodule.util

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import unnamed.ActivityLauncher
import callshow.common.util.PinyinUtil

import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.util.PermissionHelper
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.PhoneNumberInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder

import java.io.File
import java.lang.reflect.InvocationTargetException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.EventTracker
import unnamed.FileUtils2
import unnamed.ResultConsumer

object SystemUtil {

    private val ringtoneKey = StringDecoder.decode("VVFeUUVfQ2lFWl9TTF9eVg==")


    @JvmStatic
    @TargetApi(Build.VERSION_CODES.M)
    fun getSimSlotIndex(iccId: String?, context: Context): Int {

        with(context){
            val subscriptionManager = getSystemService(StringDecoder.decode("")) as SubscriptionManager

            if (checkSelfPermission(StringDecoder.decode(""))!= PackageManager.PERMISSION_GRANTED){
                return -1
            }

            val slot1 = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0)
            if (slot1 != null && TextUtils.equals(slot1.iccId, iccId)){
                return 0
            }

            val slot2 = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1)
            if (slot2 != null && TextUtils.equals(slot2.iccId, iccId)){
                return 1
            }
            return -1;
        }
    }

    @JvmStatic
    fun isDefaultDialer(context: Context): Boolean {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val telecomManager = context.getSystemService(StringDecoder.decode("RVFUVVNcWg==")) as TelecomManager

             val result = TextUtils.equals(telecomManager.defaultDialerPackage, context.packageName)
            if (result) {
                return true
            }
        }

        return false
    }

    /** Whether a call with no theme of its own gets the default one: only the phone app has no other call screen. */
    @JvmStatic
    fun canShowDefaultTheme(context: Context): Boolean = isDefaultDialer(context)

    @JvmStatic
    @SuppressLint("Recycle")
    fun getContactNameByNumber(phone: String?, context: Context): String? {
        var contactName: String? = null

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvc3x5YnZwZWc=")) != PackageManager.PERMISSION_GRANTED) {
                return contactName
            }
        }
        val projection = arrayOf(StringDecoder.decode("VVVMUQE="), StringDecoder.decode("VV1LQFxSTmlZUlxR"))
        // 查询电话号码的ContentProvider
        val cursor = context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)

        while (cursor?.moveToNext() == true) {
            val number: String = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("VVVMUQE=")))
            if (TextUtils.isEmpty(number)) {
                continue
            }
            val currentNumber = number.replace(" ", "")
            if (TextUtils.equals(phone, currentNumber)) {
                contactName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("VV1LQFxSTmlZUlxR")))
                break
            }
        }

        return contactName
    }

    suspend fun restoreToThemeRingtone(context: Context, inSuccess: () -> Unit) {
        withContext(Dispatchers.IO) {
            val theme = ThemeDao.getCurrentSettingTheme()
            if (theme != null && !TextUtils.isEmpty(theme.ringtone)) {
                //设置为当前主题的铃声
                setSystemRingtone(context, theme.ringtone)
            }
            getContactList(context).forEach {
                if (it.state == 1 && !TextUtils.isEmpty(it.ringtone)) {
                    setContactRingtone(context, it.ringtone, it.contactId)
                }
            }
        }
        withContext(Dispatchers.Main) {
            inSuccess.invoke()
        }
    }

    private fun saveDefaultRingtoneIfEmpty(context: Context) {
        val ringtone = EventTracker.getString(ringtoneKey)
        if (TextUtils.isEmpty(ringtone)) {
            //保存之前默认的铃声
            val path = getDefaultRingtonePath(context)
            if (!path.isNullOrEmpty()) {
                EventTracker.putString(ringtoneKey, path)
            }
        }
    }

    fun getDefaultRingtonePath(context: Context): String? {
        var path: String? = null
        RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)?.let {
            path = FileUtils2.getPathFromUri(it, context)
        }
        return path
    }

    fun requestDefaultDialer(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val telecomManager = context.getSystemService(StringDecoder.decode("")) as TelecomManager

            try {
                val method = telecomManager::class.java.getMethod(StringDecoder.decode(""))
                val dialerPackageName = method.invoke(telecomManager) as String

                val intent = Intent("android.telecom.action.CHANGE_DEFAULT_DIALER")
                intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", dialerPackageName)
                return ActivityLauncher.startActivity(context, intent)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
            return false
        }
        return true
    }

    private fun findRingtoneByNumber(phone: String, themes: List<ThemeData>): String {
        val t = themes.firstOrNull {
            TextUtils.equals(it.phoneNumber, phone.replace(" ", ""))
        } ?: return ""
        return t.ringtone
    }

    private fun findTitleByNumber(phone: String, themes: List<ThemeData>): String {
        val t = themes.firstOrNull {
            TextUtils.equals(it.phoneNumber, phone.replace(" ", ""))
        } ?: return ""
        return t.title
    }

    @JvmStatic
    fun queryPhoneNumberInfo(context: Context, phoneNumber: String, callback: ResultConsumer<PhoneNumberInfo>) {
        val info = PhoneNumberInfo()
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length > 11 || phoneNumber.length < 7) {
            callback.accept(info)
            return
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(PhoneNumberLookupTask(context, phoneNumber, callback, info))
    }

    fun getContactList(context: Context): List<ContactInfo> {
        //获取主题列表判断是不是已设置
        val themes = ThemeDao.getContactThemeList()

        val list = ArrayList<ContactInfo>()
        val projection = arrayOf(
            StringDecoder.decode("XF1VVURKR1M="),
            StringDecoder.decode("UltWRFFQQ2leVw=="),
            StringDecoder.decode("VVVMUQE="),
            StringDecoder.decode("VV1LQFxSTmlZUlxR")
        )
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvc3x5YnZwZWc="))
            != PackageManager.PERMISSION_GRANTED
        ) {
            return list
        }
        val cursor = context
            .contentResolver
            .query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null
            )
        while (cursor?.moveToNext() == true) {
            val filterValue = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("XF1VVURKR1M=")))
            if (!TextUtils.equals(filterValue, StringDecoder.decode("R1pcHlFdU0RYWlUaW0VCQFhEGVpFUVUfQFtYWFJsRwY="))) {
                continue
            }
            val id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("UltWRFFQQ2leVw==")))
            val phone = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("VVVMUQE=")))
            val name = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("VV1LQFxSTmlZUlxR")))
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(name)) {
                continue
            }
            val finalPhone = phone.replace(" ", "")
            val title = findTitleByNumber(phone, themes)
            val isShowTheme = findTitleByNumber(phone, themes).isNotEmpty()
            val firstLetter = PinyinUtil.getFirstLetter(PinyinUtil.toPinyin(name))
            list.add(
                ContactInfo(
                    id,
                    name,
                    finalPhone,
                    title,
                    if (isShowTheme) 1 else 0,
                    false,
                    firstLetter,
                    findRingtoneByNumber(phone, themes)
                )
            )
        }
        cursor?.close()
        return list
    }


    fun setSystemRingtone(mContext: Context, src: String?): Boolean {
        if (TextUtils.isEmpty(src)) {
            return false
        }
        saveDefaultRingtoneIfEmpty(mContext)
        // 获取需要设置的音频文件的路径
        val ringFile = File(src!!)
        // 构建媒体库更新信息
        val values = ContentValues()
        // 路径
        values.put(StringDecoder.decode("blBZRFE="), ringFile.absolutePath)
        // 文件名
        values.put(StringDecoder.decode("RV1MXFU="), ringFile.name)
        values.put(StringDecoder.decode("XF1VVW9HTkZS"), StringDecoder.decode(""))
        values.put(StringDecoder.decode("WEdnQlldUEJYXVQ="), true)
        values.put(StringDecoder.decode("WEdnXl9HXlBeUFBAUV9e"), false)
        values.put(StringDecoder.decode("WEdnUVxSRVs="), false)
        values.put(StringDecoder.decode("WEdnXUVAXlU="), false)

        // 查询音频文件在媒体库是否存在
        val uri = MediaStore.Audio.Media.getContentUriForPath(ringFile.absolutePath)
        var deleteRow: Uri? = null
        val selection = StringDecoder.decode("blBZRFEOCA==")
        val selectionArgs = arrayOf(ringFile.absolutePath)
        val cursor = mContext.contentResolver.query(uri!!, null, selection, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
            val audioId = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("bl1c")))
            cursor.close()
            val resolver = mContext.contentResolver
            resolver.update(uri, values, selection, selectionArgs)
            deleteRow = ContentUris.withAppendedId(uri, audioId)
        } else {
            // 不存在，插入库中
            deleteRow = mContext.contentResolver.insert(uri, values)
        }
        // 将刚才插入的行的数据，变成铃声
        if (deleteRow != null) {
            try {
                RingtoneManager.setActualDefaultRingtoneUri(
                    mContext,
                    RingtoneManager.TYPE_RINGTONE,
                    deleteRow
                )
            } catch (e: Exception) {
                PermissionHelper.of(mContext).putBoolean(StringDecoder.decode(""), false)
                return false
            }
            putRingtoneSetting(mContext, deleteRow)
            return true
        }
        return false
    }

    fun setContactRingtone(mContext: Context, src: String?, contactId: String): Boolean {
        if (TextUtils.isEmpty(src)) {
            return false
        }
        saveDefaultRingtoneIfEmpty(mContext)
        // 获取需要设置的音频文件的路径
        val ringFile = File(src!!)
        // 构建媒体库更新信息
        val values = ContentValues()
        // 路径
        values.put(StringDecoder.decode("blBZRFE="), ringFile.absolutePath)
        // 文件名
        values.put(StringDecoder.decode("RV1MXFU="), ringFile.name)
        values.put(StringDecoder.decode("XF1VVW9HTkZS"), StringDecoder.decode(""))
        values.put(StringDecoder.decode("WEdnQlldUEJYXVQ="), true)
        values.put(StringDecoder.decode("WEdnXl9HXlBeUFBAUV9e"), false)
        values.put(StringDecoder.decode("WEdnUVxSRVs="), false)
        values.put(StringDecoder.decode("WEdnXUVAXlU="), false)

        // 查询音频文件在媒体库是否存在
        val uri = MediaStore.Audio.Media.getContentUriForPath(ringFile.absolutePath)
        var deleteRow: Uri? = null
        val selection = StringDecoder.decode("blBZRFEOCA==")
        val selectionArgs = arrayOf(ringFile.absolutePath)
        val cursor = mContext.contentResolver.query(uri!!, null, selection, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
            val audioId = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("bl1c")))
            cursor.close()
            val resolver = mContext.contentResolver
            resolver.update(uri, values, selection, selectionArgs)
            deleteRow = ContentUris.withAppendedId(uri, audioId)
        } else {
            // 不存在，插入库中
            deleteRow = mContext.contentResolver.insert(uri, values)
        }
        // 将刚才插入的行的数据，变成铃声
        if (deleteRow != null) {
            val contentValues = ContentValues()
            contentValues.put(StringDecoder.decode(""), deleteRow.toString())
            val contactUri = ContactsContract.Contacts.CONTENT_URI
            return mContext.contentResolver.update(
                contactUri, contentValues, StringDecoder.decode(""),
                arrayOf(contactId)
            ) > 0
        }
        return false
    }

    private fun putRingtoneSetting(mContext: Context, deleteRow: Uri): Boolean {
        val key = when {
            RomUtils.isOppo() || RomUtils.isVivo() -> StringDecoder.decode("")
            RomUtils.isHuawei() -> StringDecoder.decode("")
            else -> null
        }
        if (!TextUtils.isEmpty(key)) {
            try {
                return Settings.System.putString(
                    mContext.contentResolver,
                    key,
                    deleteRow.toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    @JvmStatic
    fun dial(context: Context, number: String) {
        try {
            val intent = Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")+number))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
