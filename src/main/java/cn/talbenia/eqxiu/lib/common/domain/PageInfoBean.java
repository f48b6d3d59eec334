/*
 * Holds the paging state of a list query: the requested page number and size, the counts and
 * totals that come back with it, and an end-of-list flag. Values move only through plain
 * accessors; hasNextPage and isFirstPage are the only methods that compute anything, using count
 * and pageNo.
 */
package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;

/**
 * 分页查询辅助对象
 **/
@SuppressWarnings("all")
public class PageInfoBean implements Serializable {

    private static final long serialVersionUID = -8281017580954328961L;
    // 是否到最后一页了，true表示到最后一页了
    private boolean end;

    // 查询的分页当前页码
    private Integer pageNo;

    // 查询的分页页面大小
    private Integer pageSize;

    /**
     * Compared in hasNextPage; stays null until setCount is called.
     */
    private Integer count;

    private Integer total;

    private Integer totalFee;

    //是否到最后一页了，true表示到最后一页了
    private boolean isEnd;

    private Integer useCount;

    //月度发布H5次数
    private Integer publishH5CountInMonth;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getPublishH5CountInMonth() {
        return publishH5CountInMonth;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getTotalFee() {
        return totalFee;
    }

    public Integer getUseCount() {
        return useCount;
    }

    /**
     * Uses the argument, not the pageSize field: a size of 10 against count 25 gives true, and 25
     * against 25 gives false. count is unboxed, so a null count throws NullPointerException.
     */
    public boolean hasNextPage(int pageSize) {
        return pageSize < count;
    }

    public boolean isEnd() {
        return end;
    }
    /**
     * pageNo is unboxed and compared by value, so a null pageNo throws NullPointerException.
     */
    public boolean isFirstPage() {
        return pageNo == 1;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPublishH5CountInMonth(Integer publishH5CountInMonth) {
        this.publishH5CountInMonth = publishH5CountInMonth;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setTotalFee(Integer totalFee) {
        this.totalFee = totalFee;
    }

    public void setUseCount(Integer useCount) {
        this.useCount = useCount;
    }

}
