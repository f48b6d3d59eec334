/*
 * Turns two statistics responses into lists for the view. Each load method calls the model with
 * the work id, time range and check type. Its callback acts only on code 200 with a non-null "map"
 * object. It parses that object into a bean and builds five ChannelBean entries, each holding a
 * label, percent, count and color, in a fixed order. Any other code or a missing map leaves the
 * view untouched.
 */
package visitdata;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.module.work.visitdata.VisitDataModel;
import cn.talbenia.eqxiu.module.work.visitdata.bean.ChannelBean;
import cn.talbenia.eqxiu.module.work.visitdata.bean.ShareToData;
import cn.talbenia.eqxiu.module.work.visitdata.bean.ViewFromData;

import java.util.ArrayList;
import java.util.List;

import app.net.JsonCallback;

import org.json.JSONObject;

import app.util.JsonUtils;

/**
 * 访问量统计
 */
public class VisitDataPresenter extends BasePresenter<VisitDataView, VisitDataModel> {

    @Override
    protected VisitDataModel createModel() {
        // Supplies the model that the load methods below reach through the inherited model field.
        return new VisitDataModel();
    }

    /**
     * 访问来源
     * @param workId 查询的ID
     * @param start  开始时间
     * @param end    结束时间
     * @param checkType 查询类型
     */
    public void loadShareChannels(String workId, String start, String end, String checkType) {
        // Share channels come from the model's loadVisitTimes call, and the callback is built with
        // this presenter as its argument.
        model.loadVisitTimes(workId, start, end, checkType, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                int code = response.optInt("code");
                if (code == 200) {
                    JSONObject obj = response.optJSONObject("map");
                    if (obj != null){
                        ShareToData data = JsonUtils.fromJsonObject(obj, ShareToData.class);
                        List<ChannelBean> channels = new ArrayList<>();
                        //对话框比例
                        float dialogueScale = data.getPercent(data.message);
                        // The first two entries share the color #1BC7B1, and the view receives the
                        // entries in the order they are added here.
                        channels.add(new ChannelBean("对话框", dialogueScale, data.message, "#1BC7B1"));
                        //朋友圈比例
                        float circleScale = data.getPercent(data.timeline);
                        channels.add(new ChannelBean("朋友圈", circleScale, data.timeline, "#1BC7B1"));
                        //qq比例
                        float qqScale = data.getPercent(data.qq);
                        channels.add(new ChannelBean("QQ", qqScale, data.qq, "#FFA348"));
                        float getspaceScale = data.getPercent(data.qzone);
                        channels.add(new ChannelBean("QQ空间", getspaceScale, data.qzone, "#FF4949"));
                        //其他比例
                        float otherScale = data.getPercent(data.Others);
                        channels.add(new ChannelBean("其他", otherScale, data.Others, "#3A57FF"));
                        // Reached only after all five entries are added, so this path always hands
                        // the view a five-item list.
                        view.showShareChannels(channels);
                    }
                }
            }
        });
    }

    /**
     * 浏览来源
     */
    public void loadViewFromChannels(String workId, String start, String end, String checkType) {
        // View sources use the model's loadVisitPages with the same four arguments; the response
        // is handled like loadShareChannels but parsed into ViewFromData.
        model.loadVisitPages(workId, start, end, checkType, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                int code = response.optInt("code");
                if (code == 200) {
                    JSONObject obj = response.optJSONObject("map");
                    if (obj != null){
                        ViewFromData data = JsonUtils.fromJsonObject(obj, ViewFromData.class);
                        List<ChannelBean> channels = new ArrayList<>();

                        //单人对话
                        float singleChatScale = data.getPercent(data.singlemessage);
                        // Each percent comes from the bean's getPercent on that field's count, and
                        // the raw count is passed alongside it.
                        channels.add(new ChannelBean("单人对话", singleChatScale, data.singlemessage, "#1BC7B1"));
                        //朋友圈
                        float msyqScale = data.getPercent(data.timeline);
                        channels.add(new ChannelBean("朋友圈", msyqScale, data.timeline, "#1BC7B1"));
                        //微信群
                        float wxqScale = data.getPercent(data.groupmessage);
                        channels.add(new ChannelBean("微信群", wxqScale, data.groupmessage, "#FFA348"));
                        //公众号文章
                        float ggzyScale = data.getPercent(data.article);
                        channels.add(new ChannelBean("公众号文章", ggzyScale, data.article, "#FF4949"));
                        //其他
                        float otherScale = data.getPercent(data.Others);
                        channels.add(new ChannelBean("其他", otherScale, data.Others, "#3A57FF"));
                        // Delivers the view-source list through its own view method, separate from
                        // the share list.
                        view.showViewFromChannels(channels);
                    }
                }
            }
        });
    }
}
