/*
 * A selectable LabeledState entry with a required name and location key and an optional label.
 */
package app.location.nav

class KeyedLocationItem(name: String, val label: String?, val locationKey: String) : LabeledState(name)
