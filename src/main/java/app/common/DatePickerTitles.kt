package app.common

import app.config2.UiStrings

/** The titles of the search filter's start and end date pickers. */
val startDatePickerTitle: String get() = UiStrings.selectStartDate

val endDatePickerTitle: String get() = UiStrings.selectEndDate
