/*
 * The landscape database and its query classes, written as SQLDelight would generate them, with
 * only the queries that the app runs.
 */
package app.landscape.queries

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Exposes one query object per group of tables. Transactions come from Transacter.
 */
interface LandscapeDatabase : Transacter {
    val showcaseQueries: ShowcaseQueries
    val landscapeQueries: LandscapeQueries
    val appdataFilesQueries: AppdataFilesQueries
    val jsonMapQueries: JsonMapQueries
    val landscapeGroupQueries: LandscapeGroupQueries
    val locationQueries: LocationQueries
}

/**
 * Binds each argument as a string at its 0-based index and maps every row in cursor order. The
 * rows are collected into a list inside the call, so no cursor outlives it.
 */
private fun <T> SqlDriver.select(sql: String, vararg args: String, mapper: (SqlCursor) -> T): List<T> =
    executeQuery(null, sql, { cursor ->
        QueryResult.Value(buildList { while (cursor.next().value) add(mapper(cursor)) })
    }, args.size) { args.forEachIndexed { i, arg -> bindString(i, arg) } }.value

/**
 * This class and the two below it define no queries; they only inherit the transaction support of
 * TransacterImpl.
 */
class ShowcaseQueries(driver: SqlDriver) : TransacterImpl(driver)

class LandscapeQueries(driver: SqlDriver) : TransacterImpl(driver)

class LandscapeGroupQueries(driver: SqlDriver) : TransacterImpl(driver)

/**
 * In selectAll, a NULL in either column throws at the !! operator.
 */
class AppdataFilesQueries(driver: SqlDriver) : TransacterImpl(driver) {
    /** Pairs of file_path and expiration_gmt. */
    fun selectAll(): List<Pair<String, String>> =
        driver.select("SELECT file_path, expiration_gmt FROM appdata_files") { it.getString(0)!! to it.getString(1)!! }

    /**
     * Deletes every row with this path. If no row matches, nothing happens.
     */
    fun delete(filePath: String) {
        driver.execute(null, "DELETE FROM appdata_files WHERE file_path = ?", 1) { bindString(0, filePath) }
    }
}

class JsonMapQueries(driver: SqlDriver) : TransacterImpl(driver) {
    /**
     * Returns the json of the first matching row, or null when no row has this id. A NULL json
     * column throws at the !! operator.
     */
    fun selectJson(id: String): String? =
        driver.select("SELECT json FROM json_map WHERE id = ?", id) { it.getString(0)!! }.firstOrNull()
}

class LocationQueries(driver: SqlDriver) : TransacterImpl(driver) {
    /**
     * The query has no ORDER BY, so ids come in whatever order the database returns them.
     */
    fun selectIds(): List<String> = driver.select("SELECT locationId FROM location") { it.getString(0)!! }

    /**
     * Returns the first matching row, or null when the id is absent.
     */
    fun selectJson(locationId: String): String? =
        driver.select("SELECT json FROM location WHERE locationId = ?", locationId) { it.getString(0)!! }.firstOrNull()
}
