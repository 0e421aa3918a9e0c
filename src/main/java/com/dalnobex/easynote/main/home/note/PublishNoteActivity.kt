/*
 * Edits one note passed in the intent as "bean", with a text field, a character counter and a
 * one-second autosave loop. While the screen is resumed, a main-thread handler hands the current
 * text to the view model's update, which writes only if the text watcher marked a change.
 * onDestroy saves once more with force set unless the user deleted the note, so the view model can
 * post, remove or recycle it. In edit mode the header image opens a delete dialog, and
 * deleteResult then closes the screen. A global layout listener treats a large gap below the
 * visible frame as an open keyboard, then pads and scrolls so the cursor line stays visible.
 */
package com.dalnobex.easynote.main.home.note

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.welvovel.base.ext.formatBy
import com.welvovel.base.ext.gone
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.ext.visible
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.ui.ComfirmDialogFragment
import com.welvovel.base.ui.OnActionListener
import com.welvovel.base.util.dpToIntPx
import com.welvovel.base.util.LogUtil
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ActivityPublishBinding
import com.dalnobex.easynote.room.entity.NoteEntity

class PublishNoteActivity : BaseVmActivity<ActivityPublishBinding, PublishNoteViewModel>() {

    /**
     * Set once the user confirms deletion; onDestroy reads it so the final save is not forced
     * after a delete.
     */
    var isDel = false
    override fun initBinding(): ActivityPublishBinding {
        return ActivityPublishBinding.inflate(layoutInflater)
    }

    override fun viewModelClass(): Class<PublishNoteViewModel> {
        return PublishNoteViewModel::class.java
    }

    override fun initView() {
        isDel = false
        // Only the system bars are handled here; padding for the keyboard is set separately on the
        // scroll view in registTree.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 左右和底部避开系统栏，顶部不留边距
            view.setPadding(insets.left, 0, insets.right, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }

        mBinding.inHed.tvHeadBack.setOnClickListener {
            finish()
            overridePendingTransition(0, 0)
        }

        val bean = intent.getSerializableExtra("bean") as NoteEntity?
        mViewModel.isCreate = intent.getBooleanExtra("create", false)
        // With no note to edit the screen closes at once and the rest of the setup is skipped.
        if (bean == null) {
            finish()
            return
        }
        mBinding.etContent.setText(bean.content)
        mBinding.tvTime.text = bean.update_time.formatBy()
        mViewModel.mBean = bean
        // mContent keeps the text as loaded; the forced save compares the final text against it to
        // tell an unchanged note from an edited one.
        mViewModel.mContent = bean.content


        if (!mViewModel.isCreate) {
            mBinding.inHed.tvHeadTitle.setText(R.string.publish_edit)
            val tvHeadActionImage = mBinding.inHed.tvHeadActionImage
            tvHeadActionImage.visible()
            tvHeadActionImage.OnSingleClickListener {
                showDeleteConfirmDialog()
            }
            // An existing note's field takes no focus from touches until it has been clicked once,
            // so opening it does not start editing straight away.
            mBinding.etContent.isFocusableInTouchMode = false
            mBinding.etContent.OnSingleClickListener {
                mBinding.etContent.isFocusableInTouchMode = true
            }
        } else {
            mBinding.inHed.tvHeadTitle.setText(R.string.publish_create)
            val tvHeadActionImage = mBinding.inHed.tvHeadActionImage
            tvHeadActionImage.gone()
        }

        val text = mBinding.etContent.text.toString()
        // The counter shows two numbers, the length with all whitespace removed and the full
        // length; for example "a b\n" gives 2 and 4.
        val textWithoutSpaces = text.replace("\\s+".toRegex(), "")
        mBinding.tvLength.text =
            getString(R.string.publish_text_lenght, textWithoutSpaces.length, text.length)
        //动态的输入内容与计数
        mBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit, the truncating setText below included, flags the view model so the
                // next timer tick or onDestroy writes to the database.
                mViewModel.mChanged = true
                val textWithoutSpaces = s.toString().replace("\\s+".toRegex(), "")
                LogUtil.show("text==$textWithoutSpaces")
                // The watcher is removed around setText so the truncation does not re-enter this
                // callback; the text is cut to its first 200000 characters and the cursor is put
                // at the end.
                if (s.toString().length > 200000) {
                    mBinding.etContent.removeTextChangedListener(this)
                    //最多保留200000个字符
                    mBinding.etContent.setText(s?.subSequence(0, 200000)?.toString())
                    mBinding.etContent.setSelection(200000)
                    mBinding.etContent.addTextChangedListener(this)
                }
                mBinding.tvLength.text = getString(
                    R.string.publish_text_lenght,
                    textWithoutSpaces.length,
                    s?.toString()?.length ?: 0
                )
            }

        })
        registTree()
    }

    override fun getLightMode(): Boolean {
        return true
    }

    override fun initData() {
    }

    override fun onPause() {
        // Stops the autosave loop while paused; onResume starts it again, so periodic saves run
        // only while the screen is in front.
        mHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onDestroy() {

        val text = mBinding.etContent.text.toString()
        // The final save is forced unless deletion was confirmed, so after a delete the view model
        // does not post events or rewrite the note.
        mViewModel.update(text, !isDel)

        super.onDestroy()
    }

    /**
     * Autosave interval in seconds; the delays multiply it by 1000 to get milliseconds.
     */
    private val REQ_SECONDS = 1
    override fun onResume() {
        mHandler.sendEmptyMessageDelayed(0, REQ_SECONDS * 1000L)
        super.onResume()
    }

    override fun initObserve() {
        // delete sets deleteResult synchronously, so the screen closes right after the
        // confirmation.
        mViewModel.deleteResult.observe(this) {
            finish()
        }
    }

    /**
     * Each message saves without force and schedules the next one REQ_SECONDS later, forming a
     * loop that only removeCallbacksAndMessages stops.
     */
    var mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val text = mBinding.etContent.text.toString()
            mViewModel.update(text, false)
            sendEmptyMessageDelayed(0, REQ_SECONDS * 1000L)
        }
    }

    /**
     * 删除确认弹窗
     */
    fun showDeleteConfirmDialog() {
        val dialog = ComfirmDialogFragment(
            getString(R.string.dialog_delete_ok),
            getString(R.string.dialog_start),
            getString(R.string.dialog_delete_content)
        )
        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, "ComfirmDialogFragment")
        }
        // The listener is attached after show; only action code 1 marks the deletion and calls
        // delete, and any other code leaves the note alone.
        dialog.mListener = object : OnActionListener {
            override fun onAction(code: Int, vararg values: Any?) {
                if (code == 1) {
                    isDel = true
                    mViewModel.delete()
                }
            }
        }
    }


    private fun registTree() {
        // Runs on every layout pass of the window, so the padding follows the keyboard each time
        // it opens or closes.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            //获取当前界面可视部分
            val r = Rect()
            this@PublishNoteActivity.window.decorView.getWindowVisibleDisplayFrame(r)
            //获取屏幕的高度
            val screenHeight = this.window.decorView.rootView.height
            Log.e("PublishNoteActivity", "screenHeight:$screenHeight")
            //r.bottom 为主内容部分底部坐标,)即显示在屏幕底部的Y坐标,(由于有刘海屏之类的原因,该坐标和高度会小于屏幕真实高度)
            Log.e("PublishNoteActivity", "r.bottom:${r.bottom}")
            //屏幕高度和键盘高地的差值 约等于输入法的高度。`在刘海屏手机会有刘海屏部分的高度
            val heightDifference = screenHeight - r.bottom

            Log.e("PublishNoteActivity", "height:${heightDifference}")

            if (heightDifference > screenHeight * 0.15) {
                // 键盘打开了
                mBinding.nestedScrollView.setPadding(0, 0, 0, heightDifference + 160)
                Log.e("PublishNoteActivity", "键盘打开了")

                // Posted so the measurement runs after the new padding has been laid out.
                mBinding.nestedScrollView.post {
                    val editText = mBinding.etContent
                    if (editText.layout != null) {
                        val selectionStart = editText.selectionStart
                        val line = editText.layout.getLineForOffset(selectionStart)
                        val baseline = editText.layout.getLineBottom(line)
                        val location = IntArray(2)
                        editText.getLocationOnScreen(location)
                        // The screen Y of the bottom of the cursor's line, plus a 60 dp margin.
                        val editTextBottom =
                            location[1] + baseline + 60.dpToIntPx() // 获取EditText底部到屏幕顶部的距离
                        LogUtil.show(
                            """
                                editTextBottom=$editTextBottom
                                r.bottom=${r.bottom}
                            """.trimIndent()
                        )
                        // 如果EditText底部被键盘遮挡，则滚动NestedScrollView
                        if (editTextBottom >= r.bottom) {
                            LogUtil.show("执行")
                            mBinding.nestedScrollView.scrollTo(
                                0,
                                mBinding.nestedScrollView.scrollY + (editTextBottom - r.bottom) + 200
                            )
                        }
                    }
                }
            } else {
                // 键盘关闭了
                mBinding.nestedScrollView.setPadding(0, 0, 0, 20)
                Log.e("PublishNoteActivity", "键盘关掉了")
            }
        }
    }

}
