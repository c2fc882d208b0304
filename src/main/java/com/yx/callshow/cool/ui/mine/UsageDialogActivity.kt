/*
 * Shows a full-width panel pinned to the bottom of the window and plays the frame animation held
 * by its layout's image. The animation starts in onCreate and is stopped in onDestroy if it is
 * still running.
 */
package com.yx.callshow.cool.ui.mine

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.yx.callshow.cool.R

class UsageDialogActivity : AppCompatActivity() {

    var drawable: AnimationDrawable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_usage_dialog)
        window.setGravity(Gravity.BOTTOM)
        //关键代码，将宽度设置为全屏
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params

        val image : ImageView = findViewById(R.id.iv_usage_anim)
        // The cast assumes the layout gives this image an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        drawable = image.drawable as AnimationDrawable
        drawable?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (drawable!=null&&drawable!!.isRunning){
            drawable!!.stop()
        }
    }


}
