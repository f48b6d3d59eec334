/*
 * Lets the user choose a start and end serial number within the form's total, loads that slice of
 * form data through the presenter, and writes the rows to a CSV file that it then opens.
 * setArguments fills totalNum, workType and sceneId, which initData needs before it prefills the
 * end field and attaches watchers that clamp both fields as the user types. The confirm click
 * checks the range and starts a load chosen by workType. The presenter answers through
 * onDataLoaded, which hands the rows to exportToCsv, or through onRequestFailed, and both close
 * the loading indicator.
 */
package cn.talbenia.eqxiu.module.work.formdata.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.formdata.FormManagePresenter
import app.resource.R
import storage.StoragePaths
import app.util.KeyboardUtils
import app.util.Logger
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.common.util.FileUtils
import cn.talbenia.eqxiu.lib.common.util.TableDataUtil
import java.io.File
import java.io.FileOutputStream
import org.json.JSONArray
import org.json.JSONObject

// 表单管理 导出表单数据 弹窗
class ExportExcelDataDialogFragment : BaseDialogFragment<FormManagePresenter>(), FormDataListView, View.OnClickListener {

    // 当前工作场景 触发类型
    private var workType = 0
    companion object {
        val TAG: String = javaClass.simpleName
    }

    private lateinit var ivExportExcelClose: ImageView
    private lateinit var tvExportDataConfirm: TextView
    private lateinit var tvEndSerialNum: EditText
    private lateinit var tvOpenSerialNum: EditText

    // 表单总量
    private var totalNum: Int = 0
    // 当前场景Id
    private var sceneId: String = ""
    // 能连续导出的最大数
    private var maxNum = 3000

    /**
     * Builds the whole CSV text in memory from a list whose items are each a list of cells, writes
     * it to a new file under the storage root's Users folder, opens it and closes the dialog. An
     * empty list still produces a file, holding only the fixed leading bytes.
     */
    private fun exportToCsv(list: List<Any>) {

        // 创建操作表格
        val csv = StringBuffer()

        if(list.isNotEmpty())
            // An item that is not a list of cells makes the cast throw; the error is logged and
            // the rows built so far are still written.
            try {
                for (`object` in list) {

                    val rowData = ArrayList<String>() as ArrayList<String>

                    for (objectStr in `object` as ArrayList<Any>) {
                        // Commas become 、 and line breaks are removed, because the cells are
                        // joined with commas and rows end in CRLF; each cell also gets a trailing
                        // tab.
                        rowData.add(objectStr.toString().replace(",", "、").replace("\n", "").replace("\r", "") + "\t")
                    }
                    val row = rowData.toString()
                    // ArrayList.toString wraps the cells in brackets and joins them with a comma
                    // and space, so cutting the first and last character keeps only the joined
                    // cells. For cells "a,b" and "c" the row becomes a、b and a tab, then a comma
                    // and space, then c and a tab.
                    val rowStr = row.substring(1, rowData.toString().length - 1)

                    csv.append(rowStr + "\r\n")
                }
            } catch (e: Exception) {
                Logger.error(e)
            }

        var exported = false
        try {

            // 根据String写入Csv类型文件
            val content = csv.toString()
            // The millisecond timestamp gives each export its own file name.
            val fileName = "表单数据_" + System.currentTimeMillis() + ".csv"
            val path = StoragePaths.rootDir + "/Users"
            Logger.info(path)

            val excelDir = File(path)
            if (!excelDir.exists()) {
                excelDir.mkdirs()
            }

            val excelFile = File(path, fileName)
            // The stream is closed in finally so that a failed write does not leave it open; the
            // exception then reaches the outer catch.
            val out = FileOutputStream(excelFile)
            try {
                out.write(byteArrayOf(0xEF.toByte(), 0xBB.toByte(), 0xBF.toByte()))
                // Kotlin's toByteArray encodes the text as UTF-8 by default.
                val bytes = content.toByteArray()
                out.write(bytes)
            } finally {
                out.close()
            }
            exported = true

            ViewUtils.toast("导出数据成功,文件正在打开中！请稍后")
            FileUtils.openFile(mActivity, excelFile)
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            // Only a file that was not written counts as a failed export; opening it is left to
            // the other apps.
            if (!exported) ViewUtils.toast("导出数据失败")
        }

    }

    override fun onDataLoaded(json: JSONObject?) {
        dismissLoading()
        // A null json falls back to an empty array, so an empty CSV is still written.
        val data = TableDataUtil.toObjectList(json?.getJSONArray("list") ?: JSONArray())
        exportToCsv(data)
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivExportExcelClose = rootView.findViewById(R.id.iv_export_excel_close)
        tvExportDataConfirm = rootView.findViewById(R.id.tv_export_data_confirm)
        tvEndSerialNum = rootView.findViewById(R.id.tv_end_serial_num)
        tvOpenSerialNum = rootView.findViewById(R.id.tv_open_serial_num)
    }

    override fun initData() {

        // Clamps the end number after each edit. Setting the text from inside this watcher fires
        // it again, so an end above totalNum is first cut to totalNum and then cut to the maxNum
        // span on the second pass. With totalNum 5000 and start 1, typing 6000 becomes 5000 and
        // then 3000.
        tvEndSerialNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                var startNum = tvOpenSerialNum.text.toString()
                val endNum = tvEndSerialNum.text.toString()

                if ("" == endNum) {
                    return
                }

                // An empty start is treated as 1 and written back, and writing it fires the start
                // watcher.
                if ("" == startNum) {
                    startNum = "1"
                    tvOpenSerialNum.setText(startNum)
                }

                // A span of maxNum or more is cut to exactly maxNum rows. For example, start 101
                // and end 3200 differ by 3099, so end becomes 101 + 3000 - 1 = 3100.
                if (endNum.toInt() <= totalNum && endNum.toInt() - startNum.toInt() >= maxNum) {
                    val endNumMax = startNum.toInt() + maxNum - 1
                    tvEndSerialNum.setText(endNumMax.toString())
                    ViewUtils.moveCursorToEnd(tvEndSerialNum)
                    ViewUtils.toast("最多连续导出${maxNum}条")
                }else if (endNum.toInt() > totalNum) {
                    ViewUtils.toast("表单总数不足" + endNum.toInt() + "条")
                    tvEndSerialNum.setText(totalNum.toString())
                    ViewUtils.moveCursorToEnd(tvEndSerialNum)
                }
            }
        })

        // Keeps the start number between 1 and totalNum; it does not re-check the end field.
        tvOpenSerialNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val startNum = tvOpenSerialNum.text.toString()

                if ("" == startNum) {
                    return
                }

                // Zero is raised to 1 only when there are forms. With totalNum 0 the second branch
                // is not taken either, since 0 is not above 0.
                if (startNum.toInt() == 0 && totalNum > 0) {
                    tvOpenSerialNum.setText("1")
                    ViewUtils.moveCursorToEnd(tvOpenSerialNum)
                } else if (startNum.toInt() > totalNum) {
                    ViewUtils.toast("表单总数不足" + startNum.toInt() + "条")
                    tvOpenSerialNum.setText(totalNum.toString())
                    ViewUtils.moveCursorToEnd(tvOpenSerialNum)
                }
            }
        })

        // Prefills the end with the smaller of totalNum and maxNum. The watchers are already
        // attached at this point, so this fires the end watcher, which fills the empty start with
        // 1.
        if (totalNum > maxNum) {
            tvEndSerialNum.setText(maxNum.toString())
        } else {
            tvEndSerialNum.setText(totalNum.toString())
        }

        ViewUtils.moveCursorToEnd(tvOpenSerialNum)

        ViewUtils.postDelayed(300L) {
            showKeyboard()
        }
    }

    private fun showKeyboard() {
        KeyboardUtils.showKeyboardImplicit(context,tvOpenSerialNum)
    }

    override fun getRootView(): Int = R.layout.fragment_dialog_export_excel_data

    /**
     * These view callbacks have no work to do in this dialog and are left empty.
     */
    override fun setRefreshState(state: Boolean, loadMore: Boolean) {

    }

    override fun onRequestFailed() {
        dismissLoading()
        ViewUtils.toast("获取表单数据失败")
    }

    override fun onClick(v: View?) {
        // A tap that ViewUtils.isFastClick reports as fast is ignored, so quick repeated taps do
        // not start extra loads.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.iv_export_excel_close -> {
                KeyboardUtils.hideKeyboard(context, tvOpenSerialNum)
                dismissAllowingStateLoss()
            }
            R.id.tv_export_data_confirm -> {
                val startNum = tvOpenSerialNum.text.toString()
                val endNum = tvEndSerialNum.text.toString()

                if ("" == startNum) {
                    ViewUtils.toast("开始序号不能为空")
                    return
                }

                if ("" == endNum) {
                    ViewUtils.toast("结束序号不能为空")
                    return
                }

                // Both fields are compared as numbers; they were already checked for being
                // non-empty above.
                if (endNum.toInt() < startNum.toInt()) {
                    ViewUtils.toast("结束序号不能小于开始序列号")
                    return
                }
                showLoading()
                // 获取指定范围内的表单数据
                if(sceneId != ""){
                    // workType picks the request: 1 calls loadFormStats, 3 calls loadFormRecords,
                    // and any other value calls loadFormPage, each for rows start through end of
                    // sceneId.
                    when (workType) {
                        1 -> presenter(this).loadFormStats(sceneId,
                                startNum.toInt(), endNum.toInt())
                        3 -> presenter(this).loadFormRecords(sceneId,
                                startNum.toInt(), endNum.toInt())
                        else -> presenter(this).loadFormPage(sceneId,
                                startNum.toInt(), endNum.toInt())
                    }
                }

            }
        }

    }

    override fun onStart() {
        super.onStart()
        // 不能点击外部消失
        dialog!!.setCanceledOnTouchOutside(false)
        // Places the window at the top of the screen, 310 dp wide, and moves it down by a quarter
        // of the screen height.
        val dialogWindow = dialog!!.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.dialog_anim_pop_in_out)
            //设置模式为SOFT_INPUT_ADJUST_NOTHING，键盘弹出时不调整界面
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

            val lp = dialogWindow.attributes
            if (lp != null) {
                lp.gravity = Gravity.TOP
                lp.width = ViewUtils.dp(310)
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                //移动y轴位置
                lp.y = ViewUtils.screenHeight() / 4
            }
            // Assigning the attributes back applies the edited layout params to the window.
            dialogWindow.attributes = lp
        }
    }

    override fun createPresenter(): FormManagePresenter = FormManagePresenter()

    override fun onDataSaved(json: JSONObject?) {

    }

    override fun onDeleteResult(json: JSONObject?) {

    }

    override fun onSaveResult(json: JSONObject?) {

    }

    override fun onListSaved(json: JSONObject?) {

    }

    override fun onListEmpty() {

    }

    override fun hideListLoading() {

    }

    override fun onRefreshStart() {

    }

    /**
     * Arguments are read as soon as they are set, so the fields are filled before initData uses
     * totalNum. Missing keys leave 0, or an empty sceneId.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let {
            totalNum = it.getInt("total_num")
            workType = it.getInt("work_type")
            sceneId = it.getString("sceneId") ?: ""
        }
    }

    override fun setListener() {
        ivExportExcelClose.setOnClickListener(this)
        tvExportDataConfirm.setOnClickListener(this)
    }
}
