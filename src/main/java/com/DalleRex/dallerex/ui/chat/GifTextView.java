/*
 * A TextView that draws bracketed emotion codes as 20 dp images and colours #topic# text, linking
 * it to TopicActivity when a usable topicId is set. setSpanText finds the codes and stores one
 * GifFrames entry per known code: a single bitmap for a static image, or every decoded frame for
 * an animated one. advanceFrames then rebuilds the text with each entry's current frame and steps
 * it forward. If any entry has more than one frame, startAnimation posts a FrameRunnable that
 * repeats every 200 ms for as long as it is the view's current runnable. A custom touch listener
 * runs ClickableSpan clicks by itself, without a movement method.
 */
package com.DalleRex.dallerex.ui.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Find.Activity.TopicActivity;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.LinkSpan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GifTextView extends TextView {
    private Handler handler;
    private String text;
    private boolean animated;
    /**
     * The running animation compares itself with this field, so assigning a new runnable stops any
     * earlier chain at its next tick.
     */
    public GifTextView.FrameRunnable frameRunnable;
    /**
     * One entry per recognised emotion code, in the order they appear in the text; recreated on
     * every setSpanText and setSpanTextAppend call.
     */
    private ArrayList<GifTextView.GifFrames> frames = null;
    /**
     * Matches the shortest run of non-# characters between two #; in "a #cats# b" it covers
     * "#cats#", characters 2 to 8.
     */
    private static String topicPattern = "#[^#]+#";
    /**
     * An empty string or "0" means topic text is only coloured, with no click link.
     */
    private String topicId = "";

    @SuppressLint({"NewApi"})
    public GifTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setupTouchListener();
    }

    /**
     * Static images keep one bitmap with frameCount 1, so the modulo step in advanceFrames always
     * leaves currentFrame at 0.
     */
    private void addStaticImage(int drawable, int start, int end) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), drawable);
        ImageSpan span = new ImageSpan(this.getContext(), bitmap);
        GifFrames gifFrame = this.new GifFrames();
        gifFrame.currentFrame = 0;
        gifFrame.frameCount = 1;
        gifFrame.startIndex = start;
        gifFrame.endIndex = end;
        gifFrame.bitmaps.add(bitmap);
        this.frames.add(gifFrame);
    }

    /**
     * Stores the first frame from getImage plus frameCount minus one frames from nextBitmap, so
     * the list size equals frameCount and every index the modulo step produces is valid.
     */
    private void addAnimatedImage(int rawId, int start, int end) {
        GifDecoder gifDecoder = new GifDecoder();
        gifDecoder.read(this.getContext().getResources().openRawResource(rawId));
        GifFrames gifFrame = this.new GifFrames();
        gifFrame.currentFrame = 0;
        gifFrame.frameCount = gifDecoder.getFrameCount();
        gifFrame.startIndex = start;
        gifFrame.endIndex = end;
        gifFrame.bitmaps.add(gifDecoder.getImage());

        for(int i = 1; i < gifDecoder.getFrameCount(); ++i) {
            gifFrame.bitmaps.add(gifDecoder.nextBitmap());
        }

        gifDecoder.free();
        this.frames.add(gifFrame);
    }

    /**
     * Stores the raw text for advanceFrames and scans it for "[" followed by one or more CJK
     * ideographs or word characters and then "]"; in "hi[smile]" the match covers characters 2 to
     * 9. Only codes found in EMPTY_GIF_MAP get a frame entry, but any bracket match makes the
     * result true, so such text skips setBlogText.
     */
    private boolean parseEmotions(String text) {
        this.text = text;
        boolean result = false;
        Pattern pattern = Pattern.compile("\\[([一-龥\\w])+\\]");
        Matcher matcher = pattern.matcher(text);

        while(matcher.find()) {
            String emotion = matcher.group();
            Integer rId = EmotionUtils.EMPTY_GIF_MAP.get(emotion);
            if(rId != null) {
                if(this.animated) {
                    this.addAnimatedImage(rId.intValue(), matcher.start(), matcher.end());
                } else {
                    this.addStaticImage(rId.intValue(), matcher.start(), matcher.end());
                }
            }

            result = true;
        }

        return result;
    }

    /**
     * Handles ACTION_DOWN (0) and ACTION_UP (1) itself: the touch point is shifted into layout
     * coordinates by removing the total padding and adding the scroll offset, then turned into a
     * character offset. A touch over a ClickableSpan is consumed on both actions so the UP still
     * arrives, and only UP runs the click.
     */
    private void setupTouchListener() {
        this.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                TextView textView = (TextView)v;
                CharSequence text = ((TextView)v).getText();
                Spannable stext = Spannable.Factory.getInstance().newSpannable(text);
                int action = event.getAction();
                if(action == 1 || action == 0) {
                    int x = (int)event.getX();
                    int y = (int)event.getY();
                    x = x - textView.getTotalPaddingLeft();
                    y = y - textView.getTotalPaddingTop();
                    x = x + textView.getScrollX();
                    y = y + textView.getScrollY();
                    Layout layout = textView.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, (float)x);
                    ClickableSpan[] link = stext.getSpans(off, off, ClickableSpan.class);
                    if(link.length != 0) {
                        if(action == 1) {
                            link[0].onClick(textView);
                        }

                        return true;
                    }
                }

                return false;
            }
        });
    }

    /**
     * Used for text without emotion codes: colours every topic match and adds a TopicActivity link
     * carrying topicId unless topicId is empty or "0".
     */
    private void setBlogText(String blogMessage) {
        SpannableString spanableInfo = new SpannableString(blogMessage);
        final Matcher matcher = Pattern.compile(topicPattern).matcher(spanableInfo);

        while(matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spanableInfo.setSpan(new ForegroundColorSpan(this.getContext().getResources().getColor(R.color.blue_primary)), start, end, 33);
            if(!topicId.equals("") && !topicId.equals("0")) {
                spanableInfo.setSpan(new LinkSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", topicId);
                        ActivityUtils.launchActivity(GifTextView.this.getContext(), TopicActivity.class, bundle);
                    }
                }, start, end, 33);
            }
        }

        this.setText(spanableInfo);
    }

    /**
     * Rebuilds the whole spannable from the stored text on every call: topic colouring and links
     * first, then each entry's current bitmap scaled to a 20 dp square over its character range,
     * after which currentFrame moves on, so a three-frame GIF shows 0, 1, 2, 0 and so on. Returns
     * true once any entry has more than one bitmap, which keeps the animation going, and false for
     * null or empty text.
     */
    public boolean advanceFrames(GifTextView view) {
        String text = view.text;
        if (text != null && !text.equals("")) {
            boolean isgif = false;
            SpannableString spannable = new SpannableString(view.text + "");
            final Matcher matcher = Pattern.compile(topicPattern).matcher(spannable);

            while(matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannable.setSpan(new ForegroundColorSpan(this.getContext().getResources().getColor(R.color.blue_primary)), start, end, 33);
                if(!topicId.equals("") && !topicId.equals("0")) {
                    spannable.setSpan(new LinkSpan() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", topicId);
                            ActivityUtils.launchActivity(GifTextView.this.getContext(), TopicActivity.class, bundle);
                        }
                    }, start, end, 33);
                }
            }

            for(int i = 0; i < view.frames.size(); ++i) {
                GifFrames gifFrame = view.frames.get(i);
                if(gifFrame.bitmaps.size() > 1) {
                    isgif = true;
                }

                Bitmap bitmap = gifFrame.bitmaps.get(gifFrame.currentFrame);
                gifFrame.currentFrame = (gifFrame.currentFrame + 1) % gifFrame.frameCount;
                int size = Utils.dp2px(view.getContext(), 20.0F);
                Bitmap newBitmap;
                if(isgif) {
                    newBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                } else {
                    newBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                }

                ImageSpan span = new ImageSpan(view.getContext(), newBitmap);
                // The loop stops at the first entry whose range runs past the text length, leaving
                // that entry and all later ones without images.
                if(gifFrame.endIndex > spannable.length()) {
                    break;
                }

                spannable.setSpan(span, gifFrame.startIndex, gifFrame.endIndex, 33);
            }

            view.setText(spannable);
            return isgif;
        } else {
            return false;
        }
    }

    /**
     * Places the current frame images like advanceFrames, and also advances each frame, but adds
     * no topic spans and does not set the text; the spannable is returned for the caller to use.
     * At the first entry that lies past the text length it returns what it has built so far.
     */
    public SpannableString buildSpannableFrames(GifTextView view) {
        SpannableString spannable = new SpannableString("");
        String text = view.text;
        if (text != null && !text.equals("")) {
            boolean isgif = false;
            spannable = new SpannableString(view.text + "");

            for(int i = 0; i < view.frames.size(); ++i) {
                GifFrames gifFrame = view.frames.get(i);
                if(gifFrame.bitmaps.size() > 1) {
                    isgif = true;
                }

                Bitmap bitmap = gifFrame.bitmaps.get(gifFrame.currentFrame);
                gifFrame.currentFrame = (gifFrame.currentFrame + 1) % gifFrame.frameCount;
                int size = Utils.dp2px(view.getContext(), 20.0F);
                Bitmap newBitmap;
                if(isgif) {
                    newBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                } else {
                    newBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                }

                ImageSpan span = new ImageSpan(view.getContext(), newBitmap);
                if(gifFrame.endIndex > spannable.length()) {
                    return spannable;
                }

                spannable.setSpan(span, gifFrame.startIndex, gifFrame.endIndex, 33);
            }

            return spannable;
        } else {
            return spannable;
        }
    }

    /**
     * A new runnable replaces the field, which stops any chain already posted. When no handler was
     * supplied, one is taken from UiHandler.
     */
    public void startAnimation() {
        this.frameRunnable = new GifTextView.FrameRunnable(this);
        if(this.handler == null) {
            this.handler = (new UiHandler(null)).getHandler();
        }

        this.handler.post(this.frameRunnable);
    }

    /**
     * The handler may be null, since startAnimation then supplies one. The animation starts only
     * when advanceFrames reports a frame with more than one bitmap.
     */
    public void setSpanText(Handler handler, String text, boolean animated) {
        this.handler = handler;
        this.animated = animated;
        this.frames = new ArrayList();
        if(this.parseEmotions(text)) {
            if(this.advanceFrames(this)) {
                this.startAnimation();
            }
        } else {
            this.setBlogText(text);
        }

    }

    /**
     * Sets s as a prefix and appends the text with each emotion shown on its current frame; this
     * path starts no animation and adds no topic colouring or links.
     */
    public void setSpanTextAppend(Handler handler, String text, boolean animated, SpannableString s) {
        this.handler = handler;
        this.animated = animated;
        this.frames = new ArrayList();
        if(this.parseEmotions(text)) {
            SpannableString buildSpannableFrames = this.buildSpannableFrames(this);
            this.setText(s);
            this.append(buildSpannableFrames);
        } else {
            this.setText(s);
            this.append(text);
        }

    }

    /**
     * Holds the view weakly, so a pending post does not keep it alive. It stops when the view is
     * gone, when a newer runnable has replaced it, or when advanceFrames finds nothing animated;
     * otherwise it runs again in 200 ms, about five frames a second.
     */
    public static final class FrameRunnable implements Runnable {
        private final WeakReference<GifTextView> viewRef;

        public FrameRunnable(GifTextView view) {
            this.viewRef = new WeakReference(view);
        }

        public void run() {
            GifTextView view = viewRef.get();
            if(view != null && view.frameRunnable == this && view.advanceFrames(view)) {
                view.handler.postDelayed(this, 200L);
            }

        }
    }

    /**
     * One emotion image: its frames, the index of the next frame to draw, and the range of
     * characters in the text that the image replaces.
     */
    private class GifFrames {
        ArrayList<Bitmap> bitmaps = new ArrayList();
        int currentFrame = 0;
        int frameCount = 0;
        int endIndex = 0;
        int startIndex = 0;

        public GifFrames() {
        }
    }

    @SuppressLint({"NewApi"})
    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupTouchListener();
    }

    /**
     * Sets topicId before parsing because advanceFrames and setBlogText read it to build links;
     * the three-argument setSpanText keeps whatever topicId was set before.
     */
    public void setSpanText(Handler handler, String text, boolean animated, String topicId) {
        this.handler = handler;
        this.animated = animated;
        this.topicId = topicId;
        this.frames = new ArrayList();
        if(this.parseEmotions(text)) {
            if(this.advanceFrames(this)) {
                this.startAnimation();
            }
        } else {
            this.setBlogText(text);
        }

    }

    @SuppressLint({"NewApi"})
    public GifTextView(Context context) {
        super(context);
        this.setupTouchListener();
    }
}
