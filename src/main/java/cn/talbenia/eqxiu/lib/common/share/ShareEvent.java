package cn.talbenia.eqxiu.lib.common.share;

/**
 * Posted after a WeChat share returned.
 */
public class ShareEvent {
}
