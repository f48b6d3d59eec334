/*
 * Shows a centered, wrap-content hint dialog with a close button. When its data is initialised it
 * requests clue tracking data for a fixed code and writes the JSON response to the debug log.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.buy

import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.ldv.databinding.FragmentDialogBuyDigitalHumanTimeHintBinding

import com.hi.dhl.binding.viewbind.FragmentViewBinding

import res.R

import app.net.ApiClient
import app.net.JsonCallback

import app.api2.AppApiService

import app.util.Logger

import org.json.JSONObject

class BuyDigitalHumanTimeHintDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>() {
    private val binding by FragmentViewBinding(FragmentDialogBuyDigitalHumanTimeHintBinding::class.java, this)

    override fun initData() {
        loadHintInfo()
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getBindingRootView(): View = binding.root

    override fun setListener() {
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun loadHintInfo() {
        // The request is asynchronous; only the success callback is overridden, and it logs the
        // body without touching any view.
        ApiClient.getService(AppApiService::class.java).getClueTrackingByCode("UB1718092613364").enqueue(object : JsonCallback(null) {
            override fun onSuccess(body: JSONObject) {
                Logger.debugJson(body)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setWindowAnimations(R.style.dialog_anim_pop_in_out)

        // The attributes are changed in place and then assigned back, so the window applies the
        // centered gravity and wrap-content size.
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }
}
