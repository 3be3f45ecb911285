/*
 * Supplies the binder that draws sticker grid cells for a column count.
 */
package com.branezo.keyborad;

import me.drakeet.multitype.ItemViewBinder;

public interface IStickerLoader {

    ItemViewBinder<StickerItem, ?> getStickerViewBinder(int column);
}
