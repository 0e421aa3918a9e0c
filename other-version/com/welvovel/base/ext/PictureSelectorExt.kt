/*
 * Builds ready-made PictureSelector gallery requests. Each one opens an image-only gallery in a
 * three-column grid with Glide loading, then adds its own extra engine: a sandbox copy for plain
 * picking, Luban compression for picking several images, or compression plus a circular 1:1 UCrop
 * crop for picking one. Callers get back the PictureSelectionModel and still decide how to launch
 * it. buildOptions supplies the crop styling that the crop variant uses.
 */
package com.welvovel.base.ext

import android.content.Context
import androidx.core.content.ContextCompat
import com.welvovel.base.R
import com.welvovel.base.util.GlideEngine
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.yalantis.ucrop.UCrop

fun PictureSelector.initPS(
    mContext: Context,
    maxNum: Int = 1,// 最大选择数量
    isCamera: Boolean = true, //是否显示拍照按钮
    selectedList: List<LocalMedia> = ArrayList<LocalMedia>()
): PictureSelectionModel {
    // Once maxNum items are picked, the remaining items are masked, and entries in selectedList
    // start out checked. The sandbox engine copies each picked path into app-private storage and
    // reports the source path together with its copy.
    return this.openGallery(SelectMimeType.ofImage())
        .setImageSpanCount(3)
        .isDisplayCamera(isCamera)
        .setImageEngine(GlideEngine.createGlideEngine())
        .setMaxSelectNum(maxNum)
        .setSelectedData(selectedList)
        .isMaxSelectEnabledMask(true)
        .isPageStrategy(true)
        .setSandboxFileEngine { context, srcPath, mineType, call ->
            call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
        }
}

/**
 * 压缩引擎
 */
fun PictureSelector.initPsCompressEngine(
    maxNum: Int = 9,
    isCamera: Boolean = false,
    selectedList: List<LocalMedia> = ArrayList<LocalMedia>()
): PictureSelectionModel {
    return this.openGallery(SelectMimeType.ofImage())
        .isDisplayCamera(isCamera)
        .setImageSpanCount(3)
        .setCompressEngine(ImageFileCompressEngine())
        .setImageEngine(GlideEngine.createGlideEngine())
        .setMaxSelectNum(maxNum)
        .setSelectedData(selectedList)
        .isMaxSelectEnabledMask(true)
        .isPageStrategy(true)
}


/**
 * 裁剪引擎,默认圆形裁剪
 */
fun PictureSelector.initPsUCrop(mContext: Context, isCamera: Boolean = true): PictureSelectionModel {
    // Single selection mode sends one image to the crop engine, which receives the UCrop options
    // built from this same context.
    return this.openGallery(SelectMimeType.ofImage())
        .isDisplayCamera(isCamera)
        .setSelectionMode(SelectModeConfig.SINGLE)
        .setMaxSelectNum(9)
        .setImageSpanCount(3)
        .setImageEngine(GlideEngine.createGlideEngine())
        .setCompressEngine(ImageFileCompressEngine())
        .setCropEngine(ImageFileCropEngine(buildOptions(mContext)))
}

/**
 * 配置UCrop，可根据需求自我扩展
 */
fun buildOptions(context: Context): UCrop.Options {

    // With the bottom controls hidden, a fixed 1:1 ratio and no free-style frame, the user can
    // only pan and zoom the image under a circular mask. The status bar and toolbar colours come
    // from resources on the given context.
    val options = UCrop.Options()
    options.setHideBottomControls(true)//隐藏底部工具
    options.setFreeStyleCropEnabled(false)//控制是否能拖动或调整裁剪框
    options.setShowCropFrame(false)//是否显示裁剪边框
    options.setShowCropGrid(false)//是否显示裁剪网格
    options.setCircleDimmedLayer(true)//设置是否为圆形裁剪框
    options.withAspectRatio(1f, 1f)//设置1:1比例裁剪
    options.isForbidCropGifWebp(true)//禁止裁剪GIF和WEBP


    options.isForbidSkipMultipleCrop(true)//是否禁止跳过多图裁剪
    options.setMaxScaleMultiplier(100f)//设置最大缩放比例
    //设置状态栏颜色
    options.setStatusBarColor(ContextCompat.getColor(context, R.color.ps_color_grey))
    //设置标题栏颜色
    options.setToolbarColor(ContextCompat.getColor(context, R.color.ps_color_grey))
    //设置标题字体颜色
    options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.white))
    return options
}
