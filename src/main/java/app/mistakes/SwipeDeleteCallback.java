/*
 * Turns a right swipe on a list row into a delete request by passing the swiped row's adapter
 * position to a SwipeListener, which does the removal. While a row is dragged right, it draws a
 * white strip and the delete icon in the uncovered space, fades the row and moves it by hand.
 * Other drags and action states keep the default drawing.
 */
package app.mistakes;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.MyApplication;

public class SwipeDeleteCallback extends ItemTouchHelper.Callback {

    /**
     * Receives the adapter position of each swiped row; it must be non-null, as onSwiped calls it
     * without a check.
     */
    public SwipeListener listener;

    public SwipeDeleteCallback(SwipeListener listener) {
        super();
        this.listener = listener;
    }

    // Rows are swiped to the right only (the delete mark is drawn for dX > 0) and never moved.
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View itemView = viewHolder.itemView;
            Resources res = MyApplication.appContext.getResources();
            Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.del);
            // The strip is at most the icon width plus 20 px, a 10 px margin on each side; for
            // example, a 48 px icon caps it at 68 px.
            int delBmpWidth = 20 + bitmap.getWidth();
            Paint paint = new Paint();
            paint.setColor(res.getColor(android.R.color.white));

            int distance = Math.round(Math.abs(dX));
            int draggedDx = Math.min(distance, delBmpWidth);
            // Same as the row's top, so the strip and icon span the row's full height.
            int top = itemView.getBottom() - itemView.getHeight();
            if (dX > 0) {
                // The strip grows with the drag until it reaches the cap above.
                c.drawRect(itemView.getLeft(), top, draggedDx, itemView.getBottom(), paint);

                // The icon appears only once the drag exceeds its 10 px left margin.
                if (distance > 10) {
                    Rect rect = new Rect();
                    rect.left = itemView.getLeft() + 10;
                    rect.top = top + (itemView.getBottom() - top - bitmap.getHeight()) / 2;
                    int iconRight = rect.left + bitmap.getWidth();
                    // Trace with the row's left at 0 and a 48 px icon: iconRight is 58. At a drag
                    // of 30 the target ends at x 30, and src below keeps only the icon's left 20
                    // px, so the icon is revealed rather than squeezed.
                    rect.right = Math.min(distance, iconRight);
                    rect.bottom = rect.top + bitmap.getHeight();

                    // A null source rect draws the whole bitmap, which happens once the drag
                    // reaches the icon's right edge.
                    Rect src = null;
                    if (distance < iconRight) {
                        src = new Rect();
                        src.right = distance - 10;
                        src.bottom = bitmap.getHeight();
                    }

                    c.drawBitmap(bitmap, src, rect, paint);
                }

                // Fade out the view as it is swiped out.
                final float alpha = 1.0f - Math.abs(dX) / itemView.getWidth();
                // For example, a drag of half the row width gives alpha 0.5, and the full width
                // gives 0.
                itemView.setAlpha(alpha);
                // The view is moved here and the return skips super, so the default drawing does
                // not move it a second time.
                itemView.setTranslationX(dX);
                return;
            }
        }
        // A dX of 0 or less, and any state other than swipe, uses the default drawing.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public interface SwipeListener {
        void onSwiped(int position);
    }
}
