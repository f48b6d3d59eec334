package cn.talbenia.eqxiu.module.editor.h5s.form.purchase

/**
 * Posted after a commodity changed. type is the commodity type of the posting list (5 for the
 * added-commodity screen), action 1 puts it on sale, 2 takes it off and 3 deletes it, id is the
 * commodity id as decimal text (may be null).
 */
class CommodityChangedEvent(val type: Int, val action: Int, val id: String?)
