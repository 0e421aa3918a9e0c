package com.welvovel.base.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment

/**
 * A dialog built from getLayoutId in getDialogStyle. The window is sized in setWindowAttributes
 * each time the dialog starts. Subclasses give every constructor parameter a default, so that the
 * system can create them again.
 */
abstract class AbsDialogFragment : DialogFragment() {

    lateinit var mContext: Context
    @JvmField
    var mListener: OnActionListener? = null
    private var mRootView: View? = null

    abstract fun getLayoutId(): Int

    open fun getDialogStyle(): Int = 0

    open fun canCancel(): Boolean = true

    open fun setWindowAttributes(window: Window?) {}

    open fun initDialogView(view: View) {}

    fun setMListener(listener: OnActionListener?) {
        mListener = listener
    }

    fun <T : View?> findViewById(@IdRes id: Int): T? = mRootView?.findViewById(id)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, getDialogStyle())
        isCancelable = canCancel()
        // The system brings a shown dialog back without what it was built with (its texts and
        // callbacks), so such a dialog closes at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(getLayoutId(), container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) initDialogView(view)
    }

    override fun onStart() {
        setWindowAttributes(dialog?.window)
        super.onStart()
    }
}
