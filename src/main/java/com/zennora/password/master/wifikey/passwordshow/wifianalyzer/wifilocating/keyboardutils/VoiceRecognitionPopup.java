/*
 * A keyboard-sized popup window that shows a voice-input panel with dot, comma, space, backspace,
 * start and stop buttons, and passes each tap to a listener the caller registers. Once
 * setSizeForSoftKeyboard is called, it watches the root view's layout to find the soft keyboard's
 * height and resizes itself to match. It reports keyboard open and close events, and shows itself
 * at the bottom when pendingOpen was set before the keyboard appeared. The colour of the status
 * message follows the global Constants.THEME number. The nested RepeatListener fires a click on
 * press and then keeps firing at a fixed interval while the view is held.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.keyboardutils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;

public class VoiceRecognitionPopup extends PopupWindow {
    private static final int REQUEST_RECORD_AUDIO_PERMISSION_CODE = 1;

    public static boolean close = true;
    TextView message, text;
    ImageView play;
    OnDoticonClickedListener onDoticonClickedListener;
    OnCommaiconClickedListener onCommaiconClickedListener;
    OnSpaceiconClickedListener onSpaceiconClickedListener;
    OnVoiceiconBackspaceClickedListener onVoiceiconBackspaceClickedListener;
    OnStopiconClickedListener onStopiconClickedListener;
    OnStarticonClickedListener onStarticonClickedListener;
    OnSoftKeyboardOpenCloseListener onSoftKeyboardopenCloseListener;
    private SpeechRecognizer speechRecognizer;
    private final int REQ_CODE = 100;
    int theme;
    Context mContext;
    View rootView;
    /**
     * Last measured soft-keyboard height in pixels. It is written only when the measured
     * difference exceeds 100, so it stays 0 until the keyboard is first seen.
     */
    public int keyBoardHeight = 0;
    /**
     * Remembers whether the previous layout pass saw the keyboard, so onKeyboardOpen fires on the
     * transition to open rather than on every layout pass while it stays open.
     */
    public Boolean isOpened = false;
    /**
     * When true, the next layout pass that finds the keyboard open shows the popup and then clears
     * this flag. This defers showing until the keyboard's height is known.
     */
    public Boolean pendingOpen = false;
    String lang;

    /**
     * setSize takes width first, so the initial width is the keyboard_height dimension and the
     * height fills the parent. setSizeForSoftKeyboard later replaces both once a keyboard is
     * measured.
     */
    public VoiceRecognitionPopup(View rootView, Context mContext, int theme, String lang) {
        super(mContext);
        this.mContext = mContext;
        this.rootView = rootView;
        this.theme = theme;
        this.lang = lang;

        setContentView(createCustomView());
        // Asks the system to keep the soft keyboard visible while this popup's window has focus.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setSize((int) mContext.getResources().getDimension(R.dimen.keyboard_height), ViewGroup.LayoutParams.MATCH_PARENT);


    }

    public void setSize(int w, int h) {
        setWidth(w);
        setHeight(h);
    }

    public void setOnDoticonClickedListener(OnDoticonClickedListener listener) {
        onDoticonClickedListener = listener;
    }

    public void setOnCommaiconClickedListener(OnCommaiconClickedListener listener) {
        onCommaiconClickedListener = listener;
    }

    public void setOnSpaceiconClickedListener(OnSpaceiconClickedListener listener) {
        onSpaceiconClickedListener = listener;
    }

    public void setOnVoiceiconBackspaceClickedListener(OnVoiceiconBackspaceClickedListener listener) {
        onVoiceiconBackspaceClickedListener = listener;
    }

    public void setOnStopiconClickedListener(OnStopiconClickedListener listener) {
        onStopiconClickedListener = listener;
    }

    public void setOnStarticonClickedListener(OnStarticonClickedListener listener) {
        onStarticonClickedListener = listener;
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        onSoftKeyboardopenCloseListener = listener;
    }

    /**
     * Each call adds another global layout listener to rootView and never removes it, so this is
     * meant to be called once per popup. Every layout pass then recomputes the keyboard state.
     */
    public void setSizeForSoftKeyboard() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int screenHeight = getUsableScreenHeight();
                // The keyboard height is the screen height minus the visible frame height, less
                // the status bar. Example: screen 1920, visible frame top 0 and bottom 1000,
                // status bar 63 gives 1920 - 1000 - 63 = 857, so the keyboard counts as open. With
                // a frame bottom of 1857 the result is 0, which counts as closed.
                int heightDifference = screenHeight
                        - (r.bottom - r.top);
                // The status bar height is looked up by resource name; if the resource is not
                // found the id is 0 and no subtraction is made.
                int resourceId = mContext.getResources()
                        .getIdentifier("status_bar_height",
                                "dimen", rootView.getContext().getPackageName());
                if (resourceId > 0) {
                    heightDifference -= mContext.getResources()
                            .getDimensionPixelSize(resourceId);
                }

                // Differences of 100 pixels or less are treated as no keyboard.
                if (heightDifference > 100) {
                    keyBoardHeight = heightDifference;
                    // Full width and exactly the keyboard's height, so the popup occupies the
                    // keyboard's area when shown.
                    setSize(WindowManager.LayoutParams.MATCH_PARENT, keyBoardHeight);
                    if (!isOpened) {
                        if (onSoftKeyboardopenCloseListener != null)
                            onSoftKeyboardopenCloseListener.onKeyboardOpen(keyBoardHeight);
                    }
                    isOpened = true;
                    if (pendingOpen) {
                        showAtBottom();
                        pendingOpen = false;
                    }
                } else {
                    // This branch does not check isOpened, so onKeyboardClose fires on every
                    // layout pass while the keyboard is hidden, not only when it closes.
                    isOpened = false;
                    if (onSoftKeyboardopenCloseListener != null)
                        onSoftKeyboardopenCloseListener.onKeyboardClose();
                }
            }
        });
    }

    /**
     * Anchors to rootView's window at the bottom edge with no offset.
     */
    public void showAtBottom() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Before API 17 the root view's height is used. Otherwise the default display's heightPixels
     * is used, which is the value setSizeForSoftKeyboard subtracts the visible frame from.
     */
    public int getUsableScreenHeight() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return rootView.getRootView()
                    .getHeight();
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay()
                    .getMetrics(metrics);
            return metrics.heightPixels;

        }

    }

    /**
     * Inflates R.layout.custome and keeps the message, text and play views that stopplay,
     * setmessage and setlang update later. Each click handler reads its listener field at click
     * time, so a listener set after construction still works. A button tapped before its listener
     * is set throws NullPointerException.
     */
    private View createCustomView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custome, null, false);
        message = view.findViewById(R.id.message);
        text = view.findViewById(R.id.text);
        play = view.findViewById(R.id.play);
        view.findViewById(R.id.voice_dot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoticonClickedListener.onDoticonClickedListener(v);
            }
        });
        view.findViewById(R.id.voice_comma).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommaiconClickedListener.onCommaiconClickedListener(v);
            }
        });
        view.findViewById(R.id.voice_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSpaceiconClickedListener.onSpaceiconClickedListener(v);
            }
        });
        view.findViewById(R.id.voice_backspace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVoiceiconBackspaceClickedListener.onVoiceiconBackspaceClickedListener(v);
            }
        });
        view.findViewById(R.id.voice_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStarticonClickedListener.onStarticonClickedListener(v);
            }
        });
        view.findViewById(R.id.voice_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStopiconClickedListener.onStopiconClickedListener(v);
            }
        });

        return view;
    }


    /**
     * When on is true, the message text turns Black for themes 0, 6, 9, 3, 4, 12 and 13, and White
     * for any other theme. When on is false it uses bg_color6. The play icon is made visible in
     * every case.
     */
    public void stopplay(boolean on) {
        if (on) {

            if (Constants.THEME == 0) {

                play.setVisibility(View.VISIBLE);
                message.setTextColor(mContext.getResources().getColor(R.color.Black));

            } else if (Constants.THEME == 6) {

                play.setVisibility(View.VISIBLE);
                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            } else if (Constants.THEME == 9) {

                play.setVisibility(View.VISIBLE);
                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            } else if(Constants.THEME==3)
            {

                play.setVisibility(View.VISIBLE);

                message.setTextColor(mContext.getResources().getColor(R.color.Black));

            }else if(Constants.THEME==4)
            {

                play.setVisibility(View.VISIBLE);

                message.setTextColor(mContext.getResources().getColor(R.color.Black));

            }else if(Constants.THEME==12)
            {

                play.setVisibility(View.VISIBLE);

                message.setTextColor(mContext.getResources().getColor(R.color.Black));

            }else if(Constants.THEME==13)
            {

                play.setVisibility(View.VISIBLE);

                message.setTextColor(mContext.getResources().getColor(R.color.Black));

            }else
            {
                play.setVisibility(View.VISIBLE);
                message.setTextColor(mContext.getResources().getColor(R.color.White));
            }
        } else{
            play.setVisibility(View.VISIBLE);
            message.setTextColor(mContext.getResources().getColor(R.color.bg_color6));
        }

    }

    /**
     * Updates only the visible text view; the lang field passed to the constructor is left as it
     * was.
     */
    public void setlang(String lang) {
        text.setText(lang);
    }

    /**
     * Dismisses the whole popup window.
     */
    public void stopplay_() {
        dismiss();
    }



    public void play_() {


    }

    public void stop() {

    }


    /**
     * Only when on is false is the colour changed: Black for themes 0, 6, 9, 3, 4, 11 and 12, and
     * White for any other theme. When on is true the current colour is kept. The text is set in
     * both cases.
     */
    public void setmessage(boolean on, String text) {
        if (!on) {
            if (Constants.THEME == 0) {

                message.setTextColor(mContext.getResources().getColor(R.color.Black));

            } else if (Constants.THEME == 6) {

                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            } else if (Constants.THEME == 9) {

                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            }else if(Constants.THEME==3)
            {


                message.setTextColor(mContext.getResources().getColor(R.color.Black));

            }else if(Constants.THEME==4)
            {


                message.setTextColor(mContext.getResources().getColor(R.color.Black));

            }else if(Constants.THEME==11)
            {


                message.setTextColor(mContext.getResources().getColor(R.color.Black));

            }else if(Constants.THEME==12)
            {


                message.setTextColor(mContext.getResources().getColor(R.color.Black));

            }

            else
            {

                message.setTextColor(mContext.getResources().getColor(R.color.White));
            }
        }


        message.setText(text);
    }


    /**
     * A touch listener for press-and-hold repeating. It clicks once on press, again after
     * initialInterval, and then every normalInterval until the finger lifts or the gesture is
     * cancelled.
     */
    public static class RepeatListener implements View.OnTouchListener {

        public final int normalInterval;
        public final View.OnClickListener clickListener;
        public Handler handler = new Handler();
        public View downView;

        /**
         * Reschedules itself before calling the click and tags the post with downView as its
         * token, so removeCallbacksAndMessages(downView) cancels the chain. If release cleared
         * downView before this runs, it stops without clicking.
         */
        private Runnable handlerRunnable = new Runnable() {
            @Override
            public void run() {
                if (downView == null) {
                    return;
                }

                handler.removeCallbacksAndMessages(downView);
                handler.postAtTime(this, downView, SystemClock.uptimeMillis() + normalInterval);
                clickListener.onClick(downView);
            }
        };

        /**
         * @param normalInterval In milliseconds, must not be negative.
         * @param clickListener  onClick() will be called on this listener.
         */
        public RepeatListener(int initialInterval, int normalInterval,
                              View.OnClickListener clickListener) {
            // A null listener or a negative interval is rejected with IllegalArgumentException at
            // construction.
            if (clickListener == null) throw new IllegalArgumentException("null runnable");
            if (initialInterval < 0 || normalInterval < 0)
                throw new IllegalArgumentException("negative interval");

            this.initialInterval = initialInterval;
            this.normalInterval = normalInterval;
            this.clickListener = clickListener;
        }

        /**
         * Delay in milliseconds between the press-time click and the first repeat.
         */
        private int initialInterval;

        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                // Example with initialInterval 400 and normalInterval 100: a click at press time,
                // then at 400, 500, 600 ms and so on while held. Returning true consumes the press
                // so later events in the gesture reach this listener.
                case MotionEvent.ACTION_DOWN:
                    downView = view;
                    // Drops any run still pending from an earlier press before scheduling a new
                    // one.
                    handler.removeCallbacks(handlerRunnable);
                    handler.postAtTime(handlerRunnable, downView, SystemClock.uptimeMillis() + initialInterval);
                    clickListener.onClick(view);
                    return true;
                case MotionEvent.ACTION_UP:
                    // fall through
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // Cancels every post tagged with the pressed view, then clears downView. A run
                    // already taken off the queue then sees null and does nothing.
                    handler.removeCallbacksAndMessages(downView);
                    downView = null;
                    return true;

            }
            // Other actions, such as moves, are not consumed.
            return false;
        }
    }

    public interface OnDoticonClickedListener {
        public void onDoticonClickedListener(View v);
    }

    public interface OnCommaiconClickedListener {
        public void onCommaiconClickedListener(View v);
    }

    public interface OnSpaceiconClickedListener {
        public void onSpaceiconClickedListener(View v);
    }

    public interface OnVoiceiconBackspaceClickedListener {
        public void onVoiceiconBackspaceClickedListener(View v);
    }

    public interface OnStopiconClickedListener {
        public void onStopiconClickedListener(View v);
    }

    public interface OnStarticonClickedListener {
        public void onStarticonClickedListener(View v);
    }

    /**
     * onKeyboardOpen receives the measured height in pixels. onKeyboardClose can arrive many times
     * in a row, once per layout pass while the keyboard is hidden.
     */
    public interface OnSoftKeyboardOpenCloseListener {
        public void onKeyboardOpen(int keyBoardHeight);

        public void onKeyboardClose();
    }

}
