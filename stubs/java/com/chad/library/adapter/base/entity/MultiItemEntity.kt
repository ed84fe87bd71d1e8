// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, not served here): an item that names
// its view type. A Kotlin property, as the project's items override it.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
