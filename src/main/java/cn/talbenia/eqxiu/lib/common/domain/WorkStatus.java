/*
 * Audit and publish states of a work, each tied to an integer code read through getValue. The
 * codes are neither ordered nor contiguous, so ordinal() differs from getValue().
 */
package cn.talbenia.eqxiu.lib.common.domain;

public enum WorkStatus {
    AUDIT_STATUS_PASS_BY_MACHINE(88),//机审通过
    AUDIT_STATUS_PASS_BY_MAN(3), //人工审核通过
    AUDIT_STATUS_REJECT_BY_MACHINE(44), //机器审核拒绝
    AUDIT_STATUS_REJECT_BY_MAN(4), //人工审核拒绝
    AUDIT_STATUS_UNAUDITED(2),//未审核
    AUDIT_STATUS_UNAUDITED_AFTER_REJECT(5),//拒绝修改后未审核
    AUDIT_STATUS_AUDITING_PASSIVE(0),//被动审核中
    AUDIT_STATUS_AUDITING_ACTIVE(9),//主动审核中
    AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT(6),//拒绝修改后主动审核中
    WORK_STATUS_NO_PUBLISH(8),//未发布
    WORK_STATUS_CLOSED(-200);//发布后关闭


    private final int value;

    WorkStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

}
