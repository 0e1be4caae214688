/*
 * Drives a web-based card editor with two named sections, front and back, over the bridge's JSON
 * message channel. Incoming messages are routed by the name in their params to the matching
 * EditorSection, which records the HTML or formats received and forwards them to the listener.
 * Outgoing per-section messages get that section's name added before sending. The view stays
 * transparent until the page finishes loading, and a flag raised by scrolls and cleared on
 * finger-up keeps parent views from taking over the gesture.
 */
package com.pelnenix.prep.features.richeditor

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelnenix.sdk.log.Logger
import org.json.JSONObject

/**
 * Wrapper over bridge webview to expose the functionality needed by rich text editors in Prep.
 *
 * All state change updates are communicated through the given listener.
 */
class CardsRichEditor @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyle: Int = 0) : BridgeWebView(context, attrs, defStyle) {

    val front: EditorSection = EditorSection("front")
    val back: EditorSection = EditorSection("back")

    /**
     * Routing table for incoming messages; a name not in it drops the message without logging.
     */
    private val sectionsByName = mapOf(
        front.name to front,
        back.name to back)
    var listener: EditorListener? = null
    private var horizontalScrollActive = false
    private val scrollInterceptEnabled = true

    init {
        // Stays invisible until onPageFinished animates alpha from 0 to 1 over 300 ms; onLoaded is
        // called as soon as the fade starts, not when it ends.
        alpha = 0F
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                val alphaAnim = ValueAnimator.ofFloat(0F, 1F).apply {
                    addUpdateListener { alpha = it.animatedValue as Float }

                    duration = 300L
                }
                alphaAnim.start()
                listener?.onLoaded()
            }
        }
    }

    interface EditorListener {

        /**
         * Called when the editor page has finished loading.
         */
        fun onLoaded()

        /**
         * User intent to focus on any given section.
         */
        fun onSectionFocused(section: EditorSection)

        /**
         * HTML content of a section changed.
         */
        fun onHtmlChanged(section: EditorSection, html: String)

        /**
         * Format information changed
         */
        fun onFormatChanged(section: EditorSection, formats: List<Format>)
    }

    override fun onMessageReceived(message: JSONObject) {
        // Messages without a params object stop here, which is what lets dispatchMessage read
        // params with getJSONObject without throwing.
        val params = message.optJSONObject("params") ?: return
        val name = params.optString("name") ?: return

        dispatchToSection(name, message)
    }

    private fun dispatchToSection(sectionName: String, message: JSONObject) {
        sectionsByName[sectionName]?.dispatchMessage(message)
    }

    /**
     * Sends the given format to the editor as a user action.
     */
    fun setFormat(format: Format) {
        // Unlike the per-section messages, this carries no section name, and its source is marked
        // user rather than silent.
        JSONObject().apply {
            put("format", format.name)
            put("value", format.value)
            put("source", "user")
            sendMessage(OutgoingMessage.c.name, null, this)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Raised when a scroll moves further vertically than horizontally, e.g. from (0,0) to
        // (2,10) since 10 > 2; it stays raised until the next ACTION_UP.
        if (scrollInterceptEnabled && Math.abs(t - oldt) > Math.abs(l - oldl)) {
            horizontalScrollActive = true
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            horizontalScrollActive = false
        }
        // While raised, each event asks ancestors not to intercept; ACTION_UP clears the flag
        // first, so that event is passed on without the request.
        if (horizontalScrollActive) {
            requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(event)
    }

    inner class EditorSection(val name: String) {

        private var html: String? = null
        private var imageUrl: String? = null
        private var formats: List<Format>? = null

        fun setHtml(html: String) {
            // Compares against the HTML last received from the page in handleHtmlUpdate; identical
            // content sends nothing.
            if (html == this.html) return

            JSONObject().apply {
                put("html", html)
                put("source", "silent")
                sendMessage(OutgoingMessage.a, this)
            }
        }

        fun setImageUrl(imageUrl: String?) {
            if (imageUrl == this.imageUrl) return

            JSONObject().apply {
                imageUrl?.let { put("imageUrl", imageUrl) }
                sendMessage(OutgoingMessage.b, this)
            }
        }

        fun focus() {
            sendMessage(OutgoingMessage.focus, JSONObject())
        }

        fun dispatchMessage(message: JSONObject) {
            // A missing type yields null, which falls to the logging branch like any other
            // unmatched value.
            val messageType = message.optString("type", null)?.let { FormatParser.parseFormatType(it) }
            val params = message.getJSONObject("params")

            when (messageType) {
                IncomingMessage.a -> {
                    handleHtmlUpdate(params)
                }
                IncomingMessage.b -> {
                    handleFocus(params)
                }
                IncomingMessage.c -> {
                    handleFormatMessage(params)
                }
                else -> {
                    Logger.e("Unhandled rich editor message $messageType")
                }
            }
        }

        private fun handleHtmlUpdate(payload: JSONObject) {
            payload.optString("html")?.let {
                html = it
                listener?.onHtmlChanged(this, it)
            }
        }

        private fun handleFocus(payload: JSONObject) {
            listener?.onSectionFocused(this)
        }

        private fun handleFormatMessage(payload: JSONObject) {
            payload.optJSONObject("format")?.let(::handleFormats)
        }

        private fun handleFormats(format: JSONObject) {
            val formats = mutableListOf<Format>()
            // Builds the list in enum order from whichever keys are present, e.g. a payload with
            // two known keys yields two Formats; an empty payload yields an empty list that still
            // replaces the stored one and notifies the listener.
            for (type in RichTextFormat.values()) {
                format.optString(type.name, null)?.let {
                    formats.add(Format(type, it))
                }
            }
            this.formats = formats
            listener?.onFormatChanged(this, formats)
        }

        private fun sendMessage(type: OutgoingMessage, params: JSONObject) {
            // Tags the params with this section's name, mutating the passed object, then sends
            // through the outer view's channel with a null second argument.
            params.put("name", name)
            this@CardsRichEditor.sendMessage(type.name, null, params)
        }
    }
}
