/*
 * The landscape database is created or migrated when the model opens it.
 */
package app.landscape.db

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.appDriver
import testing.strings
import yo.lib.mp.model.YoModel

@RunWith(RobolectricTestRunner::class)
class LandscapeDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun SqlDriver.columns(table: String) = strings("SELECT name FROM pragma_table_info(?)", table).sorted()

    @Test
    fun firstStartCreatesTablesAndIndexesAtVersion14() {
        appDriver().use { driver ->
            assertEquals(listOf("14"), driver.strings("PRAGMA user_version"))
            assertEquals(
                listOf("appdata_files", "json_map", "landscape", "landscape_group", "landscape_showcase", "location"),
                driver.strings("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%' ORDER BY name"))
            assertEquals(5, driver.strings("SELECT name FROM sqlite_master WHERE type = 'index' AND sql IS NOT NULL").size)
            // The row written through this driver must be readable through YoModel.database, so
            // both have to reach the same landscape.db file.
            driver.execute(null, "INSERT INTO location VALUES (?, ?)", 2) { bindString(0, "a"); bindString(1, "{}") }
        }
        assertEquals(listOf("a"), YoModel.database.locationQueries.selectIds())
    }

    @Test
    fun anOldFileIsMigratedKeepingItsRows() {
        // Builds a version 3 file by hand: it migrates from 1 to 3, adds one showcase row and one
        // landscape row, and sets user_version to 3. This driver has no schema, so it neither
        // creates nor migrates anything by itself.
        val file = context.getDatabasePath("landscape.db").apply { parentFile!!.mkdirs() }
        JdbcSqliteDriver("jdbc:sqlite:$file").use { driver ->
            context.schema.migrate(driver, 1, 3)
            driver.execute(null, "INSERT INTO landscape_showcase VALUES (?, ?, 0, 1, 0)", 2) { bindLong(0, 1); bindString(1, "t") }
            driver.execute(null, "INSERT INTO landscape VALUES (?, 0, 0, 0, 0, NULL, NULL, 0)", 1) { bindString(0, "l") }
            driver.execute(null, "PRAGMA user_version = 3", 0)
        }
        // An in-memory database created from the schema gives the reference columns for each
        // migrated table.
        val fresh = JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY).also { context.schema.create(it) }
        appDriver().use { driver ->
            assertEquals(listOf("14"), driver.strings("PRAGMA user_version"))
            for (table in listOf("landscape", "landscape_showcase")) assertEquals(fresh.columns(table), driver.columns(table))
            // The old showcase row is expected to have a null server_json after migration.
            assertEquals(listOf("null"), driver.strings("SELECT server_json FROM landscape_showcase"))
            // The old landscape row is expected to gain a trial_days_counter of 3, while
            // like_status and open_counter stay 0.
            assertEquals(listOf("l 3 0 0"),
                driver.strings("SELECT landscape_id || ' ' || trial_days_counter || ' ' || like_status || ' ' || open_counter FROM landscape"))
        }
    }

    @Test
    fun migrateRunsEachCallbackRightAfterItsVersionAndDropsOthers() {
        val seen = ArrayList<String>()
        JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY).use { driver ->
            fun callback(version: Long) = AfterVersion(version) { seen += "$version:" + driver.columns("landscape").size }
            context.schema.migrate(driver, 1, 14, callback(7), callback(0), callback(4), callback(14))
        }
        assertEquals(listOf("4:8", "7:13"), seen)
    }
}
