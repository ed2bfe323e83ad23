/*
 * Stand-in for in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView of the
 * AlphabetIndex-Fast-Scroll-RecyclerView library (not served from a Maven registry; see
 * README.md). A RecyclerView with an index bar along its right edge: the bar lists the
 * sections of the adapter (a SectionIndexer), and touching a letter scrolls to its first row. Only
 * the setters this app calls are here.
 */
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final float density;
    private float barWidth;
    private float barMargin;
    private float transparentValue = 0.6f;
    private boolean highLateTextVisible;
    private int currentSection = -1;

    public IndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs go only to RecyclerView here. The library also reads its own index-bar attributes
     * from the layout, such as text size, bar width, margin, colours and transparency, but this
     * stub ignores them. A view built from XML therefore starts with the fixed values set below
     * until the setters run. This stub also never draws a preview of the touched letter in the
     * middle of the list, which the library can show.
     */
    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        barWidth = 20 * density;
        barMargin = 5 * density;
        barPaint.setColor(Color.BLACK);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Opacity of the bar's background, 0 (clear) to 1. */
    public void setIndexBarTransparentValue(float value) {
        transparentValue = value;
        invalidate();
    }

    /** Text size of the letters, in sp. */
    public void setIndexTextSize(int size) {
        textPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    /** Colour of the letters, a colour resource. */
    public void setIndexBarTextColor(int colorRes) {
        textPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /** Whether the touched letter is drawn larger. */
    public void setIndexBarHighLateTextVisibility(boolean visible) {
        highLateTextVisible = visible;
        invalidate();
    }

    private Object[] sections() {
        Adapter adapter = getAdapter();
        if (adapter instanceof SectionIndexer) {
            return ((SectionIndexer) adapter).getSections();
        }
        return new Object[0];
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = sections();
        barRect.set(getWidth() - barMargin - barWidth, barMargin, getWidth() - barMargin, getHeight() - barMargin);
        barPaint.setAlpha((int) (255 * transparentValue));
        canvas.drawRoundRect(barRect, 5 * density, 5 * density, barPaint);
        if (sections.length == 0) {
            return;
        }
        float sectionHeight = barRect.height() / sections.length;
        float baseTextSize = textPaint.getTextSize();
        for (int i = 0; i < sections.length; i++) {
            if (highLateTextVisible && i == currentSection) {
                textPaint.setTextSize(baseTextSize * 1.5f);
            }
            float y = barRect.top + sectionHeight * i + sectionHeight / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(String.valueOf(sections[i]), barRect.centerX(), y, textPaint);
            textPaint.setTextSize(baseTextSize);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A touch that starts on the bar belongs to the bar, not to the row under it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && barRect.contains(event.getX(), event.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && !barRect.contains(event.getX(), event.getY())) {
            currentSection = -1;
            return super.onTouchEvent(event);
        }
        if (currentSection < 0 && action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            currentSection = -1;
            invalidate();
            return true;
        }
        Object[] current = sections();
        if (current.length == 0) {
            return true;
        }
        int section = (int) ((event.getY() - barRect.top) / barRect.height() * current.length);
        section = Math.max(0, Math.min(current.length - 1, section));
        currentSection = section;
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
        invalidate();
        return true;
    }
}
