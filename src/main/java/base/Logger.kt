/*
 * The engine's log is the app's.
 */
package base

typealias Logger = log.Logger
