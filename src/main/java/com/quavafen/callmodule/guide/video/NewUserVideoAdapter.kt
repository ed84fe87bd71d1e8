/*
 * Supplies one NewUserVideoFragment per ThemeData in a list that only grows, attaching that theme
 * as the fragment's argument.
 */
package com.quavafen.callmodule.guide.video

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavafen.callmodule.data.model.ThemeData
import callshow.common.util.ext.putArguments
import com.quavafen.callshow.StringDecoder

class NewUserVideoAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val themes = ArrayList<ThemeData>()

    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: List<ThemeData>) {
        themes.addAll(data)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        // Builds a fresh fragment on each call; position must be within the current themes list.
        return NewUserVideoFragment().apply {
            putArguments(
                StringDecoder.decode("") to themes[position]
            )
        }
    }

    override fun getItemCount(): Int {
        return themes.size
    }
}
