/*
 * The app's model: remote config, landscape manager and the landscape database, landscape.db at
 * the context's database path, created or migrated on open.
 */
package yo.lib.mp.model

import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import app.landscape.db.createDatabase
import app.landscape.db.schema
import app.landscape.queries.LandscapeDatabase
import app.platform.Context
import java.util.Properties
import java.util.concurrent.CompletableFuture
import util.AppContext

object YoModel {
    @JvmField
    val remoteConfig = RemoteConfig()
    val landscapeManager = LandscapeManager()
    private var openedFor: Context? = null
    private lateinit var openedDatabase: LandscapeDatabase

    /** The database of the current app context, opened on first use. */
    val database: LandscapeDatabase
        @Synchronized get() {
            val context = AppContext.getContext()
            if (openedFor !== context) {
                openedDatabase = openDatabase(context)
                openedFor = context
            }
            return openedDatabase
        }

    fun openDatabase(context: Context): LandscapeDatabase {
        val file = context.getDatabasePath("landscape.db")
        file.parentFile?.mkdirs()
        val driver = JdbcSqliteDriver("jdbc:sqlite:" + file.path, Properties(), context.schema)
        return context.createDatabase(driver)
    }

    /** Loads the model on a background thread: opens the database. */
    @JvmStatic
    fun buildAsyncAccess(): CompletableFuture<YoModel> = CompletableFuture.supplyAsync { database; this }
}
