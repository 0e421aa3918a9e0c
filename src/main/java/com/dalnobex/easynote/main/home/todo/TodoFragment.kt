package com.dalnobex.easynote.main.home.todo

import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.SwipeMenuHelper
import com.angcyo.dsladapter.data.updateData
import com.angcyo.dsladapter.dslCustomItem
import com.angcyo.dsladapter.findItemByGroup
import com.angcyo.dsladapter.findItemByTag
import com.angcyo.dsladapter.itemIndexPosition
import com.angcyo.dsladapter.setWidthHeight
import com.welvovel.base.ad.toC
import com.welvovel.base.api.PageResult
import com.welvovel.base.api.RequestCode
import com.welvovel.base.bean.CodeForShare
import com.welvovel.base.bean.TodoData
import com.welvovel.base.bean.TodoEditGroup
import com.welvovel.base.bean.TodoGroupData
import com.welvovel.base.bean.TodoGroupFunType
import com.welvovel.base.bean.TodoGroupMenuType
import com.welvovel.base.bean.TodoGroupUser
import com.welvovel.base.bean.TodoMenuType
import com.welvovel.base.ext.gone
import com.welvovel.base.repository.AdDataStoreRepository
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.ui.BaseVmFragment
import com.welvovel.base.ui.ComfirmDialogFragment2
import com.welvovel.base.ui.OnActionListener
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.dpToIntPx
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.FragmentTodoBinding
import com.dalnobex.easynote.main.home.todo.dialog.EditTodoGroupDialogFragment
import com.dalnobex.easynote.main.home.todo.dialog.JoinShareTodoGroupDialogFragment
import com.dalnobex.easynote.main.home.todo.dialog.JoinTodoGroupDialogFragment
import com.dalnobex.easynote.main.home.todo.dialog.NewTodoGroupDialogFragment
import com.dalnobex.easynote.main.home.todo.dialog.ShareTodoGroupDialogFragment
import com.dalnobex.easynote.main.home.todo.dialog.TodoGroupDialogFragment
import com.dalnobex.easynote.main.home.todo.dialog.TodoGroupRemoveDialogFragment
import com.dalnobex.easynote.main.home.todo.item.FinishTodoItem
import com.dalnobex.easynote.main.home.todo.item.TodoItem
import com.dalnobex.easynote.main.home.todo.item.TodoItemFirst
import com.dalnobex.easynote.main.home.todo.item.TodoTitleItem
import com.dalnobex.easynote.mediation.MediationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * closeDialog is handed unchanged to the group picker dialog built in initObserve; the default
 * does nothing.
 */
class TodoFragment(private val closeDialog: () -> Unit = {}) :
    BaseVmFragment<FragmentTodoBinding, TodoViewModel>() {
    // Installed on the list in initView; row actions call closeSwipeMenu on it so an open swipe
    // menu folds when an item is deleted or tagged.
    private var swipeMenuHelper: SwipeMenuHelper? = null

    override fun viewModelClass() = TodoViewModel::class.java

    private var todoPage = 1

    private val adapter: DslAdapter by lazy {
        DslAdapter().apply {
            // Load-more state keys map to layouts: 0 and 1 show the loading layout, 2 the no-more
            // layout, 10 and 11 the error layout, so setLoadMore(10) in the error callbacks shows
            // the error row.
            dslLoadMoreItem.apply {
                itemStateLayoutMap[0] = R.layout.base_loading_layout
                itemStateLayoutMap[1] = R.layout.base_loading_layout
                itemStateLayoutMap[2] = R.layout.base_no_more_layout
                itemStateLayoutMap[10] = R.layout.base_error_layout
                itemStateLayoutMap[11] = R.layout.base_error_layout
            }
        }
    }

    // Fetched in initView and used both for the listener registration in onStart and onStop and
    // for reading the share code.
    private var clipboardManager: ClipboardManager? = null


    override fun initView() {
        // 获取系统剪贴板管理器
        clipboardManager =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        mBinding.listView.layoutManager = LinearLayoutManager(mContext)
        mBinding.listView.adapter = this@TodoFragment.adapter
        //加滑动菜单策
        swipeMenuHelper = SwipeMenuHelper.install(mBinding.listView)
        //下拉刷新回调
        mBinding.swipeRefresh.setOnRefreshListener {
            LogUtil.show("下拉刷新触发")
            // Pull to refresh reloads from page 1 for the stored group, discarding the rows
            // already shown.
            getTodoList()
        }

        //加载更多
        adapter.dslLoadMoreItem.setOnLoadMore {
            LogUtil.show("加载更多回调" + it)
            // Advances to the next page before the request, so updateAdapterData sees a page above
            // 1 and appends instead of rebuilding.
            todoPage++
            val todoGroupData = SettingsStore.todoGroup
            // Load more does nothing while no group is stored; the first-page load is what stores
            // one.
            if (todoGroupData != null) {
                //开始加载
                mViewModel.getTodoList(
                    todoGroupData,
                    todoPage,
                    serverError = {
                        //数据加载完成
                        adapter.setLoadMore(10)
                        mBinding.swipeRefresh.isRefreshing = false
                    },
                    userError = RequestCode.NotInGroup to { errorString: String ->
                        //错误
                        Toaster.show(errorString)
                        //数据库清空该群组数据
                        SettingsStore.todoGroup = null
                        //清空后初始化列表
                        getTodoList()
                    }
                ) {
                    // Hands the returned list, the current page and a page size of 20 to the
                    // adapter's paging helper before the rows themselves are added.
                    adapter.updateData {
                        it.apply {
                            updateDataList = it.list
                            updatePage = todoPage
                            pageSize = 20
                        }
                    }
                    updateAdapterData(todoGroupData, it)
                }
            }
        }

        //窗口获得焦点时检查剪贴板
        // Kept so onDestroyView removes it from the window, which outlives this view.
        focusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (hasFocus) {
                // The clipboard is read on focus gain because newer Android versions let only the
                // focused app read it; this also catches text copied in another app while the
                // screen was in the background.
                checkClipboardForShareCode()
            }
        }
        // Registered through the fragment view's tree observer; onDestroyView removes this same
        // instance.
        view?.viewTreeObserver?.addOnWindowFocusChangeListener(focusListener)
        // Restyles the shared empty layout as an error state: a larger icon, error texts, and a
        // button that retries the load.
        mBinding.emptyInclude.let { emptyInclude ->
            //加载错误的  重试
            emptyInclude.ivLogo.let {
                it.setImageResource(R.mipmap.icon_empty_new3)
                it.setWidthHeight(
                    80.dpToIntPx(), 90.dpToIntPx()
                )
            }
            emptyInclude.tvAddStart.text = getString(R.string.todo_error_title)
            emptyInclude.tvAdd.let {
                it.text = getString(R.string.todo_error_title2)
                it.setThrottledClickListener {
                    // Retry runs the full first-page load, which also picks a group again if none
                    // is stored.
                    getTodoList()
                }
            }
        }
        //广告

        mBinding.csj.let { csj ->
            this@TodoFragment.lifecycleScope.launch {
                // The container and a block go to AdDataStoreRepository.adBannerLoading inside a
                // lifecycle coroutine; the block posts to csj so the banner size is built from the
                // container's measured width and height.
                AdDataStoreRepository.adBannerLoading(3008, csj) {
                    csj.post {
                        MediationUtils.loadBannerAd(
                            requireActivity(),
                            3008, csj.toC(csj.width, csj.height)
                        ) {
                            // When the banner is closed the container is hidden and the close time
                            // is saved for this slot on the IO dispatcher, keeping the store write
                            // off the main thread.
                            csj.gone()
                            LogUtil.show("广告关闭广告")
                            this@TodoFragment.lifecycleScope.launch(Dispatchers.IO) {
                                AdDataStoreRepository.adUserSetting.setAdBean(
                                    3008,
                                    System.currentTimeMillis()
                                )
                            }
                        }
                    }

                }
            }
        }
    }

    // Null until initView assigns it.
    private var focusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null

    override fun onDestroyView() {
        view?.viewTreeObserver?.removeOnWindowFocusChangeListener(focusListener)
        super.onDestroyView()
    }

    // Paired with onStop: the clipboard listener is attached on every start and detached on every
    // stop, so registrations don't pile up across visits.
    override fun onStart() {
        super.onStart()
        //监听剪切板
        clipboardManager?.addPrimaryClipChangedListener(clipboardListener)
    }


    override fun onStop() {
        super.onStop()
        LogUtil.show("移除剪贴板观察")
        // 移除监听器
        clipboardManager?.removePrimaryClipChangedListener(clipboardListener)
    }

    // 剪贴板变化的监听器
    private val clipboardListener = ClipboardManager.OnPrimaryClipChangedListener {
    }


    //判断是否包含共享码
    private fun checkClipboardForShareCode() {
        // Only the first clip item is examined; coerceToText turns a non-text clip into text so
        // the parser always receives a string.
        val clip = clipboardManager?.primaryClip
        if (clip != null && clip.itemCount > 0) {
            val clipboardText = clip.getItemAt(0).coerceToText(mContext).toString()
            // runCatching keeps a parse failure from escaping into the focus callback; a failure
            // or a null result simply does nothing.
            runCatching {
                extractShareCode(clipboardText)
            }.onSuccess { shareCode ->
                shareCode?.let { shareCodeResult ->
                    //避免重复
                    LogUtil.show("上次存储的值 =${SettingsStore.shareCode} 解析到的值 =${shareCodeResult}")

                    // The stored code is the last one acted on, so the same clipboard text seen on
                    // later focus gains is ignored. Codes shorter than 8 characters are neither
                    // stored nor looked up. Example: with AB12cd34 stored, AB12cd34 is skipped,
                    // while XY98zz77 is stored and then requested.
                    if (SettingsStore.shareCode != shareCodeResult) {
                        //记录当前的值
                        if (shareCodeResult.length >= 8) {
                            //之前的和现在的不一致
                            SettingsStore.shareCode = shareCodeResult
                            // The lookup result arrives through codeForShare, whose observer opens
                            // the join dialog.
                            mViewModel.getCodeForShareGroup(shareCodeResult)
                        }
                    }
                }
            }
        }
    }

    // Returns a code only when the text contains one of the two marker phrases. The code is the
    // run of ASCII letters and digits after a full-width colon that is directly followed by a
    // full-width comma. Example: marker text plus "：AB12cd34，" yields AB12cd34; text without a
    // marker or without that colon-comma pattern yields null.
    private fun extractShareCode(input: String): String? {
        if (input.contains("自动识别") || input.contains("Automatic recognition")) {
            return Regex("：([A-Za-z0-9]+)(?=，)").find(input)?.groups?.get(1)?.value
        } else {
            return null
        }
    }


    //观察数据是否改变
    override fun initObserve() {
        // Each emitted group list first refreshes the stored group and then opens the group
        // picker; openGroupDialog and the first-page server error both request this list.
        mViewModel.groupData.observe(this@TodoFragment) { data ->
            if (data != null) {
                // The stored group is replaced with the matching entry from the fresh list, so a
                // new title or count reaches SettingsStore; if no entry matches, the stored group
                // stays as it was.
                data.firstOrNull {
                    LogUtil.show("初始化之前的数据" + SettingsStore.todoGroup?.todoGroupId)
                    it.todoGroupId == SettingsStore.todoGroup?.todoGroupId
                }?.let {
                    LogUtil.show("重新初始化" + it)
                    SettingsStore.todoGroup = it
                }

                // Menu callbacks receive a group id and look the group up again in this same list.
                TodoGroupDialogFragment(data, closeDialog, { id, type ->
                    when (type) {
                        TodoGroupMenuType.EDIT -> {
                            mViewModel.getTodoGroupUser(data.firstOrNull { it.todoGroupId == id }!!)
                        }

                        TodoGroupMenuType.DELETE -> {
                            //判断当前数据是不是单人
                            data.firstOrNull {
                                it.todoGroupId == id
                            }!!.apply {
                                // Deletion is offered only when count is 1; any other count shows
                                // a message instead.
                                if (count == 1) {
                                    showDeleteConfirmDialog(id)
                                } else {
                                    Toaster.show(R.string.todo_delete_for_disband)
                                }
                            }
                        }

                        TodoGroupMenuType.Open -> {
                            data.firstOrNull { it.todoGroupId == id }?.let {
                                // Opening a group stores it first, so later pages, reloads and row
                                // actions use it.
                                SettingsStore.todoGroup = it
                                getTodoList(it)
                            }
                        }

                        TodoGroupMenuType.SHARE -> {
                            mViewModel.getTodoShareCode(id)
                        }
                    }

                }, {
                    when (it) {
                        TodoGroupFunType.JOIN -> {
                            //加入分组
                            showJoinTodoGroupDialogFragment()
                        }

                        TodoGroupFunType.New -> {
                            //新建分组
                            showNewTodoGroupDialogFragment()
                        }
                    }
                }).apply {
                    if (!isAdded) {
                        show(this@TodoFragment.childFragmentManager, TodoGroupDialogFragment::class.java.simpleName)
                    }
                }
            }
        }
        //查找分组用户列表
        mViewModel.todoUserList.observe(this@TodoFragment) {
            //展示用户列表
            showEditTodoGroupDialogFragment(it.first, it.second)
        }
        //查找分组分享码
        mViewModel.todoShareCode.observe(this@TodoFragment) { data ->
            data?.let {
                // The gap between expireTime and createTime is divided by 3600 with integer
                // division, so 86400 becomes 24 and 5399 becomes 1. The dialog receives hours,
                // code and mark in that order.
                val hours = (it.expireTime.toLong() - it.createTime.toLong()) / 3600
                showShareTodoGroupDialogFragment(Triple(hours.toInt(), it.code, it.mark))
            }
        }
        //自动加载分享码
        mViewModel.codeForShare.observe(this@TodoFragment) { data ->
            if (data != null) {
                // Fires for each share-code lookup result coming from the clipboard check.
                joinShareTodoGroupDialogFragment(data)
            }
        }
    }

    // The first load passes no group, so the stored group or the view model's first group is used.
    override fun initData() {
        getTodoList()
    }

    // Handle of the running first-page load; getTodoList cancels it before launching another.
    private var initJob: Job? = null

    private fun getTodoList(currentTodoGroupData: TodoGroupData? = null) {
        // Load more is switched off while page 1 loads and switched on again only in the success
        // callback, so no load-more fires against a list being rebuilt.
        adapter.render {
            loadMoreEnable = false
        }
        todoPage = 1
        initJob?.cancel()
        initJob = this@TodoFragment.lifecycleScope.launch {
            runCatching {
                // Group resolution order is the argument, then the stored group, then
                // firstTodoGroup from the view model; the winner is stored before the request.
                val todoGroupData =
                    currentTodoGroupData ?: SettingsStore.todoGroup
                    ?: mViewModel.firstTodoGroup()
                SettingsStore.todoGroup = todoGroupData
                // A server error also requests the group list, which opens the picker through the
                // groupData observer, and swaps the list for the error view. A NotInGroup error
                // clears the stored group and reloads, so resolution falls through to
                // firstTodoGroup.
                mViewModel.getTodoList(
                    todoGroupData,
                    todoPage,
                    serverError = {
                        mViewModel.getTodoGroupList()
                        adapter.setLoadMore(10)
                        mBinding.swipeRefresh.isRefreshing = false
                        mBinding.emptyInclude.emptyView.visibility = View.VISIBLE
                        mBinding.listView.visibility = View.GONE

                    },
                    userError = RequestCode.NotInGroup to { errorString: String ->
                        //错误
                        Toaster.show(errorString)
                        //数据库清空该群组数据
                        SettingsStore.todoGroup = null
                        //清空后初始化列表
                        getTodoList()
                    }
                ) {
                    mBinding.emptyInclude.emptyView.visibility = View.GONE
                    mBinding.listView.visibility = View.VISIBLE

                    //配置默认的可以加载更多功能
                    adapter.loadMoreEnable = true
                    // Old rows are cleared before rendering, so a refresh or group switch rebuilds
                    // from page 1 instead of appending.
                    adapter.resetItem(emptyList())
                    adapter.updateData {
                        it.apply {
                            updateDataList = it.list
                            updatePage = todoPage
                            pageSize = 20
                        }
                    }
                    updateAdapterData(todoGroupData, it)
                }

            }.onFailure {
                // With no group to load (none yet, or the last one left) the empty view shows.
                mBinding.emptyInclude.emptyView.visibility = View.VISIBLE
                mBinding.listView.visibility = View.GONE
            }
        }
    }

    private fun updateAdapterData(
        todoGroupData: TodoGroupData,
        pageResult: PageResult<TodoData>
    ) {
        adapter.render {
            // The first text includes the group title and heads the pending section; it is also
            // the group name given to pending rows, while the second text does the same for
            // finished rows.
            var list = transformGroupData(pageResult.list)
            var groupStates = getString(
                R.string.todo_state, todoGroupData.title
            ) to getString(R.string.todo_state2)
            //是第一页的话，先插入组标题
            if (todoPage == 1) {
                dslCustomItem(TodoTitleItem(groupStates.first)) {
                    itemIsGroupHead = true
                    itemIsHover = false
                    itemGroups = mutableListOf(groupStates.first)
                    itemSwipeMenuEnable = false
                    itemTag = "todoState1"
                }
                //插入新建列表
                dslCustomItem(TodoItemFirst {
                    // A newly added item goes to index 2, below the pending header at 0 and the
                    // input row at 1, so it tops the pending section.
                    mViewModel.addTodo(todoGroupData, it) { data ->
                        Toaster.show(mContext.getString(R.string.todo_add_succeed))
                        adapter.render {
                            insertItem(
                                createTodoItem(
                                    data, groupStates, todoGroupData
                                ), 2
                            )
                        }
                    }
                }) {
                    itemGroups = mutableListOf(groupStates.first)
                    itemTag = "first"
                }
                //插入待完成列表
                list.first.forEach { data ->
                    dslCustomItem(
                        createTodoItem(
                            data, groupStates, todoGroupData
                        )
                    )
                }
                //插入完成的数据头
                dslCustomItem(TodoTitleItem(groupStates.second)) {
                    itemIsGroupHead = true
                    itemIsHover = false
                    itemGroups = mutableListOf(groupStates.second)
                    itemSwipeMenuEnable = false
                    itemTag = "todoState2"
                }
                list.second.forEach { data ->
                    dslCustomItem(
                        createTodoFinishItem(
                            data, groupStates, todoGroupData
                        )
                    )
                }
            } else {
                //加载更多
                //插入到标题2的上方
                val size = adapter.findItemByGroup(listOf(groupStates.first), false).size
                // Items in the pending group are the header, the input row and the pending rows,
                // so their count equals the finished header's index and new pending rows land at
                // the end of the pending section. Example: header, input row and 3 pending rows
                // give 5, the finished header's position.
                adapter.insertItem(
                    size,
                    list.first.map {
                        createTodoItem(it, groupStates, todoGroupData)
                    })
                // Finished rows from later pages go to the end of the list, under the finished
                // rows already shown.
                adapter.addLastItem(
                    list.second.map {
                        createTodoFinishItem(it, groupStates, todoGroupData)
                    }
                )
            }
            // Stops the refresh spinner in both branches once the rows are in place.
            mBinding.swipeRefresh.isRefreshing = false
        }
    }

    // Builds a pending row whose action callback runs with the row as receiver, so each branch can
    // patch or remove exactly this row once the view model reports success. On failure only a
    // message is shown and the row is left as it was.
    private fun createTodoItem(
        data: TodoData,
        groupStates: Pair<String, String>,
        todoGroupData: TodoGroupData
    ): TodoItem {
        return TodoItem(
            groupStates.first, data, todoGroupData
        ) { type, content: String? ->
            val todoItem = this
            when (type) {
                TodoMenuType.Edit -> {
                    content?.let {
                        // A null content skips the edit. On success both text and itemText take
                        // the new content and the row redraws.
                        mViewModel.editTodo(data, content, {
                            Toaster.show(mContext.getString(R.string.todo_edit_error))
                        }, {
                            Toaster.show(mContext.getString(R.string.todo_edit_complete))
                            todoItem.todoData = todoItem.todoData.copy(
                                text = content, itemText = content
                            )
                            todoItem.updateAdapterItem()
                        })
                    }
                }

                TodoMenuType.Delete -> {
                    // The swipe menu closes before the request; the row is removed only after the
                    // server confirms the delete.
                    swipeMenuHelper?.closeSwipeMenu()
                    mViewModel.deleteTodo(data, {
                        Toaster.show(mContext.getString(R.string.todo_delete_error))
                    }, {
                        adapter.removeItem(todoItem)
                        adapter.updateItemDepend()
                        Toaster.show(mContext.getString(R.string.todo_delete_complete))
                    })
                }

                TodoMenuType.Finish -> {
                    mViewModel.finishTodo(data, {
                        Toaster.show(mContext.getString(R.string.todo_complete_error))
                    }, {
                        // The finished copy is built locally instead of reloading: progress 2, the
                        // current user's nickname, id and avatar as completer, and itemText
                        // cleared. The row moves only when userInfo is stored; the success message
                        // shows either way.
                        val userId = SettingsStore.userid.toInt()
                        SettingsStore.userInfo?.let { userInfo ->
                            //插入完成列表的第一个
                            adapter.render {
                                //移除当前项
                                removeItem(todoItem)
                                // The pending row is removed first, so the header's index is
                                // already the post-removal one; index + 1 places the item at the
                                // top of the finished section. If the header isn't found, the row
                                // is only removed.
                                findItemByTag("todoState2")?.itemIndexPosition()?.let { index ->
                                    insertItem(
                                        createTodoFinishItem(
                                            todoData = todoItem.todoData.copy(
                                                progress = 2,
                                                completedName = userInfo.nickname,
                                                completerId = userId,
                                                completedAvatar = userInfo.avatar,
                                                itemText = null
                                            ), groupStates, todoGroupData
                                        ),
                                        index + 1
                                    )
                                }
                            }
                        }
                        Toaster.show(mContext.getString(R.string.todo_complete_succeed))
                    })
                }

                TodoMenuType.Tag -> {
                    // Toggles the tag: isShowTag 0 requests tagging and becomes 1, any other value
                    // requests untagging and becomes 0. The local value changes only in the
                    // success callback, while the swipe menu closes right away.
                    val isTag = todoItem.todoData.isShowTag == 0
                    mViewModel.setTag(isTag, todoItem.todoData.id) {
                        //本地改状态
                        todoItem.todoData.isShowTag = if (isTag) 1 else 0
                        todoItem.updateAdapterItem()
                    }
                    swipeMenuHelper?.closeSwipeMenu()
                }
            }
        }
    }

    // Builds a finished row with the same edit, delete and tag handling as createTodoItem, except
    // that Finish here means reopening the item.
    private fun createTodoFinishItem(
        todoData: TodoData,
        groupStates: Pair<String, String>,
        todoGroupData: TodoGroupData
    ) = FinishTodoItem(
        groupStates.second, todoData, todoGroupData
    ) { type, content ->
        val finishItem = this
        when (type) {
            TodoMenuType.Edit -> {
                content?.let {
                    //请求数据
                    mViewModel.editTodo(todoData, content, {
                        Toaster.show(mContext.getString(R.string.todo_edit_error))
                    }, {
                        Toaster.show(mContext.getString(R.string.todo_edit_complete))
                        // After a successful edit the input colour goes back to black and the
                        // stored text takes the new content.
                        finishItem.setInputColor(mContext.getColor(R.color.black))
                        finishItem.todoData = finishItem.todoData.copy(
                            text = content
                        )
                    })
                }
            }

            TodoMenuType.Delete -> {
                swipeMenuHelper?.closeSwipeMenu()
                mViewModel.deleteTodo(todoData, {
                    Toaster.show(mContext.getString(R.string.todo_delete_error))
                }, {
                    adapter.removeItem(finishItem)
                    adapter.updateItemDepend()
                    Toaster.show(mContext.getString(R.string.todo_delete_complete))
                })
            }

            TodoMenuType.Finish -> {
                //判断用户是不是群组配置的创建者或者是自己分享出来的用户
                val currentGroupData = SettingsStore.todoGroup
                if (currentGroupData != null) {
                    // Reopening is refused when the stored group's isOrdinary is true and the
                    // item's isCreate is false; with no stored group nothing happens at all.
                    if (currentGroupData.isOrdinary
                        && !todoData.isCreate
                    ) {
                        Toaster.show(mContext.getString(R.string.todo_cancel_complete_error_no_create))
                    } else {
                        mViewModel.returnTodo(todoData, {
                            Toaster.show(mContext.getString(R.string.todo_cancel_complete_error))
                        }, {
                            adapter.render {
                                removeItem(finishItem)
                                // The reopened copy resets progress to 1 and clears the completer
                                // id, name, avatar and itemText, then goes to index 2, the top of
                                // the pending section.
                                insertItem(
                                    createTodoItem(
                                        data = finishItem.todoData.copy(
                                            progress = 1,
                                            completerId = 0,
                                            completedName = "",
                                            completedAvatar = "",
                                            itemText = null
                                        ), groupStates, todoGroupData
                                    ), 2
                                )
                            }
                            Toaster.show(mContext.getString(R.string.todo_cancel_complete_succeed))
                        }
                        )
                    }
                }
            }

            TodoMenuType.Tag -> {
                val isTag = finishItem.todoData.isShowTag == 0
                mViewModel.setTag(isTag, finishItem.todoData.id) {
                    //图标改变
                    finishItem.todoData =
                        finishItem.todoData.copy(isShowTag = if (isTag) 1 else 0)
                    finishItem.updateAdapterItem()
                    //刷新i图标
                }
                swipeMenuHelper?.closeSwipeMenu()
            }
        }
    }


    override fun getSelfMode() = false

    override fun initBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentTodoBinding.inflate(layoutInflater)

    //打开分组对话框
    fun openGroupDialog() {
        // Only requests the group list; the groupData observer shows the picker once the list
        // arrives.
        mViewModel.getTodoGroupList()
    }

    //用来转换和分组数据
    private fun transformGroupData(list: List<TodoData>): Pair<List<TodoData>, List<TodoData>> {
        // progress 1 means pending and every other value goes to the finished list; order within
        // each list follows the input. Example: progresses 1, 2, 1, 0 give pending first and
        // third, finished second and fourth.
        val firstList = mutableListOf<TodoData>()
        val secondList = mutableListOf<TodoData>()
        list.forEach {
            if (it.progress == 1) {
                firstList.add(it)
            } else {
                secondList.add(it)
            }
        }
        return firstList to secondList
    }

    //显示删除提示弹窗
    private fun showDeleteConfirmDialog(groupId: Int) {
        // Action code 1 confirms; after deleteTodoGroup succeeds, every adapter row is cleared.
        ComfirmDialogFragment2(
            R.string.dialog_delete,
            R.string.dialog_closure,
            R.string.todo_delete_group,
            R.string.confirm_deletion
        ).apply {
            if (!this.isAdded) {
                show(this@TodoFragment.childFragmentManager, ComfirmDialogFragment2::class.java.simpleName)
            }
            setMListener(object : OnActionListener {
                override fun onAction(code: Int, vararg value: Any?) {
                    if (code == 1) {
                        mViewModel.deleteTodoGroup(groupId, {
                            adapter.render {
                                resetItem(emptyList())
                            }
                        })
                    }
                }
            })
        }
    }

    //举报确认弹窗
    private fun showReportCodeDialog(
        codeId: Int, onReport: () -> Unit
    ) {
        ComfirmDialogFragment2(
            R.string.dialog_end,
            R.string.dialog_start,
            R.string.todo_report_title,
            R.string.report
        ).apply {
            if (!this.isAdded) {
                show(this@TodoFragment.childFragmentManager, ComfirmDialogFragment2::class.java.simpleName)
            }
            setMListener(object : OnActionListener {
                override fun onAction(code: Int, vararg value: Any?) {
                    if (code == 1) {
                        // Confirming sends the report through getReportCode, which calls onReport
                        // when done; the caller uses that to close the join dialog.
                        mViewModel.getReportCode(codeId, onReport)
                    }
                }
            })
        }
    }


    //新建分组
    private fun showNewTodoGroupDialogFragment() {
        NewTodoGroupDialogFragment {
            // The entered name goes straight to createTodoGroup.
            mViewModel.createTodoGroup(it)
        }.apply {
            if (!isAdded) {
                show(this@TodoFragment.childFragmentManager, NewTodoGroupDialogFragment::class.java.simpleName)
            }
        }
    }

    //加入笔记共享
    private fun showJoinTodoGroupDialogFragment(textCode: String? = null) {
        // textCode pre-fills the code field; callers in this class pass none. A check error keeps
        // the dialog open and shows the message inside it, while success reloads with the returned
        // group and closes it.
        JoinTodoGroupDialogFragment(textCode) { code, dialog ->
            mViewModel.todoShareCheck(code) { data, error ->
                if (error != null) {
                    //展示错误信息
                    dialog.showError(error.message)
                } else {
                    LogUtil.show("data=" + data)
                    Toaster.show(getString(R.string.todo_join_group_success, data?.title))
                    getTodoList(data)
                    dialog.dismiss()
                }
            }
        }.apply {
            if (!isAdded) {
                show(this@TodoFragment.childFragmentManager, JoinTodoGroupDialogFragment::class.java.simpleName)
            }
        }
    }

    //从剪贴板自动提交加入笔记分组
    private fun joinShareTodoGroupDialogFragment(res: CodeForShare) {
        // When isReport is true, the report confirmation opens and this dialog closes after
        // reporting. Otherwise the code is checked; on success the dialog closes and the list
        // reloads with the joined group. The outcome is toasted either way, as the success text
        // with the group title or as the error message.
        JoinShareTodoGroupDialogFragment(res) { isReport: Boolean ->
            val dialog = this
            if (isReport) {
                showReportCodeDialog(res.id) {
                    //完成关闭窗口
                    dialog.dismiss()
                }
            } else {
                mViewModel.todoShareCheck(res.code) { data, error ->
                    var mark = if (error == null) {
                        dialog.dismiss()
                        getTodoList(data)
                        dialog.getString(
                            R.string.todo_join_group_success,
                            data?.title
                        )
                    } else {
                        error.message
                    }
                    Toaster.show(mark)
                }
            }
        }.apply {
            if (!isAdded) {
                show(this@TodoFragment.childFragmentManager, JoinTodoGroupDialogFragment::class.java.simpleName)
            }
        }
    }

    //获取笔记分享码后自动展示
    private fun showShareTodoGroupDialogFragment(data: Triple<Int, String, String>) {
        ShareTodoGroupDialogFragment(data).apply {
            if (!isAdded) {
                show(this@TodoFragment.childFragmentManager, ShareTodoGroupDialogFragment::class.java.simpleName)
            }
        }
    }

    private fun showEditTodoGroupDialogFragment(
        data: TodoGroupData,
        list: MutableList<TodoGroupUser>
    ) {
        // After a rename succeeds, the list reloads only if the edited group is the stored one,
        // passing a copy with the new title so the pending header shows it.
        EditTodoGroupDialogFragment(list, data, {
            mViewModel.editTodoGroup(data.todoGroupId, it) {
                //localGroupEdit改变
                val editData = SettingsStore.todoGroup
                if (editData != null && editData.todoGroupId == data.todoGroupId) {
                    getTodoList(
                        data.copy(
                            title = it
                        )
                    )
                }
            }
        }, { menu, user ->
            val dialog = this
            when (menu) {
                TodoEditGroup.Add -> {
                    //获取分组id  加入笔记群
                    mViewModel.getTodoShareCode(data.todoGroupId)
                }

                TodoEditGroup.Minus -> {
                    //移除成员
                    showTodoGroupRemoveDialogFragment(data, user!!) {
                        // The member leaves the edit dialog's list only when the server returned
                        // true.
                        if (it) {
                            dialog.addOrDeleteUser(false, user)
                        }
                    }
                }

                TodoEditGroup.Disband -> {
                    //解散分组
                    showDisbandConfirmDialog {
                        // Disbanding is refused when the member list has one entry; otherwise only
                        // a group whose isCreate is true sends the request. The edit dialog closes
                        // after confirmation in every case.
                        if (list.size == 1) {
                            Toaster.show(mContext.getString(R.string.todo_group_not_user))
                        } else {
                            if (data.isCreate) {
                                //群创建者
                                // A disbanded current group is dropped and the list reloaded, as after quitting.
                                mViewModel.disbandTodoGroup(data.todoGroupId) {
                                    if (SettingsStore.todoGroup?.todoGroupId == data.todoGroupId) {
                                        SettingsStore.todoGroup = null
                                        getTodoList()
                                    }
                                }
                            }
                        }
                        dialog.dismiss()
                    }


                }

                TodoEditGroup.Quit -> {
                    showQuitConfirmDialog {
                        // After quitting, the edit dialog closes; if the quit group is the stored
                        // one it is cleared and the list reloads from the next available group or
                        // shows the empty view.
                        mViewModel.userOutTodoGroup(data.todoGroupId) {
                            LogUtil.show("data=" + data)
                            Toaster.show(
                                dialog.getString(
                                    R.string.todo_quit_group_success,
                                    data.title
                                )
                            )
                            dialog.dismiss()
                            val editData = SettingsStore.todoGroup
                            if (editData != null && editData.todoGroupId == data.todoGroupId) {
                                SettingsStore.todoGroup = null
                                getTodoList()
                            }
                        }
                    }
                }
            }
        }).apply {
            if (!isAdded) {
                show(this@TodoFragment.childFragmentManager, EditTodoGroupDialogFragment::class.java.simpleName)
            }
        }
    }

    //移除分组成员
    private fun showTodoGroupRemoveDialogFragment(
        data: TodoGroupData,
        removeUser: TodoGroupUser,
        onResult: (Boolean) -> Unit
    ) {
        TodoGroupRemoveDialogFragment(removeUser) {
            lifecycleScope.launch {
                onResult(mViewModel.todoGroupDeleteUser(data.todoGroupId, removeUser.userId))
            }
        }.apply {
            if (!isAdded) {
                show(this@TodoFragment.childFragmentManager, TodoGroupRemoveDialogFragment::class.java.simpleName)
            }
        }
    }


    // Code 1 from the confirm dialog runs onConfirm; other codes do nothing.
    private fun showDisbandConfirmDialog(onConfirm: () -> Unit) {
        ComfirmDialogFragment2(
            R.string.dialog_end,
            R.string.dialog_closure,
            R.string.todo_disband_group,
            R.string.todo_disband_group_title
        ).apply {
            if (!this.isAdded) {
                show(this@TodoFragment.childFragmentManager, "DisbandDialogFragment2")
            }
            setMListener(object : OnActionListener {
                override fun onAction(code: Int, vararg value: Any?) {
                    if (code == 1) {
                        onConfirm()
                    }
                }
            })
        }
    }


    // Same confirm flow as showDisbandConfirmDialog, with the quit texts and its own fragment tag.
    private fun showQuitConfirmDialog(onConfirm: () -> Unit) {
        ComfirmDialogFragment2(
            R.string.dialog_end,
            R.string.dialog_closure,
            R.string.todo_quit_group,
            R.string.todo_quit_group_title
        ).apply {
            if (!this.isAdded) {
                show(this@TodoFragment.childFragmentManager, "showQuitConfirmDialog")
            }
            setMListener(object : OnActionListener {
                override fun onAction(code: Int, vararg value: Any?) {
                    if (code == 1) {
                        onConfirm()
                    }
                }
            })
        }
    }

}
