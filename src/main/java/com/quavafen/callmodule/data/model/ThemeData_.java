package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ThemeData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ThemeData_ implements EntityInfo<ThemeData> {

    // Constants for Java entity
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = StringDecoder.decode("VAc=");
    public static final String __DB_NAME = StringDecoder.decode("");
    public static final Class<ThemeData> __ENTITY_CLASS = ThemeData.class;
    public static final CursorFactory<ThemeData> __CURSOR_FACTORY = new ThemeDataCursor.Factory();
    @Internal
    static final ThemeDataIdGetter __ID_GETTER = new ThemeDataIdGetter();
    public static final ThemeData_ __INSTANCE = new ThemeData_();
    public static final Property<ThemeData> entityId = new Property<>(__INSTANCE, 0, 1, long.class, StringDecoder.decode("VFpMWURKflI="), true, StringDecoder.decode("VFpMWURKflI="));
    public static final Property<ThemeData> id = new Property<>(__INSTANCE, 1, 2, String.class, StringDecoder.decode("WFA="));

    public static final Property<ThemeData> coverUrl = new Property<>(__INSTANCE, 2, 3, String.class, StringDecoder.decode("UltOVUJmRVo="));
    public static final Property<ThemeData> detailCoverUrl = new Property<>(__INSTANCE, 3, 4, String.class, StringDecoder.decode("VVFMUVlfdFlBVkNhSlw="));
    public static final Property<ThemeData> shareUrl = new Property<>(__INSTANCE, 4, 5, String.class, StringDecoder.decode("QlxZQlVmRVo="));
    public static final Property<ThemeData> title = new Property<>(__INSTANCE, 5, 6, String.class, StringDecoder.decode("RV1MXFU="));
    public static final Property<ThemeData> showTitle = new Property<>(__INSTANCE, 6, 7, String.class, StringDecoder.decode("QlxXR2RaQ1pS"));
    public static final Property<ThemeData> ringUrl = new Property<>(__INSTANCE, 7, 8, String.class, StringDecoder.decode("Q11WV2VBWw=="));
    public static final Property<ThemeData> videoUrl = new Property<>(__INSTANCE, 8, 9, String.class, StringDecoder.decode("R11cVV9mRVo="));
    public static final Property<ThemeData> likeCount = new Property<>(__INSTANCE, 9, 10, int.class, StringDecoder.decode("XV1TVXNcQlhD"));
    public static final Property<ThemeData> showLikeCount = new Property<>(__INSTANCE, 10, 11, int.class, StringDecoder.decode("QlxXR3xaXFN0XERaTA=="));
    public static final Property<ThemeData> type = new Property<>(__INSTANCE, 11, 12, int.class, StringDecoder.decode("RU1IVQ=="));
    public static final Property<ThemeData> categoryId = new Property<>(__INSTANCE, 12, 13, int.class, StringDecoder.decode("UlVMVVdcRU9+Vw=="));
    public static final Property<ThemeData> status = new Property<>(__INSTANCE, 13, 14, int.class, StringDecoder.decode("QkBZREVA"));
    public static final Property<ThemeData> addType = new Property<>(__INSTANCE, 14, 15, int.class, StringDecoder.decode("UFBcZElDUg=="));
    public static final Property<ThemeData> imageUrl = new Property<>(__INSTANCE, 15, 16, String.class, StringDecoder.decode("WFlZV1VmRVo="));
    public static final Property<ThemeData> author = new Property<>(__INSTANCE, 16, 17, String.class, StringDecoder.decode("UEFMWF9B"));
    public static final Property<ThemeData> templateType = new Property<>(__INSTANCE, 17, 18, int.class, StringDecoder.decode("RVFVQFxSQ1NjSkFR"));
    public static final Property<ThemeData> isNew = new Property<>(__INSTANCE, 18, 19, boolean.class, StringDecoder.decode("WEd2VUc="));
    public static final Property<ThemeData> adLabel = new Property<>(__INSTANCE, 19, 20, int.class, StringDecoder.decode("UFB0UVJWWw=="));
    public static final Property<ThemeData> path = new Property<>(__INSTANCE, 20, 21, String.class, StringDecoder.decode("QVVMWA=="));
    public static final Property<ThemeData> isLike = new Property<>(__INSTANCE, 21, 22, boolean.class, StringDecoder.decode("WEd0WVtW"));
    public static final Property<ThemeData> isDown = new Property<>(__INSTANCE, 22, 23, boolean.class, StringDecoder.decode("WEd8X0dd"));
    public static final Property<ThemeData> isCurrentTheme = new Property<>(__INSTANCE, 23, 24, boolean.class, StringDecoder.decode("WEd7RUJBUlhDZ1lRVVU="));
    public static final Property<ThemeData> isTheme = new Property<>(__INSTANCE, 24, 25, boolean.class, StringDecoder.decode("WEdsWFVeUg=="));
    public static final Property<ThemeData> isLocal = new Property<>(__INSTANCE, 25, 26, boolean.class, StringDecoder.decode("WEd0X1NSWw=="));
    public static final Property<ThemeData> coverColor = new Property<>(__INSTANCE, 26, 27, int.class, StringDecoder.decode("UltOVUJwWFpYQQ=="));
    public static final Property<ThemeData> videoDownloadID = new Property<>(__INSTANCE, 27, 28, long.class, StringDecoder.decode("R11cVV93WEFZX15VXHl0"));
    public static final Property<ThemeData> isVideoDownloadSuccess = new Property<>(__INSTANCE, 28, 29, boolean.class, StringDecoder.decode("WEduWVRWWHJYRF9YV1FUYEJVVFZCRw=="));
    public static final Property<ThemeData> isImageDownloadSuccess = new Property<>(__INSTANCE, 29, 30, boolean.class, StringDecoder.decode("WEdxXVFUUnJYRF9YV1FUYEJVVFZCRw=="));
    public static final Property<ThemeData> isShowSetShowBtn = new Property<>(__INSTANCE, 30, 31, boolean.class, StringDecoder.decode("WEdrWF9EZFNDYFlbT3JEXQ=="));
    public static final Property<ThemeData> phoneNumber = new Property<>(__INSTANCE, 31, 32, String.class, StringDecoder.decode("QVxXXlV9QltVVkM="));
    public static final Property<ThemeData> ringtone = new Property<>(__INSTANCE, 32, 33, String.class, StringDecoder.decode("Q11WV0RcWVM="));
    public static final Property<ThemeData> isSelect = new Property<>(__INSTANCE, 33, 34, boolean.class, StringDecoder.decode("WEdrVVxWVEI="));
    public static final Property<ThemeData> classifyId = new Property<>(__INSTANCE, 34, 35, String.class, StringDecoder.decode("UlhZQ0NaUU9+Vw=="));
    public static final Property<ThemeData> currentPage = new Property<>(__INSTANCE, 35, 36, long.class, StringDecoder.decode("UkFKQlVdQ2ZWVFQ="));
    public static final Property<ThemeData> isRecordAudio = new Property<>(__INSTANCE, 36, 37, boolean.class, StringDecoder.decode("WEdqVVNcRVJ2RlVdVw=="));
    public static final Property<ThemeData> adId = new Property<>(__INSTANCE, 37, 38, String.class, StringDecoder.decode("UFBxVA=="));
    public static final Property<ThemeData> tag = new Property<>(__INSTANCE, 38, 39, String.class, StringDecoder.decode("RVVf"));
    public static final Property<ThemeData> isCurrentWechatTheme = new Property<>(__INSTANCE, 39, 40, boolean.class, StringDecoder.decode("WEd7RUJBUlhDZFRXUFFEZ19TWlY="));
    public static final Property<ThemeData> time = new Property<>(__INSTANCE, 40, 41, int.class, StringDecoder.decode("RV1VVQ=="));
    public static final Property<ThemeData> songName = new Property<>(__INSTANCE, 41, 42, String.class, StringDecoder.decode("QltWV35SWlM="));
    public static final Property<ThemeData> isPlayingRingtone = new Property<>(__INSTANCE, 42, 43, boolean.class, StringDecoder.decode("WEdoXFFKXlhQYVhaX0RfXVI="));
    public static final Property<ThemeData> ringtoneHot = new Property<>(__INSTANCE, 43, 44, int.class, StringDecoder.decode("Q11WV0RcWVN/XEU="));
    public static final Property<ThemeData> number = new Property<>(__INSTANCE, 44, 45, int.class, StringDecoder.decode("X0FVUlVB"));
    public static final Property<ThemeData>[] __ALL_PROPERTIES = new Property[]{
            entityId,
            id,
            coverUrl,
            detailCoverUrl,
            shareUrl,
            title,
            showTitle,
            ringUrl,
            videoUrl,
            likeCount,
            showLikeCount,
            type,
            categoryId,
            status,
            addType,
            imageUrl,
            author,
            templateType,
            isNew,
            adLabel,
            path,
            isLike,
            isDown,
            isCurrentTheme,
            isTheme,
            isLocal,
            coverColor,
            videoDownloadID,
            isVideoDownloadSuccess,
            isImageDownloadSuccess,
            isShowSetShowBtn,
            phoneNumber,
            ringtone,
            isSelect,
            classifyId,
            currentPage,
            isRecordAudio,
            adId,
            tag,
            isCurrentWechatTheme,
            time,
            songName,
            isPlayingRingtone,
            ringtoneHot,
            number
    };
    public static final Property<ThemeData> __ID_PROPERTY = entityId;

    @Override
    public Property<ThemeData>[] getAllProperties() {
        Property<ThemeData>[] properties = __ALL_PROPERTIES;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return properties;
    }

    @Override
    public CursorFactory<ThemeData> getCursorFactory() {
        CursorFactory<ThemeData> cursorFactory = __CURSOR_FACTORY;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cursorFactory;
    }

    @Override
    public IdGetter<ThemeData> getIdGetter() {
        IdGetter<ThemeData> getter = __ID_GETTER;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return getter;
    }

    @Override
    public Property<ThemeData> getIdProperty() {
        Property<ThemeData> property = __ID_PROPERTY;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return property;
    }

    @Override
    public String getEntityName() {
        String str = __ENTITY_NAME;
        for (int i = 0; i < 10; i++) {
        }
        return str;
    }

    @Override
    public String getDbName() {
        String str = __ENTITY_NAME;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    @Override
    public Class<ThemeData> getEntityClass() {
        Class<ThemeData> cls = __ENTITY_CLASS;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cls;
    }

    @Override
    public int getEntityId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 3;
    }

    @Internal
    static final class ThemeDataIdGetter implements IdGetter<ThemeData> {
        ThemeDataIdGetter() {
        }

        @Override
        public long getId(ThemeData object) {
            long entityId = object.getEntityId();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return entityId;
        }
    }
}
