/*
 * Callbacks that report emoji taps, emoji deletion and send requests.
 */
package com.branezo.keyborad;

import android.text.SpannableString;

public interface EmojiClickListener {
    void onEmojiClick(SpannableString spannableString);

    void onRemoveEmoji();

    void onSend();
}
