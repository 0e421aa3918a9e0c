/*
 * Shows a centered dialog with one text field, used either to create a note group or to rename
 * one. initDialogView picks the title from whether a name was passed and prefills the field when
 * it was. The cancel button dismisses the dialog. The confirm button checks the text and then runs
 * the suspend callback in the fragment's lifecycleScope. Confirming never dismisses the dialog by
 * itself, so the dialog stays open until the callback closes it.
 */
package com.dalnobex.easynote.main.home.note.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.welvovel.base.ui.AbsDialogFragment
import com.welvovel.base.util.dpToIntPx
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import kotlinx.coroutines.launch

/**
 * Passing a null noteGroupName means create a new group; a non-null name means rename, with the
 * field prefilled. The callback receives this dialog and the entered text, so it
 * decides when to dismiss.
 */
class NoteGroupAddOrNewDialogFragment(
    private val noteGroupName: String? = null,
    val black: suspend (NoteGroupAddOrNewDialogFragment, String) -> Unit = { _, _ -> }
) :
    AbsDialogFragment() {


    override fun getLayoutId(): Int {
        return R.layout.dialog_add_or_new_note_group
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    override fun canCancel(): Boolean {
        return true
    }


    override fun initDialogView(mRootView: View) {
        val noteNewInput = findViewById<EditText>(R.id.noteNewInput)
        val noteStart = findViewById<TextView>(R.id.noteStart)
        val noteEnd = findViewById<TextView>(R.id.noteEnd)
        // A null noteGroupName gives the new-group title, and any other value gives the rename
        // title.
        findViewById<TextView>(R.id.noteNewTitle)?.text = context?.getString(if (noteGroupName==null) R.string.note_new_group else R.string.note_rename_group)
        noteGroupName?.let {
            noteNewInput?.setText(it)
        }

        noteStart?.setThrottledClickListener {
            dismiss()
        }
        noteEnd?.setThrottledClickListener {
            // The callback gets this raw text, so leading and trailing spaces are kept even though
            // only the trimmed length is checked.
            val str = noteNewInput?.text.toString()
            // group name must be 1..20 non-blank characters
            if (str.isNullOrEmpty()||TextUtils.getTrimmedLength(str)<=0||TextUtils.getTrimmedLength(str)>20){
                Toaster.show(R.string.note_name_group_hint)
                return@setThrottledClickListener
            }
            // The callback runs in lifecycleScope, so it is cancelled if the fragment is destroyed
            // before it finishes.
            lifecycleScope.launch {
                black.invoke(this@NoteGroupAddOrNewDialogFragment,str)
            }
        }
    }

    override fun setWindowAttributes(window: Window?) {
        window?.attributes?.apply {
            // The dialog spans the screen width less a 25 dp margin on each side.
            width = resources.displayMetrics.widthPixels - 25.dpToIntPx() * 2
            height = WindowManager.LayoutParams.WRAP_CONTENT;
            gravity = Gravity.CENTER
        }
    }
}
