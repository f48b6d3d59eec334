package cn.talbenia.eqxiu.lib.common.vipdialog.picker;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the address picker (payEqxCity.json): its id, its cities, each with its districts.
 * Each level carries the numeric id that is saved with a receipt address.
 */
public class RegionBean implements Serializable, IPickerViewData {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private List<CityBean> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** The province wheel shows the name. */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    public void setChildren(List<CityBean> children) {
        this.children = children;
    }

    public static class CityBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int id;
        private String name;
        private List<AreaBean> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<AreaBean> getChildren() {
            return children;
        }

        public void setChildren(List<AreaBean> children) {
            this.children = children;
        }
    }

    public static class AreaBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
