package cn.talbenia.eqxiu.module.editor.aidraw

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.res2.R

/**
 * 进度提示dialog
 *
 */
class MyAiProgressDialog : DialogFragment(), DialogInterface.OnKeyListener {

    private var progressImage: ImageView? = null
    private var progressText: TextView? = null
    private var animation: AnimationDrawable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        isCancelable = false

        val view = inflater.inflate(R.layout.dialog_ai_progress, container, false)
        progressImage = view.findViewById(R.id.iv_ai_progress)
        progressText = view.findViewById(R.id.tv_progress)
        progressImage?.apply {
            setBackgroundResource(R.drawable.ai_load_anim)
            this@MyAiProgressDialog.animation = background as AnimationDrawable?
            post { this@MyAiProgressDialog.animation!!.start() }
        }

        return view
    }

    override fun onStart() {
        try {

            super.onStart()
            val dialog = dialog
            if (dialog != null) {
                val window = dialog.window
                if (window != null) {
                    val lp = window.attributes
                    lp.dimAmount = 0.4f // 设置透明度
                    window.attributes = lp
                }
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                val window2 = dialog.window!!
                window2.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setOnKeyListener(this)
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded) {
            return
        }
        if (isVisible) {
            return
        }
        val ft = manager.beginTransaction()
        ft.remove(this)
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }



    fun setProgress(progress: Int) {
        progressText?.apply {
            text = "$progress%"
        }
    }

    override fun onKey(di: DialogInterface?, i: Int, ev: KeyEvent?): Boolean {
        return false
    }

}
