/*
 * Part of the card swipe replacement (the library is not served): lays the cards out as a
 * centred stack, the first item on top and up to three more peeking out below it, and lets only
 * the top card be dragged.
 */
package me.yuqirong.cardswipelayout;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class CardLayoutManager extends RecyclerView.LayoutManager {

    private static final int SHOWN_CARDS = 4;
    private static final float SCALE_STEP = 0.05f;

    private final RecyclerView recyclerView;
    private final ItemTouchHelper touchHelper;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper touchHelper) {
        this.recyclerView = recyclerView;
        this.touchHelper = touchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int step = (int) (12 * recyclerView.getResources().getDisplayMetrics().density);
        // Added from the bottom of the stack up, so the first item is drawn last, on top.
        for (int position = Math.min(getItemCount(), SHOWN_CARDS) - 1; position >= 0; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            int left = (getWidth() - getDecoratedMeasuredWidth(card)) / 2;
            int top = (getHeight() - getDecoratedMeasuredHeight(card)) / 2 + position * step;
            layoutDecorated(card, left, top, left + getDecoratedMeasuredWidth(card), top + getDecoratedMeasuredHeight(card));
            card.setScaleX(1f - position * SCALE_STEP);
            card.setScaleY(1f - position * SCALE_STEP);
            card.setOnTouchListener(position == 0 ? new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        touchHelper.startSwipe(recyclerView.getChildViewHolder(view));
                    }
                    return false;
                }
            } : null);
        }
    }
}
