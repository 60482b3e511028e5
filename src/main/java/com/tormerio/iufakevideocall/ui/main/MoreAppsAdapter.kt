/*
 * Binds each app to a row, flags the last row through isLast, and gives every row a click that
 * opens the app's store page by its package name.
 */
package com.tormerio.iufakevideocall.ui.main

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tormerio.iufakevideocall.databinding.ListItemsMoreAppsBinding
import com.tormerio.iufakevideocall.model.MoreApps.MoreAppsItem

/** Lists the other apps; tapping one opens its store page. */
class MoreAppsAdapter(
    private val apps: ArrayList<MoreAppsItem>,
) : RecyclerView.Adapter<MoreAppsAdapter.ViewHolder>() {
    inner class ViewHolder(private val binding: ListItemsMoreAppsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(app: MoreAppsItem, isLast: Boolean) {
            binding.data = app
            binding.isLast = isLast
            // Applies data and isLast at once, so a recycled row never shows its old app.
            binding.executePendingBindings()
            // Set on every bind, replacing the previous listener, so a recycled row opens the app
            // it now shows.
            binding.root.setOnClickListener {
                itemView.context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + app.packageName)
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ListItemsMoreAppsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = apps.size

    /**
     * isLast is true only at lastIndex, e.g. position 2 of three apps; an empty list binds
     * nothing.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(apps[position], position == apps.lastIndex)
}
