package android.support.v7.widget.a;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Wrapper for three nested implementations of android.support.v7.widget.a.b that differ in how
 * they offset a view.
 */
class c {

    /**
     * Draws the child itself at an offset instead of moving the view. When i is 2 the draw happens
     * only in b, otherwise only in a, so each call pair draws the view once.
     */
    static class a implements android.support.v7.widget.a.b {
        private void a(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2) {
            // save/restore bracket the translate so the offset does not carry into later drawing
            // on the same canvas.
            canvas.save();
            canvas.translate(f, f2);
            recyclerView.drawChild(canvas, view, 0);
            canvas.restore();
        }

        public void a(View view) {
            view.setVisibility(View.VISIBLE);
        }

        public void b(View view) {
            // The hidden view still takes its layout space, unlike GONE.
            view.setVisibility(View.INVISIBLE);
        }

        public void a(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z) {
            if (i != 2) {
                a(canvas, recyclerView, view, f, f2);
            }
        }

        public void b(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z) {
            if (i == 2) {
                a(canvas, recyclerView, view, f, f2);
            }
        }
    }

    /**
     * Passes the offsets to ViewCompat for the view and draws nothing; a(View) makes the same two calls
     * with 0 to undo them.
     */
    static class b implements android.support.v7.widget.a.b {
        b() {
        }

        public void a(View view) {
            ViewCompat.setTranslationX(view, 0.0f);
            ViewCompat.setTranslationY(view, 0.0f);
        }

        /**
         * Empty: this variant leaves visibility untouched.
         */
        public void b(View view) {
        }

        public void a(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z) {
            ViewCompat.setTranslationX(view, f);
            ViewCompat.setTranslationY(view, f2);
        }

        public void b(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z) {
        }
    }

    static class c_2 extends b {
        c_2() {
            super();
        }

        public void a(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z) {
            // The tag doubles as a guard. The saved value is read only before the first change, so
            // later frames with z set do not save a raised value again.
            if (z && view.getTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation) == null) {
                Float previousElevation = Float.valueOf(ViewCompat.getElevation(view));
                // One more than the largest value from the helper, e.g. siblings reading 2 and 4
                // give 5.
                ViewCompat.setElevation(view, 1.0f + a(recyclerView, view));
                view.setTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation, previousElevation);
            }
            super.a(canvas, recyclerView, view, f, f2, i, z);
        }

        /**
         * Largest elevation among attached children other than view. It is 0 when there are no
         * other children or all read 0 or less.
         */
        private float a(RecyclerView recyclerView, View view) {
            int childCount = recyclerView.getChildCount();
            float f = 0.0f;
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                if (childAt != view) {
                    float elevation = ViewCompat.getElevation(childAt);
                    if (elevation > f) {
                        f = elevation;
                    }
                }
            }
            return f;
        }

        public void a(View view) {
            Object tag = view.getTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation);
            if (tag != null && (tag instanceof Float)) {
                ViewCompat.setElevation(view, ((Float) tag).floatValue());
            }
            // Cleared even when the tag held no Float, so the next call with z set saves a fresh
            // value.
            view.setTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation, null);
            super.a(view);
        }
    }

}
