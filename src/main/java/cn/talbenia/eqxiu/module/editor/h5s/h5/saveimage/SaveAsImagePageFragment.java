/*
 * Page fragment for the save-as-image pager that keeps H5PageFragment as is, except that it hides
 * the page number view once the base view is created.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.saveimage;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import res.Ids;

import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5PageFragment;

public class SaveAsImagePageFragment extends H5PageFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(Ids.tv_page_no).setVisibility(View.GONE);
    }
}
