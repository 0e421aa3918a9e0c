/*
 * Sealed set of actions on a favorites folder or a URL entry, where only the URL actions carry
 * data.
 */
package com.dalnobex.easynote.main.home.urlCollect

import com.dalnobex.easynote.room.entity.UrlEntity

//收藏夹和网址条目的操作类型
sealed class UrlItemType {
    /**
     * Has no fields, so the folder being renamed is not carried here.
     */
    class FavoritesRename(): UrlItemType()

    class FavoritesDelete(): UrlItemType()
    //编辑
    data class UrlEdit(val urlEntity: UrlEntity): UrlItemType()
    //删除
    class UrlDelete(val id:Int): UrlItemType()
}
