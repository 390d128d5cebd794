/*
 * The daily purge, started by the wallpaper, removes unused cached landscapes and expired app
 * data files.
 */
package app.purge

import base.AppPreferences
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import rs.core.file.FileTaskQueue
import rs.core.task.Task
import testing.appDriver
import testing.sql
import testing.startWallpaper
import testing.strings
import yo.core.options.GeneralOptions
import yo.lib.mp.model.landscape.LandscapeServer

@RunWith(RobolectricTestRunner::class)
class PurgeSchedulerTest {
    /**
     * The landscapes folder under the context's cache directory, where each remote landscape has a
     * folder named by its short id.
     */
    private val cache = File(LandscapeServer.getCachePath())

    /**
     * Inserts a location whose landscape id is "remote:" plus the given name, so that name is the
     * cache folder the location keeps.
     */
    private fun location(id: String, landscape: String, cityRequired: Boolean = false) = sql(
        "INSERT INTO location VALUES (?, ?)", id,
        """{"weather": {"locationId": "$id", "cityRequired": $cityRequired}, "landscapeId": "remote:$landscape"}""")

    /**
     * Queues a marker task and waits up to 10 s for it to run, relying on the queue running tasks
     * in the order they were queued so that earlier purge work is done.
     */
    private fun awaitFileQueue() {
        val done = CountDownLatch(1)
        FileTaskQueue.enqueue(object : Task() {
            override fun run() = done.countDown()
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
    }

    private fun folders() = cache.list()!!.sorted()

    @Test
    fun wallpaperStartRemovesExactlyTheUnusedFolders() {
        // a, b and c belong to locations, and def, cur and next belong to preferences, while x and
        // y belong to nothing; "plain" is a file, not a folder, and is expected to survive.
        for (name in listOf("a", "b", "c", "def", "cur", "next", "x", "y")) File(cache, name).mkdirs()
        File(cache, "plain").writeText("")
        location("1", "a")
        location("2", "b", cityRequired = true)
        sql("INSERT INTO json_map VALUES (?, ?)", "gn:2", "{}")
        // Location 3 needs a city but has no gn:3 entry in json_map, unlike location 2, so its
        // folder c is expected to go and a crash log to name the missing key.
        location("3", "c", cityRequired = true)
        AppPreferences.get().prefs.edit().putString("default_landscape", "remote:def")
            .putString("random_landscape_current", "remote:cur").putString("random_landscape_next", "remote:next").commit()
        startWallpaper()
        awaitFileQueue()
        assertEquals(listOf("a", "b", "cur", "def", "next", "plain"), folders())
        assertTrue(ShadowLog.getLogsForTag("crash").any { it.msg == "key cityId=gn:3" })
    }

    @Test
    fun aSecondCallBeforeTheNextPurgeTimeDoesNothing() {
        PurgeScheduler().runPurgeIfDue()
        awaitFileQueue()
        val next = GeneralOptions.nextPurgeTime
        // The first purge sets the next purge time about 86400000 ms, one day, from now, give or
        // take 10 s.
        assertTrue(Math.abs(next - System.currentTimeMillis() - 86400000L) < 10000L)
        File(cache, "x").mkdirs()
        PurgeScheduler().runPurgeIfDue()
        awaitFileQueue()
        // The second call comes before that time, so the new folder x survives and the stored time
        // stays the same.
        assertEquals(listOf("x"), folders())
        assertEquals(next, GeneralOptions.nextPurgeTime)
    }

    @Test
    fun expiredAppdataFilesGoWithTheirRowsAndNoCacheFolderIsNoError() {
        val old = File.createTempFile("old", null)
        val new = File.createTempFile("new", null)
        // One file expired in 2000 and the other expires in 2999, so only the first file and its
        // row should go.
        sql("INSERT INTO appdata_files VALUES (?, '2000-01-01T00:00:00Z'), (?, '2999-01-01T00:00:00Z')", old.path, new.path)
        PurgeScheduler().runPurgeIfDue()
        awaitFileQueue()
        assertFalse(old.exists())
        assertTrue(new.exists())
        // With no cache folder present, the purge still completes and does not create the folder.
        assertFalse(cache.exists())
        assertEquals(listOf(new.path), appDriver().use { it.strings("SELECT file_path FROM appdata_files") })
    }
}
