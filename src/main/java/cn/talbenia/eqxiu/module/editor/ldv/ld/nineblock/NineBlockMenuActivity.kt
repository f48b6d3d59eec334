/*
 * A menu screen whose close control finishes the activity, while four buttons each open
 * NineBlockEditorActivity with a different LdNineBlockType value. initViews binds the five views,
 * initData calls SloganProvider.configureNineBlockTypes, and setListener makes this activity their
 * shared click handler. No presenter is created for the screen.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.nineblock.export.SloganProvider
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdNineBlockType
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * ARouter registers the activity under this path, so other modules can open it by path string
 * without referencing the class.
 */
@Route(path = "/ldv/ld/nine/block")
class NineBlockMenuActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var ivNineBlockBlack: ImageView
    private lateinit var btnNineBlockPicture: View
    private lateinit var btnNineBlockAround: View
    private lateinit var btnNineBlockText: View
    private lateinit var btnNineBlockTogether: View

    /**
     * Only the integer type is passed, under the key_type extra, so the editor must read that same
     * key to know which layout to use.
     */
    private fun openEditor(type: Int) {
        val intent = Intent(this, NineBlockEditorActivity::class.java)
        intent.putExtra("key_type", type)
        startActivity(intent)
    }

    override fun getLayoutId() = LayoutIds.activity_nine_block_menu

    override fun initViews() {
        // These lateinit views must be bound here before setListener uses them, or access throws
        // UninitializedPropertyAccessException.
        super.initViews()
        ivNineBlockBlack = findViewById(ResourceIds.iv_nine_block_black)
        btnNineBlockPicture = findViewById(ResourceIds.btn_nine_block_picture)
        btnNineBlockAround = findViewById(ResourceIds.btn_nine_block_around)
        btnNineBlockText = findViewById(ResourceIds.btn_nine_block_text)
        btnNineBlockTogether = findViewById(ResourceIds.btn_nine_block_together)
    }

    override fun initData(bundle: Bundle?) {
        SloganProvider.configureNineBlockTypes()
    }

    override fun setListener() {
        // All five views share one handler, so onClick tells them apart only by view id.
        ivNineBlockBlack.setOnClickListener(this)
        btnNineBlockPicture.setOnClickListener(this)
        btnNineBlockAround.setOnClickListener(this)
        btnNineBlockText.setOnClickListener(this)
        btnNineBlockTogether.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // When isFastClick flags the tap, it returns early, so a quick second tap does not start
        // another editor.
        if (ViewUtils.isFastClick()) return
        // The view parameter is nullable; a null view or an unknown id matches no branch and the
        // tap is ignored.
        when(view?.id) {
            ResourceIds.iv_nine_block_black -> {
                finish()
            }

            ResourceIds.btn_nine_block_picture -> {
                // The picture, around, text and together buttons differ only in the
                // LdNineBlockType value handed to openEditor.
                openEditor(LdNineBlockType.TYPE_NINE_BLOCK_PICTURE.type)
            }

            ResourceIds.btn_nine_block_around -> {
                openEditor(LdNineBlockType.TYPE_NINE_BLOCK_AROUND.type)
            }

            ResourceIds.btn_nine_block_text -> {
                openEditor(LdNineBlockType.TYPE_NINE_BLOCK_TEXT.type)
            }

            ResourceIds.btn_nine_block_together -> {
                openEditor(LdNineBlockType.TYPE_NINE_BLOCK_TOGETHER.type)
            }
        }
    }

    /**
     * Returning null supplies no presenter for this screen.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null
}
