/*
 * Turns a list of elements into one group element whose box covers all of them, and keeps the
 * members' stacking order. setElementBeans sorts the list by z-index and stores it.
 * parseGroupWidget then computes the union box, allowing for each element's rotateZ transform,
 * points every member's parent offset at the box corner, and gives the group a new id and CSS.
 * setZindex renumbers the members around a new group z-index, while setElementBeansNoSort stores a
 * list with none of this.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import android.text.TextUtils;

import cn.talbenia.eqxiu.lib.common.util.RandomNumbers;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupElementBean extends ElementBean {

    private static final long serialVersionUID = -6144298470349148877L;
    /**
     * Ascending z-index order when set through setElementBeans; this is the caller's list itself,
     * sorted in place.
     */
    private List<ElementBean> elementBeans;

    /**
     * Reads the number between "rotateZ" and "deg" and maps negative values into 0 to 360.
     * Example: "rotateZ(-30deg)" gives the substring "rotateZ(-30"; stripping all but digits,
     * minus and dot leaves "-30", and -30 % 360 + 360 = 330. A transform without rotateZ gives 0.
     */
    private float parseCssDegree(String str) {
        if (TextUtils.isEmpty(str)) return 0;
        float cssDegree = 0;
        if (str.indexOf("rotateZ") >= 0) {
            String _str = str.substring(str.indexOf("rotateZ"), str.indexOf("deg"));
            Pattern pat = Pattern.compile("[^0-9-\\.]");
            Matcher matcher = pat.matcher(_str);
            _str = matcher.replaceAll("");
            _str = _str.trim();
            if (!TextUtils.isEmpty(_str)) {
                cssDegree = Float.parseFloat(_str);
                cssDegree = cssDegree >= 0 ? cssDegree : cssDegree % 360f + 360f;
            }
        }
        return cssDegree;
    }

    private void parseGroupWidget(List<ElementBean> eb) {
        if (eb == null) return;
        if (eb.isEmpty()) return;
        long pageId = eb.get(0).getPageId();
        long sceneId = eb.get(0).getSceneId();
        // The bounds are seeded from the first element in page coordinates (its own offset plus
        // its parent offset), and the loop then widens them.
        int minLeft = eb.get(0).getCss().getLeft() + eb.get(0).getCss().getParentLeft(),
                minTop = eb.get(0).getCss().getTop() + eb.get(0).getCss().getParentTop(),
                maxRight = eb.get(0).getCss().getRight() + eb.get(0).getCss().getParentLeft(),
                maxBottom = eb.get(0).getCss().getBottom() + eb.get(0).getCss().getParentTop(),
                maxZindex = eb.get(0).getCss().getzIndex();
        int left, top, right, bottom, zIndex, centerX, centerY;
        float degree = 0;
        for (ElementBean element : eb) {
            left = element.getCss().getLeft() + element.getCss().getParentLeft();
            top = element.getCss().getTop() + element.getCss().getParentTop();
            right = element.getCss().getRight() + element.getCss().getParentLeft();
            bottom = element.getCss().getBottom() + element.getCss().getParentTop();
            zIndex = element.getCss().getzIndex();
            degree = parseCssDegree(element.getCss().getTransform());
            // For a rotated element, the four corners are rotated about the box centre and the
            // axis-aligned box of the results is used. Example: left 0, top 0, right 100, bottom
            // 50 at 90 degrees has centre (50, 25) and corners (75, -25), (25, 75), (75, 75) and
            // (25, -25), so the box becomes 25, -25, 75, 75.
            if (degree != 0) {
                double cosDegree, sinDegree, lastLeftX, lastRightX, lastTopX, lastBottomX, lastLeftY, lastRightY, lastTopY, lastBottomY;
                centerX = (left + right) / 2;
                centerY = (top + bottom) / 2;
                cosDegree = Math.cos(degree * Math.PI / 180);
                sinDegree = Math.sin(degree * Math.PI / 180);
                lastLeftX = (left - centerX) * cosDegree - (top - centerY) * sinDegree + centerX;
                lastRightX = (right - centerX) * cosDegree - (bottom - centerY) * sinDegree + centerX;
                lastTopX = (right - centerX) * cosDegree - (top - centerY) * sinDegree + centerX;
                lastBottomX = (left - centerX) * cosDegree - (bottom - centerY) * sinDegree + centerX;
                lastLeftY = (left - centerX) * sinDegree + (top - centerY) * cosDegree + centerY;
                lastRightY = (right - centerX) * sinDegree + (bottom - centerY) * cosDegree + centerY;
                lastTopY = (right - centerX) * sinDegree + (top - centerY) * cosDegree + centerY;
                lastBottomY = (left - centerX) * sinDegree + (bottom - centerY) * cosDegree + centerY;
                Integer[] arrayX = {(int) Math.round(lastLeftX), (int) Math.round(lastRightX), (int) Math.round(lastTopX), (int) Math.round(lastBottomX)};
                Integer[] arrayY = {(int) Math.round(lastLeftY), (int) Math.round(lastRightY), (int) Math.round(lastTopY), (int) Math.round(lastBottomY)};
                left = Collections.min(Arrays.asList(arrayX));
                top = Collections.min(Arrays.asList(arrayY));
                right = Collections.max(Arrays.asList(arrayX));
                bottom = Collections.max(Arrays.asList(arrayY));
            }
            if (left < minLeft) minLeft = left;
            if (top < minTop) minTop = top;
            if (right > maxRight) maxRight = right;
            if (bottom > maxBottom) maxBottom = bottom;
            if (zIndex > maxZindex) maxZindex = zIndex;
        }
        // This walks this.elementBeans, which sortElements assigns before the call, so it is the
        // same list as eb; each member's parent offset becomes the group's top-left corner.
        for (ElementBean element : this.elementBeans) {
            CssBean tmpCss = element.getCss();
            tmpCss.setParentLeft(minLeft);
            tmpCss.setParentTop(minTop);
        }
        // The group gets a fresh random id, the page and scene of the lowest-z member, the type
        // "group", and a box from the union that carries the highest member z-index.
        setId(RandomNumbers.randomMillionId());
        setIsEditable(0);
        setPageId(pageId);
        setSceneId(sceneId);
        setType("group");
        CssBean temp = new CssBean();
        temp.setLeft(minLeft);
        temp.setTop(minTop);
        temp.setWidth(maxRight - minLeft);
        temp.setHeight(maxBottom - minTop);
        temp.setzIndex(maxZindex);
        setCss(temp);
    }

    private void sortElements(List<ElementBean> elementsList) {
        Collections.sort(elementsList, new Comparator<ElementBean>() {
            @Override
            public int compare(ElementBean lhs, ElementBean rhs) {
                if (lhs != null && rhs != null) {
                    // Sorts ascending by z-index; any pair that involves a null entry compares as
                    // equal.
                    return Integer.valueOf(lhs.getCss().getzIndex()).compareTo(rhs.getCss().getzIndex());
                }
                return 0;
            }
        });
        this.elementBeans = elementsList;
        parseGroupWidget(elementsList);
    }

    /**
     * Returns 0 when there are no members with CSS, so it never returns a negative value;
     * getMinZIndex returns Integer.MAX_VALUE in that case.
     */
    public int getMaxZIndex() {
        int maxZIndex = 0;
        if (elementBeans != null) {
            for (ElementBean bean : elementBeans) {
                if (bean == null || bean.getCss() == null) {
                    continue;
                }
                int zIndex = bean.getCss().getzIndex();
                if (zIndex > maxZIndex) {
                    maxZIndex = zIndex;
                }
            }
        }
        return maxZIndex;
    }

    public int getMinZIndex() {
        int minZIndex = Integer.MAX_VALUE;
        if (elementBeans != null) {
            for (ElementBean bean : elementBeans) {
                if (bean == null || bean.getCss() == null) {
                    continue;
                }
                int zIndex = bean.getCss().getzIndex();
                if (zIndex < minZIndex) {
                    minZIndex = zIndex;
                }
            }
        }
        return minZIndex;
    }

    /**
     * When z is below the group's current z-index, members are numbered upward from z in list
     * order and the group goes just above them: three members with z = 2 give 2, 3, 4 and the
     * group 5. Otherwise the group takes z and members count down from the last: z = 20 gives 18,
     * 19, 20 and the group 20. Skipped null entries still use up a number.
     */
    public void setZindex(int z) {
        if (elementBeans == null || getCss() == null) return;
        if (z < getCss().getzIndex()) {
            for (int i = 0; i < elementBeans.size(); i++) {
                ElementBean element = elementBeans.get(i);
                if (element != null && element.getCss() != null) {
                    element.getCss().setzIndex(z);
                }
                z++;
            }
            getCss().setzIndex(z);
        } else {
            getCss().setzIndex(z);
            for (int i = elementBeans.size() - 1; i >= 0; i--) {
                ElementBean elementBean = elementBeans.get(i);
                if (elementBean != null && elementBean.getCss() != null) {
                    elementBean.getCss().setzIndex(z);
                }
                z--;
            }
        }
    }

    public List<ElementBean> getElementBeans() {
        return elementBeans;
    }

    public void setElementBeans(List<ElementBean> elementBeans) {
        sortElements(elementBeans);
    }

    public void setElementBeansNoSort(List<ElementBean> elementBeans) {
        this.elementBeans = elementBeans;
    }
}
