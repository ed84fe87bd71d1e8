/*
 * Looks up the region and number type for a phone number's first 7 digits in a bundled binary
 * asset, and runs as a Runnable so it can work off the caller's thread. The whole asset is read
 * into memory. A little-endian header gives where a sorted index of 9-byte records begins, and a
 * binary search over those records finds the matching prefix. The found record points to a
 * zero-terminated string in the data area, which is split into the fields of info. Each exit,
 * whether the number was found, not found or an exception occurred, passes info to the callback,
 * filled or left as it came.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.os.Build
import com.quavafen.callmodule.data.model.PhoneNumberInfo
import com.quavafen.callshow.StringDecoder
import unnamed.ResultConsumer
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets

/**
 * 电话号码归属地查询任务
 */
class PhoneNumberLookupTask(
    @JvmField val context: Context,
    @JvmField val phoneNumber: String,
    @JvmField val callback: ResultConsumer<PhoneNumberInfo>,
    @JvmField val info: PhoneNumberInfo
) : Runnable {
    
    override fun run() {
        try {
            // 号码类型名称，按记录中的类型标记取值
            val phoneRegion = arrayOfNulls<String>(7)
            // Index 0 stays null, so a record whose type byte is 0 leaves phoneType null.
            phoneRegion[0] = null
            phoneRegion[1] = StringDecoder.decode("")
            phoneRegion[2] = StringDecoder.decode("")
            phoneRegion[3] = StringDecoder.decode("")
            phoneRegion[4] = StringDecoder.decode("")
            phoneRegion[5] = StringDecoder.decode("")
            phoneRegion[6] = StringDecoder.decode("")
            
            // 读取号码数据文件
            val assetManager = context.assets
            val inputStream = assetManager.open(StringDecoder.decode("QVxXXlVsR0RSVVhMFlRRRw=="))
            val outputStream = ByteArrayOutputStream(inputStream.available())
            val buffer = ByteArray(1024)
            var len: Int
            
            // 读取文件内容
            while (inputStream.read(buffer).also { len = it } != -1) {
                outputStream.write(buffer, 0, len)
            }
            
            // 解析数据文件
            val byteArray = outputStream.toByteArray()
            val byteBuffer = ByteBuffer.wrap(byteArray)
            // The header and index integers are little-endian; ByteBuffer defaults to big-endian,
            // so without this the offset would come out byte-swapped.
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
            
            byteBuffer.int // 跳过文件头的第一个整数
            val offset = byteBuffer.int // 索引区的起始偏移量
            // Records run from offset to the end of the file: 4-byte prefix, 4-byte data offset,
            // 1-byte type. A 1000-byte file with offset 100 holds 900 / 9 = 100 records.
            val total = (byteArray.size - offset) / 9 // 总条目数
            val prefix = phoneNumber.substring(0, 7)
            // Spaces are removed only after cutting 7 characters, so "138 1234567" gives "138 123"
            // and then 138123. A shorter number or a non-digit throws and ends in the catch.
            val search = prefix.replace(" ", "").toInt() // 只取前7位用来搜索
            
            // 二分法查找
            var start = 0
            var end = total
            while (start <= end) {
                val middle = (end + start) / 2
                val pos = offset + middle * 9 // 当前中间值record的偏移量
                
                // 防止越界
                if (pos >= byteArray.size) {
                    // end starts at total, so middle can reach total. With 100 records at offset
                    // 100, middle 100 gives pos 1000, the file size, and the task returns info
                    // unfilled.
                    callback.accept(info)
                    return
                }
                
                byteBuffer.position(pos) // 移动到要查找的record
                val id = byteBuffer.int
                
                if (id > search) {
                    end = middle - 1
                } else if (id < search) {
                    start = middle + 1
                } else {
                    // 找到号码
                    val dataOffset = byteBuffer.int // 数据的偏移地址
                    val item = byteBuffer.get() // 号码类型标记
                    
                    // 在索引区之前查找字符串结尾的\0
                    var len2 = -1
                    // The terminator is searched only in the data area before the index. If no
                    // zero byte is found, len2 stays -1, the length below goes negative, and the
                    // String constructor throws into the catch.
                    for (i in dataOffset until offset) {
                        if (byteArray[i] == 0.toByte()) {
                            len2 = i
                            break
                        }
                    }
                    
                    // 读取字符串
                    val data = String(byteArray, dataOffset, len2 - dataOffset, StandardCharsets.UTF_8)
                    val split = data.split(StringDecoder.decode("HQ==").toRegex()).toTypedArray()
                    
                    // Fields are set one at a time. A string with fewer than four parts, or a type
                    // byte outside 0..6, throws midway, and the callback then gets info partly
                    // filled.
                    info.phoneNumber = phoneNumber
                    info.province = split[0]
                    info.city = split[1]
                    info.zipCode = split[2]
                    info.areaCode = split[3]
                    info.phoneType = phoneRegion[item.toInt()]
                    break
                }
            }
            
            // 返回结果
            callback.accept(info)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure still delivers info, so the callback is reached on this path too.
            callback.accept(info)
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
