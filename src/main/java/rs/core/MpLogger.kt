/*
 * Logging for the engine and the screens.
 */
package rs.core

import log.Logger

fun log(tag: String, message: String) = Logger.info("$tag: $message")

fun log(message: String) = Logger.info(message)
