package com.welvovel.base.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The binding lives from onCreateView to onDestroyView; _mBinding is null outside that span and
 * mBinding throws there.
 */
abstract class AbsFragment<T : ViewBinding> : Fragment() {

    var _mBinding: T? = null
    val mBinding: T get() = _mBinding!!
    lateinit var mContext: Context

    /**
     * getSelfMode read as a property, under another JVM name so it does not clash with the function.
     */
    val selfMode: Boolean
        @JvmName("selfMode") get() = getSelfMode()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _mBinding = initBinding(inflater, container)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _mBinding = null
    }

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?): T

    abstract fun initPage()

    /**
     * true: the page keeps its own ViewModel; false: it shares the host activity's.
     */
    open fun getSelfMode(): Boolean = true
}
