/*
 * An audit listener that has only inherited behaviour and can be created only inside this module.
 */
package cn.talbenia.eqxiu.module.main.share

import cn.talbenia.eqxiu.lib.common.operationdialog.audit.AuditListenerAdapter

class ShareAuditDialog internal constructor() : AuditListenerAdapter()
