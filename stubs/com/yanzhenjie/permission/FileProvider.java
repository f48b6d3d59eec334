// Stand-in for AndPermission's FileProvider: the library's own FileProvider subclass (content Uris for files).
package com.yanzhenjie.permission;

public class FileProvider extends androidx.core.content.FileProvider {
}
