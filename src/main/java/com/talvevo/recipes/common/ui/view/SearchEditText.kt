/*
 * Search field that shows a microphone icon at its end when speech recognition is available and
 * the text is empty, and a clear icon once text is typed. A text watcher swaps the end icon on
 * each change. A touch listener treats a release over that icon either as the onClear callback or
 * as a request to empty the text. endDrawable is shared by the watcher, updateDrawables, applyIcon
 * and the hit test.
 */
package com.talvevo.recipes.common.ui.view

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.speech.RecognizerIntent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.talvevo.recipes.R
import com.talvevo.recipes.common.ui.listener.EmptyTextWatcher

class SearchEditText : AppCompatEditText {

    private var speechAvailable: Boolean = false
    private var endDrawable: Drawable? = null
    private var clearListener: OnClearListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        val whiteColor = ContextCompat.getColor(context,
                android.R.color.white)
        // A single empty state set matches every state, so the background tint stays white
        // regardless of focus or press.
        supportBackgroundTintList = ColorStateList(
                arrayOf(IntArray(0)),
                intArrayOf(whiteColor))

        addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(text: Editable) {
                val textLength = text.length

                if (textLength == 0) {
                    updateDrawables()
                } else if (text.isNotEmpty()) {
                    // The start drawable is read back and passed in again, so only the end slot
                    // changes.
                    val startDrawable = compoundDrawables[0]
                    applyIcon(true)
                    setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, endDrawable, null)
                }
            }
        })

        setOnTouchListener(View.OnTouchListener { _, event ->
            if (compoundDrawables[2] == null) return@OnTouchListener false
            if (event.action != MotionEvent.ACTION_UP) return@OnTouchListener false

            // touch landed on the end drawable
            if (event.x > width - paddingRight - (endDrawable?.intrinsicWidth ?: 0)) {
                // Empty text with speech available means the microphone is showing, so the
                // listener gets onClear. Otherwise setText fires the watcher, which swaps the
                // icons.
                if (clearListener != null && text.toString().isEmpty() && speechAvailable) {
                    clearListener!!.onClear()
                    return@OnTouchListener false
                } else {
                    setText("")
                }
            }
            // Every path returns false, so the EditText still handles the touch itself.
            false
        })

        val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        val activities = context.packageManager.queryIntentActivities(speechIntent, 0)
        // Any activity that resolves the speech-recognition intent counts as available, and this
        // flag must be set before updateDrawables picks the first icon.
        speechAvailable = activities.isNotEmpty()
        updateDrawables()
    }

    fun setListener(clearListener: OnClearListener?) {
        this.clearListener = clearListener
    }

    private fun updateDrawables() {
        val startDrawable = compoundDrawables[0]

        if (speechAvailable) {
            applyIcon(false)
        } else {
            endDrawable = null
        }
        setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, endDrawable, null)
    }

    private fun applyIcon(isClearIcon: Boolean) {
        val color = ContextCompat.getColor(context, R.color.body_text_2)
        endDrawable = if (isClearIcon) {
            ContextCompat.getDrawable(context, R.drawable.ic_clear)
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_keyboard_voice)
        }
        // Each call loads a new drawable and tints it with SRC_ATOP before it replaces
        // endDrawable.
        endDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    interface OnClearListener {
        fun onClear()
    }

}
