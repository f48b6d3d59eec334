package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;
import java.util.List;

/**
 * One form field as sent when a form's fields are saved: ids, field type, title, position, the
 * options (choices JSON) and, for score fields, the score settings.
 */
public class FormInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long pageId;
    private Long sceneId;
    private String fieldType;
    private String type;
    private String title;
    private String choices;
    private int num;
    private int status;
    private ScoreBean score;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPageId() {
        return pageId;
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public Long getSceneId() {
        return sceneId;
    }

    public void setSceneId(Long sceneId) {
        this.sceneId = sceneId;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChoices() {
        return choices;
    }

    public void setChoices(String choices) {
        this.choices = choices;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ScoreBean getScore() {
        return score;
    }

    public void setScore(ScoreBean score) {
        this.score = score;
    }

    /** Score settings of a score field: base, level count and, for score choices, the options. */
    public class ScoreBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String baseNum;
        private int scoreLevel;
        private ScoreChildListBean list;

        public String getBaseNum() {
            return baseNum;
        }

        public void setBaseNum(String baseNum) {
            this.baseNum = baseNum;
        }

        public int getScoreLevel() {
            return scoreLevel;
        }

        public void setScoreLevel(int scoreLevel) {
            this.scoreLevel = scoreLevel;
        }

        public ScoreChildListBean getList() {
            return list;
        }

        public void setList(ScoreChildListBean list) {
            this.list = list;
        }
    }

    /** Options of a score choice field. */
    public class ScoreChildListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private List<ScoreOptionChildBean> list;

        public List<ScoreOptionChildBean> getList() {
            return list;
        }

        public void setList(List<ScoreOptionChildBean> list) {
            this.list = list;
        }
    }

    /** One option of a score choice field: its label and score. */
    public static class ScoreOptionChildBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String label;
        private String score;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
