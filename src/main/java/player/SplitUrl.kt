package player

/** The links of a comma-separated link list; a single link gives a list of itself. */
fun String.splitURL(): List<String> = split(",")
