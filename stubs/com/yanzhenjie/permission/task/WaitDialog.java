// Stand-in for AndPermission's task.WaitDialog: a small modal dialog with a spinner shown while a task runs.
package com.yanzhenjie.permission.task;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class WaitDialog extends Dialog {
    public WaitDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
