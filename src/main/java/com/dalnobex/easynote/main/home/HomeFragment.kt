package com.dalnobex.easynote.main.home

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.ext.gone
import com.welvovel.base.ext.invisible
import com.welvovel.base.ext.visible
import com.welvovel.base.repository.AdDataStoreRepository
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.ui.BaseVmFragment
import com.welvovel.base.ui.CommonTabAdapter2
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.FragmentHomeBinding
import com.dalnobex.easynote.main.MainViewModel
import com.dalnobex.easynote.main.home.charge.ChargeFragment
import com.dalnobex.easynote.main.home.note.NoteFragment
import com.dalnobex.easynote.main.home.note.dialog.NoteGroupDialogFragment
import com.dalnobex.easynote.main.home.todo.TodoFragment
import com.dalnobex.easynote.main.home.urlCollect.UrlCollectFragment
import com.dalnobex.easynote.mediation.MediationUtils
import kotlinx.coroutines.launch

class HomeFragment :
    BaseVmFragment<FragmentHomeBinding, MainViewModel>() {


    override fun viewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    private val todoFragment = TodoFragment {
        if (mBinding.viewpager.currentItem == 2) {
            mBinding.textTodoState.setImageResource(R.drawable.click_open_icon1)
        }
    }

    /**
     * Lazy, so mViewModel.flowListTag is read only when tabNote is first clicked on page 0. The
     * first callback restores the note arrow to the down icon. The second saves the chosen title
     * as the group tag and reloads notes for it.
     */
    private val noteGroupFragment: NoteGroupDialogFragment by lazy {
        NoteGroupDialogFragment(mViewModel.flowListTag, {
            mBinding.textNoteState.setImageResource(R.drawable.click_open_icon1)
        }) {title ->//回调title
            SettingsStore.noteGroupTag = title
            mViewModel.initListNoteData(title)
        }
    }

    /**
     * Indexed by page position in the mediator, so its order must match the fragment order and it
     * needs an entry for every page.
     */
    private val tabTitle = arrayOf(
        R.string.title_note,
        R.string.title_charge,
        R.string.title_todo,
        R.string.title_url
    )

    override fun initView() {
        //点击搜索按钮
        mBinding.inHed.tvHeadAction.OnSingleClickListener {
            // Only assigns searchText and does not reload; the reload happens in afterTextChanged.
            var editText = mBinding.inHed.etSearch.text.toString()
            mViewModel.searchText = editText//不管editText是否是""空的，都需要重新赋值
        }
        //点击搜索框的清空按钮
        mBinding.inHed.ivClear.OnSingleClickListener {
            mBinding.inHed.etSearch.setText("")
        }
        //监听焦点，获得焦点时切换到第一页
        mBinding.inHed.etSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Searching only affects notes, so focusing the box jumps to page 0.
                mBinding.viewpager.setCurrentItem(0, true)
            }
        }
        //监听搜索框的编辑，把搜索内容传递到第一页进行展示
        mBinding.inHed.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                mViewModel.searchText = str
                // Typing "a" calls initListNoteData(null); clearing the box calls it with the
                // saved SettingsStore.noteGroupTag, so the group filter returns once the search is
                // empty.
                mViewModel.initListNoteData(if (str == "") SettingsStore.noteGroupTag else null)
                if (str.isEmpty()) {
                    mBinding.inHed.ivClear.gone()
                } else mBinding.inHed.ivClear.visible()
            }
        })

        //键盘回车监听，拦截回车按下事件
        mBinding.inHed.etSearch.setOnKeyListener { v, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
        }

        // This list order fixes positions 0 to 3, which the tab clicks, tabTitle and the when
        // block in onPageSelected all rely on.
        mBinding.viewpager.adapter =
            CommonTabAdapter2(
                this,
                mutableListOf<Fragment>(
                    NoteFragment(),
                    ChargeFragment(),
                    todoFragment,
                    UrlCollectFragment()
                ), arrayOf(
                    "笔记", "充电提醒", "共享待办", "网址收藏"
                )
            )
        // A limit of 3 keeps the other three pages alive beside the current one, so none of the
        // four fragments is destroyed when switching.
        mBinding.viewpager.offscreenPageLimit = 3

        val conf: TabLayoutMediator.TabConfigurationStrategy =
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, positions: Int ->
                //设置模块的名字
                tab.text = getString(tabTitle[positions])
            }
        // Connects tab selection and pager position both ways; labels come from tabTitle, not the
        // adapter's title array.
        TabLayoutMediator(mBinding.tablayout, mBinding.viewpager, conf).attach()

        mBinding.textTab2.setOnClickListener {
            mBinding.viewpager.setCurrentItem(1, true)
        }

        //scrollY为最多能滚动的距离，scrollX为已经滚动的距离
        mBinding.tabScrollView.setOnScrollChangeListener { scrollX, scrollY ->
            if (scrollY > 0) {
                // With 300 scrollable and 150 scrolled, progress is 0.5. The scrollY > 0 check
                // avoids dividing by zero when the row cannot scroll.
                mBinding.roundedProgressBar.setProgress(
                    scrollX.toFloat() / scrollY.toFloat())
            }
        }

        // The first click switches to notes. A further click while already on notes opens the
        // group dialog, and the isAdded check stops it being shown twice. The arrow flips up until
        // the dialog's callback resets it.
        mBinding.tabNote.setOnClickListener {
            if (mBinding.viewpager.currentItem != 0) {
                mBinding.viewpager.setCurrentItem(0, true)
            } else {//第一页的箭头处理
                if (!noteGroupFragment.isAdded) {
                    noteGroupFragment.show(childFragmentManager, "NewTodoGroupDialogFragment")
                }
                mBinding.textNoteState.setImageResource(R.drawable.click_open_icon2)//向上
            }
        }
        mBinding.tabTodo.setOnClickListener {
            if (mBinding.viewpager.currentItem != 2) {
                mBinding.viewpager.setCurrentItem(2, true)
            } else {
                todoFragment.openGroupDialog()
                mBinding.textTodoState.setImageResource(R.drawable.click_open_icon2)//向上
            }

        }
        mBinding.textTab4.setOnClickListener {
            mBinding.viewpager.setCurrentItem(3, true)
        }

        //无法手动滑动到另一个模块
        mBinding.viewpager.isUserInputEnabled = false

        mBinding.viewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // pageSelectCount counts page selections. A selection seen while it is 0 never
                // loads an ad, and after that every selection seen at a multiple of 3 does: counts
                // 3, 6, 9 load one, counts 1, 2, 4, 5 do not.
                if(pageSelectCount!=0){
                    // pageSelectCount is checked before it is incremented, so the count tested
                    // here is the number of earlier selections.
                    if (pageSelectCount % 3 == 0) {
                        //加载全屏插屏广告
                        lifecycleScope.launch {
                            // Runs in lifecycleScope, so the launch is cancelled when the
                            // fragment's lifecycle is destroyed.
                            AdDataStoreRepository.adPageLoading(4001) {
                                MediationUtils.loadInterstitialFullAd(requireActivity())
                            }
                        }
                    }
                }
                pageSelectCount++

                mBinding.textNoteState.invisible()
                // Both arrows are hidden on every selection; only pages 0 and 2 show theirs again
                // below.
                mBinding.textTodoState.invisible()
                // Every label is reset to normal weight and its unselected icon before the when
                // block restyles just the selected one, so only one tab looks selected.
                mBinding.textTab1.setTypeface(null, Typeface.NORMAL)
                mBinding.textTab2.setTypeface(null, Typeface.NORMAL)
                mBinding.textTab3.setTypeface(null, Typeface.NORMAL)
                mBinding.textTab4.setTypeface(null, Typeface.NORMAL)
                mBinding.textTab1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, R.drawable.main_home_tab1_un_select_icon),
                    null,
                    null,
                    null
                )
                mBinding.textTab2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, R.drawable.main_home_tab2_un_select_icon),
                    null,
                    null,
                    null
                )
                mBinding.textTab3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, R.drawable.main_home_tab3_un_select_icon),
                    null,
                    null,
                    null
                )
                mBinding.textTab4.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, R.drawable.main_home_tab4_un_select_icon),
                    null,
                    null,
                    null
                )
                // Leaving the notes page drops search focus, so a later tap on the box fires the
                // focus listener again and returns to page 0.
                if (position != 0) {
                    mBinding.inHed.etSearch.clearFocus()
                }
                when (position) {
                    0 -> {
                        mBinding.textTab1.setTypeface(null, Typeface.BOLD)
                        mBinding.textNoteState.visible()
                        // Reset to the down icon on each selection so an up state left from a
                        // dialog does not persist.
                        mBinding.textNoteState.setImageResource(R.drawable.click_open_icon1)//向下
                        mBinding.textTab1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.main_home_tab1_icon
                            ),
                            null,
                            null,
                            null
                        )
                    }
                    1 -> {
                        mBinding.textTab2.setTypeface(null, Typeface.BOLD)
                        mBinding.textTab2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.main_home_tab2_icon
                            ),
                            null,
                            null,
                            null
                        )
                    }
                    2 -> {
                        mBinding.textTab3.setTypeface(null, Typeface.BOLD)
                        mBinding.textTab3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.main_home_tab3_icon
                            ),
                            null,
                            null,
                            null
                        )
                        // Only pages 0 and 2 have group dialogs, so only they show an arrow.
                        mBinding.textTodoState.visible()
                        mBinding.textTodoState.setImageResource(R.drawable.click_open_icon1)//向下
                    }
                    3 -> {
                        //网址收藏
                        mBinding.textTab4.setTypeface(null, Typeface.BOLD)
                        mBinding.textTab4.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.main_home_tab4_icon
                            ),
                            null,
                            null,
                            null
                        )
                    }
                }
            }
        })

    }

    /**
     * 清除搜索框的焦点
     */
    fun clearFocus() {
        // Skips the call when the binding is null, so calls made while no view exists do nothing.
        if (_mBinding != null) {
            mBinding.inHed.etSearch.clearFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        // The search box loses focus each time the fragment resumes.
        clearFocus()
    }

    override fun getSelfMode(): Boolean = false
    override fun initObserve() {

    }

    /**
     * Counts page selections for the ad rule in onPageSelected; it is public and never reset here.
     */
    var pageSelectCount = 0


    override fun initData() {

    }

    /**
     * Inflates with the fragment's own layoutInflater and ignores the inflater and container
     * arguments.
     */
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding =
        FragmentHomeBinding.inflate(layoutInflater)


    /**
     * 检查是否滚动到最右侧且没有更多可滚动内容
     */
    private fun isScrollAtEnd(): Boolean {
        // With a child 1000 wide and a view 400 wide, this is true once scrollX reaches 600. If
        // the child is narrower than the view, the limit is negative and it is true even at 0.
        return mBinding.tabScrollView.scrollX >= (mBinding.tabScrollView.getChildAt(0).measuredWidth - mBinding.tabScrollView.measuredWidth)
    }

    /**
     * 判断EditText是否为活跃状态，即是否正在输入文本等
     */
    private fun isCursorBlinking(editText: EditText): Boolean {
        // True only when the field has focus and is enabled, focusable and focusable in touch
        // mode.
        return editText.hasFocus() && editText.isEnabled && editText.isFocusable && editText.isFocusableInTouchMode
    }


}
