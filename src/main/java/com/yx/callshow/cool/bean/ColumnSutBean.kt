package com.yx.callshow.cool.bean

/** Ring sub-columns (getColumnSub). */
class ColumnSutBean {
    var data: Data? = null

    class Data {
        var cols: MutableList<Col>? = null

        class Col {
            var id: String? = null
            var name: String? = null
            /** Local: the column shown. */
            var selected = false
        }
    }
}
