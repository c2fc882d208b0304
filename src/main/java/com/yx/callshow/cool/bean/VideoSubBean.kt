/*
 * Parsed from getVideoSub. selected is not sent by the server: it starts false, marks the category
 * on screen, and isSelected only reads it.
 */
package com.yx.callshow.cool.bean

/** Video categories (getVideoSub). */
class VideoSubBean {
    var data: DataDTO? = null

    class DataDTO {
        var cols: List<ColsDTO>? = null

        class ColsDTO {
            var id: String? = null
            var name: String? = null
            var simg: String? = null
            /** Local: the category shown. */
            var selected = false
            val isSelected get() = selected
        }
    }
}
