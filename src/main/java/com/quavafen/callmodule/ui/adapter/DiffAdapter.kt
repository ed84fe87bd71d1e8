/*
 * Base for ListAdapter subclasses that passes the DiffUtil item callback through and exposes it as
 * a property.
 */
package com.quavafen.callmodule.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class DiffAdapter<T : Any, VH : RecyclerView.ViewHolder>(val callback: DiffUtil.ItemCallback<T>) : ListAdapter<T, VH>(callback) {

}
