package com.tormerio.iufakevideocall.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** One entry of an ad network's `metrics` JSON string: "i" is the interstitial unit, "n" the native one. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AdsDtoItem(val metrics: List<MetricsItem?>? = null) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class MetricsItem(val name: String? = null, val value: String? = null)
}
