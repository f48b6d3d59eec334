/*
 * Singleton that supplies the preset message-board prompts as a list of nine LeavingMessage
 * entries, with ids 0 through 8 in order.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.msgboard;

import cn.talbenia.eqxiu.lib.common.domain.h5s.LeavingMessage;

import java.util.ArrayList;

public final class LeavingMessageList {

    public static final LeavingMessageList INSTANCE = new LeavingMessageList();

    /**
     * A new list is built on every call, so callers can modify the result without affecting other
     * callers.
     */
    public final ArrayList<LeavingMessage> getMessages() {
        ArrayList<LeavingMessage> leavingMessages = new ArrayList<>();
        leavingMessages.add(new LeavingMessage(0, "踩一踩"));
        leavingMessages.add(new LeavingMessage(1, "快来参与盖楼呀~"));
        leavingMessages.add(new LeavingMessage(2, "参与盖楼拿好礼"));
        leavingMessages.add(new LeavingMessage(3, "看看你的梗出不出圈儿"));
        leavingMessages.add(new LeavingMessage(4, "下一个吐槽专家就是你！"));
        leavingMessages.add(new LeavingMessage(5, "留下你的精彩评论吧！"));
        leavingMessages.add(new LeavingMessage(6, "留下你和我美好的回忆"));
        leavingMessages.add(new LeavingMessage(7, "留下你的祝福"));
        leavingMessages.add(new LeavingMessage(8, "记录今天发生的一件好事吧"));

        return leavingMessages;
    }

    /**
     * The private constructor makes INSTANCE the only instance.
     */
    private LeavingMessageList() {
    }

}
