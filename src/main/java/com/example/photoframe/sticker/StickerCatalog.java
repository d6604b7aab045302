package com.example.photoframe.sticker;

import com.pic.master.cuttlefish.R;

/**
 * The sticker sets of the gallery's drawer, one drawable per sticker; their names are the string
 * array sticker_sets.
 */
public class StickerCatalog {
    /**
     * Row i is the set named by entry i of sticker_sets, so reordering one means reordering the
     * other; each row holds four drawables.
     */
    public static int[][] groups = {
            {R.drawable.sticker_1_1, R.drawable.sticker_1_2, R.drawable.sticker_1_3, R.drawable.sticker_1_4},
            {R.drawable.sticker_2_1, R.drawable.sticker_2_2, R.drawable.sticker_2_3, R.drawable.sticker_2_4},
            {R.drawable.sticker_3_1, R.drawable.sticker_3_2, R.drawable.sticker_3_3, R.drawable.sticker_3_4}};
}
