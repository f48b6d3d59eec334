/*
 * Holds editor-wide state in static fields shared across the process: display and status flags,
 * the page list with its current index, the scene, the selected element, and a per-page snapshot
 * history keyed by page id. Callers push a page's state with pushHistory before changing it, and
 * undo later hands back the most recently pushed state. Nested classes group further static
 * settings and a version counter.
 */
package app.redpacket;

import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import app.editor2.H5PageState;
import app.util.CacheStore;

public class EditorState {

    public static boolean tipsEnabled = true;
    public static boolean snapEnabled = true;
    public static boolean animEnabled = true;
    public static boolean gridEnabled = true;
    public static String statusText = "";

    public static boolean dirty;
    public static boolean loaded;
    public static boolean saved;
    public static boolean modified;
    public static boolean historyChanged;

    /**
     * Maps a page id to its snapshot list, oldest first. A missing key and an empty list both make
     * undo return null.
     */
    private static HashMap<Long, LinkedList<PageBean>> pageHistory = new LinkedHashMap<>();
    public static PageBean currentPage;
    private static List<PageBean> pages = new ArrayList<>();
    /**
     * Starts at -1, below any valid index into pages, until setCurrentPageIndex stores a value.
     * Nothing here checks the index against the list size.
     */
    private static int currentPageIndex = -1;
    private static Scene scene;
    public static ElementBean selectedElement = null;

    public static final class RequestCodes {
        public static int requestCode = 19002;
        public static boolean enabled = false;

    }

    public static final class SceneConfig {
        public static List<H5PageState> elements;
        public static List<H5PageState> backupElements;
        /** the sorter's page order and the pages it deleted, as comma-joined page ids */
        public static String sortPageIds;
        public static String deletePageIds;

    }

    public static final class EditorVersion {
        public static int version = 0;
    }

    public static final class SceneTypeIds {
        public static int editorType = 20002;
    }

    /**
     * Empties each page's list but keeps its key, so containsKey still holds afterwards and undo
     * returns null for that page.
     */
    public static void clearAllHistory() {
        if (!pageHistory.isEmpty()) {

            for (Long key : pageHistory.keySet()) {
                if (!pageHistory.get(key).isEmpty()) {
                    pageHistory.get(key).clear();
                }
            }
        }
    }

    /**
     * Removes and returns the newest snapshot: after pushing A and then B, undo gives B, then A,
     * then null.
     */
    public static PageBean undo(Long pageId) {
        if (!pageHistory.containsKey(pageId)) {
            return null;
        }
        if (pageHistory.get(pageId) != null && pageHistory.get(pageId).size() > 0) {
            historyChanged = true;
            return pageHistory.get(pageId).removeLast();
        } else {
            return null;
        }
    }

    public static String[] getIllegalWords() {
        // The cached value is one comma-joined string. split keeps inner empty entries but drops
        // trailing ones, so "a,,b," gives three entries.
        String str = CacheStore.getString("illegal_words");
        if (str != null) {
            return str.split(",");
        } else {
            return new String[0];
        }
    }

    /**
     * Drops the whole list for the page, and the next pushHistory for that id starts a fresh one.
     */
    public static void removeHistory(Long pageId) {
        if (pageHistory.containsKey(pageId)) {
            historyChanged = true;
            pageHistory.remove(pageId);
        }
    }

    // keeps at most 10 snapshots per page, dropping the oldest
    public static void pushHistory(Long pageId, PageBean pageBean) {
        if (!pageHistory.containsKey(pageId)) {
            LinkedList<PageBean> pageBeans = new LinkedList<>();
            // Stores what PageBean.copy returns rather than the caller's bean, which is marked
            // modified once the snapshot is stored.
            pageBeans.addLast(PageBean.copy(pageBean));
            historyChanged = true;
            pageHistory.put(pageId, pageBeans);
        } else {
            LinkedList<PageBean> pageBeanLinkedList = pageHistory.get(pageId);
            if (pageBeanLinkedList != null) {
                historyChanged = true;
                if (pageBeanLinkedList.size() >= 10) {
                    pageBeanLinkedList.removeFirst();
                }
                pageBeanLinkedList.addLast(PageBean.copy(pageBean));
            } else {
                LinkedList<PageBean> pageBeans = new LinkedList<>();
                pageBeans.addLast(PageBean.copy(pageBean));
                historyChanged = true;
                pageHistory.put(pageId, pageBeans);
            }
        }
        pageBean.setModified(true);

    }

    public static void setPages(List<PageBean> pageBean) {
        // The given list is kept by reference; the previous one is left as its holders have it.
        pages = pageBean;
    }

    public static int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public static List<PageBean> getPages() {
        return pages;
    }

    public static void setCurrentPageIndex(int currentPageIndex) {
        EditorState.currentPageIndex = currentPageIndex;
    }

    public static void setScene(Scene scene) {
        EditorState.scene = scene;
    }
}
