/*
 * Holds the title, description and animation name for one walkthrough page.
 */
package app.walkthrough

data class WalkThroughPage(
  val title : String,
  val describe: String,
  val animation : String
)
