/*
 * A range of longs from start (inclusive) to end (exclusive).
 */
package ranges

class LongInterval(val start: Long, val end: Long)
