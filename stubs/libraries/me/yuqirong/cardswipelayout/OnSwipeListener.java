/*
 * Part of the card swipe replacement (the library is not served): what CardItemTouchHelperCallback
 * tells while a card is dragged, when it is swiped away and when none is left.
 */
package me.yuqirong.cardswipelayout;

import android.support.v7.widget.RecyclerView;

public interface OnSwipeListener<T> {

    /**
     * ratio runs from -1 (far left) to 1 (far right); direction is ItemTouchHelper.LEFT or RIGHT.
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    void onSwipedClear();
}
