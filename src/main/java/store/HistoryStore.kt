package store

/** The history store that PlaybackUiState holds; it has no members. */
class HistoryStore
