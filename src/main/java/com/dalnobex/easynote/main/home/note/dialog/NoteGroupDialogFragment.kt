/*
 * Shows a full-screen dialog listing note groups, with a banner ad, and lets the user pick, add,
 * rename or delete a group. Group names come from the groupData flow, and each emission rebuilds
 * the whole list, so database writes made here show up once the flow emits again. Groups exist
 * only as the tags field of notes, so every action is a NoteEntity insert or update through
 * noteDao. Picking or changing a group reports the name to openTagForNote, and closing the dialog
 * always ends in closeDialog.
 */
package com.dalnobex.easynote.main.home.note.dialog

import android.content.DialogInterface
import android.graphics.Typeface
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.SwipeMenuHelper
import com.angcyo.dsladapter.dslItem
import com.welvovel.base.AppConfig
import com.welvovel.base.ad.toC
import com.welvovel.base.ext.gone
import com.welvovel.base.repository.AdDataStoreRepository
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.ui.AbsDialogFragment
import com.welvovel.base.ui.ComfirmDialogFragment2
import com.welvovel.base.ui.OnActionListener
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.mediation.MediationUtils
import com.dalnobex.easynote.room.DatabaseManager
import com.dalnobex.easynote.room.entity.NoteEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class NoteGroupDialogFragment(
    private val groupData: Flow<List<String>> = emptyFlow(),
    val closeDialog: () -> Unit = {},
    private val openTagForNote:  (String) -> Unit = {}
) : AbsDialogFragment() {

    // Set once the list view is found; if it is missing, the closeSwipeMenu calls below do
    // nothing.
    private var swipeMenuHelper: SwipeMenuHelper? = null
    private val mAdapter = DslAdapter()
    private val noteDao by lazy { DatabaseManager.db.noteInfoDao() }
    // Stretches the dialog window to full width and height; a null window throws at the non-null
    // assertion.
    override fun setWindowAttributes(window: Window?) {
        val params = window!!.attributes

        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT

        window.attributes = params
    }
    override fun initDialogView(mRootView: View) {
        // Tapping the backdrop closes the dialog.
        findViewById<ConstraintLayout>(R.id.bg)?.setThrottledClickListener { this.dismiss() }
        findViewById<LinearLayout>(R.id.csj)?.let {
            lifecycleScope.launch {
                // Asks the ad repository whether slot 3003 should load into this container; the
                // callback does the actual banner load.
                AdDataStoreRepository.adBannerLoading(
                    3003,
                    it,
                    {
                        // Posted so the container has been laid out and its width and height are
                        // real when sized for the ad.
                        it.post {
                            LogUtil.show("宽高：${it.width} ${it.height}")
                            MediationUtils.loadBannerAd(
                                requireActivity(),
                                3003,
                                it.toC(it.width, it.height)
                            ) {
                                // When the ad is closed, the container is hidden and the close
                                // time for slot 3003 is stored off the main thread.
                                it.gone()
                                LogUtil.show("广告关闭广告")
                                lifecycleScope.launch(Dispatchers.IO) {
                                    AdDataStoreRepository.adUserSetting.setAdBean(
                                        3003,
                                        System.currentTimeMillis()
                                    )
                                }
                            }
                        }

                    }
                )
            }
        }

        // Vertical list whose rows can swipe open a delete and rename menu.
        findViewById<RecyclerView>(R.id.listView)?.let { view ->
            view.layoutManager = LinearLayoutManager(mContext)
            view.adapter = mAdapter
            swipeMenuHelper = SwipeMenuHelper.install(view)
        }

        findViewById<TextView>(R.id.noteNew)?.let { view ->
            view.setThrottledClickListener {
                //新建分组名称，做个重名判断
                val addDialog = NoteGroupAddOrNewDialogFragment { addDialog, value ->
                    val groupNames = groupData.firstOrNull()
                    // Only the first emission of groupData is checked. With groups ["Work"],
                    // entering "Work" shows the exists toast, while "Home" creates the group.
                    if (groupNames.isNullOrEmpty() || !groupNames.contains(value)) { // 名称没有重复
                        val currentTimeMillis = System.currentTimeMillis()
                        val createUUID = AppConfig.createUUID()
                        // A group exists only through notes that carry its name, so creating a
                        // group inserts a placeholder note with that tag.
                        val entity = NoteEntity(
                            createUUID,
                            addDialog.getString(R.string.note_new_group_note),
                            currentTimeMillis,
                            currentTimeMillis,
                            tags = value
                        )
                        noteDao.insert(entity)
                        // Tells other screens over the event bus that a note was added.
                        LiveEventBus.get<NoteEntity>("note_add").post(entity)
                        // This dismisses the group dialog itself, not the name dialog, so
                        // onDismiss runs closeDialog before the new group is selected.
                        dismiss() // 关闭分组
                        openTagForNote(value) // 设置选中分组
                    } else
                        Toaster.show(addDialog.getString(R.string.note_group_exist))
                }
                // Guards against adding the same dialog fragment twice on quick taps.
                if (!addDialog.isAdded)
                    addDialog.show(childFragmentManager, "NoteGroupAddOrNewDialogFragment")
            }
        }
        lifecycleScope.launch {
            groupData.collect {
                mAdapter.render {
                    // Clears all rows so each emission redraws the list from scratch.
                    resetItem(emptyList())

                    // The empty name is the default group: it is removed and put back at the
                    // front, so it appears once and first. ["A", "", "B"] becomes ["", "A", "B"],
                    // and ["A"] becomes ["", "A"].
                    val value = it.toMutableList()
                    value.remove("")
                    value.add(0, "")
                    value.forEach { value ->
                        dslItem(R.layout.item_note_group) {
                            // 侧滑菜单，默认分组不可滑动
                            itemSwipeMenuEnable = value.isNotEmpty()
                            // The menu opens by swiping left only.
                            itemSwipeMenuFlag = ItemTouchHelper.LEFT

                            itemBindOverride = { itemHolder, _, _, _ ->
                                itemHolder.tv(R.id.noteName)?.let {
                                    // The default group shows its localized label instead of an
                                    // empty name.
                                    it.text = value.ifEmpty { it.context.resources.getString(R.string.note_default_tag) }
                                    // Picking a row selects that group and closes the dialog.
                                    it.setThrottledClickListener {
                                        openTagForNote(value)
                                        dismiss()
                                    }
                                    // The group matching the saved selection is shown in black and
                                    // bold, and the others in gray and normal weight, all at 16sp.
                                    if (SettingsStore.noteGroupTag == value) {
                                        it.setTextColor(it.context.getColor(R.color.black))
                                        it.textSize = 16f
                                    } else {
                                        it.setTextColor(it.context.getColor(R.color.gray_item))
                                        it.textSize = 16f
                                    }
                                    it.setTypeface(null,if (SettingsStore.noteGroupTag == value) Typeface.BOLD else Typeface.NORMAL );
                                }

                                itemHolder.tv(R.id.noteDelete)?.let {
                                    it.setThrottledClickListener {
                                        // Closes the open swipe menu before the confirmation
                                        // appears.
                                        swipeMenuHelper?.closeSwipeMenu()
                                        showDeleteGroupDialog {
                                            this.lifecycleScope.launch {
                                                // Takes one snapshot of the notes with this tag; if
                                                // there are none, nothing is changed and the
                                                // selection stays.
                                                val datas = noteDao.findTagForNoteAll(value).firstOrNull()
                                                if (datas.isNullOrEmpty()) return@launch
                                                val currentTimeMillis = System.currentTimeMillis()
                                                // Notes are rewritten with recycleStatus 1 and fresh
                                                // update and recycle times rather than being removed
                                                // from the table; they leave the deleted group, so it leaves the group list.
                                                noteDao.updateAll(datas.map { it.copy(update_time = currentTimeMillis,recycle_time = currentTimeMillis, recycleStatus = 1, tags = "") })
                                                // If the deleted group was the selected one, the
                                                // selection falls back to the default group.
                                                if (SettingsStore.noteGroupTag == value) {
                                                    openTagForNote("")
                                                }
                                            }

                                        }
                                    }
                                }
                                itemHolder.tv(R.id.noteRename)?.let {
                                    it.setThrottledClickListener {
                                        swipeMenuHelper?.closeSwipeMenu()
                                        // The rename dialog is opened with the current name.
                                        val add = NoteGroupAddOrNewDialogFragment(value) { addDialog, newValue ->
                                            val groupNames = groupData.firstOrNull()
                                            val notes = noteDao.findTagForNoteAll(value).firstOrNull()
                                            // The old name must still be in the latest group list,
                                            // or the rename stops with a toast.
                                            if (groupNames.isNullOrEmpty() || !groupNames.contains(value)) {
                                                Toaster.show("未找到需要修改的笔记本")
                                                return@NoteGroupAddOrNewDialogFragment
                                            }
                                            // A new name already in use is rejected. Renaming "A"
                                            // to "B" while "B" exists leaves every note unchanged.
                                            if (groupNames.contains(newValue)) {
                                                Toaster.show("分组内已经有${newValue} 了，请重新设置其他名称")
                                                return@NoteGroupAddOrNewDialogFragment
                                            }
                                            // A group with no notes cannot be renamed, since
                                            // renaming only rewrites the tags of its notes.
                                            if (notes.isNullOrEmpty()) {
                                                Toaster.show("${newValue} 笔记本内未找到笔记")
                                                return@NoteGroupAddOrNewDialogFragment
                                            }

                                            // The selection is read before the update so it can be
                                            // compared with the old name.
                                            val selectTag = SettingsStore.noteGroupTag
                                            // Each note gets the new tag and its update time
                                            // raised by one, so 1000 becomes 1001 and the notes
                                            // keep their relative order.
                                            noteDao.updateAll(notes.map { it.copy(tags = newValue,update_time = it.update_time + 1) })
                                            // A renamed group that was selected stays selected
                                            // under its new name.
                                            if (selectTag == value){
                                                openTagForNote(newValue)
                                            }
                                            // Only the rename dialog closes here; the group list
                                            // stays open and redraws when the flow emits.
                                            addDialog.dismiss()// 关闭dialog
                                            Toaster.show("笔记本组名称已更改")

                                        }
                                        if (!add.isAdded)
                                            add.show(childFragmentManager, "NoteGroupAddOrNewDialogFragment")
                                    }
                                }
                                itemHolder.img(R.id.itemSlip)?.let {
                                    // The swipe handle is hidden on the default row, which has no
                                    // menu.
                                    it.visibility = if (value.isNotEmpty()) View.VISIBLE else  View.GONE
                                }


                            }

                        }
                    }
                }
            }
        }

    }



    // Runs closeDialog after the base dismissal however the dialog is closed, whether by backdrop,
    // pick, new group or back.
    override fun onDismiss(dialog: DialogInterface) {
       super.onDismiss(dialog)
        closeDialog()
    }

    // Lets back press and outside taps cancel the dialog.
    override fun canCancel(): Boolean {
        return true
    }


    /**
     * 显示二次确认弹框
     */
    private fun showDeleteGroupDialog(block: () -> Unit){
        // Builds the confirmation from four string resources: the two button labels, the message
        // and the title.
        val comfirmDialog = ComfirmDialogFragment2(
           R.string.dialog_end,
            R.string.dialog_closure,
            R.string.note_delete_group,
            R.string.note_delete_group_title
        )
        comfirmDialog.setMListener(object : OnActionListener {
            override fun onAction(code: Int, vararg value: Any?) {
                // Only action code 1 runs the delete; any other code closes the confirmation and
                // leaves the notes unchanged.
                if (code == 1) {
                    block()
                }
            }
        })
        // Keeps a second confirmation from being shown while one is already attached.
        if(!comfirmDialog.isAdded)
            comfirmDialog.show(childFragmentManager, "ComfirmDialogFragment2")

    }
    // Supplies the dialog theme that the base class applies.
    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    // Layout inflated by the base class, holding the bg, csj, listView and noteNew views looked up
    // above.
    override fun getLayoutId(): Int {
        return R.layout.dialog_note_group
    }




}
