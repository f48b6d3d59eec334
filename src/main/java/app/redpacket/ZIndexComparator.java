/*
 * Orders ElementBean objects by ascending css zIndex, so a sorted list ends with the highest
 * layer.
 */
package app.redpacket;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;

import java.util.Comparator;

public class ZIndexComparator implements Comparator<ElementBean> {
    @Override
    public int compare(ElementBean elementBean, ElementBean elementBean2) {
        // Null elements sort first, then elements with null css.
        if (elementBean == null||elementBean2==null) {
            return elementBean == elementBean2 ? 0 : (elementBean == null ? -1 : 1);
        } else if (elementBean.getCss()!=null&&elementBean2.getCss()!=null) {
            try {
                // Any exception while reading zIndex is printed and the pair counts as equal.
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
            return elementBean.getCss() == elementBean2.getCss() ? 0 : (elementBean.getCss() == null ? -1 : 1);
        }

    }
}
