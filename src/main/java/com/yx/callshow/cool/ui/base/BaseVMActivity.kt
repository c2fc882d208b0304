package com.yx.callshow.cool.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModel

/** A page with a view model, made and observed before the page's views. */
abstract class BaseVMActivity<VM : ViewModel> : BaseActivity() {

    lateinit var mViewModel: VM

    abstract fun initVM(): VM

    abstract fun startObserve()

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = initVM()
        startObserve()
        super.onCreate(savedInstanceState)
    }
}
