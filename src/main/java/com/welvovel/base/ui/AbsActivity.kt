package com.welvovel.base.ui

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding

/**
 * Inflates the binding, sets it as the content view, sets up the status bar and then hands on to
 * main.
 */
abstract class AbsActivity<T : ViewBinding> : AppCompatActivity() {

    lateinit var mBinding: T
    lateinit var mContext: Context
    private var progressDialog: ProgressDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        mBinding = initBinding()
        setContentView(mBinding.root)
        initStatusBar()
        main(savedInstanceState)
    }

    abstract fun initBinding(): T

    abstract fun main(savedInstanceState: Bundle?)

    /**
     * Dark status bar icons when getLightMode is true, light icons otherwise.
     */
    open fun initStatusBar() {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = getLightMode()
    }

    /**
     * Keeps the content below the status bar by padding the root view by its height.
     */
    open fun inStatusBar() {
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, insets ->
            view.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0)
            insets
        }
    }

    open fun getLightMode(): Boolean = false

    /**
     * Only one progress dialog is shown at a time; a new call replaces the one showing.
     */
    fun showProgressDialog(@StringRes messageResId: Int) {
        hideProgressDialog()
        progressDialog = ProgressDialogFragment.newInstance().apply {
            show(supportFragmentManager, messageResId)
        }
    }

    fun hideProgressDialog() {
        progressDialog?.dismissAllowingStateLoss()
        progressDialog = null
    }
}
