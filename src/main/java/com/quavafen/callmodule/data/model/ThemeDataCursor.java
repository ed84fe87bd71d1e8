package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "ThemeData" (ObjectBox generated code, in the form of its siblings).
 */
public final class ThemeDataCursor extends Cursor<ThemeData> {

    @Internal
    static final class Factory implements CursorFactory<ThemeData> {
        @Override
        public Cursor<ThemeData> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ThemeDataCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final ThemeData_.ThemeDataIdGetter ID_GETTER = ThemeData_.__ID_GETTER;

    private final static int __ID_id = ThemeData_.id.id;
    private final static int __ID_coverUrl = ThemeData_.coverUrl.id;
    private final static int __ID_detailCoverUrl = ThemeData_.detailCoverUrl.id;
    private final static int __ID_shareUrl = ThemeData_.shareUrl.id;
    private final static int __ID_title = ThemeData_.title.id;
    private final static int __ID_showTitle = ThemeData_.showTitle.id;
    private final static int __ID_ringUrl = ThemeData_.ringUrl.id;
    private final static int __ID_videoUrl = ThemeData_.videoUrl.id;
    private final static int __ID_likeCount = ThemeData_.likeCount.id;
    private final static int __ID_showLikeCount = ThemeData_.showLikeCount.id;
    private final static int __ID_type = ThemeData_.type.id;
    private final static int __ID_categoryId = ThemeData_.categoryId.id;
    private final static int __ID_status = ThemeData_.status.id;
    private final static int __ID_addType = ThemeData_.addType.id;
    private final static int __ID_imageUrl = ThemeData_.imageUrl.id;
    private final static int __ID_author = ThemeData_.author.id;
    private final static int __ID_templateType = ThemeData_.templateType.id;
    private final static int __ID_isNew = ThemeData_.isNew.id;
    private final static int __ID_adLabel = ThemeData_.adLabel.id;
    private final static int __ID_path = ThemeData_.path.id;
    private final static int __ID_isLike = ThemeData_.isLike.id;
    private final static int __ID_isDown = ThemeData_.isDown.id;
    private final static int __ID_isCurrentTheme = ThemeData_.isCurrentTheme.id;
    private final static int __ID_isTheme = ThemeData_.isTheme.id;
    private final static int __ID_isLocal = ThemeData_.isLocal.id;
    private final static int __ID_coverColor = ThemeData_.coverColor.id;
    private final static int __ID_videoDownloadID = ThemeData_.videoDownloadID.id;
    private final static int __ID_isVideoDownloadSuccess = ThemeData_.isVideoDownloadSuccess.id;
    private final static int __ID_isImageDownloadSuccess = ThemeData_.isImageDownloadSuccess.id;
    private final static int __ID_isShowSetShowBtn = ThemeData_.isShowSetShowBtn.id;
    private final static int __ID_phoneNumber = ThemeData_.phoneNumber.id;
    private final static int __ID_ringtone = ThemeData_.ringtone.id;
    private final static int __ID_isSelect = ThemeData_.isSelect.id;
    private final static int __ID_classifyId = ThemeData_.classifyId.id;
    private final static int __ID_currentPage = ThemeData_.currentPage.id;
    private final static int __ID_isRecordAudio = ThemeData_.isRecordAudio.id;
    private final static int __ID_adId = ThemeData_.adId.id;
    private final static int __ID_tag = ThemeData_.tag.id;
    private final static int __ID_isCurrentWechatTheme = ThemeData_.isCurrentWechatTheme.id;
    private final static int __ID_time = ThemeData_.time.id;
    private final static int __ID_songName = ThemeData_.songName.id;
    private final static int __ID_isPlayingRingtone = ThemeData_.isPlayingRingtone.id;
    private final static int __ID_ringtoneHot = ThemeData_.ringtoneHot.id;
    private final static int __ID_number = ThemeData_.number.id;

    public ThemeDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ThemeData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ThemeData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table.
     */
    @Override
    public final long put(ThemeData entity) {
        String id = entity.getId();
        int __id2 = id != null ? __ID_id : 0;
        String coverUrl = entity.getCoverUrl();
        int __id3 = coverUrl != null ? __ID_coverUrl : 0;
        String detailCoverUrl = entity.getDetailCoverUrl();
        int __id4 = detailCoverUrl != null ? __ID_detailCoverUrl : 0;
        String shareUrl = entity.getShareUrl();
        int __id5 = shareUrl != null ? __ID_shareUrl : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, id, __id3, coverUrl, __id4, detailCoverUrl, __id5, shareUrl);

        String title = entity.getTitle();
        int __id6 = title != null ? __ID_title : 0;
        String showTitle = entity.getShowTitle();
        int __id7 = showTitle != null ? __ID_showTitle : 0;
        String ringUrl = entity.getRingUrl();
        int __id8 = ringUrl != null ? __ID_ringUrl : 0;
        String videoUrl = entity.getVideoUrl();
        int __id9 = videoUrl != null ? __ID_videoUrl : 0;
        collect400000(cursor, 0, 0, __id6, title, __id7, showTitle, __id8, ringUrl, __id9, videoUrl);

        String imageUrl = entity.getImageUrl();
        int __id16 = imageUrl != null ? __ID_imageUrl : 0;
        String author = entity.getAuthor();
        int __id17 = author != null ? __ID_author : 0;
        String path = entity.getPath();
        int __id21 = path != null ? __ID_path : 0;
        String phoneNumber = entity.getPhoneNumber();
        int __id32 = phoneNumber != null ? __ID_phoneNumber : 0;
        collect400000(cursor, 0, 0, __id16, imageUrl, __id17, author, __id21, path, __id32, phoneNumber);

        String ringtone = entity.getRingtone();
        int __id33 = ringtone != null ? __ID_ringtone : 0;
        String classifyId = entity.getClassifyId();
        int __id35 = classifyId != null ? __ID_classifyId : 0;
        String adId = entity.getAdId();
        int __id38 = adId != null ? __ID_adId : 0;
        String tag = entity.getTag();
        int __id39 = tag != null ? __ID_tag : 0;
        collect400000(cursor, 0, 0, __id33, ringtone, __id35, classifyId, __id38, adId, __id39, tag);

        String songName = entity.getSongName();
        int __id42 = songName != null ? __ID_songName : 0;
        collect400000(cursor, 0, 0, __id42, songName, 0, null, 0, null, 0, null);

        collect004000(cursor, 0, 0, __ID_likeCount, entity.getLikeCount(), __ID_showLikeCount, entity.getShowLikeCount(), __ID_type, entity.getType(), __ID_categoryId, entity.getCategoryId());
        collect004000(cursor, 0, 0, __ID_status, entity.getStatus(), __ID_addType, entity.getAddType(), __ID_templateType, entity.getTemplateType(), __ID_isNew, entity.isNew() ? 1L : 0L);
        collect004000(cursor, 0, 0, __ID_adLabel, entity.getAdLabel(), __ID_isLike, entity.isLike() ? 1L : 0L, __ID_isDown, entity.isDown() ? 1L : 0L, __ID_isCurrentTheme, entity.isCurrentTheme() ? 1L : 0L);
        collect004000(cursor, 0, 0, __ID_isTheme, entity.isTheme() ? 1L : 0L, __ID_isLocal, entity.isLocal() ? 1L : 0L, __ID_coverColor, entity.getCoverColor(), __ID_videoDownloadID, entity.getVideoDownloadID());
        collect004000(cursor, 0, 0, __ID_isVideoDownloadSuccess, entity.isVideoDownloadSuccess() ? 1L : 0L, __ID_isImageDownloadSuccess, entity.isImageDownloadSuccess() ? 1L : 0L, __ID_isShowSetShowBtn, entity.isShowSetShowBtn() ? 1L : 0L, __ID_isSelect, entity.isSelect() ? 1L : 0L);
        collect004000(cursor, 0, 0, __ID_currentPage, entity.getCurrentPage(), __ID_isRecordAudio, entity.isRecordAudio() ? 1L : 0L, __ID_isCurrentWechatTheme, entity.isCurrentWechatTheme() ? 1L : 0L, __ID_time, entity.getTime());
        long insertedId = collect313311(cursor, entity.getEntityId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_isPlayingRingtone, entity.isPlayingRingtone() ? 1L : 0L, __ID_ringtoneHot, entity.getRingtoneHot(), __ID_number, entity.getNumber(),
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setEntityId(insertedId);
        return insertedId;
    }
}
