package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Operation slots (ads) of one position, as the operation service returns them.
 */
public class EqxOperateBannerDomain implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<Operate> list;

    /**
     * One slot: picture, title and the JSON of its jump properties (Banner.PropertiesData).
     */
    public static class Operate implements Serializable {
        private static final long serialVersionUID = 1L;

        public long id;
        public String adName;
        public String content;
        public String picSrc;
        public String jsonContent;
        public String couponId;
        public int mediaId;
        public int materialId;
        public boolean countDown;
        public String endPushTime;
    }
}
