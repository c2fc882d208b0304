package com.yx.callshow.cool.bean

/** Videos of a category (getVideoList). */
class VideoListBean {
    var data: List<DataDTO>? = null

    class DataDTO {
        var id: String? = null
        var nm: String? = null
        var url: String? = null
        var pvurl: String? = null
        var song: Song? = null
        /** Local: ticked in the history's edit mode. */
        @get:JvmName("isSelected")
        var selected = false

        class Song {
            var name: String? = null
            var singer: String? = null
        }
    }
}
