/*
 * Carries a photo to add to the collected grid, or to remove from it.
 */
package cn.talbenia.eqxiu.module.materials.picture.my.collected

import cn.talbenia.eqxiu.lib.common.domain.Photo

class PhotoEvent(val photo: Photo?, val remove: Boolean = false)
