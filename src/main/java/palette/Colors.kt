package palette

import androidx.compose.ui.graphics.Color

/** Fills of the exchange period bars by direction, light enough for the value text above them. */
object CommonColors {
    val stableFill = Color(0x33757575)
    val upFill = Color(0x332E7D32)
    val downFill = Color(0x33D32F2F)
}

/** The standings table's qualification and relegation marks. */
val ChampionsLeagueColor = Color(0xFF1565C0)
val EuropaLeagueColor = Color(0xFFEF6C00)
val ConferenceLeagueColor = Color(0xFF2E7D32)
val RelegationColor = Color(0xFFC62828)

/** Divider lines between sections. */
val DividerColor = Color(0xFFE0E0E0)

/** The next-match card's score box and its text. */
val ScoreBoxColor = Color(0xFF263238)
val ScoreTextColor = Color(0xFFFFFFFF)
