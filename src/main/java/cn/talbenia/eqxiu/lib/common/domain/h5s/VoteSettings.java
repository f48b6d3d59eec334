/*
 * A serializable holder for a vote component's settings: selection mode, groups, sort rules, the
 * option list, display flags, search text and an optional initial value. The nested GroupBean,
 * Collations and VoteItem classes each hold one group, one sort rule and one option. Nothing here
 * parses or validates; fields are read and written only through their getters and setters. Each
 * list getter returns the stored list itself, so changes made to it show here.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 投票设置
 */
public class VoteSettings implements Serializable {
    private static final long serialVersionUID = -4545258226634958848L;
    private String arrayType;
    /**
     * 选择模式
     */
    private String chooseModal;
    /**
     * Null until setCollations is called. Each entry is a sort rule with its own open and
     * randomSort flags.
     */
    private ArrayList<Collations> collations;
    /**
     * 结束时间
     */
    private Object endTime;
    /**
     * 分组集
     */
    private ArrayList<GroupBean> groupsList;
    /**
     * 是否要参与搜索
     */
    private boolean hasSearch;
    /**
     * 是否设置了初始值
     */
    private boolean hasInitValue = false;
    /**
     * 是否多选
     */
    private boolean isMulti;
    /**
     * 开启自适应
     */
    private boolean openAdaption;
    private boolean rankShowAl;
    private int seq;
    /**
     * 投票详情
     */
    private ArrayList<VoteItem> list;
    /**
     * 是否显示全部
     */
    private boolean showAll;
    /**
     * 是否显示结果
     */
    private boolean showResult;
    /**
     * 投票类型
     */
    private String type;
    /**
     * 初始值
     */
    private Integer initValue;
    /**
     * 搜索描述
     */
    private String searchDes;

    public String getArrayType() {
        return arrayType;
    }

    public String getChooseModal() {
        return chooseModal;
    }

    public ArrayList<Collations> getCollations() {
        return collations;
    }

    /**
     * endTime is typed Object, so this returns whatever was set, of any runtime type; callers must
     * check the type before treating it as a time.
     */
    public Object getEndTime() {
        return endTime;
    }

    public ArrayList<GroupBean> getGroupsList() {
        return groupsList;
    }

    /**
     * initValue and hasInitValue are set independently, and setting one never changes the other. A
     * null initValue can therefore sit beside a hasInitValue of true.
     */
    public Integer getInitValue() {
        return initValue;
    }

    public ArrayList<VoteItem> getList() {
        return list;
    }

    public String getSearchDes() {
        return searchDes;
    }

    /**
     * An int that is 0 when never set; nothing here orders anything by it.
     */
    public int getSeq() {
        return seq;
    }

    public String getType() {
        return type;
    }

    public boolean isHasInitValue() {
        return hasInitValue;
    }

    public boolean isHasSearch() {
        return hasSearch;
    }

    /**
     * The accessors isIsMulti and setIsMulti make the bean property name isMulti, unlike the other
     * flags, whose names drop the is prefix.
     */
    public boolean isIsMulti() {
        return isMulti;
    }

    public boolean isOpenAdaption() {
        return openAdaption;
    }

    public boolean isRankShowAl() {
        return rankShowAl;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public boolean isShowResult() {
        return showResult;
    }

    public void setArrayType(String arrayType) {
        this.arrayType = arrayType;
    }

    public void setChooseModal(String chooseModal) {
        this.chooseModal = chooseModal;
    }

    public void setCollations(ArrayList<Collations> collations) {
        this.collations = collations;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public void setGroupsList(ArrayList<GroupBean> groupsList) {
        this.groupsList = groupsList;
    }

    public void setHasInitValue(boolean hasInitValue) {
        this.hasInitValue = hasInitValue;
    }

    public void setHasSearch(boolean hasSearch) {
        this.hasSearch = hasSearch;
    }

    public void setInitValue(Integer initValue) {
        this.initValue = initValue;
    }

    public void setIsMulti(boolean isMulti) {
        this.isMulti = isMulti;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getList.
     */
    public void setList(ArrayList<VoteItem> list) {
        this.list = list;
    }

    public void setOpenAdaption(boolean openAdaption) {
        this.openAdaption = openAdaption;
    }

    public void setRankShowAl(boolean rankShowAl) {
        this.rankShowAl = rankShowAl;
    }

    public void setSearchDes(String searchDes) {
        this.searchDes = searchDes;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 分组
     */
    public static class GroupBean implements Serializable {
        /**
         * id is a primitive int, so an unset id reads as 0.
         */
        private static final long serialVersionUID = -1L;
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One sort rule: a name with an open flag and a randomSort flag. Nothing here applies the
     * sorting.
     */
    public static class Collations implements Serializable {
        private static final long serialVersionUID = -1L;
        /**
         * 名称
         */
        private String name;
        /**
         * 是否开启
         */
        private boolean open;
        /**
         * 是否随机排序
         */
        private boolean randomSort;

        public String getName() {
            return name;
        }

        public boolean isOpen() {
            return open;
        }

        public boolean isRandomSort() {
            return randomSort;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public void setRandomSort(boolean randomSort) {
            this.randomSort = randomSort;
        }
    }

    /**
     * 条目
     */
    public static class VoteItem implements Serializable {
        private static final long serialVersionUID = 3456049417068274516L;
        private String content;
        /**
         * 封面
         */
        private String cover;
        /**
         * 选项描述
         */
        private String des;
        /**
         * 所属分组
         */
        private int groupId;
        /**
         * 选项id
         */
        private int id;
        /**
         * 与选项描述对应的图片
         */
        private ArrayList<String> imgs;
        /**
         * 排列顺序
         */
        private int index;
        /**
         * 当前与总数的百分比
         */
        private double ratio;
        /**
         * src资源地址
         */
        private String src;

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public String getDes() {
            return des;
        }

        /**
         * groupId is a plain int. Nothing here checks it against the ids in groupsList, and 0 also
         * stands for unset.
         */
        public int getGroupId() {
            return groupId;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns the stored image list itself, which may be null.
         */
        public ArrayList<String> getImgs() {
            return imgs;
        }

        /**
         * index is only stored; nothing here sorts the option list by it.
         */
        public int getIndex() {
            return index;
        }

        /**
         * No range is enforced here, so whether ratio holds a fraction such as 0.25 or a
         * percentage such as 25 is up to whoever sets it.
         */
        public double getRatio() {
            return ratio;
        }

        public String getSrc() {
            return src;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgs(ArrayList<String> imgs) {
            this.imgs = imgs;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
