/*
 * Holds typed references to the views of the fragment_account_password_verify layout: a next-step
 * button, password and username fields, and a nested title bar binding. inflate builds the view
 * tree and hands it to bind. bind looks up each required child by ID, stops at the first missing
 * one and throws; otherwise it returns a binding rooted at the LinearLayout.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.databinding.ViewAccountTitleBarBinding;

import res.R;

/**
 * @ClassName: FragmentAccountPasswordVerifyBinding.java
 * @Description: 账户与安全校验密码界面
 */
public final class FragmentAccountPasswordVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  /**
   * Nested binding for the included title bar, built by ViewAccountTitleBarBinding.bind on the
   * child view found under view_title_bar.
   */
  @NonNull
  public final ViewAccountTitleBarBinding viewTitleBar;

  private FragmentAccountPasswordVerifyBinding(@NonNull LinearLayout root,
      @NonNull Button btnNextStep, @NonNull EditText etPassword, @NonNull EditText etUsername,
      @NonNull ViewAccountTitleBarBinding viewTitleBar) {
    this.root = root;
    this.btnNextStep = btnNextStep;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAccountPasswordVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPasswordVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater never attaches the view itself. The explicit addView
    // below does that, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_password_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPasswordVerifyBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      // Looked up as a plain View because the title bar is wrapped by its own binding rather than
      // used as a widget.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      ViewAccountTitleBarBinding binding_viewTitleBar = ViewAccountTitleBarBinding.bind(viewTitleBar);

      return new FragmentAccountPasswordVerifyBinding((LinearLayout) rootView, btnNextStep,
          etPassword, etUsername, binding_viewTitleBar);
    }
    // Resolves the numeric ID to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
