/*
 * Part of the card swipe replacement (the library is not served): swiping a card left or right
 * removes its item from the list and tells the adapter and the listener.
 */
package me.yuqirong.cardswipelayout;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.List;

public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    private final RecyclerView.Adapter adapter;
    private final List<T> dataList;
    private OnSwipeListener<T> listener;

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Swipes start only from CardLayoutManager, on the top card.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        T removed = dataList.remove(viewHolder.getAdapterPosition());
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onSwiped(viewHolder, removed, direction);
            if (dataList.isEmpty()) {
                listener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (listener != null && actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float ratio = Math.max(-1f, Math.min(1f, dX / (recyclerView.getWidth() * getSwipeThreshold(viewHolder))));
            listener.onSwiping(viewHolder, ratio, dX < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
        }
    }
}
