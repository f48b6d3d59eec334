package cn.talbenia.eqxiu.module.editor.h5s.h5.pdf;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Copyright;
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.EditorPaidMaterial;

import java.util.ArrayList;
import java.util.List;

public interface PdfView extends IBaseView {

    void showPageList(PageListBean pageListBean , EditorPaidMaterial editorPaidMaterial, Copyright copyright);

    void showPdfUrl(String pdfUrl);

    void showExportDialog();

    void onPageCount(int pageCount);

    void showScenes(List<? extends Scene> scenes, int total);

    void showFontReplace(ArrayList<FontReplaceDomain> list);
}
