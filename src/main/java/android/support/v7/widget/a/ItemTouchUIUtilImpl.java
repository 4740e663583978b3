package android.support.v7.widget.a;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;

/**
 * Wrapper for three nested implementations of ItemTouchUIUtil that differ in how
 * they offset a view.
 */
class ItemTouchUIUtilImpl {

    /**
     * Draws the child itself at an offset instead of moving the view. While dragging the draw happens
     * only in onDrawOver, otherwise only in onDraw, so each call pair draws the view once.
     */
    static class Gingerbread implements ItemTouchUIUtil {
        private void draw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY) {
            // save/restore bracket the translate so the offset does not carry into later drawing
            // on the same canvas.
            canvas.save();
            canvas.translate(dX, dY);
            recyclerView.drawChild(canvas, view, 0);
            canvas.restore();
        }

        public void clearView(View view) {
            view.setVisibility(View.VISIBLE);
        }

        public void onSelected(View view) {
            // The hidden view still takes its layout space, unlike GONE.
            view.setVisibility(View.INVISIBLE);
        }

        public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
                draw(canvas, recyclerView, view, dX, dY);
            }
        }

        public void onDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                draw(canvas, recyclerView, view, dX, dY);
            }
        }
    }

    /**
     * Passes the offsets to ViewCompat for the view and draws nothing; clearView makes the same two calls
     * with 0 to undo them.
     */
    static class Honeycomb implements ItemTouchUIUtil {
        Honeycomb() {
        }

        public void clearView(View view) {
            ViewCompat.setTranslationX(view, 0.0f);
            ViewCompat.setTranslationY(view, 0.0f);
        }

        /**
         * Empty: this variant leaves visibility untouched.
         */
        public void onSelected(View view) {
        }

        public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            ViewCompat.setTranslationX(view, dX);
            ViewCompat.setTranslationY(view, dY);
        }

        public void onDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        }
    }

    static class Lollipop extends Honeycomb {
        Lollipop() {
            super();
        }

        public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // The tag doubles as a guard. The saved value is read only before the first change, so
            // later frames while still active do not save a raised value again.
            if (isCurrentlyActive && view.getTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation) == null) {
                Float previousElevation = Float.valueOf(ViewCompat.getElevation(view));
                // One more than the largest value from the helper, e.g. siblings reading 2 and 4
                // give 5.
                ViewCompat.setElevation(view, 1.0f + findMaxElevation(recyclerView, view));
                view.setTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation, previousElevation);
            }
            super.onDraw(canvas, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }

        /**
         * Largest elevation among attached children other than view. It is 0 when there are no
         * other children or all read 0 or less.
         */
        private float findMaxElevation(RecyclerView recyclerView, View view) {
            int childCount = recyclerView.getChildCount();
            float max = 0.0f;
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                if (childAt != view) {
                    float elevation = ViewCompat.getElevation(childAt);
                    if (elevation > max) {
                        max = elevation;
                    }
                }
            }
            return max;
        }

        public void clearView(View view) {
            Object tag = view.getTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation);
            if (tag != null && (tag instanceof Float)) {
                ViewCompat.setElevation(view, ((Float) tag).floatValue());
            }
            // Cleared even when the tag held no Float, so the next active call saves a fresh
            // value.
            view.setTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation, null);
            super.clearView(view);
        }
    }

}
