package com.dalnobex.easynote.main.home.todo.dialog

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.OnItemSelectorListener
import com.angcyo.dsladapter.SelectorParams
import com.angcyo.dsladapter.dslItem
import com.angcyo.dsladapter.toSelectOption
import com.google.android.material.imageview.ShapeableImageView
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.TodoEditGroup
import com.welvovel.base.bean.TodoGroupData
import com.welvovel.base.bean.TodoGroupUser
import com.welvovel.base.ext.gone
import com.welvovel.base.ext.visible
import com.welvovel.base.ui.AbsDialogFragment
import com.welvovel.base.util.GlideUtil
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R

/**
 * Every constructor parameter has a default, so the dialog can be built with no arguments.
 * menuBlock runs with this dialog as its receiver, so the handler can call dismiss or
 * addOrDeleteUser on it directly.
 */
class EditTodoGroupDialogFragment(
    val list: MutableList<TodoGroupUser> = mutableListOf(),
    private val groupData: TodoGroupData = TodoGroupData(role = 0),
    private val saveName: (name: String) -> Unit = {},
    private val menuBlock: EditTodoGroupDialogFragment.(TodoEditGroup, TodoGroupUser?) -> Unit = { _, _ -> }
) : AbsDialogFragment() {

    private val mAdapter: DslAdapter = DslAdapter()

    // Holds an index into listData.value for the selected grid item, or null when nothing is
    // selected. It is reset to null on every re-render, so it never points into an older list
    // layout.
    var selectIndex: Int? = null

    // MutableLiveData keeps a reference to the same list object passed as `list`. addOrDeleteUser
    // therefore also changes the caller's list in place.
    private var listData: MutableLiveData<MutableList<TodoGroupUser>> = MutableLiveData(list)

    override fun getDialogStyle(): Int {
        return R.style.dialog2;
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_edit_todo_group;
    }

    override fun canCancel(): Boolean {
        return true;
    }


    // Both dimensions match the parent, so the R.id.bg layout covers the whole screen and works as
    // the tap-outside-to-dismiss backdrop.
    override fun setWindowAttributes(window: Window?) {
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    override fun initDialogView(mRootView: View) {
        // Only the first entry of the selected index list is kept. If several items are selected,
        // the minus button acts on that first one alone.
        mAdapter.itemSelectorHelper.onItemSelectorListener = object : OnItemSelectorListener {
            override fun onSelectorItemChange(
                selectorItems: MutableList<DslAdapterItem>,
                selectorIndexList: List<Int>,
                isSelectorAll: Boolean,
                selectorParams: SelectorParams
            ) {
                LogUtil.show("选项监听--->")
                LogUtil.show("选中项在数据源中的索引$selectorIndexList")
                LogUtil.show("是否全部选中$isSelectorAll")
                selectIndex = selectorIndexList.getOrNull(0)
            }
        }
        findViewById<ConstraintLayout>(R.id.bg)?.setThrottledClickListener {
            dismiss()
        }

        findViewById<RecyclerView>(R.id.listView)?.apply {
            layoutManager = GridLayoutManager(mContext, 5)
            adapter = mAdapter
        }

        // Re-renders the whole grid on every setValue. resetItem first drops the old items so a
        // refresh does not append duplicates. The new items start unselected, so selectIndex is
        // cleared with them.
        listData.observe(this@EditTodoGroupDialogFragment) {
            mAdapter.render {
                resetItem(emptyList())
                selectIndex = null
                // The selector mode is changed only for non-ordinary groups. Ordinary groups
                // cannot select anything anyway, because itemClick checks isOrdinary as well.
                if (!groupData.isOrdinary) {
                    mAdapter.itemSelectorHelper.selectorModel = 1;
                }
                it?.toMutableList()?.forEach { user ->
                    dslItem(R.layout.item_todo_edit_group) {
                        // The card colour is worked out from itemIsSelected on each bind, so a
                        // selection toggle only shows once the item is bound again.
                        itemBindOverride = { itemHolder, _, _, _ ->
                            itemHolder.v<CardView>(R.id.userBg)
                                ?.setCardBackgroundColor(itemHolder.context.getColor(if (itemIsSelected) R.color.todo_edit else R.color.trans))

                            itemHolder.v<ShapeableImageView>(R.id.userIcon)?.apply {
                                GlideUtil.loadImage(itemHolder.context, user.account.avatar, this, false)
                            }
                            itemHolder.tv(R.id.isCreate)?.apply {
                                visibility = if (user.isCreate) View.VISIBLE else View.GONE
                            }
                            itemHolder.tv(R.id.userName)?.apply {
                                // The current user's entry shows R.string.my in bold instead of
                                // their nickname, and every other entry shows its nickname in
                                // normal weight.
                                val name =
                                    if (user.userId == AppConfig.userId.toInt())
                                        getString(R.string.my)
                                    else
                                        user.account.nickname
                                setText(name)
                                setTypeface(
                                    null, if (user.userId == AppConfig.userId.toInt())
                                        Typeface.BOLD
                                    else
                                        Typeface.NORMAL
                                )
                            }
                        }
                        // Only entries whose isMember is true can be toggled, and only in
                        // non-ordinary groups. Entries with isMember false can never become the
                        // target of the minus button.
                        itemClick = {
                            if (!groupData.isOrdinary && user.isMember) {
                                mAdapter.itemSelectorHelper.selector(
                                    SelectorParams(this, (!itemIsSelected).toSelectOption())
                                )
                            }
                        }
                    }
                }
            }
        }


        val edit = findViewById<EditText>(R.id.todoEditInput)?.apply {
            setText(groupData.title)
            isClickable = !groupData.isOrdinary
            isFocusable = !groupData.isOrdinary
            if (!groupData.isOrdinary)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        text: CharSequence?, start: Int, count: Int, after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        text: CharSequence?, start: Int, before: Int, count: Int
                    ) {
                        LogUtil.show("监听文本改变text = $text name=${groupData.title} ${text?.toString() == groupData.title}")
                        this@EditTodoGroupDialogFragment.findViewById<TextView>(R.id.todoEnd)?.apply {
                            setText(getString(if (text?.toString() == groupData.title) R.string.back else R.string.save))
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }
                })
        }
        // In non-ordinary groups this icon toggles the title field. If the field has focus, it
        // drops focus and hides the keyboard; otherwise it focuses the field and asks for the
        // keyboard.
        findViewById<ImageView>(R.id.editInputIcon)?.apply {
            if (groupData.isOrdinary) gone() else visible()
            setThrottledClickListener {
                edit?.run {
                    if (groupData.isOrdinary) return@setThrottledClickListener;
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                        if (hasFocus()) {
                            clearFocus()
                            hideSoftInputFromWindow(windowToken, 0)
                        } else {
                            requestFocus()
                            showSoftInput(this@run, InputMethodManager.SHOW_IMPLICIT)
                        }
                    }
                }
            }
        }

        // The left button sends Quit for ordinary groups and Disband otherwise, always with a null
        // user. It does not dismiss the dialog itself.
        findViewById<TextView>(R.id.todoStart)?.apply {
            setText(getString(if (groupData.isOrdinary) R.string.quit else R.string.un_share))
            setThrottledClickListener {
                menuBlock.invoke(
                    this@EditTodoGroupDialogFragment,
                    if (groupData.isOrdinary) TodoEditGroup.Quit else TodoEditGroup.Disband,
                    null
                )
            }
        }
        // In ordinary groups this button only closes the dialog. Otherwise the name is checked in
        // order: blank text gives a hint toast, and a length outside 1..20 gives the name_20
        // toast. A valid name calls saveName only if it differs from the title, and the dialog is
        // dismissed either way. Since blank text is rejected first, a 21-character name is the
        // kind that reaches the name_20 toast.
        findViewById<TextView>(R.id.todoEnd)?.apply {
            setThrottledClickListener {
                if (groupData.isOrdinary) {
                    dismiss()
                } else {
                    val name = edit?.text.toString()
                    // 判断是否为空或全是空格
                    if (name.isBlank()) {
                        Toaster.show(getString(R.string.todo_edit_group_hint))
                    } else {
                        // 判断字符串长度是否在1到20之间
                        if (name.length in 1..20) {
                            if (groupData.title != name) {
                                saveName.invoke(name)
                                dismiss()
                            } else dismiss()
                        } else {
                            Toaster.show(getString(R.string.name_20))
                        }
                    }
                }
            }
        }

        // The add and minus buttons are set up only for non-ordinary groups. For ordinary groups
        // they keep whatever visibility the layout gives them.
        if (groupData.isOrdinary) return
        findViewById<ImageView>(R.id.editAdd)?.apply {
            visibility = View.VISIBLE
            setThrottledClickListener {
                menuBlock.invoke(
                    this@EditTodoGroupDialogFragment, TodoEditGroup.Add, null
                )
            }
        }
        findViewById<ImageView>(R.id.editMinus)?.apply {
            // Visibility is decided once, from the list size when the dialog opens. With one
            // member, minus stays hidden and has no click handler, even if addOrDeleteUser later
            // grows the list.
            if (listData.value?.size == 1) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setThrottledClickListener {
                    if (selectIndex == null) {
                        Toaster.show(mContext?.getString(R.string.todo_group_select_one))
                    } else {
                        // Passes the member at selectIndex in the current list value. That index
                        // matches the grid on screen, because every re-render clears selectIndex.
                        menuBlock.invoke(
                            this@EditTodoGroupDialogFragment,
                            TodoEditGroup.Minus,
                            listData.value!![selectIndex!!]
                        )
                    }
                }
            }
        }

    }

    // A true flag appends the user and a false flag removes the first equal entry. setValue then
    // fires the observer, which rebuilds the grid and clears the selection. This happens even when
    // the remove found nothing, because setValue dispatches whenever it is called. Under LiveData
    // rules, setValue must be called on the main thread.
    fun addOrDeleteUser(
        addOrRemove: Boolean,
        user: TodoGroupUser
    ) {
        val list = listData.value.let {
            it ?: ArrayList()
        }
        if (addOrRemove) list.add(user)
        else list.remove(user)
        listData.setValue(list)
    }
}
