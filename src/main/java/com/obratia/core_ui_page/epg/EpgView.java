/*
 * Draws a program-guide grid (one row per channel, one rounded cell per scheduled entry) onto a
 * transparent surface from a dedicated render thread, and moves a selection through it with D-pad
 * keys. The constructor styles the paints and calls setData, which picks the starting channel,
 * loads channel logos asynchronously into two bitmap maps, and aligns the timeline to a 30-minute
 * boundary. Surface callbacks start and stop renderLoop, which calls drawFrame about 60 times a
 * second. Key handlers and selectByPosition change selectedChannelIndex/selectedEntryIndex and the
 * scroll targets, and drawFrame eases the scroll toward those targets. Selection changes are
 * reported through EpgListener, and an accessibility helper is installed only when the service
 * locator reports accessibility as enabled.
 */
package com.obratia.core_ui_page.epg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MockGuide;
import com.obratia.core.data.MockGuide.Factory.ContentType;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.ImageLoader;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Custom view that draws a scrollable Electronic Program Guide (EPG) grid on a surface,
 * with D-pad navigation and accessibility support.
 */
public class EpgView extends SurfaceView {

    /**
     * Passed to setData as a channel number so that the channel-matching loop there selects
     * nothing unless some channel's number is -1.
     */
    public static final int NO_VALUE = -1;
    /**
     * Sentinel compared in findEntryIndex: a walk that steps below index 0 ends at -1 and is
     * mapped back to 0.
     */
    private static final int UNSET_VALUE = -1;

    /**
     * Divisor in timeToPixels: minutes are divided by this before scaling, so with 1 each minute
     * is one unit.
     */
    int minutesPerUnit = 1;                            // Time chunk used to guide scroll steps

    /**
     * At 11 pixels per unit and one minute per unit, a 30-minute program is 330 pixels wide.
     */
    float pixelsPerUnit = 11f;                         // Scale of time to pixels

    /**
     * snapPixels counts units rather than pixels (120 units is 120 minutes); a value of 0 turns
     * snapping off in moveSelection and centerOnSelection.
     */
    int snapPixels = 10 * 12;
    /**
     * 120 × 11 = 1320 pixels, so horizontal scroll targets are floored to multiples of 1320
     * pixels, which is two hours of timeline.
     */
    long snapInterval = (long) (snapPixels * pixelsPerUnit);

    /**
     * drawFrame adds one tenth of the gap between animatedTime and targetTime on each frame while
     * the gap is larger than catchUpThresholdMillis.
     */
    int catchUpDivisor = 10;                           // Speed factor for time catch-up

    int defaultWidth = 1200;
    int defaultHeight = 800;

    EpgListener listener;

    MockGuide epgData;

    /**
     * 1,800,000 ms. setData aligns animatedTime to this block, drawFrame advances targetTime by
     * it, and drawTimeBar uses it to place the now marker inside the current block.
     */
    int timeBlockMillis = 30 * 60 * 1000;             // 30-minute time block
    int catchUpThresholdMillis = 60 * 1000;           // Smooth if > 1 min behind
    /**
     * Left edge of the visible timeline in epoch milliseconds: entries that started earlier are
     * trimmed to begin here, and scroll targets are measured from it.
     */
    long animatedTime;                                // Current animated time
    /**
     * Starts equal to animatedTime in setData and advances one block at a time in drawFrame once
     * the clock is more than a block past it.
     */
    long targetTime;                                  // Destination time to animate to
    int rowHeight = 100;                              // Vertical height per channel row
    int itemSpacing = 8;                              // Gap between items and channels

    /**
     * Field initializers run after super(context), so getContext() is already usable. Values read
     * with getInteger are used directly as pixel counts with no density scaling, unlike the
     * getDimension values below.
     */
    int channelColumnWidth = getContext()
            .getResources()
            .getInteger(R.integer.epg_channel_column_width);

    int timeLabelOffset = getContext()
            .getResources()
            .getInteger(R.integer.epg_time_label_offset);
    float itemCornerRadius = getContext()
            .getResources()
            .getDimension(R.dimen.epg_cell_corner_radius);
    float logoCornerRadius = getContext()
            .getResources()
            .getDimension(R.dimen.epg_logo_corner_radius);
    float indicatorCornerX = getContext()
            .getResources()
            .getDimension(R.dimen.epg_now_indicator_corner_x);
    float indicatorCornerY = getContext()
            .getResources()
            .getDimension(R.dimen.epg_now_indicator_corner_y);
    int nowIndicatorWidth = getContext()
            .getResources()
            .getInteger(R.integer.epg_now_indicator_width);
    int timeBarHeight = getContext()
            .getResources()
            .getInteger(R.integer.epg_time_bar_height);
    int nowMarkerWidth = getContext()
            .getResources()
            .getInteger(R.integer.epg_now_marker_width);
    int timeTextColor = ContextCompat
            .getColor(getContext(), R.color.epg_time_text);
    int timeTextSize = getContext()
            .getResources()
            .getInteger(R.integer.epg_time_text_size);
    int nowIndicatorColor = ContextCompat
            .getColor(getContext(), R.color.epg_now_indicator);
    int timeHeaderColor = ContextCompat
            .getColor(getContext(), R.color.epg_time_header);
    int timeHeaderTextSize = getContext()
            .getResources()
            .getInteger(R.integer.epg_time_header_text_size);
    int headerOffset = getContext()
            .getResources()
            .getInteger(R.integer.epg_header_offset);
    int timeLabelY = getContext()
            .getResources()
            .getInteger(R.integer.epg_time_label_y);
    int  timelineStartX = getContext()
            .getResources()
            .getInteger(R.integer.epg_timeline_start_x);
    int logoWidth = getContext()
            .getResources()
            .getInteger(R.integer.epg_logo_width);
    int logoHeight = getContext()
            .getResources()
            .getInteger(R.integer.epg_logo_height);

    /**
     * Keyed by channel logo URL and filled from image-loader callbacks. Holds the copy scaled to
     * the logoWidth/logoHeight integers, which drawChannelRow draws beside each row.
     */
    public Map<String, Bitmap> logoBitmaps = new HashMap();                 // Cached bitmaps of channel logos


    /**
     * Compared by reference in drawChannelRow: only this channel's on-air entry gets
     * liveCellPaint.
     */
    MockGuide.Channel2 currentPlayingChannel;


    /**
     * Keyed by logo URL like logoBitmaps, but scaled to the thumbnail dimensions. Served by
     * getThumbnail and recycled by recycleBitmaps.
     */
    public Map<String, Bitmap> smallLogoBitmaps = new HashMap();

    int normalCellColor = ContextCompat
            .getColor(getContext(), R.color.epg_cell_normal);
    int selectedCellColor = ContextCompat
            .getColor(getContext(), R.color.epg_cell_selected);
    int selectionBorderColor = ContextCompat
            .getColor(getContext(), R.color.epg_selection_border);
    int liveCellColor = ContextCompat
            .getColor(getContext(), R.color.epg_cell_live);

    /**
     * Index into epgData's channel list. Most readers assume it is in range whenever the list is
     * non-empty.
     */
    int selectedChannelIndex;

    /**
     * Index into the selected channel's program list. getSelectedEntry treats a negative value as
     * 0.
     */
    int selectedEntryIndex;

    /**
     * Written at the end of moveSelection and not read anywhere in this class.
     */
    int lastEntryIndex = -1;
    int lastChannelIndex = -1;

    /**
     * scrollX/scrollY are the pixel offsets currently drawn. The target fields are where key
     * handling wants them to be, and drawFrame closes the gap a little each frame.
     */
    float scrollX;
    float targetScrollX;
    float scrollY;
    float targetScrollY;
    /**
     * Frames per second measured by renderLoop over the last frame interval.
     */
    float frameRate;
    float scrollSnapThreshold = 5f;

    Typeface baseTypeface = ResourcesCompat.
            getFont(getContext(), R.font.font_family);
    Typeface accentTypeface = ResourcesCompat.
            getFont(getContext(), R.font.markazi_text_medium);

    /**
     * Used by liveTitlePaint and finishedTitlePaint, so titles of unavailable entries are drawn in
     * italic.
     */
    Typeface italicTypeface = Typeface.create(baseTypeface, Typeface.ITALIC);

    Paint entryTitlePaint = new Paint();
    Paint entrySubtitlePaint = new Paint();
    Paint pastTitlePaint = new Paint();
    Paint liveTitlePaint = new Paint();

    Paint finishedTitlePaint = new Paint();
    Paint pastSubtitlePaint = new Paint();
    Paint selectedTitlePaint = new Paint();
    Paint defaultTextPaint = new Paint();
    Paint selectionBorderPaint = new Paint();
    Paint normalCellPaint = new Paint();
    Paint selectedCellPaint = new Paint();
    Paint liveCellPaint = new Paint();

    Paint nowIndicatorPaint = new Paint();
    Paint timeHeaderPaint = new Paint();

    /**
     * Formats times in the default locale and time zone, e.g. "9:30 PM"; shared by the header bar
     * and the time labels.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");

    int textPadding = getContext().
            getResources().getInteger(R.integer.epg_text_padding);
    int cellTextHeight = getContext().
            getResources().getInteger(R.integer.epg_cell_text_height);
    int channelTitleSize = getContext().
            getResources().getInteger(R.integer.epg_channel_title_size);
    int infoTextSize = getContext().
            getResources().getInteger(R.integer.epg_info_text_size);
    int infoTextPadding = getContext().
            getResources().getInteger(R.integer.epg_info_text_padding);
    int infoTextWidth = getContext().
            getResources().getInteger(R.integer.epg_info_text_width);
    int entryTitleColor = ContextCompat
            .getColor(getContext(), R.color.epg_entry_title);
    int selectedTitleColor = ContextCompat
            .getColor(getContext(), R.color.epg_selected_title);
    int liveTitleColor = ContextCompat
            .getColor(getContext(), R.color.epg_live_title);
    int pastTitleColor = ContextCompat
            .getColor(getContext(), R.color.epg_past_title);
    int entrySubtitleColor = ContextCompat
            .getColor(getContext(), R.color.epg_entry_subtitle);
    int pastSubtitleColor = ContextCompat
            .getColor(getContext(), R.color.epg_past_subtitle);
    int titleTextSize = getContext().
            getResources().getInteger(R.integer.epg_title_text_size);
    int subtitleTextSize = getContext().
            getResources().getInteger(R.integer.epg_subtitle_text_size);


    float headerCornerRadius = getResources().
            getDimension(R.dimen.epg_header_corner_radius);

    float selectionBorderWidth = getResources().
            getDimension(R.dimen.epg_selection_border_width);

    /**
     * Start time (ms) of the entry a run of vertical moves began from; -1 means unset. It is kept
     * across consecutive up/down moves and cleared by horizontal moves, channel selection,
     * activation and detaching.
     */
    long anchorTime = -1;

    private EpgAccessibilityHelper accessibilityHelper;

    /**
     * Cache of channel index to the index where findCurrentEntryIndex last found the first
     * unfinished entry, so later searches begin there instead of at 0.
     */
    private HashMap<Integer, Integer> entryIndexByChannel = new HashMap<>();
    boolean accessibilityEnabled = false;

    /**
     * Loop flag for renderLoop: set before the render thread starts and cleared by
     * stopRenderThread before it joins.
     */
    boolean running = false;

    Thread renderThread = null;

    /**
     * Throws if there are no channels or selectedChannelIndex is out of range; callers check the
     * channel count first.
     */
    public MockGuide.Channel2 getSelectedChannel() {
        return epgData.getChannels().get(selectedChannelIndex);
    }

    public MockGuide.ScheduleEntry getSelectedEntry() {
        // A negative entry index falls back to the channel's first program instead of failing on
        // get(-1).
        if (selectedEntryIndex < 0) {
            return getSelectedChannel()
                    .getPrograms()
                    .get(0);
        }

        return getSelectedChannel()
                .getPrograms()
                .get(selectedEntryIndex);
    }

    /**
     * Initializes the view and prepares rendering,
     * accessibility, and layout measures.
     */
    public EpgView(Context context, MockGuide data) {
        // Focus is requested so that onKeyDown/onKeyUp receive D-pad events without a touch first.
        super(context);

        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        // With the surface above the window and TRANSLUCENT pixels below, the CLEAR fill in
        // drawFrame leaves whatever is behind the view visible between cells.
        setZOrderOnTop(true);

        SurfaceHolder holder = getHolder();

        entryTitlePaint.setTypeface(baseTypeface);
        entryTitlePaint.setColor(entryTitleColor);
        entryTitlePaint.setTextSize(titleTextSize);
        entryTitlePaint.setAntiAlias(true);

        pastTitlePaint.setTypeface(baseTypeface);
        pastTitlePaint.setColor(pastTitleColor);
        pastTitlePaint.setTextSize(titleTextSize);
        pastTitlePaint.setAntiAlias(true);

        selectedTitlePaint.setTypeface(accentTypeface);
        selectedTitlePaint.setColor(selectedTitleColor);
        selectedTitlePaint.setTextSize(titleTextSize);
        selectedTitlePaint.setAntiAlias(true);

        liveTitlePaint.setTypeface(italicTypeface);
        liveTitlePaint.setColor(liveTitleColor);
        liveTitlePaint.setTextSize(titleTextSize);
        liveTitlePaint.setAntiAlias(true);

        finishedTitlePaint.setTypeface(italicTypeface);
        finishedTitlePaint.setColor(pastTitleColor);
        finishedTitlePaint.setTextSize(titleTextSize);
        finishedTitlePaint.setAntiAlias(true);

        entrySubtitlePaint.setTypeface(baseTypeface);
        entrySubtitlePaint.setColor(entrySubtitleColor);
        entrySubtitlePaint.setTextSize(subtitleTextSize);
        entrySubtitlePaint.setAntiAlias(true);

        pastSubtitlePaint.setTypeface(baseTypeface);
        pastSubtitlePaint.setColor(pastSubtitleColor);
        pastSubtitlePaint.setTextSize(subtitleTextSize);
        pastSubtitlePaint.setAntiAlias(true);

        defaultTextPaint.setColor(Color.WHITE);
        defaultTextPaint.setTextSize(50f);

        selectionBorderPaint.setStyle(Paint.Style.STROKE);
        selectionBorderPaint.setColor(selectionBorderColor);
        selectionBorderPaint.setStrokeWidth(selectionBorderWidth);

        nowIndicatorPaint.setColor(nowIndicatorColor);
        nowIndicatorPaint.setAntiAlias(true);

        timeHeaderPaint.setColor(timeHeaderColor);
        timeHeaderPaint.setTypeface(accentTypeface);
        timeHeaderPaint.setTextSize(timeHeaderTextSize);
        timeHeaderPaint.setAntiAlias(true);

        normalCellPaint.setColor(normalCellColor);
        selectedCellPaint.setColor(selectedCellColor);
        liveCellPaint.setColor(liveCellColor);

        holder.setFormat(PixelFormat.TRANSLUCENT);
        // Runs after the paints are styled but before accessibilityHelper exists. This is safe
        // because setData defers refreshAccessibility through a posted Handler message, which runs
        // after the constructor returns.
        setData(data, NO_VALUE);

        com.obratia.core_ui.BaseScreenHandler locator = ServiceLocator.getInstance();

        // When the locator reports accessibility off, accessibilityHelper stays null,
        // refreshAccessibility does nothing and drawChannelRow draws the selection border.
        accessibilityEnabled = locator.isAccessibilityEnabled();

        if (accessibilityEnabled) {
            accessibilityHelper = new EpgAccessibilityHelper(this);
            ViewCompat.setAccessibilityDelegate(this, accessibilityHelper);
        }

        // The render thread lives only while the surface exists: it starts on surfaceCreated and
        // is joined on surfaceDestroyed, so drawFrame never runs against a released surface.
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                startDrawing(EpgView.this);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                stopDrawing(EpgView.this);
            }
        });
    }


    static void startDrawing(EpgView view) {
        view.startRenderThread();
    }

    static void stopDrawing(EpgView view) {
        view.stopRenderThread();
    }

    /**
     * Rebuilds the virtual node tree and moves accessibility focus to the selected cell. The id is
     * channel × 1000 + entry + 1, so channel 3, entry 4 gives 3005, which selectByPosition decodes
     * back to the same pair.
     */
    private void refreshAccessibility() {
        if (accessibilityHelper != null) {
            accessibilityHelper.invalidateRoot();

            int virtualViewId = selectedChannelIndex * 1000 + selectedEntryIndex + 1;
            accessibilityHelper.moveAccessibilityFocus(virtualViewId);
        }
    }

    /**
     * Paces drawFrame at roughly 60 fps. Each pass sleeps for whatever is left of the 16 ms budget
     * and then draws, until running is cleared.
     */
    private void renderLoop() {
        int targetFps = 60;
        // 1000 / 60 = 16.67, truncated to 16 ms.
        int frameDuration = (int) (1000f / targetFps); // in ms
        long lastFrameTime = 0L;

        while (running) {
            long now = System.currentTimeMillis();
            long delta = frameDuration - (now - lastFrameTime);
            // lastFrameTime is 0 only before the first frame, so the first frame draws at once. A
            // frame that took longer than 16 ms makes delta negative, so there is no sleep.
            if (delta > 0 && lastFrameTime > 0) {
                try {
                    Thread.sleep(delta);
                } catch (Exception e) {
                }
            }
            // Measured from the previous frame's start, so it includes both the sleep and the
            // previous draw.
            frameRate = 1000f / (System.currentTimeMillis() - lastFrameTime);
            lastFrameTime = System.currentTimeMillis();

            drawFrame();
        }
    }

    /**
     * Synchronized with stopRenderThread, and the null check keeps a second surfaceCreated from
     * spawning a second loop while one is running.
     */
    private void startRenderThread() {
        synchronized (this) {
            if (renderThread == null) {
                running = true;
                renderThread = new Thread(() -> renderLoop());
                renderThread.start();
            }
        }
    }

    /**
     * Clearing running first lets the loop exit after its current frame, and join blocks the
     * caller (the surfaceDestroyed callback) until that frame has been posted.
     */
    private void stopRenderThread() {
        synchronized (this) {
            running = false;

            if (renderThread != null) {
                try {
                    renderThread.join();
                } catch (InterruptedException ignored) {
                }
                renderThread = null;
            }
        }
    }


    /**
     * Only the vertical range has an upper bound. targetScrollX is kept non-negative and never
     * limited on the right.
     */
    void clampScroll() {
        int numChannels = epgData.getChannels().size();
        // Rows plus one extra row height for the header area. With 10 channels, 100-pixel rows and
        // 8-pixel spacing: 100 × 11 + 8 × 10 = 1180 pixels, so an 800-pixel-tall view can scroll
        // at most 380.
        int totalHeight = rowHeight * (numChannels + 1) + itemSpacing * (numChannels);

        if (targetScrollY + getHeight() > totalHeight) {
            targetScrollY = totalHeight - getHeight();
        }

        // Checked after the upper bound, so a guide shorter than the view (negative upper limit)
        // ends at 0.
        if (targetScrollY < 0) {
            targetScrollY = 0;
        }

        if (targetScrollX < 0) {
            targetScrollX = 0;
        }
    }

    /**
     * Each frame clears the canvas, advances the timeline and scroll animation, draws every
     * channel row, then draws the time labels and the now bar on top.
     */
    void drawFrame() {
        SurfaceHolder holder = getHolder();
        if (!holder.getSurface().isValid()) return;


        // Returns null when the surface cannot be locked, in which case the frame is skipped.
        Canvas c = holder.lockHardwareCanvas();

        if (c != null) {
            c.drawColor(0, PorterDuff.Mode.CLEAR);  // Clear frame

            // At most one 30-minute block is added per frame; the catch-up below then animates
            // animatedTime toward the new target.
            long nowTime = System.currentTimeMillis();

            // Roll forward when we pass target block
            if (nowTime > targetTime + timeBlockMillis) {
                targetTime += timeBlockMillis;
            }

            // Example: ten minutes behind (600,000 ms) adds 60,000 ms on this frame. Once the gap
            // is one minute or less, animatedTime jumps straight to targetTime.
            long delta = Math.abs(animatedTime - targetTime);
            if (delta > catchUpThresholdMillis) {
                animatedTime += delta / catchUpDivisor;
            } else {
                animatedTime = targetTime;
            }

            // Horizontal scrolling physics
            if (Math.abs(scrollX - targetScrollX) < scrollSnapThreshold) {
                scrollX = targetScrollX;
            } else {
                // Eases by one eighth of the remaining distance per frame, e.g. 800 pixels away
                // moves 100 pixels, then 87.5, and so on, until within scrollSnapThreshold (5
                // pixels), where the value snaps exactly. The vertical block below works the same
                // way.
                scrollX += (targetScrollX - scrollX) / 8f;
            }

            // Vertical scrolling physics
            if (Math.abs(scrollY - targetScrollY) < scrollSnapThreshold) {
                scrollY = targetScrollY;
            } else {
                scrollY += (targetScrollY - scrollY) / 8f;
            }

            // Draw each channel row
            for (int ch = 0; ch < epgData.getChannels().size(); ch++) {
                // Row ch's top is (rowHeight + itemSpacing) × ch + headerOffset + 2 before
                // vertical scrolling. headerOffset is also passed as the top of the clip, so rows
                // never draw over the header.
                drawChannelRow(c, animatedTime, ch,
                        timelineStartX,
                        (rowHeight + itemSpacing) * ch + headerOffset + 2,
                        epgData.getChannels().get(ch), scrollX, headerOffset);
            }

            // Labels and the now bar are drawn after the rows so they sit above any cell.
            if (epgData.getChannels().size() != 0) {
                // Screen x of the timeline origin (animatedTime), just right of the channel column
                // and shifted left by the horizontal scroll.
                int arrowX = (int) ((timelineStartX - scrollX) + channelColumnWidth + itemSpacing);

                drawTimeLabels(animatedTime, arrowX, timeLabelY / 2, c);

                // Draw current time progress bar
                drawTimeBar(c);
            }

            holder.unlockCanvasAndPost(c);
        }
    }

    // Draws one channel's row of schedule items + logo/info
    void drawChannelRow(Canvas canvas, long startSec,
                        int row, float screenX, float screenY,
                        MockGuide.Channel2 channel, float scrollOffsetX, long yWrapLimit) {

        // Channel column and logo scroll vertically with the cells, but not horizontally.
        float rowY = screenY - scrollY;
        Bitmap logo = null;

        // Null until the logo for this URL has loaded (or if it failed), in which case the row
        // draws without a logo.
        logo = logoBitmaps.get(channel.getLogoUrl());

        boolean isSelected = selectedChannelIndex == row;
        boolean isWatching = currentPlayingChannel == channel;

        // Bounding box of the current row
        RectF row_rect = new RectF(screenX, rowY, screenX + channelColumnWidth, rowY + rowHeight);


        int bitmapWidth = logo != null ? logo.getWidth() : 0;
        int bitmapHeight = logo != null ? logo.getHeight() : 0;
        // The logo is right-aligned in the channel column with itemSpacing as a margin, and
        // vertically centred in the row.
        float logoX = row_rect.right - bitmapWidth - itemSpacing;
        float logoY = row_rect.top + (row_rect.height() - bitmapHeight) / 2f;


        canvas.save();

        // Clips to the area below the header band. The save here is matched by the restore at the
        // end of the method, so this clip and the one below do not leak into later rows.
        canvas.clipRect(timelineStartX, yWrapLimit, getWidth(), getHeight());

        // Draw channel logo clipped to rounded corners
        if (logo != null) {
            // Drawing inside a rounded-rect clip path gives the logo rounded corners without
            // creating a new bitmap.
            Path path = new Path();
            path.addRoundRect(new RectF(logoX, logoY, logoX + bitmapWidth, logoY + bitmapHeight),
                    logoCornerRadius,
                    logoCornerRadius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(path);
            canvas.drawBitmap(logo, logoX, logoY, null);
            canvas.restore();
        }

        // Intersects with the previous clip so that cells scrolled left slide under the channel
        // column instead of over it.
        canvas.clipRect(screenX + channelColumnWidth + itemSpacing, yWrapLimit, getWidth(), getHeight());

        for (int colIndex = 0; colIndex < channel.getPrograms().size(); colIndex++) {
            // The selected look also needs the view to have focus, so an unfocused guide shows no
            // highlighted cell.
            boolean cellSelected = (selectedEntryIndex == colIndex) && isSelected && hasFocus();

            MockGuide.ScheduleEntry entry = channel.getPrograms().get(colIndex);
            long startTime = entry.getStartTime();
            long duration = entry.getDuration();
            long endTime = startTime + duration;

            // An entry that started before the timeline's left edge is trimmed so that it starts
            // at animatedTime. Its width then reflects only the remaining time: a 60-minute show
            // that began 20 minutes earlier is drawn 40 minutes wide (440 - 8 = 432 pixels), and
            // the 8-pixel deduction leaves a gap before the next cell.
            if (startTime < animatedTime) {
                duration -= animatedTime - startTime;
                startTime = animatedTime;
            }

            // Defines cell
            float cache_duration = timeToPixels(duration) - 8;
            int cellHeight = rowHeight;

            // x = column origin - scroll + pixels from animatedTime to the (possibly trimmed)
            // start + channel column + spacing. Because the start is never before animatedTime,
            // unscrolled cells begin right after the channel column.
            float cell_x = screenX - scrollOffsetX + timeToPixels(startTime - startSec)
                    + channelColumnWidth + itemSpacing;

            float cell_y = screenY - scrollY;
            float cell_width = cache_duration;

            // The break statements below rely on programs being in start-time order: once one cell
            // is past the right edge, later ones are too.
            if (cell_x + cell_width < 0) {
                // skip drawing if cell is out of view to the left
                continue;
            }

            // Stop once cells are off screen to the right or below
            if (cell_x > getWidth() || cell_y > getHeight()) break;

            // Stop if row is scrolled off screen above
            if (cell_y + cellHeight < 0) break;

            long nowTime = System.currentTimeMillis();

            // Select paint based on program state
            Paint paintToUse;
            // The live colour wins over the selected colour; it only applies on the playing
            // channel, to the entry whose span contains the current clock time.
            if (isWatching && startTime <= nowTime && endTime >= nowTime) {
                paintToUse = liveCellPaint;
            } else if (cellSelected) {
                paintToUse = selectedCellPaint;
            } else {
                paintToUse = normalCellPaint;
            }


            // Draw background
            RectF cellRect = new RectF(cell_x, cell_y, cell_x + cell_width, cell_y + cellHeight);
            // Drawn at the unadjusted cell_x; the channel-column clip hides any part further left.
            canvas.drawRoundRect(cellRect, itemCornerRadius, itemCornerRadius, paintToUse);

            // Draw border if selected
            if (cellSelected && !accessibilityEnabled) {
                // The rectangle is inset by half the stroke width, and the corner radius reduced
                // by the same amount, so the whole stroke lies inside the cell's rounded outline.
                float stroke = selectionBorderWidth;
                RectF borderRect = new RectF(
                        cell_x + stroke / 2, cell_y + stroke / 2,
                        cell_x + cell_width - stroke / 2, cell_y + cellHeight - stroke / 2
                );
                canvas.drawRoundRect(borderRect, itemCornerRadius - stroke / 2,
                        itemCornerRadius - stroke / 2,
                        selectionBorderPaint);
            }

            // Draw text (two lines)
            float textLineHeight = cellTextHeight;
            // Used as the title's baseline offset from the cell top; the subtitle is placed below
            // it with the same cellTextHeight.
            float textTop = (cellHeight - textLineHeight) / 2f;

            // After the background is drawn, a cell partly hidden behind the channel column has
            // its text origin moved to the visible edge. Its width shrinks by the same amount, so
            // text is positioned and ellipsized against the visible part only.
            float clipLeft = screenX + channelColumnWidth + itemSpacing;
            if (cell_x < clipLeft) {
                cell_width -= clipLeft - cell_x;
                cell_x = clipLeft;
            }

            // "Past" means ended before now by the wall clock, which can differ from animatedTime
            // while the timeline is catching up.
            boolean isPast = endTime < nowTime;

            // Order of checks: ended entries get the past paint (italic when unavailable).
            // Unavailable entries that have not ended get liveTitlePaint. Only available,
            // unfinished entries can use the selected paint.
            Paint titlePaint;
            if (isPast) {
                titlePaint = entry.isAvailable() ? pastTitlePaint : finishedTitlePaint;
            } else if (!entry.isAvailable()) {
                titlePaint = liveTitlePaint;
            } else {
                titlePaint = cellSelected ? selectedTitlePaint : entryTitlePaint;
            }


            float titleWidth = titlePaint.measureText(entry.getTitle());

            // A TextPaint copy is made because TextUtils.ellipsize takes a TextPaint; the width
            // measured above decides whether it is needed.
            String displayTitle = fitTitle(entry, cell_width, titleWidth, new TextPaint(titlePaint));


            canvas.drawText(displayTitle, cell_x + textPadding, cell_y + textTop, titlePaint);

            // --- Draw subtitle/info text ---
            String subtitle = buildSubtitle(entry);
            // Past entries switch to the past subtitle colour. buildSubtitle returns an empty
            // string for unavailable entries, so those draw nothing here.
            Paint subtitlePaint = isPast ? pastSubtitlePaint : entrySubtitlePaint;
            float subtitleTextWidth = subtitlePaint.measureText(subtitle);

            float subtitleHeight = cellTextHeight;
            // The ascent is negative, so subtracting it moves the baseline down. The top of the
            // subtitle's glyphs sits about (cellHeight + cellTextHeight) / 2 from the cell top.
            float subtitleTextY = (cellHeight + subtitleHeight) / 2f - subtitlePaint.getFontMetrics().ascent;

            // Padding is reserved on both sides, e.g. a 322-pixel cell with 10-pixel padding
            // leaves 302 pixels before ellipsizing.
            float availableSubtitleWidth = cell_width - (textPadding * 2f);

            if (subtitleTextWidth > availableSubtitleWidth) {
                TextPaint tp = new TextPaint(subtitlePaint);
                subtitle = TextUtils.ellipsize(subtitle, tp, availableSubtitleWidth, TextUtils.TruncateAt.END).toString();
            }

            canvas.drawText(subtitle, cell_x + textPadding, cell_y + subtitleTextY, subtitlePaint);
        }

        canvas.restore();
    }

    // Top bar showing current time
    void drawTimeBar(Canvas c) {
        // Left edge of the timeline origin on screen, minus half the indicator so the bar's centre
        // can line up with a time position.
        int arrowX = (int) (((timelineStartX - scrollX) + channelColumnWidth + itemSpacing)) -
                nowIndicatorWidth / 2;

        int x;

        long nowTime = System.currentTimeMillis();

        // Once horizontal scrolling pushes the origin left of the timeline start, the bar is
        // pinned at timelineStartX.
        if (arrowX < timelineStartX - nowIndicatorWidth / 2) {
            x = timelineStartX;
        } else {
            // Otherwise the bar sits at the current time's offset inside its 30-minute block, e.g.
            // 17 minutes in gives 17 × 11 = 187 pixels right of the origin. The second term is 0
            // whenever animatedTime is block-aligned, as setData makes it.
            x = (int) Math.max(timeToPixels(nowTime % timeBlockMillis),
                    timeToPixels((timeBlockMillis - animatedTime % timeBlockMillis) % timeBlockMillis)) + arrowX;
        }

        RectF timebar = new RectF(x, 0,
                x + nowIndicatorWidth, timeBarHeight);

        c.drawRoundRect(timebar, indicatorCornerX, indicatorCornerY,
                nowIndicatorPaint);

        // Draw current time text inside bar
        String timeText = timeFormat.format(new Date(nowTime));
        float textWidth = timeHeaderPaint.measureText(timeText);
        Paint.FontMetrics fm = timeHeaderPaint.getFontMetrics();
        float offsetX = -1;
        // Centres the clock text in the bar horizontally, nudged one pixel left. textY puts the
        // font's ascent-to-descent box in the middle of the bar's height.
        float textX = timebar.left + offsetX + (timebar.width() - textWidth) / 2f;
        float textY = timebar.top - fm.ascent + (timebar.height() - (fm.descent - fm.ascent)) / 2f;

        c.drawText(timeText, textX, textY, timeHeaderPaint);

        // The same RectF variable is reused for a thin vertical line running from the bottom of
        // the bar to the bottom of the view, centred on the bar.
        timebar = new RectF(x + nowIndicatorWidth / 2, timeBarHeight,
                x + nowIndicatorWidth / 2 + nowMarkerWidth, getHeight());

        // The vertical line is drawn only when the bar is right of the channel column, so it never
        // crosses the logos.
        if (x > timelineStartX + channelColumnWidth - nowIndicatorWidth / 2) {
            c.drawRect(timebar, nowIndicatorPaint);
        }
    }

    // Time labels under the now bar
    void drawTimeLabels(long startSec, int startX, int startY, Canvas c) {
        // A new Paint is created on every frame rather than kept as a field like the other paints.
        Paint paint = new Paint();
        paint.setTextSize(timeTextSize);
        paint.setColor(timeTextColor);
        paint.setAntiAlias(true);

        String text = timeFormat.format(new Date(startSec));
        c.save();
        // Limits the labels to a band timeLabelOffset above and below their baseline, starting at
        // the channel column's right edge.
        c.clipRect(timelineStartX + channelColumnWidth, startY - timeLabelOffset,
                getWidth(), startY + timeLabelOffset);
        // 15 × 22 = 330 pixels, the width of 30 minutes at 11 pixels per minute, so each label
        // stays aligned with the 30-minute step added below.
        int gap = (int) (15 * (pixelsPerUnit * 2));
        for (int x = startX; x < getWidth(); x += gap) {
            c.drawText(text, x, startY, paint);
            // The first label shows animatedTime, which setData aligns to a block start, so labels
            // read e.g. 9:30, 10:00, 10:30.
            startSec += 30 * 60 * 1000;  // Next 30-minute label
            text = timeFormat.format(new Date(startSec));
        }
        c.restore();
    }

    // Convert a duration in milliseconds to pixel width on screen
    float timeToPixels(long sec) {
        // Takes milliseconds despite the parameter name: 1,800,000 ms → 30 minutes → 30 units →
        // 330 pixels. Negative inputs give negative widths.
        float minute = sec / 1000f / 60f;
        float units = minute / minutesPerUnit;
        return units * pixelsPerUnit;
    }

    // Walk from the given index towards the program that contains the given time
    protected int findEntryIndex(MockGuide.Channel2 row, long when, int defaultValue) {
        // Walks one index at a time from defaultValue, at first in the direction of when. The walk
        // stops when the next step would go back the way it came, which happens when when falls in
        // a gap between entries.
        long start = 0;
        int rv = defaultValue;
        int direction = 0;

        while (rv >= 0 && rv < row.getPrograms().size()) {
            start = row.getPrograms().get(rv).getStartTime();
            long duration = row.getPrograms().get(rv).getDuration();

            // Both ends are inclusive, so a time exactly at a boundary matches whichever of the
            // two neighbouring entries is reached first.
            if (when >= start && when <= start + duration) return rv;

            // Example with 30-minute programs starting at 0, 30 and 60 minutes: when = 45 and a
            // start index of 0 moves right to index 1, which contains 45 and is returned.
            if (start > when) {
                if (direction != 1) {
                    rv--;
                    direction = -1;
                    continue;
                }
            } else if (start < when) {
                if (direction != -1) {
                    rv++;
                    direction = 1;
                    continue;
                }
            } else {
                continue;
            }
            // Stop when the walk would reverse direction
            break;
        }
        // Falling off the front (-1) gives 0, and running past the end is clamped to the last
        // index. An empty program list gives -1.
        return rv == UNSET_VALUE ? 0 : Math.min(rv, row.getPrograms().size() - 1);
    }


    // Notify the listener of the initial selection once attached
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The initial selection is reported here rather than in the constructor because the
        // listener is attached after construction; listener must be set before the view is
        // attached.
        if (epgData.getChannels().size() != 0) {
            listener.onEntrySelected(getSelectedChannel(),
                    getSelectedEntry());
        }
    }

    // Reset the anchor time on detach
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The next vertical move after re-attaching takes its anchor from the entry selected at
        // that time.
        anchorTime = -1;
    }

    // Accessibility setup
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(EpgView.class.getName());
    }

    // First entry of the selected channel that has not ended yet
    int findCurrentEntryIndex() {
        // Scans from the cached index for the first entry whose end is at or after now. If every
        // entry from there on has ended, the cached start index is returned unchanged.
        long timeInMillis = System.currentTimeMillis();

        int startIndex = 0;

        // The cache only moves forward, so each later call skips entries already known to have
        // ended.
        if (entryIndexByChannel.containsKey(selectedChannelIndex) &&
                entryIndexByChannel.get(selectedChannelIndex) != null) {
            startIndex = entryIndexByChannel.get(selectedChannelIndex);
        }

        int idx = startIndex;

        ArrayList<MockGuide.ScheduleEntry> entries = getSelectedChannel().getPrograms();

        for (int i = startIndex; i < entries.size(); i++) {
            MockGuide.ScheduleEntry entry = entries.get(i);

            if (entry.getStartTime() + entry.getDuration() >= timeInMillis) {
                idx = i;
                break;
            }
        }

        // Stored even when nothing was found, so a channel whose programs have all ended keeps
        // returning the same index.
        entryIndexByChannel.put(selectedChannelIndex, idx);

        return idx;
    }

    // Jump the scroll position to the selected entry
    void centerOnSelection() {
        // Pixel distance from the timeline's left edge to the selected entry's start. For an entry
        // that started before animatedTime the distance is negative and clampScroll raises it to
        // 0.
        targetScrollX = timeToPixels(getSelectedEntry().getStartTime() - animatedTime);
        // Casting to long before dividing floors to a multiple of 1320 pixels: 825 pixels (75
        // minutes) becomes 0 and 1650 pixels (150 minutes) becomes 1320.
        if (snapPixels != 0)
            targetScrollX = (long) targetScrollX / snapInterval * snapInterval;          // Snapping

        // Puts the selected row at the top of the visible rows, subject to the bounds in
        // clampScroll.
        targetScrollY = (rowHeight + itemSpacing) * selectedChannelIndex;  // Snapping
        clampScroll();

        // Snap scroll values immediately for responsiveness
        scrollX = targetScrollX;
        scrollY = targetScrollY;
    }

    // Select specific channel
    public void selectChannel(MockGuide.Channel2 channel) {
        // Selection starts at the channel's first unfinished entry. Clearing anchorTime makes the
        // next vertical move anchor on that entry.
        selectedChannelIndex = epgData.getChannels().indexOf(channel);
        selectedEntryIndex = findCurrentEntryIndex();
        anchorTime = -1;
        // Called before centerOnSelection, so the listener sees the new selection before the
        // scroll jumps.
        listener.onEntrySelected(getSelectedChannel(), getSelectedEntry());

        centerOnSelection();
    }


    // Retrieve logo bitmap
    public Bitmap getThumbnail(String thumbnailUrl) {
        // Returns the thumbnail-sized copy, or null until that logo has loaded.
        return smallLogoBitmaps.get(thumbnailUrl);
    }

    // Intercept hardware key presses for manual scrolling
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no channels, the D-pad keys fall through to the superclass.
        if (epgData.getChannels().size() != 0) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return moveSelection(-1, 0);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return moveSelection(1, 0);
                case KeyEvent.KEYCODE_DPAD_UP:
                    return moveSelection(0, -1);
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return moveSelection(0, 1);
            }
        }

        // moveSelection returns false at some grid edges, so those key presses count as unhandled
        // and can pass to the view hierarchy's default handling.
        return super.onKeyDown(keyCode, event);
    }

    // Enter key triggers press listener
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Activation happens on key release, not press. Like a horizontal move, it clears the
        // vertical-move anchor.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER)) {
            anchorTime = -1;
            if (epgData.getChannels().size() != 0) {
                listener.onEntryActivated(getSelectedChannel(), getSelectedEntry());
            }
            // The key is consumed even when there are no channels to activate.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    // Handle layout sizing
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int desiredWidth = MeasureSpec.makeMeasureSpec(defaultWidth, MeasureSpec.EXACTLY);
        // 4.5 rows plus the header: (100 + 8) × 4.5 + headerOffset = 486 + headerOffset pixels.
        int desiredHeight = (int) ((rowHeight + itemSpacing) * 4.5f + headerOffset);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSize;
        int height = heightSize;

        // Only AT_MOST specs are reduced to the desired size. EXACTLY and UNSPECIFIED both take
        // the size given in the spec.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(desiredWidth, widthSize);
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(desiredHeight, heightSize);
        }

        setMeasuredDimension(width, height);
    }

    // Resize handler
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The largest valid scrollY depends on getHeight(), so targets are re-clamped. Current
        // values then jump to the targets so a resize does not animate.
        clampScroll();
        scrollX = targetScrollX;
        scrollY = targetScrollY;
    }

    /**
     * Returns an empty string for unavailable entries or entries without metadata. Shows get
     * season and episode, and any entry with a non-blank rating gets the rating; a film rated "PG"
     * yields just "PG".
     */
    String buildSubtitle(MockGuide.ScheduleEntry entry) {
        StringBuilder sb = new StringBuilder();

        ContentDetails contentDetails = entry.getMetadata();

        if (!entry.isAvailable() || contentDetails == null) return "";

        if (entry.getContentType() == ContentType.Show) {
            int season = contentDetails.getSeason();
            String episode = contentDetails.getEpisode();

            // Season 2 with episode "5" gives "S2 E5". The title is added only when both the
            // thumbnail URL and the title are non-blank.
            sb.append(String.format("S%d E%s", season, episode));

            String title = contentDetails.getTitle();

            if (!Utility.isBlankOrNull(contentDetails.getThumbnailUrl()) &&
                    !Utility.isBlankOrNull(title)) {
                sb.append(": ").append(title);
            }
        }

        String rating = contentDetails.getRating();

        if (!Utility.isBlankOrNull(contentDetails.getRating())) {
            // The middle dot separates the rating only when something came before it.
            if (sb.length() != 0) sb.append(" " + '\u00B7' + " ");
            sb.append(rating);
        }

        return sb.toString();
    }

    /**
     * Measured width is passed in so the caller's measurement is reused; ellipsizing runs only
     * when the title is wider than the cell minus padding on both sides.
     */
    String fitTitle(MockGuide.ScheduleEntry entry, float cellWidth, float fullTitleWidth, TextPaint titlePaint) {
        String title = entry.getTitle();
        float availableWidth = cellWidth - textPadding * 2;

        if (fullTitleWidth > availableWidth) {
            title = TextUtils.ellipsize(title, titlePaint, availableWidth, TextUtils.TruncateAt.END).toString();
        }

        return title;
    }

    // Move the channel selection by the given number of rows
    public void scrollChannels(int dY) {

        // At either end the index is set directly without calling moveSelection, so no listener
        // callback or scroll change happens there.
        if (selectedChannelIndex + dY < 0) {
            selectedChannelIndex = 0;
        } else if (selectedChannelIndex + dY > epgData.getChannels().size() - 1) {
            selectedChannelIndex = epgData.getChannels().size() - 1;
        } else {
            moveSelection(0, dY);
        }
    }

    /**
     * Read on the render thread by drawChannelRow to decide which row shows the live cell colour.
     */
    public void setCurrentPlayingChannel(MockGuide.Channel2 channel) {
        this.currentPlayingChannel = channel;
    }

    // Attach the EPG listener
    public void setEpgListener(EpgListener epgListener) {
        // Must be set before the view is attached or any selection method runs, since those call
        // the listener without a null check; only notifyIfDone in setData checks it.
        listener = epgListener;
    }

    // Interface for program update and user interaction
    public interface EpgListener {
        /**
         * Fired after every selection change: initial attach, moveSelection, selectChannel and
         * selectByPosition.
         */
        void onEntrySelected(MockGuide.Channel2 channel, MockGuide.ScheduleEntry entry);

        /**
         * Declared for implementers; this class does not call it.
         */
        void onEntryChanged(MockGuide.Channel2 channel, MockGuide.ScheduleEntry entry);

        /**
         * Fired once the logo loads started by setData have all either succeeded or failed.
         */
        void onImagesLoaded();

        /**
         * Fired from onKeyUp on D-pad centre or Enter with the current selection.
         */
        void onEntryActivated(MockGuide.Channel2 channel, MockGuide.ScheduleEntry entry);
    }

    /**
     * Returns false when the move hit an edge: the last channel, the first or last entry, or
     * moving left into entries that have already ended. When false, the vertical scroll target is
     * left unchanged.
     */
    boolean moveSelection(int dX, int dY) {
        if (epgData.getChannels().size() == 0) return false;

        boolean rv = true;

        // Captured before the indices change so a vertical move can anchor on the entry it started
        // from.
        MockGuide.ScheduleEntry entry = getSelectedEntry();

        // Both deltas are applied first and the results clamped afterwards, so one call can move
        // in both axes.
        selectedEntryIndex += dX;
        selectedChannelIndex += dY;

        // Clamp selected channel to valid range
        if (selectedChannelIndex < 0) {
            // Moving above the first channel is clamped without returning false; only the bottom
            // edge sets rv to false.
            selectedChannelIndex = 0;
        } else if (selectedChannelIndex > epgData.getChannels().size() - 1) {
            selectedChannelIndex = epgData.getChannels().size() - 1;
            rv = false;
        }

        // Clamp selected time index to valid range
        if (selectedEntryIndex < 0) {
            // The entry index is clamped against the new channel's program count, since channels
            // can have different numbers of programs.
            selectedEntryIndex = 0;
            rv = false;
        }

        if (selectedEntryIndex >
                epgData.getChannels().get(selectedChannelIndex).getPrograms().size() - 1) {
            selectedEntryIndex =
                    epgData.getChannels().get(selectedChannelIndex).getPrograms().size() - 1;
            rv = false;
        }

        // Any horizontal move ends a run of vertical moves, so the next up/down re-anchors on the
        // newly chosen entry.
        if (dX != 0) {
            anchorTime = -1;
        }

        if (dY != 0 && selectedEntryIndex >= 0) {
            // Keeping the anchor from the first vertical move stops the time from drifting: if the
            // move starts on a 20:00 entry, pressing down twice selects the entries covering 20:00
            // on both channels, even if the middle channel's entry began at 19:30.
            if (anchorTime == -1) {
                anchorTime = entry.getStartTime();
            }

            // The walk begins at the old entry index, which is usually near the anchored time on
            // channels with similar schedules.
            selectedEntryIndex = findEntryIndex(getSelectedChannel(), anchorTime, selectedEntryIndex);
        }

        // Entries that have already ended cannot be selected: the selection is pushed forward to
        // the channel's first unfinished entry.
        int firstEntryIndex = findCurrentEntryIndex();

        if (selectedEntryIndex < firstEntryIndex) {
            selectedEntryIndex = firstEntryIndex;
            // Only a leftward move that was blocked here reports an edge; a vertical move landing
            // on an ended entry still returns true.
            if (dX < 0) rv = false;
        }

        // Determine target start time for selected time index
        long value = selectedEntryIndex <= 0 ?
                epgData.getChannels().get(selectedChannelIndex).getPrograms().get(0).getStartTime() :
                epgData.getChannels().get(selectedChannelIndex).getPrograms().get(selectedEntryIndex).getStartTime();

        // Start smooth horizontal scroll
        targetScrollX = timeToPixels(value - animatedTime);
        // Same flooring to 1320-pixel steps as centerOnSelection, so short moves within the same
        // two-hour window leave the horizontal scroll unchanged.
        if (snapPixels != 0)
            targetScrollX = (long) targetScrollX / snapInterval * snapInterval;    // Snapping

        clampScroll();

        // At a clamped edge the rows stay where they are; otherwise the selected row is scrolled
        // to the top.
        if (rv) {
            targetScrollY = selectedChannelIndex * (rowHeight + itemSpacing);  // Snapping
            clampScroll();
        }

        lastEntryIndex = selectedEntryIndex;
        lastChannelIndex = selectedChannelIndex;

        // Called even when rv is false, so the listener also hears about a move that was clamped
        // in place.
        listener.onEntrySelected(getSelectedChannel(), getSelectedEntry());

        return rv;
    }

    // Clean up all cached bitmaps
    public void recycleBitmaps() {
        // Only the thumbnail copies are recycled; the row-sized copies in logoBitmaps are dropped
        // from the map without recycling.
        for (Map.Entry<String, Bitmap> entry : smallLogoBitmaps.entrySet()) {
            Bitmap bitmap = entry.getValue();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        smallLogoBitmaps.clear();
        logoBitmaps.clear();
    }


    // Allow external selection of a program by encoded index
    public void selectByPosition(int virtualViewId) {
        // Inverse of the id built in refreshAccessibility: 3005 → row 3, column 4. An id such as
        // 3000 decodes to column -1 and keeps the current entry.
        int row = virtualViewId / 1000;
        int col = (virtualViewId % 1000) - 1;

        if (row >= 0 && row < epgData.getChannels().size()) {
            selectedChannelIndex = row;
            MockGuide.Channel2 channel = epgData.getChannels().get(selectedChannelIndex);

            // An out-of-range column keeps the previous entry index, which may not fit the new
            // channel's program list.
            if (col >= 0 && col < channel.getPrograms().size()) {
                selectedEntryIndex = col;
            }

            // The scroll jumps at once instead of easing, then the listener is notified.
            centerOnSelection();
            listener.onEntrySelected(getSelectedChannel(), getSelectedEntry());
        }
    }

    /**
     * Replaces the guide data without resetting the per-channel cache in entryIndexByChannel. If
     * no channel number matches, the previous selection indices are kept.
     */
    public void setData(MockGuide guide, int channelNumber) {
        epgData = guide;

        for (int i = 0; i < guide.getChannels().size(); i++) {
            if (guide.getChannels().get(i).getNumber() == channelNumber) {
                selectedChannelIndex = i;

                // findCurrentEntryIndex reads selectedChannelIndex, so the index must be set
                // before this call.
                selectedEntryIndex = findCurrentEntryIndex();

                centerOnSelection();

                break;
            }
        }

        // Counts down once per channel on success or error, so onImagesLoaded fires once after the
        // last callback. With no channels there are no callbacks and it never fires.
        final AtomicInteger remaining = new AtomicInteger(guide.getChannels().size());

        // These locals shadow the logoWidth/logoHeight fields; the thumbnail copy uses these
        // dimension values and the row copy uses the fields through EpgView.this.
        int logoWidth = (int) getContext().getResources().getDimension(R.dimen.epg_thumbnail_width);
        int logoHeight = (int) getContext().getResources().getDimension(R.dimen.epg_thumbnail_height);

        for (MockGuide.Channel2 channel : guide.getChannels()) {
            ImageLoader.getInstance().loadUrl(channel.getLogoUrl())
                    .fetchBitmap(new ImageLoader.BitmapCallback() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            // Two scaled copies are cached under the same URL: one for
                            // getThumbnail and one drawn in the grid rows.
                            smallLogoBitmaps.put(channel.getLogoUrl(), Bitmap.createScaledBitmap(bitmap, logoWidth, logoHeight, true));
                            logoBitmaps.put(channel.getLogoUrl(), Bitmap.createScaledBitmap(bitmap, EpgView.this.logoWidth, EpgView.this.logoHeight, true));

                            remaining.getAndDecrement();
                            notifyIfDone();
                        }

                        @Override
                        public void onError(Exception e) {
                            remaining.getAndDecrement();
                            notifyIfDone();
                        }

                        // Reads the counter after its own decrement, so only a callback that sees
                        // zero notifies the listener.
                        private void notifyIfDone() {
                            if (remaining.get() == 0) {
                                if (listener != null) {
                                    listener.onImagesLoaded();
                                }
                            }
                        }
                    });
        }

        long timeInMillis = System.currentTimeMillis();
        // Floors the clock to the start of its 30-minute block, e.g. 10:47 becomes 10:30 (in epoch
        // terms). targetTime starts equal, so there is no catch-up animation at first.
        animatedTime = timeInMillis - (timeInMillis % timeBlockMillis);

        targetTime = animatedTime;

        requestLayout();
        requestFocus();

        // A Handler created without an explicit Looper uses the calling thread's Looper, so
        // refreshAccessibility runs later on that thread, after the current work (such as the
        // constructor) has finished.
        Handler handler = new Handler();
        handler.post(() -> {
            refreshAccessibility();
        });
    }
}
