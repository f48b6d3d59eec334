/*
 * Declares a final class with no fields or methods of its own.
 */
package cn.talbenia.eqxiu.module.editor.aidraw;

public final class AiDrawHelper {
}
