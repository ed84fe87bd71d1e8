package com.quavafen.callmodule.data.repository

import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import standin.server.BackendServer

/** The theme downloads that setting a call show and saving to the album rest on. */
class CallShowRepositoryTest {

    private val host = "http://127.0.0.1:${BackendServer.start()}/"

    @Test
    fun aDownloadReplacesTheFileOnlyWhenItIsComplete() = runBlocking {
        val dir = Files.createTempDirectory("theme").toFile()
        val target = File(dir, "video")
        target.writeText("the theme set before")
        val repository = CallShowRepository()

        // a failed download emits nothing to use and leaves the earlier file, and no part of its own
        assertNull(repository.downThemeVideo(host + "media/t1/missing.mp4", target.path).first())
        assertNull(repository.downThemeVideo("", target.path).first())
        assertEquals("the theme set before", target.readText())
        assertEquals(listOf("video"), dir.list()!!.toList())

        val file = repository.downThemeVideo(host + "media/t1/theme1.mp4", target.path).first()
        assertEquals(target, file)
        assertArrayEquals(File("stubs/server/media/t1/theme1.mp4").readBytes(), target.readBytes())
        assertEquals(listOf("video"), dir.list()!!.toList())
    }
}
