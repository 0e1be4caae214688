// Stand-in for org.sufficientlysecure.htmltextview.HtmlTextView (html-textview library, not served
// by any registry here): a TextView that shows the HTML it is given as styled text.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {
    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean removeTrailingWhiteSpace = true;

    public void setRemoveTrailingWhiteSpace(boolean removeTrailingWhiteSpace) {
        this.removeTrailingWhiteSpace = removeTrailingWhiteSpace;
    }

    /** Shows the HTML as styled text, with its links clickable. */
    public void setHtml(String html) {
        CharSequence text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        int end = text.length();
        while (removeTrailingWhiteSpace && end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        setText(text.subSequence(0, end));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
