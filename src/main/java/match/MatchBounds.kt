package match

/** Where a regex match starts in the text, as a span start. */
fun MatchResult.startOf(): Int = range.first

/** Just past where a regex match ends, as a span end. */
fun MatchResult.endOf(): Int = range.last + 1
