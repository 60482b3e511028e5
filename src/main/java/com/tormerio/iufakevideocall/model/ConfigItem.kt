/*
 * Jackson targets for the configuration server's answer: every field is nullable with a default,
 * so a missing key gives null, and the JsonProperty pins the boolean's key to its full is-prefixed
 * name.
 */
package com.tormerio.iufakevideocall.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** One item of the configuration server's answer. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ConfigItem(
    @JsonProperty("isShowRewardedAdsBeforeArtist")
    val isShowRewardedAdsBeforeArtist: Boolean? = null,
    val adsNetwork: AdsNetwork? = null,
    val admobs: List<AdUnits?>? = null,
    val facebookAudienceNetworks: List<AdUnits?>? = null,
    val videos: List<Video?>? = null,
    val imageAllUrl: String? = null,
) {
    /** metrics holds a JSON string of a List<AdsDtoItem>. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class AdUnits(val metrics: String? = null)

    /**
     * One artist entry; any of its three fields may be absent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Video(
        val artistName: String? = null,
        val imageUrl: String? = null,
        val videoUrl: String? = null,
    )
}
