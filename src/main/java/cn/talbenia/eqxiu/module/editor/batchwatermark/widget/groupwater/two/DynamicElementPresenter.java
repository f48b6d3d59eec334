/*
 * Shows a group child element, such as an SVG image or a type "h" element, as a GroupNewShapeView
 * that receives the element bean. Once the element has loaded, it starts the base class's drawable
 * loading with fixed arguments.
 */
package cn.talbenia.eqxiu.module.editor.batchwatermark.widget.groupwater.two;

import android.content.Context;
import android.view.View;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;

public class DynamicElementPresenter extends BaseElementView
{
  private GroupNewShapeView shapeView;

  public DynamicElementPresenter(Context context, ElementBean elementBean, int[] groupSize)
  {
    super(context, elementBean, groupSize);
  }

  @Override
  protected View getContentView()
  {
    // Each call builds a new shape view and keeps it in shapeView.
    this.shapeView = new GroupNewShapeView(this.activity);
    this.shapeView.setElement(this.element);
    return this.shapeView;
  }

  @Override
  protected void onElementLoaded()
  {
    loadDrawables(0, -1, -1, 0);
  }
}
