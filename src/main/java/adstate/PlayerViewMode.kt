package adstate

/** How the video player shows: in its page, or in the picture-in-picture window. */
enum class PlayerViewMode { Default, Pip }

/** The view mode that one ad slot or ad manager follows. */
class ModeState(var value: PlayerViewMode = PlayerViewMode.Default)
