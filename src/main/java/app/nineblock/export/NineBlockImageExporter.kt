/*
 * Captures a fragment's view into a bitmap on a pooled thread, writes it as PNG under the
 * pic_cache folder of the storage root, and posts the saved paths on the default EventBus.
 * exportImage saves the whole view once. exportNineBlocks saves the whole view, decodes that file
 * back, and saves a 3×3 grid of square tiles cut from it. saveBitmap records each path in
 * savedPath or in pathList depending on singleMode, so the flag has to be set before a capture.
 * Failures show a toast through ViewUtils.worker.
 */
package app.nineblock.export

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import app.util.Logger
import app.util.ThreadPool
import app.util.ViewUtils
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.domain.EventBusNineBlockImagePath
import storage.StoragePaths
import org.greenrobot.eventbus.EventBus
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Holds the state of one export at a time; each queued task resets savedPath and pathList under
 * the object lock before its work.
 */
object NineBlockImageExporter {

    /**
     * While true, saveBitmap puts its path into savedPath instead of appending to pathList; only
     * splitAndSave sets it, around its full-view capture.
     */
    private var singleMode = false

    private var savedPath: String = ""
    private var pathList = ArrayList<String>()

    /**
     * Returns false if the folder can't be made, writing throws, or the gallery insert throws. The
     * path is recorded before the gallery step, so a failure there still leaves the file listed.
     */
    private fun saveBitmap(bitmap: Bitmap, index: Int, saveInPhoto: Boolean): Boolean {
        val fileTarget: File
        try {
            // 保存到 pic_cache 目录
            val dic = File(StoragePaths.root, "pic_cache")
            if (!dic.exists()) {
                if (!dic.mkdirs()) return false
            }
            // Files from one run can share the second-resolution timestamp and then differ only by
            // the suffix: 0 to 8 for tiles, -1 for the full capture.
            val fileName = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + "_${index}.png"
            fileTarget = File(dic, fileName)
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            // Above 1,024,000 bytes the quality is scaled by limit over size: a 2,048,000-byte
            // result gives 1024000 / 2048000 * 100 = 50, and the bitmap is compressed again into
            // the reset buffer.
            if (baos.toByteArray().size > 1024 * 1000) {
                val quality = (1024.0 * 1000 / baos.toByteArray().size * 100).toInt()
                baos.reset()
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos)
            }
            // The finally block closes the file even when write throws; that exception then
            // reaches the outer catch and returns false.
            val fos = FileOutputStream(fileTarget)
            try {
                fos.write(baos.toByteArray())
            } finally {
                fos.close()
            }
            baos.close()
            Logger.info(Thread.currentThread().name + " -- > " + fileTarget.absolutePath)
            if (singleMode) {
                savedPath = fileTarget.absolutePath
            } else {
                pathList.add(fileTarget.absolutePath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        // 保存到相册
        if (saveInPhoto) {
            // Every call in this object passes false for saveInPhoto, so this branch is skipped in
            // both export flows.
            try {
                MediaStore.Images.Media.insertImage(
                    ViewUtils.getInstance().contentResolver,
                    fileTarget.absolutePath,
                    fileTarget.name,
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        return true
    }

    /**
     * Captures the whole view with index 0 while singleMode is false, so the path lands in
     * pathList and is then copied into savedPath before posting. Does nothing when the fragment
     * has no view.
     */
    private fun finishSingle(contentFragment: Fragment) {
        contentFragment.view?.let {
            if (!captureView(it, 0, false)) {
                ViewUtils.worker { showSaveFailed() }
            }
            savedPath = pathList[0]
            postResult()
        }
    }


    /**
     * The full capture goes to savedPath. singleMode is cleared right after it so that the tiles
     * append to pathList and don't overwrite that path.
     */
    private fun splitAndSave(contentFragment: Fragment) {
        singleMode = true
        contentFragment.view?.let {
            captureView(it, -1, false)
            singleMode = false
            // If decoding gives null, no tiles are cut and result stays true, so postResult still
            // runs.
            val bmp = BitmapFactory.decodeFile(savedPath)
            var result = true
            // The tile side is a third of the width and is also used for rows. For example, width
            // 900 gives 300, and index 5 crops from x = 600, y = 300. Indexes run from 8 down to
            // 0, so pathList starts with the bottom-right tile.
            bmp?.let { bitmap ->
                val block = bitmap.width / 3
                for (index in 8 downTo 0) {
                    val bitmapCropped = Bitmap.createBitmap(
                        bitmap,
                        index % 3 * block,
                        index / 3 * block,
                        block,
                        block
                    )
                    // The first failed tile stops the loop and schedules a toast, and no result is
                    // posted; tiles already written stay in pathList.
                    if (!saveBitmap(bitmapCropped, index, false)) {
                        result = false
                        ViewUtils.worker { showAlreadySavedFailed() }
                        break
                    }
                }
            }
            if (result) {
                postResult()
            }
        }
    }

    /**
     * 发送保存好的图片路径
     */
    private fun postResult() {
        // The event gets a copy, so the next task's clear of pathList leaves what subscribers
        // received unchanged.
        val pathList = ArrayList<String>()
        pathList.addAll(this@NineBlockImageExporter.pathList)
        val eventBusNineBlockImagePath = EventBusNineBlockImagePath(savedPath, pathList)
        EventBus.getDefault().post(eventBusNineBlockImagePath)
    }

    /**
     * The finally block destroys and disables the drawing cache whether saving returned or threw;
     * any exception gives false.
     */
    private fun captureView(view: View, index: Int, saveInPhoto: Boolean): Boolean {
        return try {
            //开启控件绘图缓存
            view.isDrawingCacheEnabled = true
            //构建Bitmap
            view.buildDrawingCache()
            val bitmap = view.drawingCache
            saveBitmap(bitmap, index, saveInPhoto)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            view.destroyDrawingCache()
            view.isDrawingCacheEnabled = false
        }
    }

    /**
     * Skips a null, unattached or hidden fragment. The catch sees only exceptions from the checks
     * or from submit; exceptions inside the queued task don't reach it.
     */
    fun exportImage(
        contentFragment: Fragment?
    ) {
        val t = contentFragment ?: return
        try {
            if (!t.isAdded || t.isHidden) {
                return
            }
            // 截屏
            ThreadPool.getExecutor().submit {
                synchronized(this) {
                    savedPath = ""
                    pathList.clear()
                    finishSingle(t)
                }
            }
        } catch (e: Exception) {
            ViewUtils.worker { showSaveFailedOnError() }
        }
    }

    /**
     * Unlike exportImage, a hidden fragment is still exported; only a null or unattached fragment
     * is skipped.
     */
    fun exportNineBlocks(
        contentFragment: Fragment?
    ) {
        val t = contentFragment ?: return
        try {
            if (!t.isAdded) {
                return
            }
            ThreadPool.getExecutor().submit {
                synchronized(this) {
                    savedPath = ""
                    pathList.clear()
                    splitAndSave(t)
                }
            }
        } catch (e: Exception) {
            ViewUtils.worker { showAlreadySavedFailedOnError() }
        }
    }


    private fun showSaveFailed() {
        ViewUtils.showToast("图片保存失败")
    }

    /**
     * The OnError toasts are used only when queueing the task throws; the plain ones come from
     * failures inside the task.
     */
    private fun showSaveFailedOnError() {
        ViewUtils.showToast("图片保存失败")
    }

    private fun showAlreadySavedFailed() {
        ViewUtils.showToast("图片已保存失败")
    }

    private fun showAlreadySavedFailedOnError() {
        ViewUtils.showToast("图片已保存失败")
    }

}
