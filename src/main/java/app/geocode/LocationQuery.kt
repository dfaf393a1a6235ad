/*
 * Pairs a uuid with a postal code, both non-null strings.
 */
package app.geocode

class LocationQuery(val uuid: String, val postalCode: String)
