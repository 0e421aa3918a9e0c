// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): only the members this app calls. It shows placeholders, no real ads.
package com.bytedance.sdk.openadsdk

class AdSlot private constructor(
    val codeId: String,
    /** Banner size in dp; 0 lets the placeholder wrap its content. */
    val expressViewAcceptedWidth: Float,
    val expressViewAcceptedHeight: Float
) {
    class Builder {
        private var codeId = ""
        private var width = 0f
        private var height = 0f

        fun setCodeId(codeId: String) = apply { this.codeId = codeId }

        /** Placeholders fill what they are put into, so the image size has nothing to act on. */
        fun setImageAcceptedSize(width: Int, height: Int) = this

        fun setExpressViewAcceptedSize(width: Float, height: Float) = apply {
            this.width = width
            this.height = height
        }

        fun build() = AdSlot(codeId, width, height)
    }
}
