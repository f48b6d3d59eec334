/*
 * Nine-grid layout kinds, each with a Chinese title and an integer type code, numbered 53 to 56 in
 * declaration order.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.widgets;

public enum LdNineBlockType {
    TYPE_NINE_BLOCK_PICTURE("图片九宫格", 53),
    TYPE_NINE_BLOCK_AROUND("围观九宫格", 54),
    TYPE_NINE_BLOCK_TEXT("文字九宫格", 55),
    TYPE_NINE_BLOCK_TOGETHER("拼九宫格", 56);

    private final String title;
    /**
     * Unlike title, type is mutable, so setType changes the shared constant for every user for the
     * rest of the process.
     */
    private int type;

    LdNineBlockType(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
