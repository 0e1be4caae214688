/*
 * Initializes the Pelnenix SDK with the application instance, the IappBuildingProvider value, a
 * back stack rooted at HomeActivity, the registry's Foundation and the configured offer list. Each
 * is read through a getter when initSdk runs, so ConfigRegistry must already hold them by then.
 */
package com.pelnenix.prep.common.app.sdkinit

import android.content.Intent

import androidx.core.app.TaskStackBuilder

import com.pelnenix.config.ConfigData
import com.pelnenix.config.Foundation
import com.pelnenix.prep.common.app.PrepApplication
import com.pelnenix.prep.common.util.IappBuildingProvider
import com.pelnenix.prep.features.home.HomeActivity
import com.pelnenix.sdk.appconfig.ConfigRegistry
import com.pelnenix.sdk.di.PelnenixSdk

object SdkInitializer {

    fun initSdk() {
        PelnenixSdk.init(
            prepApplication,
            null,
            IappBuildingProvider.getIappBuilding(),
            createHomeBackStack(),
            foundation,
            accessDetailsOffers2
        )
    }

    private val accessDetailsOffers2: List<String>
        get() = configData.accessDetailsOffers

    private fun createHomeBackStack(): TaskStackBuilder {
        val builder = TaskStackBuilder.create(PrepApplication.instance)
        val intent = Intent(PrepApplication.instance, HomeActivity::class.java)
        // Together these flags clear any existing task so that HomeActivity starts as its new
        // root.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        builder.addNextIntent(intent)
        return builder
    }

    private val foundation: Foundation
        get() = ConfigRegistry.getFoundation()

    /**
     * The cast throws unless the registry holds a ConfigData under that class name.
     */
    private val configData: ConfigData
        get() = ConfigRegistry.getValue(ConfigData::class.java.name) as ConfigData

    private val prepApplication: PrepApplication
        get() = PrepApplication.instance
}
