/*
 * Fixes the order of each page's set-up: onCreate sets the layout from setLayoutId, then calls
 * initView with the saved state, then initData, so initData runs after the views are in place.
 */
package com.yx.callshow.cool.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** A page: its layout, then initView, then initData. */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        initView(savedInstanceState)
        initData()
    }
}
