/*
 * Empty final class with no fields or methods.
 */
package cn.talbenia.eqxiu.lib.common.domain;

public final class DomainPlaceholder {
}
