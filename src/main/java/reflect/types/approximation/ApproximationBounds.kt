/*
 * Value holder for an untyped lower and upper bound, compared field by field.
 */
package reflect.types.approximation

data class ApproximationBounds(val lower: Any?, val upper: Any?)
