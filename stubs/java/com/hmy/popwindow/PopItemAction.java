// Stand-in for PopWindow's PopItemAction (com.hmy.popwindow): one choice of a PopWindow, with its
// style and the action run when it is tapped (the window closes first).
package com.hmy.popwindow;

public class PopItemAction {

    public enum PopItemStyle {
        Normal,
        Cancel
    }

    public interface OnClickListener {
        void onClick();
    }

    final CharSequence text;
    final PopItemStyle style;
    final OnClickListener listener;

    public PopItemAction(CharSequence text) {
        this(text, PopItemStyle.Normal, null);
    }

    public PopItemAction(CharSequence text, OnClickListener listener) {
        this(text, PopItemStyle.Normal, listener);
    }

    public PopItemAction(CharSequence text, PopItemStyle style) {
        this(text, style, null);
    }

    public PopItemAction(CharSequence text, PopItemStyle style, OnClickListener listener) {
        this.text = text;
        this.style = style;
        this.listener = listener;
    }
}
