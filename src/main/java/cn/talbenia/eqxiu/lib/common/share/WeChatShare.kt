/*
 * Wraps the WeChat open SDK to share a mini program, a webpage or a text message, and to open
 * WeChat or launch a mini program. The constructor creates the IWXAPI and registers the app id
 * only when WeChat is installed. shareWebpage and shareText hand their work to ThreadPool, where
 * the companion functions build the media message and fetch a thumbnail over the network. When
 * that fetch yields nothing, they fall back to a bundled drawable, then compress it to JPEG and
 * send. Each result code goes back through the handler, which shows a toast only for failures;
 * shareMiniProgram instead sends on the caller's thread.
 */
package cn.talbenia.eqxiu.lib.common.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.Toast

import app.config2.DrawableRes
import app.util.ThreadPool
import cn.talbenia.eqxiu.lib.common.util.PictureUtil

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

/**
 * <br/> Description:微信分享辅助类，提供分享到微信会话和微信朋友圈<br/>
 */
class WeChatShare(private val context: Context) {
    /**
     * Set once in init and force-unwrapped by every send path, so it is non-null after
     * construction even when WeChat is missing.
     */
    private var api: IWXAPI? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs WeChatShare, which
     * is where the failure toasts posted from pool threads are shown.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_NONE -> {
                }
                // MSG_SHARE_FAILED comes from a caught IOException and MSG_SEND_FAILED from
                // sendReq returning false; both show the same toast.
                MSG_SHARE_FAILED -> {
                    Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show()
                }
                MSG_SUCCESS -> {
                }
                MSG_SEND_FAILED -> {
                    Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show()
                }
                else -> {
                }
            }
        }
    }

    init {
        if (api == null) {
            // The API object is created even without WeChat installed, so later calls reach the
            // SDK unregistered instead of failing on null.
            api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", false)
        }
        val wxa = api!!
        // 判断是否安装微信
        if (!wxa.isWXAppInstalled) {
            // Only warns; construction still succeeds and the caller is not told that WeChat is
            // absent.
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show()
        } else {
            // 将应用注册到微信
            wxa.registerApp("WX_APP_ID_PLACEHOLDER")
        }
    }



    /**
     * 构造唯一事务id
     */
    private fun buildTransaction(type: String): String {
        // With the current time at 1234 ms, "miniProgram" gives "miniProgram1234" and an empty
        // type gives "1234"; two calls in the same millisecond with the same type give the same
        // id.
        return if (TextUtils.isEmpty(type)) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    fun shareMiniProgram(info: ShareInfoHolder) {

        val miniProgram = WXMiniProgramObject().apply {
            webpageUrl = info.webpageUrl // 兼容低版本的网页链接
            miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
            userName = info.userName
            path = info.path            // 对应小程序跳转的路径
        }
        val thumb = info.thumbBitmap
        // A null compressed thumbnail ends the share silently, with no request sent and no toast.
        val compressThumb= compressThumb(thumb)?:return

        val msg = WXMediaMessage(miniProgram).apply {
            title = info.title
            description = info.description
            thumbData = compressThumb
        }

        val req = SendMessageToWX.Req().apply {
            transaction = buildTransaction("miniProgram")
            message = msg
            // Mini programs are sent only to a chat session, never to the timeline.
            scene = SendMessageToWX.Req.WXSceneSession // 目前支持会话
        }
        // Runs on the caller's thread, and its boolean result is discarded, so no handler message
        // follows.
        api!!.sendReq(req)
    }

    private fun compressThumb(bitmap: Bitmap?): ByteArray?{
        // Passes 128L as the limit and JPEG as the format to PictureUtil, returning its byte array
        // or null unchanged.
        val compressStateByte = PictureUtil.compressBitmapToLimit(bitmap, 128L, Bitmap.CompressFormat.JPEG)
        if (compressStateByte==null) {
            return null
        }
        return compressStateByte
    }

    /**
     * 打开微信客户端
     */
    fun openWeChatApp(): Boolean {
        // Returns the SDK's answer directly.
        return api!!.openWXApp()
    }

    /**
     * 分享网页到微信
     */
    fun shareWebpage(scene: Int, webpageUrl: String, picUrl: String?, title: String, desc: String) {
        // Moved off the calling thread because doShareWebpage downloads the thumbnail with a
        // blocking URL stream.
        ThreadPool.getExecutor().execute { doShareWebpage(webpageUrl, scene, title, desc, picUrl, this@WeChatShare) }
    }

    /**
     * 分享文本到微信
     */
    fun shareText(scene: Int, webpageUrl: String, picUrl: String?, title: String, desc: String) {
        // The webpageUrl argument becomes the text body of the message; picUrl still only supplies
        // the thumbnail.
        ThreadPool.getExecutor().execute { doShareText(webpageUrl, scene, title, desc, picUrl, this@WeChatShare) }
    }

    /**
     * sceneSession and sceneTimeline are this class's own codes, mapped to the SDK scene constants
     * when the request is built.
     */
    companion object {
        /**
         * <br/> 分享方式类型：会话方式
         */
        val sceneSession = 1
        /**
         * <br/> 分享方式类型：微信朋友圈方式
         */
        val sceneTimeline = 2

        /**
         * <br/>  无消息
         */
        private val MSG_NONE = 1
        /**
         * <br/> 分享失败
         */
        private val MSG_SHARE_FAILED = 2
        /**
         * <br/> 发送到微信成功
         */
        private val MSG_SUCCESS = 3
        /**
         * <br/> 发送到微信失败
         */
        private val MSG_SEND_FAILED = 4

        private val shareTypeAll = 1
        private val shareTypeTitle = 2
        private val shareTypeOther = 3

        /**
         * <br/>  分享文本到微信
         * @param scene 分享方式，sceneSession、sceneTimeline
         * @param picUrl 图片地址
         * @param title 标题
         * @param desc 描述
         */
        private fun doShareText(content: String, scene: Int, title: String, desc: String, picUrl: String?, share: WeChatShare) {
            try {

                //初始化一个WXTextObject，填写文本
                val textObj = WXTextObject()
                textObj.text = content
                //用WXTextObject对象初始化一个WXMediaMessage对象
                val msg = WXMediaMessage(textObj)
                // A session share carries title and description, a timeline share only the title;
                // any other scene value sets neither and leaves req.scene at the SDK default.
                if (scene == sceneSession) {
                    msg.title = title// 标题
                    msg.description = desc// 描述
                } else if (scene == sceneTimeline) {
                    msg.title = title// 标题
                }

                var bmp: Bitmap? = null
                if (!TextUtils.isEmpty(picUrl)) {


                    var imgUrl: String
                    if (picUrl!!.contains("?"))
                        imgUrl = (picUrl + "").substring(0, (picUrl + "").indexOf("?"))
                    else imgUrl = picUrl

                    imgUrl += "?imageMogr2/auto-orient/thumbnail/150x150"
                    // use closes the stream; decodeStream returns null for undecodable data, which
                    // falls through to the default image below.
                    bmp = URL(imgUrl).openStream().use { BitmapFactory.decodeStream(it) }
                }
                //如果没有传图片或图片转换失败
                if (bmp == null)
                    // Covers an empty picUrl as well as a failed decode, so a thumbnail is always
                    // attached.
                    bmp = BitmapFactory.decodeResource(share.context.resources, DrawableRes.lib_default_share_image)

                // The bitmap is recycled inside compressToJpeg and must not be used after this
                // call.
                msg.thumbData = compressToJpeg(bmp!!, true)
                val req = SendMessageToWX.Req()
                // The transaction prefix is "webpage" here as well as in doShareWebpage.
                req.transaction = share.buildTransaction("webpage")
                req.message = msg
                if (scene == sceneSession) {
                    //分享给好友
                    req.scene = SendMessageToWX.Req.WXSceneSession
                } else if (scene == sceneTimeline) {
                    //分享到朋友圈
                    req.scene = SendMessageToWX.Req.WXSceneTimeline
                }
                //调用api接口发送数据到微信
                if (share.api!!.sendReq(req)) {
                    // A true sendReq only means the request was handed to WeChat; MSG_SUCCESS
                    // triggers no visible action.
                    val m = share.handler.obtainMessage()
                    m.what = MSG_SUCCESS
                    share.handler.sendMessage(m)
                } else {
                    val m = share.handler.obtainMessage()
                    m.what = MSG_SEND_FAILED
                    share.handler.sendMessage(m)
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                share.handler.sendEmptyMessage(MSG_SHARE_FAILED)
            } catch (e: IOException) {
                e.printStackTrace()
                share.handler.sendEmptyMessage(MSG_SHARE_FAILED)
            }

        }


        /**
         * <br/>  分享网页到微信
         * @param scene 分享方式，sceneSession、sceneTimeline
         * @param picUrl 图片地址
         * @param title 标题
         * @param desc 描述
         */
        private fun doShareWebpage(webpageUrl: String, scene: Int, title: String, desc: String, picUrl: String?, share: WeChatShare) {
            // Same pipeline as doShareText, except that the message wraps a WXWebpageObject
            // pointing at webpageUrl instead of text content.
            try {
                //初始化一个WXWebpageObject，填写url
                val webpage = WXWebpageObject()
                webpage.webpageUrl = webpageUrl
                //用WXWebpageObject对象初始化一个WXMediaMessage对象
                val msg = WXMediaMessage(webpage)
                if (scene == sceneSession) {
                    msg.title = title// 标题
                    msg.description = desc// 描述
                } else if (scene == sceneTimeline) {
                    msg.title = title// 标题
                }

                var bmp: Bitmap? = null
                if (!TextUtils.isEmpty(picUrl)) {

                    var imgUrl: String
                    if (picUrl!!.contains("?"))
                        imgUrl = (picUrl + "").substring(0, (picUrl + "").indexOf("?"))
                    else imgUrl = picUrl
                    imgUrl += "?imageMogr2/auto-orient/thumbnail/150x150"

                    bmp = URL(imgUrl).openStream().use { BitmapFactory.decodeStream(it) }
                }
                //如果没有传图片或图片转换失败
                if (bmp == null)
                    bmp = BitmapFactory.decodeResource(share.context.resources, DrawableRes.lib_default_share_image)

                msg.thumbData = compressToJpeg(bmp!!, true)
                val req = SendMessageToWX.Req()
                req.transaction = share.buildTransaction("webpage")
                req.message = msg
                if (scene == sceneSession) {
                    //分享给好友
                    req.scene = SendMessageToWX.Req.WXSceneSession
                } else if (scene == sceneTimeline) {
                    //分享到朋友圈
                    req.scene = SendMessageToWX.Req.WXSceneTimeline
                }
                //调用api接口发送数据到微信
                if (share.api!!.sendReq(req)) {
                    val m = share.handler.obtainMessage()
                    m.what = MSG_SUCCESS
                    share.handler.sendMessage(m)
                } else {
                    val m = share.handler.obtainMessage()
                    m.what = MSG_SEND_FAILED
                    share.handler.sendMessage(m)
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                share.handler.sendEmptyMessage(MSG_SHARE_FAILED)
            } catch (e: IOException) {
                e.printStackTrace()
                share.handler.sendEmptyMessage(MSG_SHARE_FAILED)
            }

        }

        /**
         * 将图片以JPEG格式转成byte数组，needRecycle为true时回收图片
         */
        private fun compressToJpeg(target: Bitmap?, needRecycle: Boolean): ByteArray {
            val output = ByteArrayOutputStream()
            // A null target writes nothing, giving an empty array; quality is fixed at 50.
            target?.compress(Bitmap.CompressFormat.JPEG, 50, output)
            // The isRecycled check avoids recycling an already recycled bitmap.
            if (needRecycle && target != null && !target.isRecycled) {
                target.recycle()
            }

            val result = output.toByteArray()
            try {
                // Closing a ByteArrayOutputStream has no effect, so the catch only satisfies the
                // declared exception.
                output.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

        /**
         * 打开小程序
         * @param context 上下文
         * @param originalId 跳转的小程序原始id
         * @param path 跳转的路径
         */
        fun launchMiniProgram(context: Context, originalId: String, path: String) {
            // Creates a fresh API object on each call without registerApp, independent of any
            // WeChatShare instance; the sendReq result is ignored.
            val api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER")
            val req = WXLaunchMiniProgram.Req()
            req.userName = originalId
            req.path = path
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            api.sendReq(req)
        }
    }
}
