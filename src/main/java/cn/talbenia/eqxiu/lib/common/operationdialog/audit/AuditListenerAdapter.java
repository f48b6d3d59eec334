/*
 * Gives empty defaults for every AuditDialog callback, so subclasses override only the clicks they
 * need.
 */
package cn.talbenia.eqxiu.lib.common.operationdialog.audit;

/**
 * Description: 监听适配器
 */
public abstract class AuditListenerAdapter implements AuditDialog.AuditListener {
    @Override
    public void cancel() {
    }

    @Override
    public void confirm() {
    }

    @Override
    public void onPolicyClick() {
    }
}
