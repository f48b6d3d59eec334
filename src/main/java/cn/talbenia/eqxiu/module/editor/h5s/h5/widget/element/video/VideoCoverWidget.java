/*
 * Shows a video element in the editor as its still cover image. applyVideoInfo writes the video's
 * source URL and thumbnail into the element. It then shrinks the css box to the video's aspect
 * ratio, keeps the box centred in its old area, relays the widget out and loads the cover 200 ms
 * later. getContentView inflates the layout and loads whatever cover the element already stores.
 * onLayoutDone copies the css size into imgStyle, but only for widgets built with the sync flag
 * set, and copies made by createWidgetCopy keep that flag.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.video;

import app.editor.cover.CoverWidgetHost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoader;
import app.net.ServerUrls;
import app.res4.LayoutIds;
import app.res4.ViewIds;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PositionBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

/**
 * 以封面图显示视频元素
 */
public class VideoCoverWidget extends BaseWidget {
    // 视频封面图
    private ImageView coverView;
    /**
     * Set only by the three-argument constructor; the other constructors leave it false, so
     * onLayoutDone then never touches imgStyle.
     */
    private boolean imgStyleSyncEnabled;

    public VideoCoverWidget(Context context, ElementBean bean) {
        super(context, bean);
    }

    public VideoCoverWidget(Context context, ElementBean bean, boolean imgStyleSyncEnabled) {
        super(context, bean);
        this.imgStyleSyncEnabled = imgStyleSyncEnabled;
    }

    @Override
    protected BaseWidget createWidgetCopy(BaseActivity activity, ElementBean elementBean, CoverWidgetHost coverWidget) {
        // The flag is passed on so a copied widget keeps the same imgStyle syncing as this one.
        return new VideoCoverWidget(activity, elementBean, imgStyleSyncEnabled);
    }

    public VideoCoverWidget(Context context, ElementBean bean, int[] cssWidth) {
        super(context, bean, cssWidth);
    }

    @Override
    protected void onElementBound() {
        setIcons(0, -1, -1, 0);
    }

    private void loadCover(String originUrl) {
        // Refreshes the cover widget before the image loads; the URL is the already cut thumbnail
        // URL that applyVideoInfo stored.
        setCoverWidget(coverWidget);
        ImageLoader.loadImageIfNotEmpty(getContext(), originUrl, coverView);
    }

    /**
     * 应用视频信息
     */
    public void applyVideoInfo(VideoInfo videoInfo) {
        // Properties are created on demand because setCoverImg below needs them, even when the
        // element had none.
        element.setSrc(ServerUrls.assetVideoUrl + videoInfo.getPath());
        if (element.getProperties() == null) {
            PropertiesBean properties = new PropertiesBean();
            element.setProperties(properties);
        }
        // The cut thumbnail URL is both stored in the element and reused for the delayed load at
        // the end.
        String coverImage = PictureUtil.toCutUrl(videoInfo.getThumbPath());
        element.getProperties().setCoverImg(coverImage);
        CssBean css = element.getCss();
        // Without css there is nothing to fit, so only the src and cover are updated.
        if (css != null) {
            int maxWidth = css.getWidth();
            int maxHeight = css.getHeight();
            int videoWidth = videoInfo.getWidth();
            int videoHeight = videoInfo.getHeight();
            //获取缩放比例
            float scale = PictureUtil.getMinScale(videoWidth, videoHeight, maxWidth, maxHeight);
            int oldTop = css.getTop();
            // Worked case: in a 400x300 box, an 800x400 video with scale 0.5 becomes 400x200, so
            // left moves by (400-400)/2 = 0 and top moves down by (300-200)/2 = 50.
            int newWidth = (int) (videoWidth * scale);
            int newHeight = (int) (videoHeight * scale);
            int newLeft = css.getLeft() + (maxWidth - newWidth) / 2;
            int newTop = css.getTop() + (maxHeight - newHeight) / 2;
            // The vertical shift is kept so the position inside the container moves by the same
            // amount as css top.
            int disTop = newTop - oldTop;
            css.setWidth(newWidth);
            css.setHeight(newHeight);
            css.setTop(newTop);
            css.setLeft(newLeft);
            // imgStyle, when present, is kept the same size as the new css box.
            ImgStyleBean imgStyle = element.getProperties().getImgStyle();
            if (imgStyle != null) {
                imgStyle.setWidth(newWidth);
                imgStyle.setHeight(newHeight);
            }
            PositionBean positionBean = element.getPositionInContainer();
            if (positionBean != null) {
                positionBean.setTop(positionBean.getTop() + disTop);
            }
        }
        // Relayout must follow the css changes so the view takes the new size and position before
        // the cover is drawn.
        applyLayoutFromCssAndSize();
        // The cover is loaded 200 ms after the relayout rather than at once.
        ViewUtils.runDelayed(200L, () -> loadCover(coverImage));
    }

    @Override
    protected View getContentView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.widget_video, null);
        coverView = (ImageView) view.findViewById(ViewIds.iv_cover);
        // With no properties the URL is null, and loadImageIfNotEmpty is given that null.
        String coverImage = element.getProperties() != null ? element.getProperties().getCoverImg() : null;
        ImageLoader.loadImageIfNotEmpty(getContext(), PictureUtil.toCutUrl(coverImage), coverView);
        return view;
    }

    @Override
    protected void onLayoutDone(int orientation) {
        super.onLayoutDone(orientation);
        // 将css宽高同步到图片样式
        if (imgStyleSyncEnabled && element != null && element.getCss() != null) {
            if (element.getProperties() != null && element.getProperties().getImgStyle() != null) {
                int width = element.getCss().getWidth();
                int height = element.getCss().getHeight();
                ImgStyleBean imgStyle = element.getProperties().getImgStyle();
                imgStyle.setWidth(width);
                imgStyle.setHeight(height);
            }
        }
    }
}
