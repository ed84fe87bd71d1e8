/*
 * Room entity for one cached statistics event. Each event is a row in table_stat_event with its
 * session id, event name, content, two upload flags and a cache time.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import unnamed.StringHelper;

/**
 * The unique session_id index lets StatDao's REPLACE insert overwrite an earlier row for the same
 * session instead of adding a second one.
 */
@Entity(tableName = "table_stat_event", indices = @Index(value = "session_id", unique = true))
public class Stat {
    @PrimaryKey(autoGenerate = true)
    int id;

    @ColumnInfo(name = "session_id")
    public String sessionId;

    @ColumnInfo(name = "stat_event_name")
    public String eventName;

    @ColumnInfo(name = "stat_content")
    public String content;

    @ColumnInfo(name = "uploaded")
    public boolean uploadSuccess;

    @ColumnInfo(name = "is_upload")
    public boolean uploadEnable;

    @ColumnInfo(name = "stat_time")
    public long statCacheTime;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(eventName);
        stringBuilder.append('(');
        return StringHelper.appendStringChar(stringBuilder, sessionId, ')');
    }
}
