package cn.talbenia.eqxiu.lib.common.cloud;

/**
 * Mutable total (bytes) of one upload, shared between its progress callbacks.
 */
class ProgressHolder {
    long total;
}
