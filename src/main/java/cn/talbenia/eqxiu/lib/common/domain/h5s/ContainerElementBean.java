/*
 * Wraps the elements of a container as a single ElementBean whose css spans the container. The
 * constructor sorts the given elements by zIndex and then builds that css from the ContainerBean.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.util.Collections;
import java.util.List;

public class ContainerElementBean extends ElementBean {

    private List<ElementBean> elements;
    private ContainerBean containerBean;

    /**
     * Sorts the caller's list in place, so the list must be non-null and mutable.
     */
    public ContainerElementBean(List<ElementBean> elements, ContainerBean containerBean) {
        super();
        this.elements = elements;
        this.containerBean = containerBean;
        sortElements(elements);
        parseContainerElement();
    }

    /**
     * 将容器内的元素位置由容器内转换到容器外
     */
    private void parseContainerElement() {
        // Width is fixed at 320, while top and height come from the container when it and its css
        // exist.
        CssBean elementCss = new CssBean();
        elementCss.setWidth(320);
        if (containerBean != null) {
            elementCss.setTop(containerBean.getTopValue());
            if (containerBean.getCss() != null) {
                elementCss.setHeight(containerBean.getCss().getHeight());
            }
        }
        setCss(elementCss);

    }

    /**
     * 将容器内的元素根据Z轴进行排序
     *
     * @param elements
     */
    private void sortElements(List<ElementBean> elements) {
        Collections.sort(elements, (lhs, rhs) -> {
            // Orders ascending by zIndex. A null element compares equal to anything, and non-null
            // elements need a non-null css.
            if (lhs != null && rhs != null)
                return (Integer.valueOf(lhs.getCss().getzIndex())).compareTo(Integer.valueOf(rhs.getCss().getzIndex()));
            return 0;
        });
    }

    public ContainerBean getContainerBean() {
        return containerBean;
    }

    public List<ElementBean> getElements() {
        return elements;
    }

    public void setContainerBean(ContainerBean containerBean) {
        this.containerBean = containerBean;
    }

    public void setElements(List<ElementBean> elements) {
        this.elements = elements;
    }

}
