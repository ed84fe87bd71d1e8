package com.quavafen.callmodule.data.local.dao

import com.quavafen.callmodule.data.model.ThemeData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.FilePaths

@RunWith(RobolectricTestRunner::class)
class ThemeDaoTest {

    private fun liked() = runBlocking { ThemeDao.getLikeThemeList() }.map { it.id }

    /**
     * A like toggles: it counts one more and is stored (and kept in the liked list in memory); a
     * second one takes it back and drops the stored theme. Taking back the like of the current
     * call-show theme, in the liked list or with the like button, keeps the theme, unliked.
     */
    @Test
    fun likesToggleAndTheCurrentThemeOutlivesItsLike() = runBlocking<Unit> {
        ThemeDao.getLikeThemeList().forEach { ThemeDao.cancelLike(it) }
        val theme = ThemeData(id = "t1-dao", likeCount = 5)
        ThemeDao.addLike(theme)
        assertEquals(listOf("t1-dao"), liked())
        assertEquals(6, theme.likeCount)
        assertTrue(FilePaths.getThemeList().contains(theme))

        ThemeDao.addLike(theme)
        assertEquals(emptyList<String>(), liked())
        assertEquals(5, theme.likeCount)
        assertFalse(FilePaths.getThemeList().contains(theme))

        val current = ThemeData(id = "t1-current", isLike = true, isCurrentTheme = true)
        ThemeDao.put(current)
        ThemeDao.cancelLike("t1-current")
        assertEquals(emptyList<String>(), liked())
        assertFalse(ThemeDao.themeDataBox.get(current.entityId).isLike)
        ThemeDao.addLike(current) // the like button on the current theme, still liked on the page
        assertFalse(ThemeDao.themeDataBox.get(current.entityId).isLike)
        ThemeDao.remove(current)
    }

    /** Caching a category's later page keeps its first page, which the list reads back. */
    @Test
    fun cachingALaterPageKeepsTheFirst() {
        ThemeDao.putClassTheme(listOf(ThemeData(id = "p1-dao")), "dao-category", 1L)
        ThemeDao.putClassTheme(listOf(ThemeData(id = "p2-dao")), "dao-category", 2L)
        assertEquals(listOf("p1-dao"), ThemeDao.getClassThemeByPage("dao-category", 1L).map { it.id })
    }
}
