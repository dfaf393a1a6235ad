/*
 * A selectable LabeledState entry holding latitude and longitude text, with name and address
 * optional.
 */
package app.location.nav

class CoordinatesLocationItem(name: String?, val latitude: String, val longitude: String, val address: String?) : LabeledState(name)
