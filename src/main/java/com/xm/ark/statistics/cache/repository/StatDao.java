/*
 * Room queries behind the upload cycle. Rows are inserted, then read in batches of at most 200
 * whose is_upload is 0. They are flagged by session id as being in upload, flagged uploaded after
 * success, and deleted once uploaded.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * resetUploadEnabled puts rows back to pending only while uploaded is still 0, so rows already
 * confirmed are not returned again by loadPendingStats.
 */
@Dao
public interface StatDao {

    /**
     * 插入数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stat stat);

    /**
     * 获取待上传数据
     */
    @Query("SELECT * FROM table_stat_event WHERE is_upload = 0 LIMIT 200")
    List<Stat> loadPendingStats();

    /**
     * 标记上传中
     */
    @Query("UPDATE table_stat_event SET is_upload = 1 WHERE session_id IN (:stats)")
    void markUploadEnabled(List<String> stats);

    /**
     * 标记上传中数据为待上传状态
     */
    @Query("UPDATE table_stat_event SET is_upload = 0 WHERE is_upload = 1 AND uploaded = 0")
    void resetUploadEnabled();

    /**
     * 标记上传成功数据
     */
    @Query("UPDATE table_stat_event SET uploaded = 1 WHERE session_id IN (:stats)")
    void markUploaded(List<String> stats);

    /**
     * 删除全部上传成功数据
     */
    @Query("DELETE FROM table_stat_event WHERE uploaded = 1")
    void deleteUploaded();

    /**
     * 获得待上传数据数量
     */
    @Query("SELECT count(*) From  table_stat_event WHERE is_upload = 0")
    int countNotUploaded();
}
