package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Template list answers.
 */
public class Template implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * One page of samples and its page info.
     */
    public static class Samples implements Serializable {
        private static final long serialVersionUID = 1L;

        private List<SampleBean> list;
        private PageInfoBean map;

        public List<SampleBean> getList() {
            return list;
        }

        public PageInfoBean getMap() {
            return map;
        }
    }
}
