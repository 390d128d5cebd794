/*
 * Extension entry points on Context: one returns the shared Schema object, the other wraps a
 * caller-supplied driver in a new database instance per call.
 */
package app.landscape.db

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.landscape.queries.LandscapeDatabase
import app.platform.Context

public val Context.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = LandscapeDatabaseImpl.Schema

public fun Context.createDatabase(driver: SqlDriver): LandscapeDatabase = LandscapeDatabaseImpl(driver)
