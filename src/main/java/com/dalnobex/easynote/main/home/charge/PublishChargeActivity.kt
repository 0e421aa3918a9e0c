/*
 * Drives the screen for adding or editing a charging reminder, where the user enters a name, picks
 * a reminder frequency and attaches images in two slots. initData passes an optional ChargeBean
 * from the intent to the view model and asks it for the frequency options. initObserve then
 * renders the view model's LiveData (the loaded bean, the chosen frequency, the image slots and
 * the save result) back into the views. Slot indexes 0 and 1 are shared with the view model
 * through addImg and deleteImg. The picker's chosen row is kept in mViewModel.pos.
 */
package com.dalnobex.easynote.main.home.charge

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.InputMethodManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.welvovel.base.bean.ChargeBean
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.ext.gone
import com.welvovel.base.ext.visible
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.ui.ComfirmDialogFragment
import com.welvovel.base.ui.OnActionListener
import com.welvovel.base.util.GlideUtil
import com.welvovel.base.util.LogUtil
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ActivityPublishChargeBinding
import com.dalnobex.easynote.main.SelectImageDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus

class PublishChargeActivity : BaseVmActivity<ActivityPublishChargeBinding, PublishChargeViewModel>() {

    override fun initBinding(): ActivityPublishChargeBinding {
        return ActivityPublishChargeBinding.inflate(layoutInflater)
    }

    override fun viewModelClass(): Class<PublishChargeViewModel> {
        return PublishChargeViewModel::class.java
    }

    override fun getLightMode(): Boolean {
        return true
    }

    override fun initView() {
        mBinding.inHed.tvHeadTitle.text = getString(R.string.added_charging_reminder)
        mBinding.inHed.tvHeadBack.OnSingleClickListener {
            onBackPressed()
        }
        // Prefixes each label with an asterisk drawn in red and draws the rest of the label in
        // black.
        mBinding.tvName.text = setSpannableTextColor(mBinding.tvName.text.toString())
        mBinding.tvPer.text = setSpannableTextColor(mBinding.tvPer.text.toString())
        mBinding.tvImage.text = setSpannableTextColor(mBinding.tvImage.text.toString())

        // Slot 0 here matches it[0] in the imgList observer, and slot 1 below matches it[1].
        mBinding.ivFirst.setOnClickListener {
            showSelectDialog(0)
        }
        mBinding.ivFirstDelete.setOnClickListener {
            mViewModel.deleteImg(0)
        }
        mBinding.ivSecond.setOnClickListener {
            showSelectDialog(1)
        }
        mBinding.ivSecondDelete.setOnClickListener {
            mViewModel.deleteImg(1)
        }

        // Only the name is read from the view here; the frequency and images are taken from state
        // the view model already holds.
        mBinding.tvSave.OnSingleClickListener {
            mViewModel.create(mBinding.etName.text.toString())
        }
        // Clears focus and hides the keyboard, using the name field's window token, before the
        // picker opens, so the keyboard does not cover the picker.
        mBinding.etPer.setOnClickListener {
            currentFocus?.clearFocus()
            val inputMethodManager =
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(mBinding.etName.windowToken, 0)
            pickFru()
        }
    }


    private fun showSelectDialog(index:Int) {
        // The callback receives the chosen file and stores its absolute path in the slot given by
        // index.
        val selectDialog = SelectImageDialogFragment { file->
            LogUtil.show("获取图片文件"+file)
            mViewModel.addImg(file.absolutePath,index )
        }
        if (!selectDialog.isAdded) {
            selectDialog.show(supportFragmentManager, "SelectImageDialogFragment")
        }

    }

    private fun showConfirmDialog(actionType: Int = 0) {
        val dialog = ComfirmDialogFragment(
            getString(R.string.req_permission_authorization),
            getString(R.string.cancel),
            getString(R.string.req_permission_storage),
            getString(R.string.req_permission_title)
        )
        dialog.setMListener(object :OnActionListener{
            override fun onAction(event: Int, vararg param: Any?) {
            }
        })
    }

    override
    fun initObserve() {

        // Fires when an existing reminder is loaded. notice_frequency is converted to Int to fill
        // the format argument of reminder_bout, and the bean's images are handed back to the view
        // model to fill the slots.
        mViewModel.mBean.observe(this){
            mBinding.etName.setText(it.name)
            mBinding.etPer.setText(getString(R.string.reminder_bout,it.notice_frequency.toInt()))
            mViewModel.addImg(it.images)
        }
        // Fires when a frequency is chosen and updates both the field and the hint with the
        // option's val_num.
        mViewModel.mFru.observe(this){
            mBinding.etPer.setText(getString(R.string.reminder_bout,it.val_num))
            mBinding.tvTips.text =  getString(R.string.reminder_hint,it.val_num)

        }

        // Posts true on the "charging_add" event channel before closing, so observers of that
        // channel learn that a save happened.
        mViewModel.mResult.observe(this){
            LiveEventBus.get<Boolean>("charging_add").post(true)
            onBackPressed()
        }
        // The list must hold at least two entries, since both indexes are read. A null or empty
        // entry hides that slot's delete icon and passes an empty path to GlideUtil instead of an
        // image.
        mViewModel.imgList.observe(this){
            it[0].let {img->
                if (!img.isNullOrEmpty()) {
                    mBinding.ivFirstDelete.visible()
                    GlideUtil.loadImage(mContext, img, mBinding.ivFirst)
                }else{
                    mBinding.ivFirstDelete.gone()
                    GlideUtil.loadImage(
                        mContext,
                        "",
                        mBinding.ivFirst
                    )
                }
            }


            it[1].let {img->
                if (!img.isNullOrEmpty()) {
                    mBinding.ivSecondDelete.visible()
                    GlideUtil.loadImage(mContext, img, mBinding.ivSecond)
                }else{
                    mBinding.ivSecondDelete.gone()
                    GlideUtil.loadImage(
                        mContext,
                        "",
                        mBinding.ivSecond
                    )
                }
            }

        }
    }

    override fun initData() {
        // With no "bean" extra the cast gives null, so initCharge is skipped and the screen starts
        // empty for a new reminder.
        val serializableExtra = intent.getSerializableExtra("bean") as ChargeBean?
        serializableExtra?.let {
            mViewModel.initCharge(it)
        }
        // The frequency options are requested in both cases, whether or not a bean was passed.
        mViewModel.chargeFrequency()
    }

    fun pickFru() {
        // 条件选择器
        val pvOptions = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                LogUtil.show("op1:$options1 op2:$option2 op3:$options3")
                // Only the first-level index is stored, because setPicker below supplies a single
                // list.
                mViewModel.pos = options1
            })
            .setSelectOptions(mViewModel.pos)//默认选中项
            .setTitleBgColor(getColor(R.color.white))
            .setBgColor(getColor(R.color.white))
            .setSubmitColor(getColor(R.color.black))
            .setCancelColor(getColor(R.color.color_gray))
            .setSubCalSize(14)
            .setContentTextSize(18)
            .build<Any>()
        // The labels keep the order of fruList, so the row index stored in pos points back to the
        // matching fruList entry.
        val option = mViewModel.fruList.value?.map {
            getString(R.string.reminder_bout_select,it.val_num)
        }
        pvOptions.setPicker(option)
        pvOptions.show()
    }

    /**
     * For example, "Name" becomes "*Name". Range 0 to 1 (the asterisk) is red, and range 1 to 5
     * (the original text) is black.
     */
    private fun setSpannableTextColor(text: String): SpannableString {
        //创建一个 SpannableString对象
        val sp = SpannableString("*$text")
        //设置高亮样式一
        sp.setSpan(
            ForegroundColorSpan(getColor(R.color.color_red2)),
            0, 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //设置高亮样式二
        sp.setSpan(
            ForegroundColorSpan(getColor(R.color.black)),
            1, sp.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return sp
    }
}
