/*
 * Binds the layout inflated from LayoutIds.activity_edit_button to typed, final references: its
 * root LinearLayout and a fixed set of child views, so callers reach each view through a field
 * instead of repeating id lookups. Either inflate overload builds the view tree and hands it to
 * bind, or a caller can pass an already inflated tree straight to bind. bind looks up the child
 * ids one after another under the root, stops at the first one it cannot find and throws, and
 * otherwise passes all the found views to the private constructor. A built object only holds these
 * references and keeps no other state.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.MaxHeightRecyclerView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Instances come only from bind, because the constructor is private. All fields are final, so a
 * binding keeps pointing at the same views for its whole life, even if views are later removed
 * from the tree.
 */
public final class ActivityEditButtonBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed through getRoot. bind casts the tree
   * root to LinearLayout, so a layout whose root is another class fails at that cast with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared class of each field is a promise about the layout. bind assigns the lookup result
   * for add_more to a LinearLayout local, so a view of another class under that id makes bind
   * throw ClassCastException instead of returning.
   */
  @NonNull
  public final LinearLayout addMore;

  /**
   * Like the other fields here, this is non-null only because bind refuses to build a binding when
   * the id delete_et_name is absent. The annotation itself checks nothing at run time.
   */
  @NonNull
  public final ImageView deleteEtName;

  @NonNull
  public final ImageView deleteEtSubmitCount;

  @NonNull
  public final ImageView deleteLink;

  @NonNull
  public final ImageView deleteTip;

  @NonNull
  public final ImageView editBack;

  @NonNull
  public final ImageView editSave;

  /**
   * Despite the name, this field is typed TextView, not EditText. getText here returns a
   * CharSequence rather than an Editable, and EditText-only methods need a cast by the caller.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final RelativeLayout editTop;

  /**
   * Typed EditText, so callers can read and change the typed text through getText, which returns
   * an Editable, without a cast.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPleaseInputCount;

  @NonNull
  public final EditText etReadDes;

  @NonNull
  public final EditText etReadLink;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final ImageView ivAllowAllVisitorQuestion;

  @NonNull
  public final ImageView ivAntiBrush;

  @NonNull
  public final ImageView ivEndTime;

  @NonNull
  public final ImageView ivLinkBottomBg;

  @NonNull
  public final ImageView ivSelectBorderColor;

  @NonNull
  public final ImageView ivSelectBtnColor;

  @NonNull
  public final ImageView ivSelectTextColor;

  @NonNull
  public final ImageView ivSubmitReadQuestion;

  @NonNull
  public final ImageView ivSwitchAllVisitor;

  @NonNull
  public final ImageView ivSwitchSubmitNeedRead;

  @NonNull
  public final ImageView ivWxAntiBrush;

  /**
   * Holds the RelativeLayout found under ViewIds.link. Its field name is the same as the id's
   * name, as with the other fields.
   */
  @NonNull
  public final RelativeLayout link;

  /**
   * Another EditText reference. The view it points to is the one inflated from the layout, so any
   * text the caller sets or reads goes straight to the on-screen widget.
   */
  @NonNull
  public final EditText linkAddress;

  @NonNull
  public final TextView linkTitle;

  /**
   * Typed ImageView even though the name could suggest text. Go by the type: setText is not
   * available on it.
   */
  @NonNull
  public final ImageView linkValue;

  @NonNull
  public final RelativeLayout linkWrapper;

  @NonNull
  public final LinearLayout llAllVisitorRvParent;

  @NonNull
  public final LinearLayout llAllowAllVisitor;

  @NonNull
  public final LinearLayout llAllowAllVisitorParent;

  @NonNull
  public final LinearLayout llBorderColor;

  @NonNull
  public final LinearLayout llBtnColor;

  @NonNull
  public final LinearLayout llColorParentOne;

  @NonNull
  public final LinearLayout llColorParentThree;

  @NonNull
  public final LinearLayout llColorParentTwo;

  @NonNull
  public final LinearLayout llDeadLine;

  @NonNull
  public final LinearLayout llSubmitNeedRead;

  @NonNull
  public final LinearLayout llSubmitReadBottom;

  @NonNull
  public final LinearLayout llSubmitSetEndTime;

  @NonNull
  public final LinearLayout llSubmitSuccessPopParent;

  @NonNull
  public final LinearLayout llTextColor;

  @NonNull
  public final LinearLayout llTotalCount;

  @NonNull
  public final LinearLayout llWxAntiBrush;

  @NonNull
  public final LinearLayout llWxAntiBrushTwo;

  @NonNull
  public final RelativeLayout nameContent;

  @NonNull
  public final TextView nameOne;

  @NonNull
  public final TextView nameTwo;

  @NonNull
  public final RelativeLayout rlAllowAllVisitor;

  @NonNull
  public final RelativeLayout rlEndTime;

  @NonNull
  public final RelativeLayout rlSelectEndTime;

  @NonNull
  public final RelativeLayout rlSubmitNeedReadTwo;

  @NonNull
  public final RelativeLayout rlTotalSubmitCount;

  /**
   * Typed with the project's own MaxHeightRecyclerView class. The view under rv_select_form_allow
   * must be that class or a subclass, or bind fails on the assignment.
   */
  @NonNull
  public final MaxHeightRecyclerView rvSelectFormAllow;

  /**
   * The NestedScrollView found under ViewIds.scroll. Like every field, it is looked up among the
   * root's descendants, never the root itself.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView selectEndTimeTitle;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final ImageView selectTime;

  @NonNull
  public final ImageView selectType;

  @NonNull
  public final TextView textEndTimeTitle;

  @NonNull
  public final TextView textLinkTitle;

  @NonNull
  public final TextView tipConfirm;

  @NonNull
  public final RelativeLayout tipContent;

  /**
   * Typed EditText, unlike the neighbouring tip_* text fields, which are plain TextViews.
   */
  @NonNull
  public final EditText tipContentDescription;

  @NonNull
  public final TextView tipContentTitle;

  @NonNull
  public final TextView tipDown;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final TextView tipImageTitle;

  @NonNull
  public final RelativeLayout tipImageWrapper;

  @NonNull
  public final TextView tipUp;

  @NonNull
  public final RelativeLayout tipWrapper;

  @NonNull
  public final TextView tvAddMore;

  @NonNull
  public final TextView tvAntiBrushCount;

  @NonNull
  public final TextView tvBtnColor;

  @NonNull
  public final TextView tvFormRemindNotice;

  @NonNull
  public final TextView tvFormSubmitNotice;

  @NonNull
  public final TextView tvReadDesCount;

  @NonNull
  public final TextView tvTime;

  /**
   * A TextView field named type, taken from ViewIds.type. The name does not clash with anything in
   * the class.
   */
  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeContent;

  @NonNull
  public final RelativeLayout typeWrapper;

  /**
   * This and the two fields after it are declared only as View. Any view class under these ids
   * passes bind's type check, and callers need a cast to reach anything beyond View methods.
   */
  @NonNull
  public final View viewBorderColor;

  @NonNull
  public final View viewBtnColor;

  @NonNull
  public final View viewTextColor;

  /**
   * Only stores its arguments and does no lookup or checking. The non-null promise of every field
   * therefore rests on bind having rejected missing views before calling here.
   */
  private ActivityEditButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addMore,
      @NonNull ImageView deleteEtName, @NonNull ImageView deleteEtSubmitCount,
      @NonNull ImageView deleteLink, @NonNull ImageView deleteTip, @NonNull ImageView editBack,
      @NonNull ImageView editSave, @NonNull TextView editText, @NonNull RelativeLayout editTop,
      @NonNull EditText etName, @NonNull EditText etPleaseInputCount, @NonNull EditText etReadDes,
      @NonNull EditText etReadLink, @NonNull ImageView imgTip,
      @NonNull ImageView ivAllowAllVisitorQuestion, @NonNull ImageView ivAntiBrush,
      @NonNull ImageView ivEndTime, @NonNull ImageView ivLinkBottomBg,
      @NonNull ImageView ivSelectBorderColor, @NonNull ImageView ivSelectBtnColor,
      @NonNull ImageView ivSelectTextColor, @NonNull ImageView ivSubmitReadQuestion,
      @NonNull ImageView ivSwitchAllVisitor, @NonNull ImageView ivSwitchSubmitNeedRead,
      @NonNull ImageView ivWxAntiBrush, @NonNull RelativeLayout link,
      @NonNull EditText linkAddress, @NonNull TextView linkTitle, @NonNull ImageView linkValue,
      @NonNull RelativeLayout linkWrapper, @NonNull LinearLayout llAllVisitorRvParent,
      @NonNull LinearLayout llAllowAllVisitor, @NonNull LinearLayout llAllowAllVisitorParent,
      @NonNull LinearLayout llBorderColor, @NonNull LinearLayout llBtnColor,
      @NonNull LinearLayout llColorParentOne, @NonNull LinearLayout llColorParentThree,
      @NonNull LinearLayout llColorParentTwo, @NonNull LinearLayout llDeadLine,
      @NonNull LinearLayout llSubmitNeedRead, @NonNull LinearLayout llSubmitReadBottom,
      @NonNull LinearLayout llSubmitSetEndTime, @NonNull LinearLayout llSubmitSuccessPopParent,
      @NonNull LinearLayout llTextColor, @NonNull LinearLayout llTotalCount,
      @NonNull LinearLayout llWxAntiBrush, @NonNull LinearLayout llWxAntiBrushTwo,
      @NonNull RelativeLayout nameContent, @NonNull TextView nameOne, @NonNull TextView nameTwo,
      @NonNull RelativeLayout rlAllowAllVisitor, @NonNull RelativeLayout rlEndTime,
      @NonNull RelativeLayout rlSelectEndTime, @NonNull RelativeLayout rlSubmitNeedReadTwo,
      @NonNull RelativeLayout rlTotalSubmitCount, @NonNull MaxHeightRecyclerView rvSelectFormAllow,
      @NonNull NestedScrollView scroll, @NonNull TextView selectEndTimeTitle,
      @NonNull ImageView selectImage, @NonNull ImageView selectTime,
      @NonNull ImageView selectType, @NonNull TextView textEndTimeTitle,
      @NonNull TextView textLinkTitle, @NonNull TextView tipConfirm,
      @NonNull RelativeLayout tipContent, @NonNull EditText tipContentDescription,
      @NonNull TextView tipContentTitle, @NonNull TextView tipDown, @NonNull ImageView tipImage,
      @NonNull TextView tipImageTitle, @NonNull RelativeLayout tipImageWrapper,
      @NonNull TextView tipUp, @NonNull RelativeLayout tipWrapper, @NonNull TextView tvAddMore,
      @NonNull TextView tvAntiBrushCount, @NonNull TextView tvBtnColor,
      @NonNull TextView tvFormRemindNotice, @NonNull TextView tvFormSubmitNotice,
      @NonNull TextView tvReadDesCount, @NonNull TextView tvTime, @NonNull TextView type,
      @NonNull TextView typeContent, @NonNull RelativeLayout typeWrapper,
      @NonNull View viewBorderColor, @NonNull View viewBtnColor, @NonNull View viewTextColor) {
    // The assignments follow the parameter order, which matches the argument order in bind. Many
    // parameters share a type, so swapping two of the same type in either list would still compile
    // and would quietly bind the wrong view.
    this.rootView = rootView;
    this.addMore = addMore;
    this.deleteEtName = deleteEtName;
    this.deleteEtSubmitCount = deleteEtSubmitCount;
    this.deleteLink = deleteLink;
    this.deleteTip = deleteTip;
    this.editBack = editBack;
    this.editSave = editSave;
    this.editText = editText;
    this.editTop = editTop;
    this.etName = etName;
    this.etPleaseInputCount = etPleaseInputCount;
    this.etReadDes = etReadDes;
    this.etReadLink = etReadLink;
    this.imgTip = imgTip;
    this.ivAllowAllVisitorQuestion = ivAllowAllVisitorQuestion;
    this.ivAntiBrush = ivAntiBrush;
    this.ivEndTime = ivEndTime;
    this.ivLinkBottomBg = ivLinkBottomBg;
    this.ivSelectBorderColor = ivSelectBorderColor;
    this.ivSelectBtnColor = ivSelectBtnColor;
    this.ivSelectTextColor = ivSelectTextColor;
    this.ivSubmitReadQuestion = ivSubmitReadQuestion;
    this.ivSwitchAllVisitor = ivSwitchAllVisitor;
    this.ivSwitchSubmitNeedRead = ivSwitchSubmitNeedRead;
    this.ivWxAntiBrush = ivWxAntiBrush;
    this.link = link;
    this.linkAddress = linkAddress;
    this.linkTitle = linkTitle;
    this.linkValue = linkValue;
    this.linkWrapper = linkWrapper;
    this.llAllVisitorRvParent = llAllVisitorRvParent;
    this.llAllowAllVisitor = llAllowAllVisitor;
    this.llAllowAllVisitorParent = llAllowAllVisitorParent;
    this.llBorderColor = llBorderColor;
    this.llBtnColor = llBtnColor;
    this.llColorParentOne = llColorParentOne;
    this.llColorParentThree = llColorParentThree;
    this.llColorParentTwo = llColorParentTwo;
    this.llDeadLine = llDeadLine;
    this.llSubmitNeedRead = llSubmitNeedRead;
    this.llSubmitReadBottom = llSubmitReadBottom;
    this.llSubmitSetEndTime = llSubmitSetEndTime;
    this.llSubmitSuccessPopParent = llSubmitSuccessPopParent;
    this.llTextColor = llTextColor;
    this.llTotalCount = llTotalCount;
    this.llWxAntiBrush = llWxAntiBrush;
    this.llWxAntiBrushTwo = llWxAntiBrushTwo;
    this.nameContent = nameContent;
    this.nameOne = nameOne;
    this.nameTwo = nameTwo;
    this.rlAllowAllVisitor = rlAllowAllVisitor;
    this.rlEndTime = rlEndTime;
    this.rlSelectEndTime = rlSelectEndTime;
    this.rlSubmitNeedReadTwo = rlSubmitNeedReadTwo;
    this.rlTotalSubmitCount = rlTotalSubmitCount;
    this.rvSelectFormAllow = rvSelectFormAllow;
    this.scroll = scroll;
    this.selectEndTimeTitle = selectEndTimeTitle;
    this.selectImage = selectImage;
    this.selectTime = selectTime;
    this.selectType = selectType;
    this.textEndTimeTitle = textEndTimeTitle;
    this.textLinkTitle = textLinkTitle;
    this.tipConfirm = tipConfirm;
    this.tipContent = tipContent;
    this.tipContentDescription = tipContentDescription;
    this.tipContentTitle = tipContentTitle;
    this.tipDown = tipDown;
    this.tipImage = tipImage;
    this.tipImageTitle = tipImageTitle;
    this.tipImageWrapper = tipImageWrapper;
    this.tipUp = tipUp;
    this.tipWrapper = tipWrapper;
    this.tvAddMore = tvAddMore;
    this.tvAntiBrushCount = tvAntiBrushCount;
    this.tvBtnColor = tvBtnColor;
    this.tvFormRemindNotice = tvFormRemindNotice;
    this.tvFormSubmitNotice = tvFormSubmitNotice;
    this.tvReadDesCount = tvReadDesCount;
    this.tvTime = tvTime;
    this.type = type;
    this.typeContent = typeContent;
    this.typeWrapper = typeWrapper;
    this.viewBorderColor = viewBorderColor;
    this.viewBtnColor = viewBtnColor;
    this.viewTextColor = viewTextColor;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to LinearLayout, so callers get the
   * concrete root class without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing. With a null parent, LayoutInflater cannot build
   * layout parameters for the root from a container, and the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityEditButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null together with false is the combination that skips the parent.addView call in
    // the overload below.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call throws NullPointerException before any view is bound.
   */
  @NonNull
  public static ActivityEditButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted. The parent still supplies layout
    // parameters for the root, and inflate returns the layout's own root rather than the parent.
    // That is the view bind needs, because bind casts it to LinearLayout and searches beneath it.
    View root = inflater.inflate(LayoutIds.activity_edit_button, parent, false);
    // The root is added to parent before bind runs. If bind then throws because a child is
    // missing, the root stays attached to parent even though no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so they enforce exactly the same required-view and type
    // rules as a direct bind call.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, not only one from the inflate methods. The tree root must
   * be a LinearLayout, and every listed id must occur somewhere among its descendants.
   */
  @NonNull
  public static ActivityEditButtonBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one ends the lookup with an exception.
    int id;
    // The labeled block lets each failed lookup jump with break straight to the error code after
    // it, while a complete set of lookups leaves through the return. id is declared outside the
    // block so it still holds the failing id when control lands below.
    missingId: {
      // Lookups run in field order. If several ids are absent, only the first in this order is
      // reported. For example, with both et_name and scroll missing, the message names et_name,
      // and scroll is never searched for.
      id = ViewIds.add_more;
      // findChildViewById walks the root's children and their subtrees, not the root itself. Its
      // generic result is cast to the declared local type at this assignment, which is where a
      // class mismatch surfaces.
      LinearLayout addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      // Before each lookup, id is overwritten with the id about to be searched. That keeps id in
      // step with whichever lookup breaks out.
      id = ViewIds.delete_et_name;
      ImageView deleteEtName = ViewBindings.findChildViewById(rootView, id);
      if (deleteEtName == null) {
        break missingId;
      }

      id = ViewIds.delete_et_submit_count;
      ImageView deleteEtSubmitCount = ViewBindings.findChildViewById(rootView, id);
      if (deleteEtSubmitCount == null) {
        break missingId;
      }

      id = ViewIds.delete_link;
      ImageView deleteLink = ViewBindings.findChildViewById(rootView, id);
      if (deleteLink == null) {
        break missingId;
      }

      id = ViewIds.delete_tip;
      ImageView deleteTip = ViewBindings.findChildViewById(rootView, id);
      if (deleteTip == null) {
        break missingId;
      }

      id = ViewIds.edit_back;
      ImageView editBack = ViewBindings.findChildViewById(rootView, id);
      if (editBack == null) {
        break missingId;
      }

      id = ViewIds.edit_save;
      ImageView editSave = ViewBindings.findChildViewById(rootView, id);
      if (editSave == null) {
        break missingId;
      }

      // The result is assigned to a TextView local. A view of any TextView subclass, including an
      // EditText, would also pass here.
      id = ViewIds.edit_text;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.edit_top;
      RelativeLayout editTop = ViewBindings.findChildViewById(rootView, id);
      if (editTop == null) {
        break missingId;
      }

      // Assigned to an EditText local. A view under et_name that is a plain TextView would fail
      // this cast with ClassCastException, not the missing-view exception below.
      id = ViewIds.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = ViewIds.et_please_input_count;
      EditText etPleaseInputCount = ViewBindings.findChildViewById(rootView, id);
      if (etPleaseInputCount == null) {
        break missingId;
      }

      id = ViewIds.et_read_des;
      EditText etReadDes = ViewBindings.findChildViewById(rootView, id);
      if (etReadDes == null) {
        break missingId;
      }

      id = ViewIds.et_read_link;
      EditText etReadLink = ViewBindings.findChildViewById(rootView, id);
      if (etReadLink == null) {
        break missingId;
      }

      id = ViewIds.img_tip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = ViewIds.iv_allow_all_visitor_question;
      ImageView ivAllowAllVisitorQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivAllowAllVisitorQuestion == null) {
        break missingId;
      }

      id = ViewIds.iv_anti_brush;
      ImageView ivAntiBrush = ViewBindings.findChildViewById(rootView, id);
      if (ivAntiBrush == null) {
        break missingId;
      }

      id = ViewIds.iv_end_time;
      ImageView ivEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ivEndTime == null) {
        break missingId;
      }

      id = ViewIds.iv_link_bottom_bg;
      ImageView ivLinkBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkBottomBg == null) {
        break missingId;
      }

      id = ViewIds.iv_select_border_color;
      ImageView ivSelectBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBorderColor == null) {
        break missingId;
      }

      id = ViewIds.iv_select_btn_color;
      ImageView ivSelectBtnColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBtnColor == null) {
        break missingId;
      }

      id = ViewIds.iv_select_text_color;
      ImageView ivSelectTextColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTextColor == null) {
        break missingId;
      }

      id = ViewIds.iv_submit_read_question;
      ImageView ivSubmitReadQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmitReadQuestion == null) {
        break missingId;
      }

      id = ViewIds.iv_switch_all_visitor;
      ImageView ivSwitchAllVisitor = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchAllVisitor == null) {
        break missingId;
      }

      id = ViewIds.iv_switch_submit_need_read;
      ImageView ivSwitchSubmitNeedRead = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchSubmitNeedRead == null) {
        break missingId;
      }

      id = ViewIds.iv_wx_anti_brush;
      ImageView ivWxAntiBrush = ViewBindings.findChildViewById(rootView, id);
      if (ivWxAntiBrush == null) {
        break missingId;
      }

      // The id and the local share the name link. The id comes from ViewIds, so there is no
      // conflict with the local variable.
      id = ViewIds.link;
      RelativeLayout link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = ViewIds.link_address;
      EditText linkAddress = ViewBindings.findChildViewById(rootView, id);
      if (linkAddress == null) {
        break missingId;
      }

      id = ViewIds.link_title;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      id = ViewIds.link_value;
      ImageView linkValue = ViewBindings.findChildViewById(rootView, id);
      if (linkValue == null) {
        break missingId;
      }

      // A wrapper and the views it might contain are looked up separately by id. Nothing here
      // checks which view is nested inside which; each only has to exist somewhere under the root.
      id = ViewIds.link_wrapper;
      RelativeLayout linkWrapper = ViewBindings.findChildViewById(rootView, id);
      if (linkWrapper == null) {
        break missingId;
      }

      id = ViewIds.ll_all_visitor_rv_parent;
      LinearLayout llAllVisitorRvParent = ViewBindings.findChildViewById(rootView, id);
      if (llAllVisitorRvParent == null) {
        break missingId;
      }

      id = ViewIds.ll_allow_all_visitor;
      LinearLayout llAllowAllVisitor = ViewBindings.findChildViewById(rootView, id);
      if (llAllowAllVisitor == null) {
        break missingId;
      }

      id = ViewIds.ll_allow_all_visitor_parent;
      LinearLayout llAllowAllVisitorParent = ViewBindings.findChildViewById(rootView, id);
      if (llAllowAllVisitorParent == null) {
        break missingId;
      }

      id = ViewIds.ll_border_color;
      LinearLayout llBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (llBorderColor == null) {
        break missingId;
      }

      id = ViewIds.ll_btn_color;
      LinearLayout llBtnColor = ViewBindings.findChildViewById(rootView, id);
      if (llBtnColor == null) {
        break missingId;
      }

      id = ViewIds.ll_color_parent_one;
      LinearLayout llColorParentOne = ViewBindings.findChildViewById(rootView, id);
      if (llColorParentOne == null) {
        break missingId;
      }

      id = ViewIds.ll_color_parent_three;
      LinearLayout llColorParentThree = ViewBindings.findChildViewById(rootView, id);
      if (llColorParentThree == null) {
        break missingId;
      }

      id = ViewIds.ll_color_parent_two;
      LinearLayout llColorParentTwo = ViewBindings.findChildViewById(rootView, id);
      if (llColorParentTwo == null) {
        break missingId;
      }

      id = ViewIds.ll_dead_line;
      LinearLayout llDeadLine = ViewBindings.findChildViewById(rootView, id);
      if (llDeadLine == null) {
        break missingId;
      }

      id = ViewIds.ll_submit_need_read;
      LinearLayout llSubmitNeedRead = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitNeedRead == null) {
        break missingId;
      }

      id = ViewIds.ll_submit_read_bottom;
      LinearLayout llSubmitReadBottom = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitReadBottom == null) {
        break missingId;
      }

      id = ViewIds.ll_submit_set_end_time;
      LinearLayout llSubmitSetEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitSetEndTime == null) {
        break missingId;
      }

      id = ViewIds.ll_submit_success_pop_parent;
      LinearLayout llSubmitSuccessPopParent = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitSuccessPopParent == null) {
        break missingId;
      }

      id = ViewIds.ll_text_color;
      LinearLayout llTextColor = ViewBindings.findChildViewById(rootView, id);
      if (llTextColor == null) {
        break missingId;
      }

      id = ViewIds.ll_total_count;
      LinearLayout llTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (llTotalCount == null) {
        break missingId;
      }

      id = ViewIds.ll_wx_anti_brush;
      LinearLayout llWxAntiBrush = ViewBindings.findChildViewById(rootView, id);
      if (llWxAntiBrush == null) {
        break missingId;
      }

      id = ViewIds.ll_wx_anti_brush_two;
      LinearLayout llWxAntiBrushTwo = ViewBindings.findChildViewById(rootView, id);
      if (llWxAntiBrushTwo == null) {
        break missingId;
      }

      id = ViewIds.name_content;
      RelativeLayout nameContent = ViewBindings.findChildViewById(rootView, id);
      if (nameContent == null) {
        break missingId;
      }

      id = ViewIds.name_one;
      TextView nameOne = ViewBindings.findChildViewById(rootView, id);
      if (nameOne == null) {
        break missingId;
      }

      id = ViewIds.name_two;
      TextView nameTwo = ViewBindings.findChildViewById(rootView, id);
      if (nameTwo == null) {
        break missingId;
      }

      id = ViewIds.rl_allow_all_visitor;
      RelativeLayout rlAllowAllVisitor = ViewBindings.findChildViewById(rootView, id);
      if (rlAllowAllVisitor == null) {
        break missingId;
      }

      id = ViewIds.rl_end_time;
      RelativeLayout rlEndTime = ViewBindings.findChildViewById(rootView, id);
      if (rlEndTime == null) {
        break missingId;
      }

      id = ViewIds.rl_select_end_time;
      RelativeLayout rlSelectEndTime = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectEndTime == null) {
        break missingId;
      }

      id = ViewIds.rl_submit_need_read_two;
      RelativeLayout rlSubmitNeedReadTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlSubmitNeedReadTwo == null) {
        break missingId;
      }

      id = ViewIds.rl_total_submit_count;
      RelativeLayout rlTotalSubmitCount = ViewBindings.findChildViewById(rootView, id);
      if (rlTotalSubmitCount == null) {
        break missingId;
      }

      id = ViewIds.rv_select_form_allow;
      // This lookup needs the project's MaxHeightRecyclerView. A plain RecyclerView under
      // rv_select_form_allow would be found, not null, and then fail the cast.
      MaxHeightRecyclerView rvSelectFormAllow = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectFormAllow == null) {
        break missingId;
      }

      id = ViewIds.scroll;
      // The scroll container is found like any other child. Its own children are still searched
      // normally, since the search descends through the whole subtree.
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = ViewIds.select_end_time_title;
      TextView selectEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectEndTimeTitle == null) {
        break missingId;
      }

      id = ViewIds.select_image;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = ViewIds.select_time;
      ImageView selectTime = ViewBindings.findChildViewById(rootView, id);
      if (selectTime == null) {
        break missingId;
      }

      id = ViewIds.select_type;
      ImageView selectType = ViewBindings.findChildViewById(rootView, id);
      if (selectType == null) {
        break missingId;
      }

      id = ViewIds.text_end_time_title;
      TextView textEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEndTimeTitle == null) {
        break missingId;
      }

      id = ViewIds.text_link_title;
      TextView textLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLinkTitle == null) {
        break missingId;
      }

      id = ViewIds.tip_confirm;
      TextView tipConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tipConfirm == null) {
        break missingId;
      }

      id = ViewIds.tip_content;
      RelativeLayout tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = ViewIds.tip_content_description;
      EditText tipContentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tipContentDescription == null) {
        break missingId;
      }

      id = ViewIds.tip_content_title;
      TextView tipContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipContentTitle == null) {
        break missingId;
      }

      id = ViewIds.tip_down;
      TextView tipDown = ViewBindings.findChildViewById(rootView, id);
      if (tipDown == null) {
        break missingId;
      }

      id = ViewIds.tip_image;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = ViewIds.tip_image_title;
      TextView tipImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipImageTitle == null) {
        break missingId;
      }

      id = ViewIds.tip_image_wrapper;
      RelativeLayout tipImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tipImageWrapper == null) {
        break missingId;
      }

      id = ViewIds.tip_up;
      TextView tipUp = ViewBindings.findChildViewById(rootView, id);
      if (tipUp == null) {
        break missingId;
      }

      id = ViewIds.tip_wrapper;
      RelativeLayout tipWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tipWrapper == null) {
        break missingId;
      }

      id = ViewIds.tv_add_more;
      TextView tvAddMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMore == null) {
        break missingId;
      }

      id = ViewIds.tv_anti_brush_count;
      TextView tvAntiBrushCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAntiBrushCount == null) {
        break missingId;
      }

      id = ViewIds.tv_btn_color;
      TextView tvBtnColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnColor == null) {
        break missingId;
      }

      id = ViewIds.tv_form_remind_notice;
      TextView tvFormRemindNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvFormRemindNotice == null) {
        break missingId;
      }

      id = ViewIds.tv_form_submit_notice;
      TextView tvFormSubmitNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSubmitNotice == null) {
        break missingId;
      }

      id = ViewIds.tv_read_des_count;
      TextView tvReadDesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadDesCount == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The local named type lives only inside this block and is passed to the constructor
      // parameter of the same name.
      id = ViewIds.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = ViewIds.type_content;
      TextView typeContent = ViewBindings.findChildViewById(rootView, id);
      if (typeContent == null) {
        break missingId;
      }

      id = ViewIds.type_wrapper;
      RelativeLayout typeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (typeWrapper == null) {
        break missingId;
      }

      id = ViewIds.view_border_color;
      // Declared as plain View, so only absence can fail this lookup; any view class under
      // view_border_color is accepted.
      View viewBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBorderColor == null) {
        break missingId;
      }

      id = ViewIds.view_btn_color;
      View viewBtnColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBtnColor == null) {
        break missingId;
      }

      // The last lookup. Once it succeeds, control falls through to the constructor call, and the
      // error code below is skipped.
      id = ViewIds.view_text_color;
      View viewTextColor = ViewBindings.findChildViewById(rootView, id);
      if (viewTextColor == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null. The LinearLayout
      // cast of rootView is the last point where bind can still fail, with ClassCastException.
      return new ActivityEditButtonBinding((LinearLayout) rootView, addMore, deleteEtName,
          deleteEtSubmitCount, deleteLink, deleteTip, editBack, editSave, editText, editTop, etName,
          etPleaseInputCount, etReadDes, etReadLink, imgTip, ivAllowAllVisitorQuestion,
          ivAntiBrush, ivEndTime, ivLinkBottomBg, ivSelectBorderColor, ivSelectBtnColor,
          ivSelectTextColor, ivSubmitReadQuestion, ivSwitchAllVisitor, ivSwitchSubmitNeedRead,
          ivWxAntiBrush, link, linkAddress, linkTitle, linkValue, linkWrapper,
          llAllVisitorRvParent, llAllowAllVisitor, llAllowAllVisitorParent, llBorderColor,
          llBtnColor, llColorParentOne, llColorParentThree, llColorParentTwo, llDeadLine,
          llSubmitNeedRead, llSubmitReadBottom, llSubmitSetEndTime, llSubmitSuccessPopParent,
          llTextColor, llTotalCount, llWxAntiBrush, llWxAntiBrushTwo, nameContent, nameOne, nameTwo,
          rlAllowAllVisitor, rlEndTime, rlSelectEndTime, rlSubmitNeedReadTwo, rlTotalSubmitCount,
          rvSelectFormAllow, scroll, selectEndTimeTitle, selectImage, selectTime, selectType,
          textEndTimeTitle, textLinkTitle, tipConfirm, tipContent, tipContentDescription,
          tipContentTitle, tipDown, tipImage, tipImageTitle, tipImageWrapper, tipUp, tipWrapper,
          tvAddMore, tvAntiBrushCount, tvBtnColor, tvFormRemindNotice, tvFormSubmitNotice,
          tvReadDesCount, tvTime, type, typeContent, typeWrapper, viewBorderColor, viewBtnColor,
          viewTextColor);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form for the message, and it throws Resources.NotFoundException instead if these resources
    // do not know the id. The local missingId reuses the label's name, which Java allows because
    // labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is reported as a NullPointerException whose message carries the resource
    // name. No binding object exists at this point, because the constructor never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
