/*
 * Models one call-show theme item as a mutable bean: video, cover and ringtone URLs, counters, ad
 * fields, plus local download, selection and playback state. ObjectBox stores it, JSON libraries
 * fill it, Android parcels carry it and a multi-item list adapter shows it. Each stored property
 * just keeps and returns its backing field, so all behaviour lives in the methods: ad and label
 * checks read type, adLabel and showLikeCount; getLikeCountText formats likeCount; equals compares
 * only id. writeToParcel and CREATOR.createFromParcel must move the same values in the same order,
 * and the latter passes them positionally to the primary constructor. clone copies through a Gson
 * JSON round trip, and an attached adWorker stays alive until cancelAdWorker destroys it.
 */
package com.quavafen.callmodule.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import java.util.Arrays
import unnamed.FilePaths
import unnamed.StringHelper

/**
 * ObjectBox entity whose primary constructor gives every parameter a default. Kotlin therefore
 * also emits a no-argument JVM constructor, which reflective tools such as Gson call before
 * filling fields. The parameter order carries weight: createFromParcel calls this constructor
 * positionally. Inserting, removing or reordering a parameter needs the same change at the same
 * position in writeToParcel and in the CREATOR argument list, or every later value lands in the
 * wrong property.
 */
@Entity
class ThemeData(
    entityId: Long = 0L,
    id: String = "",
    coverUrl: String = "",
    @JSONField(name = "sourceUrlSmall") detailCoverUrl: String = "",
    shareUrl: String = "",
    title: String = "",
    showTitle: String = "",
    ringUrl: String = "",
    @JSONField(name = "sourceUrl") videoUrl: String = "",
    likeCount: Int = 0,
    showLikeCount: Int = 0,
    type: Int = 0,
    categoryId: Int = 0,
    status: Int = 0,
    addType: Int = 0,
    imageUrl: String = "",
    author: String = "",
    templateType: Int = 0,
    isNew: Boolean = false,
    // 默认为 9 个空地址
    picUrlList: Array<String> = Array(9) { "" },
    advertisement: Advertisement? = null,
    adLabel: Int = 0,
    path: String = "",
    isLike: Boolean = false,
    isDown: Boolean = false,
    isCurrentTheme: Boolean = false,
    isTheme: Boolean = false,
    isLocal: Boolean = false,
    coverColor: Int = 0,
    videoDownloadID: Long = 0L,
    isVideoDownloadSuccess: Boolean = false,
    isImageDownloadSuccess: Boolean = false,
    isShowSetShowBtn: Boolean = false,
    adWorker: AdWorker? = null,
    phoneNumber: String = "",
    ringtone: String = "",
    isSelect: Boolean = false,
    classifyId: String = "",
    // 页码从 1 开始
    currentPage: Long = 1L,
    isRecordAudio: Boolean = false,
    adId: String = "",
    tag: String = "",
    isCurrentWechatTheme: Boolean = false,
    time: Int = 0,
    songName: String = "",
    isPlayingRingtone: Boolean = false,
    ringtoneHot: Int = 0,
    number: Int = 0
) : MultiItemEntity, Parcelable {

    // ObjectBox primary key. A value of 0 marks an object that has not been stored yet, and
    // ObjectBox assigns the real id on put. It is the first value written to and read from the
    // parcel, and toString prints it first.
    @Id
    var entityId: Long = entityId
        get() {
            val value = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }
        set(value) {
            field = value
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    /**
     * 主题ID
     */
    var id: String = id
        get() {
            // id is the only field equals looks at. Two items with the same id compare equal even
            // when every other field differs. Two items that both keep the default empty id also
            // compare equal.
            val value = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }
        set(value) {
            field = value
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    /**
     * 封面图
     */
    var coverUrl: String = coverUrl
        get() {
            val value = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    /**
     * 详情封面图
     */
    var detailCoverUrl: String = detailCoverUrl
        get() {
            // fastjson fills this from the JSON key sourceUrlSmall because of @JSONField. Gson,
            // used by clone, ignores that annotation and uses the field name detailCoverUrl, so
            // the clone round trip still matches itself.
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    /**
     * 分享图片
     */
    var shareUrl: String = shareUrl
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    /**
     * 主题名称/标题
     */
    var title: String = title
        get() {
            val value = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    /**
     * 显示标题
     */
    var showTitle: String = showTitle
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    /**
     * 个性彩铃地址
     */
    var ringUrl: String = ringUrl
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    /**
     * 视频地址URL
     */
    var videoUrl: String = videoUrl
        get() {
            // Like detailCoverUrl, fastjson reads this from the key sourceUrl while Gson in clone
            // uses the field name videoUrl.
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    /**
     * 喜爱数量
     */
    var likeCount: Int = likeCount
        get() {
            // Raw count, also printed by toString. getLikeCountText switches to a scaled form once
            // the value reaches 10000.
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * 是否显示点赞数量：0不显示，1显示
     */
    var showLikeCount: Int = showLikeCount
        get() {
            // Only exactly 1 makes isShowLikeCount return true. Any other value, such as 0, 2 or
            // -1, counts as hidden.
            val value = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * 主题类型
     */
    var type: Int = type
        get() {
            // isFlowAd treats 6 as a flow ad and isDetailsAd treats 3 as a details ad. Any other
            // value is neither, and itemType ignores this field entirely.
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    /**
     * 目录类型
     */
    var categoryId: Int = categoryId
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    /**
     * 视频状态
     */
    var status: Int = status
        get() {
            val value = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * 添加类型
     */
    var addType: Int = addType
        get() {
            val value = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }
        set(value) {
            field = value
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    /**
     * 图片地址
     */
    var imageUrl: String = imageUrl
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }

    /**
     * 主题创作者
     */
    var author: String = author
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * 主题模板类型
     */
    var templateType: Int = templateType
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

    /**
     * 是否是新视频
     */
    var isNew: Boolean = isNew
        get() {
            val value = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }
        set(value) {
            field = value
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    /**
     * 图片地址列表
     */
    @kotlin.jvm.Transient
    var picUrlList: Array<String> = picUrlList
        get() {
            // @kotlin.jvm.Transient gives the backing field the JVM transient modifier, and Gson
            // skips such fields by default. A copy made by clone therefore holds the constructor
            // default of nine empty strings, not the source URLs. writeToParcel still writes the
            // array, so a parcel keeps it.
            val value = field
            for (i in 0 until 10) {
            }
            return value
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }

    @Transient
    var advertisement: Advertisement? = advertisement
        get() {
            // The ObjectBox @Transient annotation only keeps this out of the database. It is not
            // JVM transient, so Gson in clone still copies it as JSON, and writeToParcel sends it
            // behind a 0/1 presence flag.
            val value = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    /**
     * 是否展示“广告”标签
     */
    var adLabel: Int = adLabel
        get() {
            // isShowLabel treats only 1 as showing the ad label; 0 or any other value hides it.
            val value = field
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return value
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    var path: String = path
        get() {
            // Written to the parcel right after adLabel and read back at the same position, before
            // the run of five boolean flags isLike through isLocal.
            val value = field
            for (i in 0 until 10) {
            }
            return value
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    /**
     * 当前主题是否点赞
     */
    var isLike: Boolean = isLike
        get() {
            val value = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    /**
     * 当前视频是否下载
     */
    var isDown: Boolean = isDown
        get() {
            val value = field
            for (i in 0 until 10) {
            }
            return value
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    var isCurrentTheme: Boolean = isCurrentTheme
        get() {
            val value = field
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return value
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    var isTheme: Boolean = isTheme
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * 视频是否来自本地视频
     */
    var isLocal: Boolean = isLocal
        get() {
            val value = field
            for (i in 0 until 10) {
            }
            return value
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    /**
     * 视频主色
     */
    var coverColor: Int = coverColor
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * 视频下载ID
     */
    var videoDownloadID: Long = videoDownloadID
        get() {
            // A Long, so it uses writeLong/readLong. toString appends it directly followed by a
            // separator instead of going through a StringHelper helper.
            val value = field
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return value
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }

    /**
     * 视频是否下载成功
     */
    var isVideoDownloadSuccess: Boolean = isVideoDownloadSuccess
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }

    /**
     * 图片是否下载成功
     */
    var isImageDownloadSuccess: Boolean = isImageDownloadSuccess
        get() {
            val value = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    var isShowSetShowBtn: Boolean = isShowSetShowBtn
        get() {
            val value = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    @kotlin.jvm.Transient
    var adWorker: AdWorker? = adWorker
        get() {
            // The JVM transient modifier makes Gson skip this field, so clone never shares or
            // copies the live ad worker; the copy starts with null. It still travels through the
            // parcel via writeValue and comes back through readValue with this class's
            // classloader. cancelAdWorker is the only method here that releases it.
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    var phoneNumber: String = phoneNumber
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    var ringtone: String = ringtone
        get() {
            val value = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    var isSelect: Boolean = isSelect
        get() {
            val value = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }

    var classifyId: String = classifyId
        get() {
            val value = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    var currentPage: Long = currentPage
        get() {
            // A Long written with writeLong and read with readLong between classifyId and
            // isRecordAudio. The existing default of 1 applies only when the constructor is called
            // without it.
            val value = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    var isRecordAudio: Boolean = isRecordAudio
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    var adId: String = adId
        get() {
            val value = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    var tag: String = tag
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    var isCurrentWechatTheme: Boolean = isCurrentWechatTheme
        get() {
            val value = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    val time: Int = time
        get() {
            // Read-only after construction, so the constructor is its only source, and
            // createFromParcel's positional call is how it survives a parcel. toString leaves it
            // out.
            val value = field
            for (i in 0 until 10) {
            }
            return value
        }

    val songName: String = songName
        get() {
            // Also read-only and set only through the constructor. It travels in the parcel right
            // after time, and toString does not include it.
            val value = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }

    /**
     * 是否正在播放该彩铃
     */
    var isPlayingRingtone: Boolean = isPlayingRingtone
        get() {
            // Carried in the parcel but not printed by toString. clone copies it like any other
            // non-transient field.
            val value = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    var ringtoneHot: Int = ringtoneHot
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }

    var number: Int = number
        get() {
            // Last constructor parameter and last value in the parcel, so the final readInt in
            // createFromParcel feeds it.
            val value = field
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return value
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    override val itemType: Int
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return 0
        }

    // Destroys the attached ad worker and clears the reference. With no worker it returns without
    // doing anything, so a second call after a successful one is a no-op.
    fun cancelAdWorker() {
        // Copying the property into a local lets the null check smart-cast, and destroy and the
        // null check apply to the same instance.
        val worker = adWorker
        if (worker == null) {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return
        }
        worker.destroy()
        // Clearing after destroy means later reads, parceling and toString see null instead of a
        // destroyed worker.
        adWorker = null
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    // Serializes this object to a JSON string with a fresh Gson, then parses that string into a
    // new instance. Gson reads and writes backing fields directly, bypassing the property
    // accessors. The result is a different object that equals this one, because id is copied. Its
    // picUrlList resets to nine empty strings and its adWorker to null, since both fields are JVM
    // transient. advertisement is rebuilt from JSON rather than shared.
    fun clone(): ThemeData {
        val json = Gson().toJson(this, ThemeData::class.java)
        val data: ThemeData = Gson().fromJson(json, ThemeData::class.java)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return data
    }

    // Identity rests only on id. For example, a copy with a changed title, likeCount or isSelect
    // is still equal to the source, and any non-ThemeData argument, including null, gives false.
    override fun equals(other: Any?): Boolean {
        if (other !is ThemeData) {
            return false
        }
        return id == other.id
    }

    // Counts below 10000 are printed as plain integers, so 9999 gives "9999", and negative counts
    // also take this plain path. At 10000 or more the count is divided by 10000 as a Double, so
    // 12345 becomes 1.2345. That value is formatted with the DecimalFormat from
    // FilePaths.getDecimalFormat and a decoded suffix is appended.
    fun getLikeCountText(): String {
        val likeCount = this.likeCount
        if (likeCount >= 10000) {
            // Multiplying by 1.0 promotes to Double before dividing, so 15000 yields 1.5 instead
            // of the integer 1.
            val text = FilePaths.getDecimalFormat().format(this.likeCount * 1.0 / 10000) +
                    StringDecoder.decode("")
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return text
        }
        val text = likeCount.toString()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return text
    }

    // Returns true for every instance without consulting type, videoUrl or any other field.
    fun isVideo(): Boolean {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return true
    }

    fun isFlowAd(): Boolean {
        // Checks for exactly 6. Because type is a single Int, an item can never be both a flow ad
        // and a details ad.
        val result = type == 6
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    fun isDetailsAd(): Boolean {
        // Checks for exactly 3 and is independent of adLabel, so a details ad may or may not show
        // the label.
        val result = type == 3
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    /**
     * 是否展示“广告标签”
     */
    fun isShowLabel(): Boolean {
        // Reads adLabel, not type, so a non-ad item with adLabel 1 also reports true.
        val result = adLabel == 1
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return result
    }

    /**
     * 是否显示点赞数量
     *
     * @return true：显示，false:不显示
     */
    fun isShowLikeCount(): Boolean {
        // Converts the 0/1 flag into a Boolean, with 1 as the only true value.
        val result = showLikeCount == 1
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    // Builds a debug string starting with entityId, then each field through StringHelper helpers
    // that take the value and a label argument. entityId, picUrlList, advertisement,
    // videoDownloadID, adWorker and currentPage are instead appended directly, each followed by a
    // decoded separator. The output stops at isCurrentWechatTheme, so time, songName,
    // isPlayingRingtone, ringtoneHot and number never appear.
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode(""))
        builder.append(entityId)
        builder.append(StringDecoder.decode(""))
        StringHelper.appendString(builder, id, "")
        StringHelper.appendString(builder, coverUrl, "")
        StringHelper.appendString(builder, detailCoverUrl, "")
        StringHelper.appendString(builder, shareUrl, "Ch0RTFBGW1YLHg==")
        StringHelper.appendString(builder, title, "")
        StringHelper.appendString(builder, showTitle, "")
        StringHelper.appendString(builder, ringUrl, "")
        StringHelper.appendString(builder, videoUrl, "")
        StringHelper.appendInt(builder, likeCount, "")
        StringHelper.appendInt(builder, showLikeCount, "")
        StringHelper.appendInt(builder, type, "")
        StringHelper.appendInt(builder, categoryId, "")
        StringHelper.appendInt(builder, status, "")
        StringHelper.appendInt(builder, addType, "")
        StringHelper.appendString(builder, imageUrl, "")
        StringHelper.appendString(builder, author, "")
        StringHelper.appendInt(builder, templateType, "")
        StringHelper.appendBoolean(builder, isNew, "")
        // Arrays.toString prints the elements in brackets separated by comma and space; for
        // example, an array of "a" and "b" prints as "[a, b]".
        val picUrlText: String = Arrays.toString(picUrlList)
        builder.append(picUrlText)
        builder.append(StringDecoder.decode(""))
        // StringBuilder.append(Any?) writes "null" when there is no advertisement and otherwise
        // the object's own toString. adWorker is printed the same way below.
        builder.append(advertisement)
        builder.append(StringDecoder.decode(""))
        StringHelper.appendInt(builder, adLabel, "")
        StringHelper.appendString(builder, path, "Ch0RUUp+XlhTBA==")
        StringHelper.appendBoolean(builder, isLike, "")
        StringHelper.appendBoolean(builder, isDown, "")
        StringHelper.appendBoolean(builder, isCurrentTheme, "")
        StringHelper.appendBoolean(builder, isTheme, "")
        StringHelper.appendBoolean(builder, isLocal, "")
        StringHelper.appendInt(builder, coverColor, "")
        builder.append(videoDownloadID)
        builder.append(StringDecoder.decode(""))
        StringHelper.appendBoolean(builder, isVideoDownloadSuccess, "")
        StringHelper.appendBoolean(builder, isImageDownloadSuccess, "")
        StringHelper.appendBoolean(builder, isShowSetShowBtn, "")
        builder.append(adWorker)
        builder.append(StringDecoder.decode(""))
        StringHelper.appendString(builder, phoneNumber, "")
        StringHelper.appendString(builder, ringtone, "")
        StringHelper.appendBoolean(builder, isSelect, "")
        StringHelper.appendString(builder, classifyId, "")
        builder.append(currentPage)
        builder.append(StringDecoder.decode(""))
        StringHelper.appendBoolean(builder, isRecordAudio, "")
        StringHelper.appendString(builder, adId, "")
        StringHelper.appendString(builder, tag, "")
        // The last helper appends isCurrentWechatTheme and the closing ')' and returns the
        // finished String.
        return StringHelper.appendBooleanAndBuild(builder, isCurrentWechatTheme, ')')
    }

    // 0 declares that the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return 0
    }

    // Writes every constructor value in constructor order. Booleans go out as 1 or 0 ints and are
    // read back with != 0. The String properties are non-null Kotlin types, so writeString never
    // writes null here. That is what lets createFromParcel use readString()!! on parcels produced
    // by this method.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(entityId)
        parcel.writeString(id)
        parcel.writeString(coverUrl)
        parcel.writeString(detailCoverUrl)
        parcel.writeString(shareUrl)
        parcel.writeString(title)
        parcel.writeString(showTitle)
        parcel.writeString(ringUrl)
        parcel.writeString(videoUrl)
        parcel.writeInt(likeCount)
        parcel.writeInt(showLikeCount)
        parcel.writeInt(type)
        parcel.writeInt(categoryId)
        parcel.writeInt(status)
        parcel.writeInt(addType)
        parcel.writeString(imageUrl)
        parcel.writeString(author)
        parcel.writeInt(templateType)
        parcel.writeInt(if (isNew) 1 else 0)
        // writeStringArray records the length and then each element, so createStringArray rebuilds
        // an array of the same size; a nine-element array comes back with nine elements.
        parcel.writeStringArray(picUrlList)
        val advertisement = this.advertisement
        // The presence flag tells the reader whether Advertisement data follows: 0 means null and
        // nothing else is written, 1 means the object's fields come next.
        if (advertisement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Advertisement writes its fields inline with no class name in front, so the reader
            // must call Advertisement's creator directly at exactly this position.
            advertisement.writeToParcel(parcel, flags)
        }
        parcel.writeInt(adLabel)
        parcel.writeString(path)
        parcel.writeInt(if (isLike) 1 else 0)
        parcel.writeInt(if (isDown) 1 else 0)
        parcel.writeInt(if (isCurrentTheme) 1 else 0)
        parcel.writeInt(if (isTheme) 1 else 0)
        parcel.writeInt(if (isLocal) 1 else 0)
        parcel.writeInt(coverColor)
        parcel.writeLong(videoDownloadID)
        parcel.writeInt(if (isVideoDownloadSuccess) 1 else 0)
        parcel.writeInt(if (isImageDownloadSuccess) 1 else 0)
        parcel.writeInt(if (isShowSetShowBtn) 1 else 0)
        // writeValue tags the value with its kind before writing it, and readValue in
        // createFromParcel uses that tag to rebuild it.
        parcel.writeValue(adWorker)
        parcel.writeString(phoneNumber)
        parcel.writeString(ringtone)
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeString(classifyId)
        parcel.writeLong(currentPage)
        parcel.writeInt(if (isRecordAudio) 1 else 0)
        parcel.writeString(adId)
        parcel.writeString(tag)
        parcel.writeInt(if (isCurrentWechatTheme) 1 else 0)
        // These last five values, time, songName, isPlayingRingtone, ringtoneHot and number, match
        // the last five constructor parameters. Any new field must be added at the same spot in
        // both places.
        parcel.writeInt(time)
        parcel.writeString(songName)
        parcel.writeInt(if (isPlayingRingtone) 1 else 0)
        parcel.writeInt(ringtoneHot)
        parcel.writeInt(number)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeData> = object : Parcelable.Creator<ThemeData> {
            override fun createFromParcel(parcel: Parcel): ThemeData {
                // Kotlin evaluates call arguments left to right, so each read takes the next value
                // in the order writeToParcel wrote them. The first readLong fills entityId, the
                // next eight readString calls fill id through videoUrl, and the six readInt calls
                // after them fill likeCount through addType. When the flag read before
                // Advertisement is 0 the value is null; otherwise kotlinx.parcelize's
                // parcelableCreator finds Advertisement's creator and reads it inline.
                val data = ThemeData(
                    parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
                    parcel.readInt() != 0, parcel.createStringArray()!!,
                    if (parcel.readInt() == 0) null else parcelableCreator<Advertisement>().createFromParcel(parcel),
                    parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt(),
                    parcel.readLong(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readValue(ThemeData::class.java.classLoader) as AdWorker?, parcel.readString()!!,
                    parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!, parcel.readLong(),
                    parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0,
                    parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0, parcel.readInt(),
                    parcel.readInt()
                )
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return data
            }

            // Returns an array of the requested size with every slot null, ready for the framework
            // to fill when it unparcels a list of themes.
            override fun newArray(size: Int): Array<ThemeData?> {
                val datas = arrayOfNulls<ThemeData>(size)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return datas
            }
        }
    }
}
