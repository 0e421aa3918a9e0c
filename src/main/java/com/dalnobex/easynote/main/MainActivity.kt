/*
 * Main screen that hosts two pages in a view pager, switched by a bottom radio-button navigation
 * bar, and a publish button that leads to either a charge editor or a new note. Event-bus
 * listeners registered in initObserve pass note add, update and delete events and other app-wide
 * signals to MainViewModel for remote syncing. initView builds the pager and navigation, initData
 * and the first onResume load data, and create builds a blank note for the editor.
 */
package com.dalnobex.easynote.main

import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.ui.CommonTabAdapter
import com.welvovel.base.ui.OnActionListener
import com.welvovel.base.util.LogUtil
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ActivityMainBinding
import com.dalnobex.easynote.isAbroad
import com.dalnobex.easynote.login.LoginActivity
import com.dalnobex.easynote.main.home.HomeFragment
import com.dalnobex.easynote.main.home.charge.PublishChargeActivity
import com.dalnobex.easynote.main.home.note.PublishNoteActivity2
import com.dalnobex.easynote.main.user.UserFragment
import com.dalnobex.easynote.mediation.MediationUtils
import com.dalnobex.easynote.room.entity.NoteEntity
import com.jeremyliao.liveeventbus.LiveEventBus

class MainActivity : BaseVmActivity<ActivityMainBinding, MainViewModel>() {

    /**
     * Kept in a field so the pager and the navigation listener share the same instance when
     * clearFocus is called.
     */
    private val homeFragment by lazy { HomeFragment() }
    lateinit var list: MutableList<Fragment>
    /**
     * Set to false on the first onResume, so getAdSetting runs at most once per activity instance.
     */
    private var mInit = true

    override fun viewModelClass() = MainViewModel::class.java

    override fun initBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun initObserve() {
        // Opens login and finishes this activity, so Back cannot return to the main screen.
        LiveEventBus.get<Boolean>("login_expired").observe(this) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        LiveEventBus.get<NoteEntity>("note_update").observe(this) {
            LogUtil.show("更新数据$it")
            // Both note_update and note_delete2 go through updateRemote, and a null payload throws
            // here.
            mViewModel.updateRemote(it!!)
        }
        LiveEventBus.get<NoteEntity>("note_delete2").observe(this) {
            LogUtil.show("删除数据$it")
            mViewModel.updateRemote(it!!)
        }
        LiveEventBus.get<NoteEntity>("note_add").observe(this) {
            LogUtil.show("新增数据$it")
            mViewModel.createRemote(it!!)
        }
        // Restarts with the same intent so the new language resources are loaded.
        LiveEventBus.get<Boolean>("set_language").observe(this) {
            val intent = getIntent()
            finish()
            startActivity(intent)
        }
        LiveEventBus.get<Boolean>("vip_backup").observe(this) {
            // true maps to 1 and false to 2, and a null value is ignored.
            if (it!=null)mViewModel.setAutoEmail(if(it)1 else 2)
        }
    }

    override fun initView() {
        list = ArrayList()
        list.add(homeFragment)
        list.add(UserFragment())
        mBinding.apply {
            viewpager.adapter = CommonTabAdapter(supportFragmentManager, list, null)
            // With two pages the limit is 2, so neither fragment is destroyed while the user
            // switches pages.
            viewpager.offscreenPageLimit = list.size
            // Uses the system-bar bottom inset as the navigation's bottom margin, and returns
            // CONSUMED so child views get no insets; if the layout params are not margin params,
            // no margin is set.
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val params = navigation.layoutParams as? ViewGroup.MarginLayoutParams
                params?.bottomMargin = insets.bottom
                navigation.requestLayout()
                WindowInsetsCompat.CONSUMED
            }
            // Pages are switched without animation: rb_book shows page 0, and any other checked id
            // shows page 1.
            navigation.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rb_book -> {
                        viewpager.setCurrentItem(0, false)
                        homeFragment.clearFocus()
                    }
                    else -> {
                        viewpager.setCurrentItem(1, false)
                    }
                }
            }
            ivPublish.OnSingleClickListener { showPublishChooseDialog() }
            // Locks the end drawer closed so it cannot be swiped open.
            drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                Gravity.END
            )
        }
    }

    override fun initData() {
        // AppConfig.launch is cleared on first use, so initPlay runs only while the flag is still
        // true.
        if (AppConfig.launch) {
            AppConfig.launch = false
            if (isAbroad()) {
                MediationUtils.initPlay(this)
            }
        }
        mViewModel.getChargeList()

    }
    override fun getLightMode() = true

    override fun onResume() {
        super.onResume()
        LogUtil.show("onResume")
        if (mInit) {
            mInit=false
            if (!BaseApp.isAbroad()) mViewModel.getAdSetting()
        }
    }

    /**
     * 显示发布类型选择弹窗
     */
    private fun showPublishChooseDialog() {
        val chooseDialogFragment = PublishChooseDialogFragment()
        if (!chooseDialogFragment.isAdded)
            chooseDialogFragment.show(supportFragmentManager, "PublishChooseDialogFragment")
        // The listener is assigned after show; code 0 opens the charge editor, 1 creates a note,
        // and other codes do nothing.
        chooseDialogFragment.mListener = object : OnActionListener {
            override fun onAction(code: Int, vararg value: Any?) {
                when (code) {
                    0 -> {
                        startActivity(
                            Intent(
                                this@MainActivity, PublishChargeActivity::class.java
                            )
                        )
                    }
                    1 -> {
                        create()
                    }

                }
            }

        }
    }

    fun create() {
        // The button is disabled while the note and intent are built, and enabled again after
        // startActivity returns.
        mBinding.ivPublish.isEnabled = false
        val time = System.currentTimeMillis()
        // Gets a new UUID, an empty second field, the same time for both timestamps, and the
        // currently selected note group tag.
        val data = NoteEntity(
            AppConfig.createUUID(),
            "",
            time,
            time,
            tags = SettingsStore.noteGroupTag
        )
        val intent = Intent(mContext, PublishNoteActivity2::class.java)
        intent.putExtra("bean", data)
        // Tells the editor that this note is new, not an existing one being edited.
        intent.putExtra("create", true)
        startActivity(intent)
        mBinding.ivPublish.isEnabled = true
    }

}
