/*
 * Renders a group element as one view. Each child element bean is turned into a child element
 * view, chosen by its type string, inside a single RelativeLayout. getContentView reads the
 * group's css box and size, hands that size to every child as groupSize and collects the children
 * in childViews. The group is not scalable and intercepts every touch event, so its children never
 * receive touches directly.
 */
package cn.talbenia.eqxiu.module.editor.batchwatermark.widget.groupwater.two;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupElementBean;

import java.util.ArrayList;
import java.util.List;

public class GroupWaterView extends BaseElementView
{
  private List<ElementBean> elementBeans;
  private int groupLeft;
  private int groupTop;
  private int groupRight;
  private int groupBottom;
  private int[] groupSize;
  private GroupElementBean groupBean;
  private RelativeLayout layout;
  private List<BaseElementView> childViews = new ArrayList<>();

  public GroupWaterView(Context context)
  {
    super(context);
  }

  /**
   * Returns null and adds nothing when the bean is null, has an empty type or has an unlisted
   * type. It also returns null for a type "4" bean whose css size check fails or that lacks
   * properties or a src. Otherwise the new view is added to parent before it is returned.
   */
  public BaseElementView createChildView(ElementBean elementBean, RelativeLayout parent)
  {
    BaseElementView childView = null;
    if (elementBean != null && !TextUtils.isEmpty(elementBean.getType()))
    {
      String type = elementBean.getType();
      switch (type)
      {
      case "1":
      case "2":
      case "7":
      case "201":
        childView = new GroupWaterTextWidget(this.activity, elementBean, this.groupSize);
        break;
      case "4":
        if (!elementBean.cssWHIsCorrect() || elementBean.getProperties() == null || elementBean.getProperties().getSrc() == null) {
          break;
        }
        // SVG sources have imgStyle, width and height cleared on their properties and go to the
        // shape presenter. Other image sources use ImageElementView, with its crop and filter
        // handling.
        if (elementBean.getProperties().getSrc().endsWith(".svg"))
        {
          elementBean.getProperties().setImgStyle(null);
          elementBean.getProperties().setWidth(null);
          elementBean.getProperties().setHeight(null);
          childView = new DynamicElementPresenter(this.activity, elementBean, this.groupSize);
          break;
        }
        childView = new ImageElementView(this.activity, elementBean, this.groupSize);
        break;
      case "h":
        childView = new DynamicElementPresenter(this.activity, elementBean, this.groupSize);
        break;
      default:
        break;
      }
      if (childView != null) {
        parent.addView(childView);
      }
    }
    return childView;
  }

  @Override
  protected View getContentView()
  {
    ElementBean elementBean = this.element;
    if (elementBean instanceof GroupElementBean)
    {
      this.groupBean = (GroupElementBean) elementBean;
      this.elementBeans = this.groupBean.getElementBeans();
    }
    this.layout = new RelativeLayout(this.activity);
    this.groupLeft = this.groupBean.getCss().getLeft();
    this.groupTop = this.groupBean.getCss().getTop();
    this.groupRight = this.groupBean.getCss().getRight();
    this.groupBottom = this.groupBean.getCss().getBottom();
    // groupSize must be set before the loop, because createChildView passes this array to each
    // child's constructor.
    this.groupSize = new int[] { this.groupBean.getCss().getWidth(), this.groupBean.getCss().getHeight() };
    this.childViews.clear();
    for (ElementBean childBean : this.elementBeans)
    {
      BaseElementView childView = createChildView(childBean, this.layout);
      // Null results are added too, so childViews keeps one entry per child bean, in order.
      this.childViews.add(childView);
    }
    return this.layout;
  }

  @Override
  protected boolean isScalable()
  {
    return false;
  }

  @Override
  protected void onElementLoaded() {}

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    return true;
  }

  public void setElement(GroupElementBean groupElementBean)
  {
    super.setElement(groupElementBean);
  }
}
