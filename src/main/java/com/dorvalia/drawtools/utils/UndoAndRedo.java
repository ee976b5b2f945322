package com.dorvalia.drawtools.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 撤销/重做记录：每画完一笔保存一张画板快照，所有画笔共用一份
 */
public class UndoAndRedo {

    /**
     * One history for every board, so strokes carry over between boards until freeBitmaps is
     * called.
     */
    private static final UndoAndRedo instance = new UndoAndRedo();

    /**
     * bitmaps.get(i) is the board after stroke i + 1; current counts the strokes shown, so 0 is
     * the empty board.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private int current = 0;

    public static UndoAndRedo getInstance() {
        return instance;
    }

    /**
     * Records a copy of the board after a stroke; whatever was undone past is dropped.
     */
    public void addBitmap(Bitmap bitmap) {
        // Snapshots past current were undone and are dropped and recycled; 5 snapshots at current
        // 3 leave 3, then 4 after the add.
        while (bitmaps.size() > current) {
            bitmaps.remove(bitmaps.size() - 1).recycle();
        }
        // A copy, since the caller keeps drawing on the bitmap it passed.
        bitmaps.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        current = bitmaps.size();
    }

    public void undo() {
        if (!currentIsFirst()) {
            current--;
        }
    }

    public void redo() {
        if (!currentIsLast()) {
            current++;
        }
    }

    /**
     * The board as it stands, or null when nothing is drawn.
     */
    public Bitmap getCurrentBitmap() {
        // current 3 returns bitmaps.get(2), the board after the third stroke.
        return current == 0 ? null : bitmaps.get(current - 1);
    }

    public boolean currentIsFirst() {
        return current == 0;
    }

    public boolean currentIsLast() {
        return current == bitmaps.size();
    }

    public void freeBitmaps() {
        for (Bitmap bitmap : bitmaps) {
            bitmap.recycle();
        }
        bitmaps.clear();
        current = 0;
    }
}
