package cn.talbenia.eqxiu.module.work.visitdata.bean;

import java.io.Serializable;

/**
 * Visits of one time slot (a day, a month or an hour of a day): name and time carry the date,
 * hour the hour of day, pv the page views and uv the visitors. Field names are the keys of the
 * stats reply.
 */
public class AccessBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String time;
    private String hour;
    private int pv;
    private int uv;

    public AccessBean() {
    }

    public AccessBean(String name, String time, String hour) {
        this.name = name;
        this.time = time;
        this.hour = hour;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }
}
