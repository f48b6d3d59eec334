package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Font library tabs: parent libraries, each with its child libraries.
 */
public class FendaRenTabBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<FendaRenParentBean> list;

    public List<FendaRenParentBean> getList() {
        return list;
    }

    public static class FendaRenParentBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private long id;
        private String name;
        private List<FendaRenChildrenBean> children;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<FendaRenChildrenBean> getChildren() {
            return children;
        }
    }

    public static class FendaRenChildrenBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
