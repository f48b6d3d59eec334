package app.redpacket;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;

import java.util.Comparator;

/**
 * Orders elements by ascending css zIndex.
 */
public class ZIndexComparator implements Comparator<ElementBean> {
    @Override
    public int compare(ElementBean elementBean, ElementBean elementBean2) {
        // A null element or null css compares equal to anything.
        if (elementBean == null||elementBean2==null) {
            return 0;
        } else if (elementBean.getCss()!=null&&elementBean2.getCss()!=null) {
            try {
                if (elementBean.getCss().getzIndex() > elementBean2.getCss().getzIndex()) {
                    return 1;
                }
                if (elementBean.getCss().getzIndex() < elementBean2.getCss().getzIndex()) {
                    return -1;
                }
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }else  {
            return 0;
        }

    }
}
