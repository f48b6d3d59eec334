package cn.talbenia.eqxiu.lib.common.statistic.data;

import java.io.Serializable;

/**
 * One statistics event (an entry of StatisticsInfoParent.actions). Field names are the short keys
 * the statistics service expects; e_d holds either query-style text or a JSON object.
 */
public class StatisticsInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String product;
    private String cat;
    private String act;
    private String e_t;
    private String e_p;
    public Object e_d;
    private String b_t;
    private String f_p;
    private String rdt;
    private String tk_id;
    private String url;
    private String ref;
    private String dur;
    private String scene_id;
    private String loc;
    private String pid;
    private String tit;
    private String sdk;
    private String utm_id;
    private long c_t;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setE_t(String e_t) {
        this.e_t = e_t;
    }

    public String getE_p() {
        return e_p;
    }

    public void setE_p(String e_p) {
        this.e_p = e_p;
    }

    public Object getE_d() {
        return e_d;
    }

    public void setE_d(Object e_d) {
        this.e_d = e_d;
    }

    public String getB_t() {
        return b_t;
    }

    public void setB_t(String b_t) {
        this.b_t = b_t;
    }

    public void setF_p(String f_p) {
        this.f_p = f_p;
    }

    public void setRdt(String rdt) {
        this.rdt = rdt;
    }

    public String getTk_id() {
        return tk_id;
    }

    public void setTk_id(String tk_id) {
        this.tk_id = tk_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setDur(String dur) {
        this.dur = dur;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setUtm_id(String utm_id) {
        this.utm_id = utm_id;
    }

    public void setC_t(long c_t) {
        this.c_t = c_t;
    }
}
