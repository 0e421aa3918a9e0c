/*
 * Base activity that builds its ViewModel from its own ViewModelProvider in main, then calls
 * initView, observe and initData in that order, so views exist before observers attach and data
 * loads last. observe binds the ViewModel's toast messages and submitting flag to toasts and the
 * progress dialog, then hands over to the subclass's initObserve.
 */
package com.welvovel.base.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.welvovel.base.R
import com.hjq.toast.Toaster

abstract class BaseVmActivity<T : ViewBinding, VM : BaseViewModel> : AbsActivity<T>() {

    protected lateinit var mViewModel: VM

    override fun main(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProvider(this)[viewModelClass()]
        initView()
        observe()
        initData()
    }

    protected abstract fun initView()
    protected abstract fun viewModelClass(): Class<VM>
    protected abstract fun initData()
    protected abstract fun initObserve()

    open fun observe() {
        mViewModel.apply {
            toastStr.observe(this@BaseVmActivity) {
                Toaster.show( it)
            }
            // A null resource id is skipped rather than shown.
            toastInt.observe(this@BaseVmActivity) {
                it?.let { resId -> Toaster.show( resId) }
            }
            submitting.observe(this@BaseVmActivity) {
                if (it) {
                    showProgressDialog(R.string.loading)
                } else {
                    hideProgressDialog()
                }
            }
        }
        initObserve()
    }

     /**
      * Does nothing when v is null; otherwise it hides the keyboard for v's window.
      */
     fun closeSoftInput(context: Context, v: View?) {
        if (v != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
}
