/*
 * Test helpers: the main looper, the app's database, the live wallpaper and fragments that wait
 * for the model.
 */
package testing

import android.graphics.PixelFormat
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import yo.lib.mp.model.YoModel
import yo.wallpaper.Wallpaper

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun SqlDriver.strings(sql: String, vararg args: String): List<String> = executeQuery(null, sql, { cursor ->
    QueryResult.Value(buildList { while (cursor.next().value) add(cursor.getString(0) ?: "null") })
}, args.size) { args.forEachIndexed { i, arg -> bindString(i, arg) } }.value

/** A second connection to the app's database, opened by the model first. */
fun appDriver(): JdbcSqliteDriver {
    YoModel.database
    return JdbcSqliteDriver("jdbc:sqlite:" + RuntimeEnvironment.getApplication().getDatabasePath("landscape.db"))
}

fun sql(sql: String, vararg args: String) = appDriver().use { driver ->
    driver.execute(null, sql, args.size) { args.forEachIndexed { i, arg -> bindString(i, arg) } }
}

fun startWallpaper(): Wallpaper.WallpaperEngine {
    val engine = Robolectric.setupService(Wallpaper::class.java).onCreateEngine() as Wallpaper.WallpaperEngine
    engine.onCreate(engine.surfaceHolder)
    engine.onSurfaceCreated(engine.surfaceHolder)
    engine.onSurfaceChanged(engine.surfaceHolder, PixelFormat.RGBA_8888, 1080, 1920)
    idle()
    return engine
}

/** The fragment in the container once the model has loaded, or null. */
fun awaitFragment(activity: FragmentActivity, containerId: Int): Fragment? {
    YoModel.buildAsyncAccess().join()
    repeat(200) {
        Thread.sleep(5)
        idle()
        activity.supportFragmentManager.findFragmentById(containerId)?.let { return it }
    }
    return null
}
