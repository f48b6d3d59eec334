package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Operation slots of the top positions of the scene pages: one list of slots per position.
 */
public class EqxOperateTopBannerDomain implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<List<Operate>> list;

    public static class Operate implements Serializable {
        private static final long serialVersionUID = 1L;

        public long id;
        public String adName;
        public String content;
        public String picSrc;
        public String jsonContent;
    }
}
