/*
 * Defines the landscape SQLite database. One implementation object wires six table-specific query
 * classes to a single SqlDriver, and a Schema object either builds the version-14 layout from
 * scratch or upgrades an older file step by step. A fresh database goes through create; an
 * existing one goes through migrate, which cuts the version range at each AfterVersion callback
 * and hands each slice to applyMigrations. Table shapes live in both the create statements and the
 * numbered steps, so a column change belongs in both, paired with a higher version.
 */
package app.landscape.db

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.landscape.queries.AppdataFilesQueries
import app.landscape.queries.JsonMapQueries
import app.landscape.queries.LandscapeDatabase
import app.landscape.queries.LandscapeGroupQueries
import app.landscape.queries.LandscapeQueries
import app.landscape.queries.LocationQueries
import app.landscape.queries.ShowcaseQueries

/**
 * All query objects are built once at construction on the same driver that TransacterImpl uses, so
 * calls made through any of them inside a transaction on this instance run on that driver.
 */
internal class LandscapeDatabaseImpl(
    driver: SqlDriver
) : TransacterImpl(driver), LandscapeDatabase {
    public override val showcaseQueries: ShowcaseQueries = ShowcaseQueries(driver)

    public override val landscapeQueries: LandscapeQueries = LandscapeQueries(driver)

    public override val appdataFilesQueries: AppdataFilesQueries = AppdataFilesQueries(driver)

    public override val jsonMapQueries: JsonMapQueries = JsonMapQueries(driver)

    public override val landscapeGroupQueries: LandscapeGroupQueries = LandscapeGroupQueries(driver)

    override val locationQueries: LocationQueries = LocationQueries(driver)

    /**
     * create ignores versions and uses plain CREATE TABLE, so it expects none of these tables to
     * exist; over an existing database SQLite rejects the first statement.
     */
    public object Schema : SqlSchema<QueryResult.Value<Unit>> {
        public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            driver.execute(null, """
            |CREATE TABLE appdata_files (
            |    file_path TEXT NOT NULL,
            |    expiration_gmt TEXT NOT NULL,
            |    PRIMARY KEY(file_path)
            |)
            """.trimMargin(), 0)
            driver.execute(null, """
            |CREATE TABLE json_map (
            |    id TEXT NOT NULL,
            |    json TEXT NOT NULL,
            |    PRIMARY KEY(id)
            |)
            """.trimMargin(), 0)
            // SQLite has no boolean type, so flag columns such as is_new and is_reload_pending are
            // NOT NULL INTEGERs; timestamp, portrait_info, landscape_info and the three json
            // columns may be NULL.
            driver.execute(null, """
            |CREATE TABLE landscape (
            |    landscape_id TEXT NOT NULL UNIQUE PRIMARY KEY,
            |    is_new INTEGER NOT NULL,
            |    is_notified INTEGER NOT NULL,
            |    like_status INTEGER NOT NULL,
            |    is_reload_pending INTEGER NOT NULL,
            |    timestamp INTEGER,
            |    portrait_info TEXT,
            |    landscape_info TEXT,
            |    files_expiration_gmt INTEGER NOT NULL,
            |    trial_days_counter INTEGER NOT NULL,
            |    is_trial_day_notification_pending INTEGER NOT NULL,
            |    trial_timestamp INTEGER NOT NULL,
            |    server_json TEXT,
            |    views_json TEXT,
            |    custom_json TEXT,
            |    is_rewarded_trial INTEGER NOT NULL,
            |    open_counter INTEGER NOT NULL,
            |    server_version_check_timestamp INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
            // The foreign key names landscape_showcase before that table is created below; SQLite
            // accepts this because foreign keys are only resolved when rows change, and the
            // cascade applies only on connections with foreign keys enabled.
            driver.execute(null, """
            |CREATE TABLE landscape_group (
            |-- Required to keep the order of the groups
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    group_id INTEGER NOT NULL,
            |-- Deprecated
            |    showcase_id INTEGER NOT NULL,
            |-- Deprecated, look for group server_json in LandscpaeShowcase.server_json
            |    server_json TEXT NOT NULL,
            |    local_json TEXT NOT NULL,
            |
            |-- Deprecated
            |    FOREIGN KEY(showcase_id) REFERENCES landscape_showcase(id) ON UPDATE NO ACTION ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
            driver.execute(null, """
            |CREATE TABLE landscape_showcase (
            |    id INTEGER NOT NULL,
            |    timestamp TEXT NOT NULL,
            |    group_count INTEGER NOT NULL,
            |    is_first_load INTEGER NOT NULL,
            |    version_check_timestamp INTEGER NOT NULL,
            |    server_json TEXT, PRIMARY KEY(id)
            |)
            """.trimMargin(), 0)
            driver.execute(null, """
            |CREATE TABLE location (
            |    locationId TEXT NOT NULL UNIQUE PRIMARY KEY,
            |    json TEXT NOT NULL
            |)
            """.trimMargin(), 0)
            // Indexes come after all tables. idx_group_id is unique over the whole table, so two
            // rows with group_id 7 fail even under different showcase_id values.
            driver.execute(null, "CREATE UNIQUE INDEX index_appdata_files_file_path ON appdata_files(file_path)", 0)
            driver.execute(null, "CREATE UNIQUE INDEX index_json_map_id ON json_map(id)", 0)
            driver.execute(null, "CREATE INDEX idx_showcase_id ON landscape_group(showcase_id)", 0)
            driver.execute(null, "CREATE UNIQUE INDEX idx_group_id ON landscape_group(group_id)", 0)
            driver.execute(null, "CREATE UNIQUE INDEX index_location_locationId ON location(locationId)", 0)
            return QueryResult.Unit
        }

        // Example with oldVersion 5, newVersion 14 and callbacks at 10 and 7: sorted to 7, 10;
        // applyMigrations(5, 8) runs steps 5 to 7, callback 7 runs, (8, 11) runs steps 8 to 10,
        // callback 10 runs, then (11, 14) runs steps 11 to 13. Each callback sees the database one
        // version past its afterVersion.
        public override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> {
            // Migrate up to each callback's version before running it, then finish the remaining steps
            var lastVersion = oldVersion
            // Callbacks below oldVersion or at or above newVersion are dropped. Two callbacks
            // sharing one afterVersion both run, the second after an empty range (v+1, v+1).
            callbacks.filter { it.afterVersion in oldVersion until newVersion }
                .sortedBy { it.afterVersion }
                .forEach { callback ->
                    applyMigrations(driver, lastVersion, callback.afterVersion + 1)
                    callback.block(driver)
                    lastVersion = callback.afterVersion + 1
                }
            // Skipped when the last callback sat at newVersion - 1, since its slice already
            // reached newVersion.
            if (lastVersion < newVersion) {
                applyMigrations(driver, lastVersion, newVersion)
            }
            return QueryResult.Unit
        }

        // Must be one above the highest step in applyMigrations: step 13 lifts a database to 14,
        // so a new step 14 needs this raised to 15 or it never runs.
        public override val version: Long
            get() = 14

        // Step k runs exactly when oldVersion <= k < newVersion, upgrading k to k+1, in ascending
        // order within one call; a range with oldVersion >= newVersion runs nothing. No step
        // inspects the actual tables, so oldVersion must match the file's real version.
        private fun applyMigrations(schema: SqlDriver, oldVersion: Long, newVersion: Long): QueryResult.Value<Unit> {
            if (oldVersion <= 1 && newVersion > 1) {
                // Step 1 creates the showcase table before the group table that references it,
                // then the two group indexes.
                schema.execute(null, """
                |CREATE TABLE landscape_showcase (
                |  id INTEGER NOT NULL,
                |  timestamp TEXT NOT NULL,
                |  group_count INTEGER NOT NULL,
                |  is_first_load INTEGER NOT NULL,
                |  version_check_timestamp INTEGER NOT NULL,
                |  PRIMARY KEY(`id`)
                |)
                """.trimMargin(), 0)
                schema.execute(null, """
                |CREATE TABLE landscape_group (
                |  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                |  group_id INTEGER NOT NULL,
                |  showcase_id INTEGER NOT NULL,
                |  server_json TEXT NOT NULL,
                |  local_json TEXT NOT NULL,
                |  FOREIGN KEY (showcase_id) REFERENCES landscape_showcase (id) ON DELETE CASCADE
                |)
                """.trimMargin(), 0)
                schema.execute(null, "CREATE INDEX idx_showcase_id ON landscape_group (showcase_id)", 0)
                schema.execute(null, "CREATE UNIQUE INDEX idx_group_id ON landscape_group (group_id)", 0)
            }
            if (oldVersion <= 2 && newVersion > 2) {
                // IF NOT EXISTS turns this step into a no-op when a landscape table is already
                // present, leaving its columns as they are.
                schema.execute(null, """
                |CREATE TABLE IF NOT EXISTS landscape (
                |  landscape_id TEXT NOT NULL,
                |  is_new INTEGER NOT NULL,
                |  is_notified INTEGER NOT NULL,
                |  is_reload_pending INTEGER NOT NULL,
                |  timestamp INTEGER NOT NULL,
                |  portrait_info TEXT,
                |  landscape_info TEXT,
                |  files_expiration_gmt INTEGER NOT NULL,
                |  PRIMARY KEY(landscape_id)
                |)
                """.trimMargin(), 0)
            }
            if (oldVersion <= 3 && newVersion > 3) {
                schema.execute(null, """
                |CREATE TABLE IF NOT EXISTS appdata_files (
                |  file_path TEXT NOT NULL,
                |  expiration_gmt TEXT NOT NULL,
                |  PRIMARY KEY(file_path)
                |)
                """.trimMargin(), 0)
                schema.execute(null, "CREATE UNIQUE INDEX index_appdata_files_file_path ON appdata_files (file_path)", 0)
            }
            if (oldVersion <= 4 && newVersion > 4) {
                // Added without a default, so showcase rows that already exist get NULL
                // server_json.
                schema.execute(null, "ALTER TABLE landscape_showcase ADD COLUMN server_json TEXT", 0)
            }
            if (oldVersion <= 5 && newVersion > 5) {
                // SQLite needs a non-null default to add a NOT NULL column, so existing rows start
                // with trial_days_counter 3 and is_trial_day_notification_pending 0.
                schema.execute(null, "ALTER TABLE landscape ADD COLUMN trial_days_counter INTEGER NOT NULL DEFAULT 3", 0)
                schema.execute(null, "ALTER TABLE landscape ADD COLUMN is_trial_day_notification_pending INTEGER NOT NULL DEFAULT 0", 0)
            }
            if (oldVersion <= 6 && newVersion > 6) {
                schema.execute(null, "ALTER TABLE landscape ADD COLUMN trial_timestamp INTEGER NOT NULL DEFAULT 0", 0)
            }
            if (oldVersion <= 7 && newVersion > 7) {
                schema.execute(null, "ALTER TABLE landscape ADD COLUMN like_status INTEGER NOT NULL DEFAULT 0", 0)
                schema.execute(null, "ALTER TABLE landscape ADD COLUMN server_json TEXT", 0)
            }
            if (oldVersion <= 8 && newVersion > 8) {
                schema.execute(null, "ALTER TABLE landscape ADD COLUMN views_json TEXT", 0)
            }
            if (oldVersion <= 9 && newVersion > 9) {
                // Unlike steps 2 and 3 this has no IF NOT EXISTS, so it expects json_map to be
                // absent.
                schema.execute(null, """
                |CREATE TABLE json_map (
                |    id TEXT NOT NULL,
                |    json TEXT NOT NULL,
                |    PRIMARY KEY(id)
                |)
                """.trimMargin(), 0)
                schema.execute(null, "CREATE UNIQUE INDEX index_json_map_id ON json_map(id)", 0)
            }
            if (oldVersion <= 10 && newVersion > 10) {
                schema.execute(null, "ALTER TABLE landscape ADD COLUMN custom_json TEXT", 0)
            }
            if (oldVersion <= 11 && newVersion > 11) {
                schema.execute(null, "ALTER TABLE landscape ADD COLUMN is_rewarded_trial INTEGER NOT NULL DEFAULT 0", 0)
            }
            if (oldVersion <= 12 && newVersion > 12) {
                schema.execute(null, "ALTER TABLE landscape ADD COLUMN open_counter INTEGER NOT NULL DEFAULT 0", 0)
            }
            if (oldVersion <= 13 && newVersion > 13) {
                schema.execute(null, "ALTER TABLE landscape ADD COLUMN server_version_check_timestamp INTEGER NOT NULL DEFAULT 0", 0)
            }
            return QueryResult.Unit
        }
    }
}
