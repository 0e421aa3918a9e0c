/*
 * Loads images by URL into ImageViews through Glide, with either caller-supplied options or one of
 * two preset option sets.
 */
package com.welvovel.base.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welvovel.base.R

object GlideUtil {
    /**
     * 标准加载方式
     */
    fun loadImage(context: Context, url: String?, imageView: ImageView?, options: RequestOptions? = null) {
       if (options != null) {
           // The imageView must be non-null here; the !! throws otherwise.
           Glide.with(context).load(url).apply(options).into(imageView!!)
       }else{
           Glide.with(context).load(url).into(imageView!!)
       }
    }

    fun loadImage(context: Context, url: String?, imageView: ImageView,normal:Boolean = true){
        if (normal){
            // normal chooses centre-crop; otherwise fit-centre with ic_avatar as the error image.
            Glide.with(context).load(url).apply(normalOption).into(imageView)
        }else{
            Glide.with(context).load(url).apply(normalOption2).into(imageView)
        }
    }

    fun loadBgImage(context: Context, url: String?, imageView: ImageView,normal:Boolean = true){
        if (normal){
            // Sets the loaded drawable as the view's background instead of its image content;
            // onLoadCleared leaves the background unchanged.
            Glide.with(context).load(url).apply(normalOption).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    imageView.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }else{
            Glide.with(context).load(url).apply(normalOption2).into(imageView)
        }
    }

    /**
     * Each access builds a new RequestOptions instance.
     */
    val normalOption: RequestOptions
        get() {
            return RequestOptions.centerCropTransform()
        }

    val normalOption2: RequestOptions
        get() {
            return RequestOptions.fitCenterTransform()
                .error(R.mipmap.ic_avatar)
        }


}
