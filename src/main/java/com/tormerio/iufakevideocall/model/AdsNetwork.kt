/*
 * The ad networks a configuration item can name in adsNetwork.
 */
package com.tormerio.iufakevideocall.model

enum class AdsNetwork { ADMOB, FACEBOOK_AUDIENCE_NETWORK, INMOBI }
