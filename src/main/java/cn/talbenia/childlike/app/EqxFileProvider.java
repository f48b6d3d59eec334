/*
 * FileProvider subclass that adds no behavior of its own.
 */
package cn.talbenia.childlike.app;

import androidx.core.content.FileProvider;

public class EqxFileProvider extends FileProvider {

}
