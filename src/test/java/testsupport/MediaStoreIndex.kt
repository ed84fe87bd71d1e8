package testsupport

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.BaseColumns
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * The device's media store as far as a ringtone's set reaches it. As on Android 11 and later, a file
 * that an app writes into shared storage has its row from then on, found by its path (`_data`), and
 * an app may not write `_data` itself; rows keep their values, take updates and are typed as audio.
 * (Robolectric's own media store knows no file that the app writes by its path.)
 */
class MediaStoreIndex : ContentProvider() {
    val rows = LinkedHashMap<Long, ContentValues>()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
        val column = selection?.substringBefore("=")?.trim()
        val value = args?.firstOrNull()
        if (column == MediaStore.MediaColumns.DATA && value != null && File(value).isFile
            && value.startsWith(Environment.getExternalStorageDirectory().path) && matching(column, value).isEmpty()) {
            rows[rows.size + 1L] = ContentValues().apply { put(column, value) }
        }
        val cursor = MatrixCursor(arrayOf(BaseColumns._ID, MediaStore.MediaColumns.DATA))
        matching(column, value).forEach { (id, row) -> cursor.addRow(arrayOf(id, row.getAsString(MediaStore.MediaColumns.DATA))) }
        return cursor
    }

    override fun getType(uri: Uri) = "audio/mpeg"

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        require(values?.containsKey(MediaStore.MediaColumns.DATA) != true) { "Mutation of _data is not allowed" }
        val id = rows.size + 1L
        rows[id] = ContentValues(values)
        return ContentUris.withAppendedId(uri, id)
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        val found = matching(selection?.substringBefore("=")?.trim(), args?.firstOrNull())
        found.values.forEach { it.putAll(values) }
        return found.size
    }

    private fun matching(column: String?, value: String?) = rows.filter { (_, row) -> column != null && row.getAsString(column) == value }

    companion object {
        /** Puts this in the place of the media store for the running test. */
        fun register(): MediaStoreIndex =
            Robolectric.buildContentProvider(MediaStoreIndex::class.java).create(ProviderInfo().apply { authority = MediaStore.AUTHORITY }).get()
    }
}
