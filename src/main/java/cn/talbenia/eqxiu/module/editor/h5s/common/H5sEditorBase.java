/*
 * Declares an abstract base type with no members.
 */
package cn.talbenia.eqxiu.module.editor.h5s.common;

public abstract class H5sEditorBase {
}
