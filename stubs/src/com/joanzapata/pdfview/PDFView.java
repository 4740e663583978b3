// Stand-in for Joan Zapata's android-pdfview (com.joanzapata.pdfview), which no registry serves:
// a plain view that shows the first page of a PDF file, fitted to the view's width, drawn with
// android.graphics.pdf.PdfRenderer. A file that cannot be read leaves the view empty.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {

    private File file;
    private Bitmap page;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File source;

        private Configurator(File source) {
            this.source = source;
        }

        /** Opens the file and shows its first page. */
        public void load() {
            // Only the first page is drawn, fitted to the width, with no swiping, zooming or
            // paging, unlike android-pdfview, whose Configurator also offers options such as
            // pages, defaultPage and load or page-change listeners before load.
            file = source;
            page = null;
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        page = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (file == null || getWidth() == 0) {
            return;
        }
        if (page == null) {
            page = renderFirstPage(file, getWidth());
        }
        if (page != null) {
            canvas.drawBitmap(page, 0, 0, null);
        }
    }

    private static Bitmap renderFirstPage(File file, int width) {
        try {
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(fd);
            try {
                if (renderer.getPageCount() == 0) {
                    return null;
                }
                PdfRenderer.Page first = renderer.openPage(0);
                try {
                    int height = Math.max(1, width * first.getHeight() / Math.max(1, first.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    first.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    return bitmap;
                } finally {
                    first.close();
                }
            } finally {
                renderer.close();
            }
        } catch (IOException | RuntimeException e) {
            Log.w("PDFView", "cannot show " + file, e);
            return null;
        }
    }
}
