package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Represents the app configuration payload.
 *
 * @property ads Ad settings
 * @property checkVersion Version check config
 * @property checkVersionHms Version check config for HMS builds
 * @property contactUs Contact settings
 * @property developmentPanel Development panel settings
 * @property errorLogging Error logging settings
 * @property gdprkvkk GDPR/KVKK settings
 * @property inAppReview In-app review settings
 * @property reels Reels settings
 * @property shortcuts Shortcut entries
 * @property stats Stats settings
 * @property tiak TIAK settings
 * @property video Video settings
 */
@Serializable
data class AppSettings(
    val ads: Ads = Ads(),
    val checkVersion: CheckVersion = CheckVersion(),
    val checkVersionHms: CheckVersion = CheckVersion(),
    val contactUs: ContactUs = ContactUs(),
    val developmentPanel: DevelopmentPanel = DevelopmentPanel(),
    val errorLogging: ErrorLogging = ErrorLogging(),
    val gdprkvkk: GdprKvkk = GdprKvkk(),
    val inAppReview: InAppReviewModel = InAppReviewModel(),
    val reels: ReelsSettings? = ReelsSettings(),
    val shortcuts: List<Shortcuts>? = emptyList(),
    val stats: StatsFirstConfig = StatsFirstConfig(),
    val tiak: TiakSettings = TiakSettings(),
    val video: VideoSettings? = VideoSettings()
)
