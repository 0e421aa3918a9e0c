// Stand-in for BaseRecyclerViewAdapterHelper v3 (com.chad.library.adapter.base): only the members this app calls.
package com.chad.library.adapter.base.module

/** Marks an adapter whose list loads more items when scrolled to its end. */
interface LoadMoreModule
