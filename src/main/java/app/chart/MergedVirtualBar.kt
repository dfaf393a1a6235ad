/*
 * Pairs a value difference with the list of timestamps it covers.
 */
package app.chart

data class MergedVirtualBar(val valueDiff: Double, val timePieces: List<Long>)
