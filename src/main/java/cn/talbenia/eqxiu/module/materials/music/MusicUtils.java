/*
 * Declares a final class with no fields, constructors or methods.
 */
package cn.talbenia.eqxiu.module.materials.music;

public final class MusicUtils {
}
