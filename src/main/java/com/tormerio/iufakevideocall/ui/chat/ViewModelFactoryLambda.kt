/*
 * Exposes an activity's default ViewModel factory as a no-argument function, read from the
 * activity on each call.
 */
package com.tormerio.iufakevideocall.ui.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLambda(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
