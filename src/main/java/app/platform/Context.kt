/*
 * The platform context is Android's.
 */
package app.platform

typealias Context = android.content.Context
