package com.dalnobex.easynote.main.home.todo.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslItemDecoration
import com.angcyo.dsladapter.SwipeMenuHelper
import com.angcyo.dsladapter.dslCustomItem
import com.angcyo.dsladapter.getDpi
import com.welvovel.base.bean.TodoGroupData
import com.welvovel.base.bean.TodoGroupFunType
import com.welvovel.base.bean.TodoGroupMenuType
import com.welvovel.base.theme.editLineColor
import com.welvovel.base.theme.itemBg
import com.welvovel.base.ui.AbsDialogFragment
import com.welvovel.base.ui.composeUtils.noRepeatedClick
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.main.home.todo.item.TodoGroupItem
import com.just.agentweb.AgentWebUtils

/**
 * The caller supplies the data and all callbacks: menu receives a group id and a menu type, add
 * receives New or JOIN, and closeDialog is called from onDismiss.
 */
class TodoGroupDialogFragment(
    val groupData: List<TodoGroupData> = emptyList(),
    val closeDialog: () -> Unit = {},
    private val menu: (Int, TodoGroupMenuType) -> Unit = { _, _ -> },
    private val add: (TodoGroupFunType) -> Unit = {}
) : AbsDialogFragment() {

    // One adapter for the dialog's lifetime; its items are replaced wholesale in initDialogView.
    private val mAdapter: DslAdapter = DslAdapter()

    override fun setWindowAttributes(window: Window?) {
        // The !! throws if the window is null. Otherwise the window spans the full width, is 400dp
        // tall converted to pixels, and sits centered.
        val attributes = window!!.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT

        attributes.height = AgentWebUtils.dp2px(mContext, 400f)

        attributes.gravity = Gravity.CENTER
        window.setAttributes(attributes)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_todo_group
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun initDialogView(mRootView: View) {
        //列表
        findViewById<RecyclerView>(R.id.listView)?.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
            //分割线
            addItemDecoration(DslItemDecoration())
            // Attaches swipe-menu handling to this RecyclerView so item swipe menus can open.
            SwipeMenuHelper.install(this)
        }

        findViewById<TextView>(R.id.todoNew)?.apply {
            // The callback runs before dismiss, so the caller gets the choice first; dismiss then
            // reaches onDismiss and closeDialog.
            setThrottledClickListener {
                add(TodoGroupFunType.New)
                dismiss()
            }
        }

        findViewById<CardView>(R.id.btnShare)?.apply {
            setThrottledClickListener {
                // Sharing only offers groups with isCreate true. With none, a toast is shown and
                // no picker opens.
                val filter = groupData.filter {
                    it.isCreate
                }
                if (filter.isEmpty()) {
                    Toaster.show("暂无课管理的待办组")
                } else {
                    showComposeDialog(requireActivity(), filter){
                        menu(it.todoGroupId, TodoGroupMenuType.SHARE)
                    }
                }

            }
        }

        findViewById<CardView>(R.id.btnManage)?.apply {
            setThrottledClickListener {
                // Managing offers the full, unfiltered list, EDIT groups with isCreate false
                // included.
                showComposeDialog(requireActivity(), groupData){
                    menu(it.todoGroupId, TodoGroupMenuType.EDIT)
                }
            }
        }


        findViewById<TextView>(R.id.todoJoin)?.apply {
            setThrottledClickListener {
                add(TodoGroupFunType.JOIN)
                dismiss()
            }
        }
        // Tapping the root background closes the dialog like a tap outside.
        findViewById<ConstraintLayout>(R.id.bg)?.apply {
            setThrottledClickListener {
                dismiss()
            }
        }


        mAdapter.render {
            // The result is -1 when the list is empty or every group has isCreate true. The check
            // below then styles nothing. For [created, created, joined], divideIndex is 2, so only
            // the third item is marked.
            var divideIndex = groupData.indexOfFirst {
                !it.isCreate
            }
            // Clearing first means a repeated render does not append duplicates to earlier items.
            resetItem(listOf())
            // Each row's own menu action is forwarded with its group id and type, then the dialog
            // closes.
            groupData.forEachIndexed { index, bean ->
                var mItem = dslCustomItem(TodoGroupItem(bean) { groupId, menuType ->
                    menu(groupId, menuType)
                    dismiss()
                })
                if(index == divideIndex && divideIndex!=-1)
                {
                    mItem.itemTopInsert = mItem.getDpi()
                    mItem.itemDecorationColor = Color.parseColor("#CCCCCC")
                }
            }
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        // Calling closeDialog after super means it fires on every way out: the buttons, a
        // background tap or a cancel.
        super.onDismiss(dialog)
        closeDialog()
    }

    private fun showComposeDialog(
        activity: Activity,
        list: List<TodoGroupData>,
        onclick: (TodoGroupData) -> Unit
    ) {
        // Uses the same rule as the RecyclerView list: the divider is drawn above the first item
        // whose isCreate is false, and is skipped when the result is -1.
        val divideIndex = list.indexOfFirst {
            !it.isCreate
        }

        // A fresh ComposeView is made on each call. Closing the picker means detaching this view
        // from its parent.
        val composeView = ComposeView(activity)
        composeView.setContent {
            // A dismiss request detaches the view. The safe cast turns this into a no-op when the
            // view is already detached.
            Dialog(onDismissRequest = {
                (composeView.parent as? ViewGroup)?.removeView(composeView)
            }, properties = DialogProperties(usePlatformDefaultWidth = false)) {

                // Clicking the column area outside the rows also detaches the picker, with no
                // ripple, so it acts like tapping outside. The column is 300dp tall below a 70dp
                // top gap.
                Column(
                    modifier = Modifier
                        .noRepeatedClick(showRipple = false) {
                            (composeView.parent as? ViewGroup)?.removeView(composeView)
                        }
                        .fillMaxWidth()
                        .padding(top = 70.dp)
                        .height(300.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The list grows with its content up to 246dp, then scrolls.
                    LazyColumn(
                        modifier = Modifier
                            .heightIn(max = 246.dp)
                            .padding(horizontal = 17.dp)
                            .fillMaxWidth()
                            .background(itemBg),
                        contentPadding = PaddingValues(
                            top = 5.dp
                        )
                    ) {
                        itemsIndexed(list) { index, item ->
                            if (index == divideIndex && divideIndex != -1) {
                                HorizontalDivider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 16.dp),
                                    thickness = 1.dp,
                                    color = editLineColor
                                )
                            }
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .noRepeatedClick {
                                        onclick(item)
                                        // A pick closes the picker, as a dismiss request does.
                                        (composeView.parent as? ViewGroup)?.removeView(composeView)
                                    },
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Spacer(modifier = Modifier.padding(15.dp))
                                // Only groups with isCreate true show the permissions icon.
                                if(item.isCreate)
                                {
                                    Icon(
                                        painter = painterResource(R.drawable.user_permissions),
                                        contentDescription = ""
                                    )
                                }

                                // A 5dp gap after the icon versus 19dp without one keeps titles of
                                // both kinds roughly aligned.
                                Spacer(modifier = Modifier.padding(start = if (item.isCreate) 5.dp else (19).dp))

                                // Shows the title followed by the member count in parentheses.
                                Text(item.title + "  (${item.count}人)",
                                    modifier = Modifier.padding(vertical = 15.dp)
                                )
                            }
                        }
                    }
                }
            }
        }
        // The picker appears only if this dialog and its window exist. If either is null, the view
        // is never attached and nothing shows.
        dialog?.window?.decorView?.let {
            (it as? ViewGroup)?.addView(composeView)
        }
    }
}
