/*
 * Supplies an activity's ViewModel store as a no-argument function, read fresh on each call.
 */
package com.tormerio.iufakevideocall.ui.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
