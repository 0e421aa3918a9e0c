/*
 * Base fragment whose ViewModel is scoped to the fragment when selfMode is true, and otherwise to
 * the hosting activity, so the activity and sibling fragments share one instance. initPage runs
 * initView, observe and initData in order, and observe adds the shared toast observers before
 * calling initObserve. chatInWhatsApp opens a WhatsApp chat with the number in SettingsStore.kefu.
 */
package com.welvovel.base.ui

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.welvovel.base.store.SettingsStore
import com.hjq.toast.Toaster

abstract class BaseVmFragment<T : ViewBinding, VM : BaseViewModel> : AbsFragment<T>() {

    lateinit var mViewModel: VM
        protected set

    override fun initPage() {
        mViewModel = ViewModelProvider(if (selfMode) this else requireActivity())[viewModelClass()]
        initView()
        observe()
        initData()
    }

    protected abstract fun initView()
    protected abstract fun viewModelClass(): Class<VM>
    protected abstract fun initData()
    protected abstract fun initObserve()

    open fun observe() {
        // Observed for the ViewModel's owner, once: where the activity or another fragment sharing
        // the ViewModel already shows its toasts, they are not shown twice.
        val owner = if (selfMode) this@BaseVmFragment else requireActivity()
        if (!mViewModel.toastStr.hasObservers()) mViewModel.apply {
            toastStr.observe(owner) {
                Toaster.show( it)
            }

            toastInt.observe(owner) {
                it?.let { resId -> Toaster.show( resId) }
            }
        }
        initObserve()
    }
    fun chatInWhatsApp() {
        try {
            val uri = "https://api.whatsapp.com/send?phone=${SettingsStore.kefu}"
            var intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                // Restricting the intent to the WhatsApp package means startActivity throws when
                // that app is absent, and the catch below only logs it.
                setPackage("com.whatsapp")
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
