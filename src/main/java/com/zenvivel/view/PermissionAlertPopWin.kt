/*
 * Shows a full-width, wrap-height popup with a message and one agree button, and passes the
 * button's click to the caller's onClickCallback. All setup runs in the init block: it inflates
 * the layout, sets the text views only when the given strings are non-empty, then applies size,
 * focus, a translucent background and the animation style.
 */
package com.zenvivel.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.zenvivel.procommon.R

class PermissionAlertPopWin(context: Context?, msg: String, btnName: String?, itemsOnClick: onClickCallback?) : PopupWindow() {
    interface onClickCallback {
        fun onClickAgree()
    }

    var itemsOnClick: onClickCallback? = null
    private val view: View?
    private var agreeBtn: TextView? = null
    private var msgTxt: TextView? = null

    init {
        this.itemsOnClick = itemsOnClick
        val inflater = LayoutInflater.from(context)
        view = inflater.inflate(R.layout.popwin_permission_alert, null)
        agreeBtn = view?.findViewById<TextView>(R.id.btn_agree)
        msgTxt = view?.findViewById<TextView>(R.id.txt_msg)
        // A null or empty string leaves the text from the layout in place, because
        // TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(msg)) {
            msgTxt?.text = msg
        }
        if (!TextUtils.isEmpty(btnName)) {
            agreeBtn?.text = btnName
        }
        // The listener keeps the callback passed to the constructor
        agreeBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                itemsOnClick?.onClickAgree()
            }
        })
        this.contentView = view
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Non-focusable, so the popup does not take input focus from the window beneath it.
        this.isFocusable = false
        // Black at alpha 176 of 255, about 69% opaque.
        val dw = ColorDrawable(0xB0000000.toInt())
        this.setBackgroundDrawable(dw)
        this.animationStyle = R.style.popwin_anim
    }
}
