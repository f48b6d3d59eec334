/*
 * Carries one message record: text, link, send time, read status, source, a raw properties string,
 * an optional scene id and an unread count. The string bizType is the key for two numeric
 * classifications, getType and getTypeForDelete. They agree for codes 3, 5, 6, 7, 98 and 99 and
 * differ only for 1 and 2. toString prints the core fields but leaves out sceneId and unreadCount.
 */
package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;

public class MessageBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String bizType;

    private String title;
    private String content;
    private String url;
    private long sendTime;
    private int status;
    private String src;

    private String properties;

    private String sceneId;

    private int unreadCount;


    public String getBizType() {
        return bizType;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getProperties() {
        return properties;
    }

    public String getSceneId() {
        return sceneId;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getSrc() {
        return src;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A switch on a String throws NullPointerException when bizType is null, so bizType must be
     * set before this call. Matching is exact, so " 1" or any unlisted code returns -1. For
     * example, "1" gives 3, "2" gives 4 and "98" gives 1.
     */
    public int getType(){
        switch(bizType){
            case "1":return 3;
            case "3":case "5":case "6":case "7":case "99":return 2;
            case "98":return 1;
            case "2":return 4;
            default:return -1;
        }
    }

    /**
     * Collapses "1" and "2" to 0, where getType keeps them apart as 3 and 4. The other codes map
     * as in getType, unknown values give -1, and the same null restriction on bizType applies.
     */
    public int getTypeForDelete(){
        switch(bizType){
            case "1":
                return 0;
            case "3":
            case "5":
            case "6":
            case "7":
            case "99":
                return 2;
            case "98":
                return 1;
            case "2":
                return 0;
            default:
                return -1;
        }
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getUrl() {
        return url;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setProperties(String properties) {
        this.properties = properties;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "MessageBean{" +
                "id='" + id + '\'' +
                ", bizType='" + bizType + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", sendTime=" + sendTime +
                ", status=" + status +
                ", src='" + src + '\'' +
                ", properties=" + properties +
                '}';
    }
}
