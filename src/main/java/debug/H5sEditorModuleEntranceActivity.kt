/*
 * Entry screen with one text button per editor. It offers a login dialog when no session id is
 * present, then sends each click to a router path. The H5, form and new LP editors first open a
 * work picker in a mode of their own and forward the chosen work's id. The old LP editor and the
 * form creation dialog open directly.
 */
package debug

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.res4.LayoutIds
import app.res4.ViewIds
import app.router.RouterUtils
import app.util.SessionCookies
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment
import cn.talbenia.eqxiu.lib.common.workselect.single.WorkSingleSelectDialogFragment

class H5sEditorModuleEntranceActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * Assigned in initViews and read in setListener, so initViews has to run first or lateinit
     * access throws.
     */
    private lateinit var tvH5Editor: TextView
    private lateinit var tvFormEditor: TextView
    private lateinit var tvFormEditorEmptyCreate: TextView
    private lateinit var tvNlpEditor: TextView
    private lateinit var tvOlpEditor: TextView
    private lateinit var tvHdEditor: TextView

    override fun getLayoutId(): Int {
        return LayoutIds.activity_editor_h5s_module_entrance
    }

    override fun initData(bundle: Bundle?) {
        // The login dialog is only shown, not awaited, so setup goes on whether or not the user
        // signs in.
        if (!SessionCookies.hasJsessionId()) {
            LoginFragment.newInstance().show(supportFragmentManager, LoginFragment.TAG)
        }
    }

    override fun initViews() {
        super.initViews()
        tvH5Editor = findViewById(ViewIds.tv_h5_editor)
        tvFormEditor = findViewById(ViewIds.tv_form_editor)
        tvNlpEditor = findViewById(ViewIds.tv_nlp_editor)
        tvOlpEditor = findViewById(ViewIds.tv_olp_editor)
        tvHdEditor = findViewById(ViewIds.tv_hd_editor)
        tvFormEditorEmptyCreate = findViewById(ViewIds.tv_form_editor_empty_create)
    }

    override fun setListener() {
        tvH5Editor.setOnClickListener(this)
        tvFormEditor.setOnClickListener(this)
        tvNlpEditor.setOnClickListener(this)
        tvOlpEditor.setOnClickListener(this)
        tvHdEditor.setOnClickListener(this)
        tvFormEditorEmptyCreate.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Clicks that ViewUtils.isFastClick judges too close to the previous one are dropped
        // before dispatch.
        if (ViewUtils.isFastClick()) return

        when (v.id) {
            ViewIds.tv_h5_editor -> {
                goH5Editor()
            }
            ViewIds.tv_form_editor -> {
                goFormEditor()
            }
            ViewIds.tv_form_editor_empty_create -> {
                openFormCreateDialog()
            }
            ViewIds.tv_nlp_editor -> {
                goLpEditor()
            }
            ViewIds.tv_olp_editor -> {
                openOldLpEditor()
            }
            else -> {}
        }
    }

    private fun openOldLpEditor() {
        // Navigates straight to the route with no picker and no extras.
        RouterUtils.buildPostcard("/h5s/lp/editor/old")
            .navigation()
    }

    private fun goLpEditor() {
        val fragment = WorkSingleSelectDialogFragment()
        // Each picker gets its own mode: 1 for H5, 3 for form and 4 for new LP.
        fragment.setMode(4)
        // The selected work's id becomes a string on a fresh Scene, which is sent as the
        // serializable extra "scene".
        fragment.setOnSelectListener {
            RouterUtils.buildPostcard("/h5s/lp/editor/new")
                .withSerializable("scene", Scene().apply { id = it.id.toString() })
                .navigation()
        }
        fragment.show(supportFragmentManager, "")
    }

    private fun goH5Editor() {
        val fragment = WorkSingleSelectDialogFragment()
        fragment.setMode(1)
        fragment.setOnSelectListener {
            // Unlike the form and LP routes, this route receives only the id string under
            // "sceneId", not a Scene.
            RouterUtils.buildPostcard("/h5s/h5/editor")
                .withString("sceneId", it.id.toString())
                .navigation()
        }
        fragment.show(supportFragmentManager, "")
    }

    private fun openFormCreateDialog() {
        // The route has to resolve to a DialogFragment; the cast throws if navigation returns
        // anything else or null.
        val dialog = RouterUtils.buildPostcard("/h5s/form/create/dialog")
            .navigation() as DialogFragment
        dialog.show(supportFragmentManager, "")
    }

    private fun goFormEditor() {
        val fragment = WorkSingleSelectDialogFragment()
        fragment.setMode(3)
        fragment.setOnSelectListener {
            RouterUtils.buildPostcard("/h5s/form/editor")
                .withSerializable("scene", Scene().apply { id = it.id.toString() })
                .navigation()
        }
        fragment.show(supportFragmentManager, "")
    }

    /**
     * A null presenter means this screen runs without one.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null
}
