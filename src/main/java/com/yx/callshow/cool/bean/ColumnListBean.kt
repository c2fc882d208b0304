package com.yx.callshow.cool.bean

/** Ring items of a column or a search (getColumnList, getSearchLbList). */
class ColumnListBean {
    var data: List<Data>? = null

    class Data {
        var id: String? = null
        var audiourl: String? = null
        var title: String? = null
        var singer: String? = null
        /** Local: the item whose preview plays. */
        var playing = false
    }
}
