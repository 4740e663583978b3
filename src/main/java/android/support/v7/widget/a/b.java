package android.support.v7.widget.a;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * How a dragged or swiped RecyclerView item is shown while it moves: the interface that the three
 * implementations nested in c share.
 */
interface b {
    /** Puts the view back as it was when the move ends. */
    void a(View view);

    /** The view was picked up. */
    void b(View view);

    /** Draws the moving view at offset (f, f2) under the other items. */
    void a(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z);

    /** Draws the moving view at offset (f, f2) over the other items. */
    void b(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z);
}
