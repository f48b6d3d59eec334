/*
 * Extends MallMusic with catalogue details: business type, a MusicDataInfoBean, raw byte size, and
 * product and uri strings. The overridden accessors read and write the inherited id, musicType,
 * path and status fields directly. getSizeStr turns file_size_long into a readable size label.
 */
package cn.talbenia.eqxiu.lib.common.domain;

public class Music extends MallMusic {
    private static final long serialVersionUID = 2076171429642162712L;
    private int bizType;
    private MusicDataInfoBean datainfo;
    private long file_size_long;
    private String product;
    /**
     * A free-text size kept apart from file_size_long; getSizeStr never reads it.
     */
    private String size;
    private String uri;


    /**
     * Divides by 1024 first, so the KB count is truncated. Counts of 103 KB and up (KB*10 >= 1024)
     * are shown in MB with two decimals, and smaller ones in whole KB. For example, 2097152 gives
     * "2.00MB", 51200 gives "50KB" and 500 gives "0KB". Zero or a negative value gives the unknown
     * label.
     */
    public String getSizeStr() {
        if (file_size_long > 0) {
            long file_size_long_temp = file_size_long / 1024;
            if (file_size_long_temp * 10 >= 1024) {
                // String.format uses the default locale, so the decimal separator may not be a
                // dot.
                return String.format("%.2f", file_size_long_temp * 1.0f / 1024) + "MB";
            } else {
                return file_size_long_temp + "KB";
            }

        } else {
            return "未知";
        }
    }
    public int getBizType() {
        return bizType;
    }

    public MusicDataInfoBean getDatainfo() {
        return datainfo;
    }

    public long getFile_size_long() {
        return file_size_long;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getMusicType() {
        return musicType;
    }

    @Override
    public String getPath() {
        return path;
    }

    public String getProduct() {
        return product;
    }

    public String getSize() {
        return size;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public String getUri() {
        return uri;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setDatainfo(MusicDataInfoBean datainfo) {
        this.datainfo = datainfo;
    }

    public void setFile_size_long(long file_size_long) {
        this.file_size_long = file_size_long;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
