/*
 * A JSON array of other apps reads into this class, since it is itself an ArrayList.
 */
package com.tormerio.iufakevideocall.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

class MoreApps : ArrayList<MoreApps.MoreAppsItem>() {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class MoreAppsItem(
        val name: String? = null,
        val imageUrl: String? = null,
        val packageName: String? = null,
    )
}
