package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A topic (e.g. a greeting card theme): its products, the wishes (docs) offered for it and the
 * title/hint pairs of its input fields.
 */
public class TopicDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<SampleBean> products;
    private List<Doc> docs;
    private List<TitleAndHint> properties;

    public List<SampleBean> getProducts() {
        return products;
    }

    public List<Doc> getDocs() {
        return docs;
    }

    public List<TitleAndHint> getProperties() {
        return properties;
    }

    /** A ready-made wish text. */
    public static class Doc implements Serializable {
        private static final long serialVersionUID = 1L;

        private String description;

        public String getDescription() {
            return description;
        }
    }

    /** Title (cKey) and input hint (cValue) of one card field. */
    public static class TitleAndHint implements Serializable {
        private static final long serialVersionUID = 1L;

        private String cKey;
        private String cValue;

        public String getcKey() {
            return cKey;
        }

        public String getcValue() {
            return cValue;
        }
    }
}
