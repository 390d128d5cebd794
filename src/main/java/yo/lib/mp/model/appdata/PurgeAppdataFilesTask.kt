/*
 * Deletes the app data files whose expiration time (an ISO-8601 GMT instant) has passed, with
 * their rows.
 */
package yo.lib.mp.model.appdata

import files.FileUtil
import java.io.File
import java.time.Instant
import rs.core.task.Task
import time.TimeUtil
import yo.lib.mp.model.YoModel

class PurgeAppdataFilesTask : Task() {
    override fun run() {
        val queries = YoModel.database.appdataFilesQueries
        val now = TimeUtil.now()
        for ((path, expiration) in queries.selectAll()) {
            if (Instant.parse(expiration).toEpochMilli() < now) {
                FileUtil.deleteRecursively(File(path))
                queries.delete(path)
            }
        }
    }
}
