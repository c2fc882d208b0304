package com.yx.callshow.cool

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.yx.callshow.cool.ui.base.BaseActivity
import com.yx.callshow.cool.ui.home.HomeFragment
import com.yx.callshow.cool.ui.mine.MineFragment
import com.yx.callshow.cool.ui.ring.RingFragment

/**
 * The launcher: Home, Ring and Mine tabs, each added once and then shown or hidden. The
 * transactions run once the activity has started, so a tab hidden has its view already.
 */
class MainActivity : BaseActivity() {

    private val tabs = mutableListOf<Fragment>()
    private lateinit var tabViews: List<TextView>

    override fun setLayoutId() = R.layout.activity_main

    override fun initView(savedInstanceState: Bundle?) {
        tabViews = listOf(findViewById(R.id.tab_home), findViewById(R.id.tab_ring), findViewById(R.id.tab_mine))
        tabViews.forEachIndexed { index, view -> view.setOnClickListener { showTab(index) } }
    }

    override fun initData() {
        val transaction = supportFragmentManager.beginTransaction()
        listOf(HomeFragment(), RingFragment(), MineFragment()).forEachIndexed { index, fragment ->
            tabs.add(fragment)
            transaction.add(R.id.fl_main, fragment, "tab$index")
        }
        transaction.commit()
        showTab(0)
    }

    fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEachIndexed { i, fragment -> if (i == index) transaction.show(fragment) else transaction.hide(fragment) }
        transaction.commit()
        tabViews.forEachIndexed { i, view -> view.isSelected = i == index }
    }
}
