/*
 * Runs a soft keyboard as an Android input method. It offers English and Arabic letter layouts,
 * email, symbol, keypad and emoji layouts, voice typing and a banner ad. Key presses reach onKey,
 * which either swaps the layout shown in mInputView, compared by object reference, or builds a
 * word in mComposing. That word feeds the suggestion strip and is committed on a separator, on
 * Enter or when a suggestion is tapped. Shared flags such as lngCode, isEmail, isSymble, EngShift
 * and arShift carry state between the handlers. onCreate loads the separators and the recognizer,
 * and onInitializeInterface builds the layouts, before onCreateInputView inflates the view that
 * uses them.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.services;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.method.MetaKeyKeyListener;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textview.MaterialTextView;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.keyboardutils.MyLatinKeyboardView;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.keyboardutils.StringUtility;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.keyboardutils.VoiceRecognitionPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KeyboardInputMethodService extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String TAG = "KeyboardInputMethodServ";
    static final boolean PROCESS_HARD_KEYS = true;
    /**
     * Common words; onCreate fills it.
     */
    private static final List<String> COMMON_WORDS = new ArrayList<>();
    public static boolean auto = false;
    static final boolean DEBUG = false;
    /**
     * Set to the service in onCreate; being static, it refers to whichever instance ran onCreate
     * last.
     */
    public static Context mycontext;
    private static final int REQUEST_CODE = 100;
    private final int REQ_CODE = 100;
    SharedPreferences sharedPreferences;
    /**
     * Created with a SpeechRecognitionListener in onCreate and started by the mic button and by
     * the popup's start icon. The stop, close and emoji paths stop it, and onDestroy releases it.
     */
    public SpeechRecognizer mSpeechRecognizer;
    Context applicationContext;
    /**
     * Result of isRecognitionAvailable, taken once in onCreate. The mic button starts recognition
     * only when this is true and shows a not-supported toast otherwise.
     */
    boolean supported;
    /**
     * Horizontal RecyclerView holding the suggestion rows. When it exists, hideCondidateView and
     * showCandidateView set it and buttontop to opposite visibility.
     */
    RecyclerView list_suggestion;
    /**
     * Shown or hidden by showOrHideBanner according to the target app, but only once
     * isBannerLoaded is true.
     */
    FrameLayout flAdContainer;
    FrameLayout flAdView;
    MaxAdView maxAdViewKeyBoard;
    /**
     * Looked up only when theme is 0; the other themes leave whatever value it already held.
     */
    MaterialTextView tvLoadingAd;
    /**
     * Read only for its height in allrecognize, where that height is subtracted from the popup
     * size.
     */
    AdView adView;
    /**
     * Base English layout. onCreateInputView shows it first, and both updateShiftKeyState
     * overloads act only while this exact instance is on screen.
     */
    private MyLatinKeyboard mEngKeyboard;
    private MyLatinKeyboard assending_order;
    /**
     * Shown by the -11 key through handleEngShift, which also sets mCapsLock; the -12 key leads
     * back through handleEngBack.
     */
    private MyLatinKeyboard mEngKeyboardShift;
    private MyLatinKeyboard mArabicKeyboard;
    private MyLatinKeyboard mArabicKeyboardC;
    private MyLatinKeyboard arsymbols;
    private MyLatinKeyboard enSymbolsKeyboard;
    private MyLatinKeyboard enSymbolsCKeyboard;
    /**
     * Numeric layout for number, date-time and phone fields, where isSymble is true. In those
     * fields the symbol, shift and mode handlers route to it instead of to a symbol layout.
     */
    private MyLatinKeyboard keyPad;
    private MyLatinKeyboard emojiKeyboard;
    /**
     * Set to true when a suggestion row is tapped, just before settext runs.
     */
    public boolean Sugession_clicked = false;
    /**
     * Its label comes from eng_ime while Arabic is active and from label_arabic while English is
     * active. setKeyboardLanguage and the button's own click handler set it.
     */
    public Button btnSwitchLanguage;
    /**
     * True for email-address fields. It selects the Email layout variants, keeps the suggestion
     * strip hidden, skips composing in handleCharacter and suppresses most automatic shift
     * changes.
     */
    boolean isEmail = false;
    /**
     * Latest EditorInfo, stored by onStartInput and onStartInputView; onStartInput reads its
     * inputType and imeOptions.
     */
    EditorInfo attribute;
    /**
     * 1 selects the mEng* layouts and 0 the mArabic* layouts. enableEnglish and enableArabic are where
     * it changes.
     */
    public int lngCode = 1;
    /**
     * Time in ms of the last handleBackspace. A press less than 80 ms after the previous one skips
     * sound and vibration: after a press at t, one at t+50 is silent and one at t+150 is not.
     */
    long lstpresstime = 0;
    /**
     * Holds "ADD_SPACE" when set by pickSuggestionManually or settext. The next suggestion commit
     * in commitTyped then appends one space and resets this field to "".
     */
    private String mAutoSpace = "";
    /**
     * Layout chosen per field in onStartInput and given the field's imeOptions. The visible layout
     * is set on mInputView separately, and onFinishInput resets this field to mArabicKeyboard.
     */
    private MyLatinKeyboard mCurKeyboard;
    private boolean mAutoCompletionOn;
    boolean permitted;
    /**
     * Set to true on every onStartInput. When false, handleCharacter commits keys directly,
     * handleEnter only performs the editor action, and hardware keys skip translateKeyDown.
     */
    private boolean mPredictionOn;
    /**
     * True only for auto-complete fields in fullscreen mode. Framework completions are then used:
     * onDisplayCompletions stores them, and updateSuggestionStrip and updateCandidates do nothing.
     */
    private boolean mCompletionOn;
    /**
     * Recomputed from mCapsLocked and the cursor caps mode while the base English layout shows,
     * and forced to true by handleEngShift. While it is true, onKey does not return to the base
     * layout after a capital.
     */
    private boolean mCapsLock;
    private MyCandidateView mCandidateView;
    /**
     * Completions from the last onDisplayCompletions, looked up by index in pickSuggestionManually
     * and settext; reset to null on each onStartInput.
     */
    private CompletionInfo[] mCompletions;
    /**
     * Whether the base English layout is in the automatic shifted state set by updateShiftKeyState
     * or setKeyboardLanguage. handleShift reads it: when true, the next shift only unshifts
     * instead of moving to mEngKeyboardC.
     */
    private boolean EngShift;
    /**
     * The word being typed, mirrored into the field as composing text. handleCharacter appends
     * letters and digits to it, and it is cleared on commit and at input start and finish.
     */
    public StringBuilder mComposing = new StringBuilder();
    /**
     * Holds the keys, the suggestion strip and the top buttons; rootlayout, which contains it, is
     * what onCreateInputView returns.
     */
    public LinearLayout mainlayout;
    public LinearLayout rootlayout;
    /**
     * Checked in onPress: when true, character keys get a key preview.
     */
    private boolean mPreview;

    /**
     * When true, updateShiftKeyState skips the caps-mode query and forces mCapsLock to true.
     */
    private boolean mCapsLocked;
    private Vibrator vibrator;
    private MyLatinKeyboard mEngKeyboardEmail;
    private MyLatinKeyboard mEngKeyboardC;
    private MyLatinKeyboard mEngKeyboardShiftEmail;
    private MyLatinKeyboard mEngKeyboardCEmail;
    private MyLatinKeyboard mArabicKeyboardEmail;
    private MyLatinKeyboard enSymbolsKeyboardEmail;
    private MyLatinKeyboard enSymbolsCKeyboardEmail;
    private MyLatinKeyboard mArabicKeyboardCEmail;
    /**
     * Predictions listed before the typed word in updateSuggestionStrip, and on their own in
     * updateCandidates.
     */
    private List<String> mPredictions;
    private String[][] mWordChoices;
    private int mLastDisplayWidth;
    /**
     * Word separators from resources, loaded in onCreate. isWordSeparator tests whether a key's
     * char is in this string, so onKey depends on onCreate having run.
     */
    private String mWordSeparators;
    /**
     * Characters from this second string are typed through handleCharacter instead of through
     * commitTyped and sendKey.
     */
    private String mSpecialSeparators;
    /**
     * Meta-key state for hardware keys. MetaKeyKeyListener advances it in translateKeyDown and
     * onKeyUp, and it is reset to 0 when a new, not restarting, input starts.
     */
    private long mMetaState;
    private boolean mListening;
    /**
     * Read from the language_en preference in onCreate; when true, the mic button shows the _fa
     * not-supported text.
     */
    boolean lang_;
    /**
     * Reset to false each time the input view is built and set to true by the banner's onAdLoaded;
     * showOrHideBanner does nothing until it is true.
     */
    Boolean isBannerLoaded = false;
    /**
     * Theme value the current view was built with, or -1 before the first build. onStartInputView
     * rebuilds the view when it differs from theme.
     */
    int selectedThemeView = -1;
    private Intent mSpeechIntent;
    VoiceRecognitionPopup voice_popup;
    private SpeechRecognizer speechRecognizer;
    private SpeechRecognizer sr;
    private RecognitionListener mSpeechlistener;
    private ImageView btnEmoji;
    /**
     * Background drawables by index; setLandscapeKbThemes uses index 1.
     */
    private int[] themes = {R.drawable.theme1, R.drawable.theme2,
            R.drawable.theme3, R.drawable.theme4, R.drawable.theme5,
            R.drawable.theme6, R.drawable.theme7, R.drawable.theme8, R.drawable.theme9, R.drawable.theme10, R.drawable.theme11
            , R.drawable.theme12, R.drawable.theme13, R.drawable.theme14};
    /**
     * Words shown in the strip. Suggestion_Adapter holds this list by reference, and commitTyped
     * commits the entry at the chosen position.
     */
    List<String> suggestions;
    private ImageView btnMic;
    private ImageView btnTheme;
    private ImageView btnInstantSticker;
    String lang;
    /**
     * True while the shifted Arabic layout mArabicKeyboardC shows after a shift, so onKey can return
     * to the base layout after one character.
     */
    private boolean arShift = false;
    private MyLatinKeyboard arSymbolsKeyboard;
    private MyLatinKeyboard arSymbolsCKeyboard;
    /**
     * The TYPE_MASK_VARIATION bits of the current text field, such as
     * TYPE_TEXT_VARIATION_EMAIL_ADDRESS, as set by onStartInput.
     */
    int variation = 0;
    Drawable background;
    public MyLatinKeyboardView mInputView;
    RelativeLayout buttontop;
    RelativeLayout menuee;

    Drawable mDrawableTheme;
    Suggestion_Adapter adapter;
    /**
     * True for number, date-time and phone fields. In those fields symbol and shift keys lead to
     * keyPad, setKeyboardLanguage shows keyPad and handleCharacter commits without composing.
     */
    Boolean isSymble = false;
    /**
     * Chooses the layout in onCreateInputView: 0 inflates input, and 1 to 13 inflate input_1.
     */
    int theme = 0;
    private ImageView btnSettings;

    Boolean isListneing = false;
    /**
     * This flag and mVibrate gate the click sound and the 70 ms vibration that most key handlers
     * play before acting.
     */
    public boolean mSound;
    public boolean mVibrate;
    Intent mSpeechRecognizerIntent;
    /**
     * True from onBeginningOfSpeech until onEndOfSpeech or onResults; the mic button starts a new
     * session only while it is false.
     */
    public boolean ismIslistening = false;

    private InputMethodManager mInputMethodManager;
    /**
     * Text colour for the suggestion rows, passed into each Suggestion_Adapter.
     */
    int textcolor = android.graphics.Color.BLACK;

    /**
     * Handles every soft key and every character that translateKeyDown forwards. Separator
     * characters are tested first, then the fixed codes. Any code not explicitly ignored is typed
     * as a character.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        // A separator ends the word: commitTyped commits it, possibly as the first strip entry,
        // then sendKey adds the separator. Special separators go to handleCharacter instead, which
        // treats them like any other non-letter key.
        if (isWordSeparator(primaryCode)) {
            // Handle separator

            if (isSpecialSeparator(primaryCode)) {
                handleCharacter(primaryCode);
                mInputView.getKeyboard();

            } else {
                if (mVibrate)
                    vibrateOnChars();
                if (mSound)
                    soundOnChars(primaryCode);

                // The word goes in before the separator, so "hi" followed by a space yields "hi "
                // with the cursor after the space.
                commitTyped(getCurrentInputConnection());
                sendKey(primaryCode);
                updateShiftKeyState(getCurrentInputEditorInfo());
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            // KEYCODE_DONE is the Enter key; handleEnter chooses between an editor action and a
            // newline.
            handleEnter(primaryCode);

        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {

            // Reads the whole field text to decide the shift state and whether anything is
            // deleted. On the English non-email layout a non-empty field unshifts and an empty one
            // shifts, so clearing the field brings back a capital first letter.
            try {
                InputConnection inputConnection = getCurrentInputConnection();
                String s = inputConnection.getExtractedText(
                        new ExtractedTextRequest(), 0).text.toString();
                int l = s.length();
                if (lngCode == 1 && !isEmail) {
                    if (l > 0) {
                        try {
                            mInputView.setShifted(false);
                        } catch (NullPointerException npe) {

                            mInputView.setShifted(true);
                        } catch (Exception e1) {

                            mInputView.setShifted(true);
                        }
                    } else {

                        mInputView.setShifted(true);
                    }
                }
                // With an empty field no delete is sent at all. When the connection or its
                // extracted text is null, the exception handlers fall back to handleBackspace.
                if (!s.equals("")) {
                    handleBackspace(primaryCode);
                } else {
                    if (isEmail) {
                        mInputView.setShifted(false);
                    }
                }
            } catch (NullPointerException npe) {

                handleBackspace(primaryCode);
            } catch (Exception e1) {

                handleBackspace(primaryCode);
            }
        } else if (primaryCode == -46) {

            handledotcom(primaryCode);
        } else if (primaryCode == -47) {

            handlegov(primaryCode);
        } else if (primaryCode == -48) {

            handlegous(primaryCode);
        } else if (primaryCode == -49) {

            handleedu(primaryCode);
        } else if (primaryCode == -50) {

            handleorus(primaryCode);
        } else if (primaryCode == -51) {

            handleorg(primaryCode);
        } else if (primaryCode == -52) {

            handlecous(primaryCode);
        } else if (primaryCode == -53) {

            handlenet(primaryCode);
        } else if (primaryCode == -54) {

            handleus(primaryCode);
        } else if (primaryCode == -101) {

            handleCapShift(primaryCode);

        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {

            handleShift(primaryCode);
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {

            handleClose();
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {

            handleModeChange(primaryCode);
        } else if (primaryCode == -11) {

            handleEngShift(primaryCode);
        } else if (primaryCode == -12) {

            handleEngBack(primaryCode);
        } else if (primaryCode == -15) {
            if (mVibrate)
                vibrateOnChars();
            if (mSound)
                soundOnChars(primaryCode);
            enableEnglish(primaryCode);
        } else if (primaryCode == -14) {

            enableArabic(primaryCode);
        } else if (primaryCode == -100) {

            handleChange(primaryCode);
        } else if (primaryCode == -200) {

            handleEngSymbols(primaryCode);
        } else if (primaryCode == -800) {

            handleArabicSymbols(primaryCode);
        } else if (primaryCode == -300) {

            handleEmoji(primaryCode);
        } else if (primaryCode == -402) {

            handleAssending();
        } else if (primaryCode == -301) {

            handleAssending();

        } else if (primaryCode != -16 && primaryCode != -999 && primaryCode != -17) {

            // A capital A to Z (codes 65 to 90) while caps lock is off first returns English to
            // its base layout, so shift lasts one letter. For example, 72 ('H') on mEngKeyboardC
            // switches to mEngKeyboard and then types "H".
            if (primaryCode >= 65 && primaryCode <= 90 && !mCapsLock) {

                handleEngBack(primaryCode);
            }
            // The same one-shot rule applies to the shifted Arabic layout. arShift is set when
            // mArabicKeyboardC is entered by shift and is cleared here before the character goes in.
            if (arShift) {

                handleArBack();
            }


            handleCharacter(primaryCode);
        }


    }

    /**
     * Applies themes[1] as the keyboard background, using setBackground from API 16 and
     * setBackgroundDrawable before that. An OutOfMemoryError while loading leaves the current
     * background in place.
     */
    private void setLandscapeKbThemes() {
        try {
            mDrawableTheme = getResources().getDrawable(themes[1]);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                mInputView.setBackground(mDrawableTheme);
            } else {
                mInputView.setBackgroundDrawable(mDrawableTheme);
            }

        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Plays feedback first. The shifted Arabic layout then returns to mArabicKeyboard and arShift
     * clears; on any other layout only the feedback happens.
     */
    private void handleCapShift(final int primaryCode) {
        if (mVibrate)
            vibrateOnChars();
        if (mSound)
            soundOnChars(primaryCode);
        if (mInputView != null) {
            if (mInputView.getKeyboard() == mArabicKeyboardC) {
                mInputView.setKeyboard(mArabicKeyboard);
                arShift = false;
            }
        }
    }

    /**
     * Each suffix handler ignores primaryCode and passes its fixed text to onText.
     */
    private void handleedu(int primaryCode) {
        onText(".edu");
    }

    private void handleorus(int primaryCode) {
        onText(".or.us");
    }

    private void handleorg(int primaryCode) {
        onText(".org");
    }

    private void handlecous(int primaryCode) {
        onText(".co.us");
    }

    private void handlenet(int primaryCode) {
        onText(".net");
    }

    private void handleus(int primaryCode) {
        onText(".us");
    }

    private void handlegous(int primaryCode) {
        onText(".go.us");
    }

    private void handlegov(int primaryCode) {
        onText(".gov");
    }

    private void handledotcom(int primaryCode) {
        onText(".com");
    }

    /**
     * Called from onKey with KEYCODE_DONE, which is not a letter or digit, so each action case
     * skips its isAlphabet branch and commits the pending word before running the editor action.
     * Without predictions only the action is performed.
     */
    private void handleEnter(int primaryCode) {
        if (mVibrate)
            vibrateOnChars();
        if (mSound)
            soundOnChars(primaryCode);
        InputConnection inputConnection = getCurrentInputConnection();
        int attr = getCurrentInputEditorInfo().imeOptions;
        // The mask keeps IME_FLAG_NO_ENTER_ACTION in code, so a field asking for no enter action
        // matches none of the cases and falls to default, which types a newline. For example,
        // IME_ACTION_SEARCH alone selects the search case, while IME_ACTION_SEARCH with the flag
        // set goes to default.
        int code = attr & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        switch (code) {
            case EditorInfo.IME_ACTION_GO:
                if (!mPredictionOn) {
                    inputConnection.performEditorAction(EditorInfo.IME_ACTION_GO);
                } else {
                    if (isAlphabet(primaryCode)) {
                        mComposing.append((char) primaryCode);
                        updatePredictions();
                        inputConnection.performEditorAction(EditorInfo.IME_ACTION_GO);
                    } else if (mAutoCompletionOn) {
                        getCurrentInputConnection().commitText(mComposing, 1);
                        inputConnection.performEditorAction(EditorInfo.IME_ACTION_GO);

                    } else {
                        getCurrentInputConnection().commitText(mComposing, 1);
                        inputConnection.performEditorAction(EditorInfo.IME_ACTION_GO);
                    }
                }
                break;
            // For DONE with mAutoCompletionOn the word goes through commitTyped, which may commit
            // a strip entry instead of the raw word. An exception is printed and the action is
            // skipped.
            case EditorInfo.IME_ACTION_DONE:
                if (!mPredictionOn) {
                    inputConnection.performEditorAction(EditorInfo.IME_ACTION_DONE);
                } else {
                    try {
                        if (isAlphabet(primaryCode)) {
                            mComposing.append((char) primaryCode);
                            updatePredictions();
                            inputConnection.performEditorAction(EditorInfo.IME_ACTION_DONE);
                        } else if (mAutoCompletionOn) {
                            commitTyped(getCurrentInputConnection());
                            inputConnection.performEditorAction(EditorInfo.IME_ACTION_DONE);
                        } else {
                            getCurrentInputConnection().commitText(mComposing, 1);
                            inputConnection.performEditorAction(EditorInfo.IME_ACTION_DONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                if (!mPredictionOn) {
                    inputConnection.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                } else {
                    if (isAlphabet(primaryCode)) {
                        mComposing.append((char) primaryCode);
                        updatePredictions();
                        inputConnection.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                    } else if (mAutoCompletionOn) {
                        getCurrentInputConnection().commitText(mComposing, 1);
                        inputConnection.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                    } else {
                        getCurrentInputConnection().commitText(mComposing, 1);
                        inputConnection.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                    }
                }
                break;
            case EditorInfo.IME_ACTION_SEND:
                if (!mPredictionOn) {
                    inputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND);
                } else {
                    if (isAlphabet(primaryCode)) {
                        mComposing.append((char) primaryCode);
                        updatePredictions();
                        inputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND);
                    } else if (mAutoCompletionOn) {
                        getCurrentInputConnection().commitText(mComposing, 1);
                        inputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND);
                    } else {
                        getCurrentInputConnection().commitText(mComposing, 1);
                        inputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND);
                    }
                }
                break;
            case EditorInfo.IME_ACTION_NEXT:
                if (!mPredictionOn) {
                    inputConnection.performEditorAction(EditorInfo.IME_ACTION_NEXT);
                } else {
                    if (isAlphabet(primaryCode)) {
                        mComposing.append((char) primaryCode);
                        updatePredictions();
                        inputConnection.performEditorAction(EditorInfo.IME_ACTION_NEXT);
                    } else if (mAutoCompletionOn) {
                        getCurrentInputConnection().commitText(mComposing, 1);
                        inputConnection.performEditorAction(EditorInfo.IME_ACTION_NEXT);
                    } else {
                        getCurrentInputConnection().commitText(mComposing, 1);
                        inputConnection.performEditorAction(EditorInfo.IME_ACTION_NEXT);
                    }
                }
                break;
            // The word is committed and cleared, then sendKey('\n') delivers Enter as key-down and
            // key-up events.
            default:
                if (mPredictionOn) {
                    try {
                        if (isAlphabet(primaryCode)) {
                            mComposing.append((char) primaryCode);
                            inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                            updatePredictions();
                        } else if (mAutoCompletionOn) {
                            getCurrentInputConnection().commitText(mComposing, 1);
                            mComposing.setLength(0);
                            sendKey('\n');
                        } else {
                            getCurrentInputConnection().commitText(mComposing, 1);
                            mComposing.setLength(0);
                            sendKey('\n');
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getCurrentInputConnection().commitText(mComposing, 1);
                    mComposing.setLength(0);
                    sendKey('\n');
                }
                break;
        }
    }


    /**
     * Does nothing in number, date and phone fields. Feedback plays only for the -12 key itself,
     * because the call from onKey before a capital is followed by handleCharacter, which plays its
     * own.
     */
    private void handleEngBack(int primaryCode) {
        if (!isSymble) {
            if (primaryCode == -12) {
                if (mVibrate)
                    vibrateOnChars();
                if (mSound)
                    soundOnChars(primaryCode);
            }
            if (!isEmail) {
                mInputView.setKeyboard(mEngKeyboard);
                arShift = false;
            } else {
                mInputView.setKeyboard(mEngKeyboardEmail);
                arShift = false;
            }
        }
    }

    /**
     * Used by onKey to end a one-shot Arabic shift before the next character is typed.
     */
    private void handleArBack() {
        if (!isEmail) {
            mInputView.setKeyboard(mArabicKeyboard);
            arShift = false;
        } else {
            mInputView.setKeyboard(mArabicKeyboardEmail);
            arShift = false;

        }
    }

    /**
     * Reads the language preference, creates the recognizer with its listener, fetches the
     * vibrator and the input method manager, and loads both separator strings that onKey depends
     * on.
     */
    @Override
    public void onCreate() {

        super.onCreate();

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        lang_ = sharedPreferences.getBoolean(getResources().getString(R.string.language_en), false);

        applicationContext = getApplicationContext();

        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        supported = SpeechRecognizer.isRecognitionAvailable(this);


        SpeechRecognizer.createSpeechRecognizer(KeyboardInputMethodService.this);
        mSpeechRecognizer.setRecognitionListener(new SpeechRecognitionListener());
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        mWordSeparators = getResources().getString(R.string.word_separators);
        mSpecialSeparators = getResources().getString(R.string.special_separators);
        mycontext = this;
        // COMMON_WORDS is static and is appended to without clearing, so each onCreate in the same
        // process adds these thirteen words again.
        COMMON_WORDS.add("the");
        COMMON_WORDS.add("of");
        COMMON_WORDS.add("and");
        COMMON_WORDS.add("to");
        COMMON_WORDS.add("in");
        COMMON_WORDS.add("for");
        COMMON_WORDS.add("is");
        COMMON_WORDS.add("on");
        COMMON_WORDS.add("that");
        COMMON_WORDS.add("by");
        COMMON_WORDS.add("with");
        COMMON_WORDS.add("this");
        COMMON_WORDS.add("i");

    }

    /**
     * Shows the voice popup sized to mainlayout less the heights of adView and menuee; for
     * example, 900 px less 150 and 100 gives 650. It needs onCreateInputView to have set adView
     * and menuee, and it registers the popup's listeners again on each call.
     */
    private void allrecognize() {
        voice_popup.setSizeForSoftKeyboard();
        voice_popup.setBackgroundDrawable(null);
        voice_popup.setSize(mainlayout.getWidth(), mainlayout.getHeight() - (adView.getHeight() + menuee.getHeight()));
        voice_popup.showAtBottom();

        // Space, dot and comma from the popup go through handleCharacter, so they act like typed
        // keys: each ends the current word and is committed after it.
        voice_popup.setOnSpaceiconClickedListener(new VoiceRecognitionPopup.OnSpaceiconClickedListener() {
            @Override
            public void onSpaceiconClickedListener(View view) {
                if (view != null) {
                    handleCharacter(' ');
                }
            }
        });
        voice_popup.setOnDoticonClickedListener(new VoiceRecognitionPopup.OnDoticonClickedListener() {
            @Override
            public void onDoticonClickedListener(View view) {
                if (view != null) {
                    handleCharacter('.');
                }
            }
        });
        voice_popup.setOnCommaiconClickedListener(new VoiceRecognitionPopup.OnCommaiconClickedListener() {
            @Override
            public void onCommaiconClickedListener(View view) {
                if (view != null) {
                    handleCharacter(',');
                }
            }
        });
        // Mirrors the delete branch of onKey, except that it has no email unshift for an empty
        // field.
        voice_popup.setOnVoiceiconBackspaceClickedListener(new VoiceRecognitionPopup.OnVoiceiconBackspaceClickedListener() {
            @Override
            public void onVoiceiconBackspaceClickedListener(View view) {
                try {
                    InputConnection inputConnection = getCurrentInputConnection();
                    String s = inputConnection.getExtractedText(
                            new ExtractedTextRequest(), 0).text.toString();
                    int l = s.length();
                    if (lngCode == 1 && !isEmail) {
                        if (l > 0) {
                            try {
                                mInputView.setShifted(false);
                            } catch (NullPointerException npe) {
                                mInputView.setShifted(true);
                            } catch (Exception e1) {
                                mInputView.setShifted(true);
                            }
                        } else {
                            mInputView.setShifted(true);
                        }
                    }
                    if (!s.equals("")) {
                        handleBackspace(Keyboard.KEYCODE_DELETE);
                    }
                } catch (NullPointerException npe) {
                    handleBackspace(Keyboard.KEYCODE_DELETE);
                } catch (Exception e1) {
                    handleBackspace(Keyboard.KEYCODE_DELETE);
                }
            }
        });
        // The start and stop icons drive the same mSpeechRecognizer with the intent the mic button
        // last built.
        voice_popup.setOnStarticonClickedListener(new VoiceRecognitionPopup.OnStarticonClickedListener() {
            @Override
            public void onStarticonClickedListener(View view) {
                mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
            }
        });
        voice_popup.setOnStopiconClickedListener(new VoiceRecognitionPopup.OnStopiconClickedListener() {
            @Override
            public void onStopiconClickedListener(View view) {
                mSpeechRecognizer.stopListening();
            }
        });
        // Keeps the static VoiceRecognitionPopup.close flag in step with the popup, because the
        // settings, mic, emoji and language buttons all test it.
        voice_popup.setOnSoftKeyboardOpenCloseListener(new VoiceRecognitionPopup.OnSoftKeyboardOpenCloseListener() {
            @Override
            public void onKeyboardClose() {
                mSpeechRecognizer.stopListening();
                VoiceRecognitionPopup.close = true;
            }

            @Override
            public void onKeyboardOpen(int keyboardHeight) {
                VoiceRecognitionPopup.close = false;
            }
        });
    }

    /**
     * Commits the pending word, the top recognition match and a space as one piece of text.
     * "results_recognition" is the key that SpeechRecognizer.RESULTS_RECOGNITION names, and the
     * list is ordered best match first.
     */
    public void showResults(Bundle results) {
        ArrayList<String> matches = results.getStringArrayList("results_recognition");
        getCurrentInputConnection().commitText(mComposing + matches.get(0) + " ", 1);
        ismIslistening = false;
    }

    /**
     * Bridges recognizer callbacks to the popup and to ismIslistening; only the begin, end,
     * results and error callbacks do anything.
     */
    protected class SpeechRecognitionListener implements RecognitionListener {

        @Override
        public void onRmsChanged(float v) {

        }

        @Override
        public void onResults(Bundle results) {
            // Commits the first match plus a space at the cursor; unlike showResults, it does not
            // prefix mComposing.
            ArrayList<String> matches = results.getStringArrayList("results_recognition");
            InputConnection inputConnection = getCurrentInputConnection();
            inputConnection.commitText(matches.get(0) + " ", 1);
            ismIslistening = false;
        }

        @Override
        public void onBeginningOfSpeech() {
            // lngCode 0 picks the listn_fa message; any other value picks listn.
            if (lngCode == 0) {
                voice_popup.setmessage(false, getResources().getString(R.string.listn_fa));
            } else {
                voice_popup.setmessage(false, getResources().getString(R.string.listn));
            }

            ismIslistening = true;
        }

        @Override
        public void onBufferReceived(byte[] buffer) {

        }

        @Override
        public void onEndOfSpeech() {
            ismIslistening = false;

        }

        @Override
        public void onError(int i) {
            // Any error code closes the popup.
            voice_popup.dismiss();

        }

        @Override
        public void onEvent(int i, Bundle bundle) {

        }

        @Override
        public void onPartialResults(Bundle bundle) {

        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            Log.d("Recognition", "onReadyForSpeech");
        }


    }

    @Override
    public void onInitializeInterface() {
        // The first call always builds every layout, because mArabicKeyboard is still null. Later
        // calls rebuild only when getMaxWidth() changes, since the layouts are sized from that
        // width. mLastDisplayWidth is stored only on the rebuild path. With a steady width of
        // 1080, the second call still sees 0, rebuilds once more and stores 1080; calls after that
        // return early.
        if (mArabicKeyboard != null) {

            int displayWidth = getMaxWidth();
            if (displayWidth == mLastDisplayWidth)
                return;
            mLastDisplayWidth = displayWidth;
        }
        // Every layout field gets a new instance on each rebuild, and the handlers compare layouts
        // by reference. A view still showing an instance from an earlier build therefore matches
        // none of them.
        mArabicKeyboard = new MyLatinKeyboard(this, R.xml.qwerty_arb);
        mArabicKeyboardEmail = new MyLatinKeyboard(this, R.xml.arabic_email);
        mArabicKeyboardC = new MyLatinKeyboard(this, R.xml.qwerty_arb_c);
        mArabicKeyboardCEmail = new MyLatinKeyboard(this, R.xml.arabic_email2);
        arSymbolsKeyboard = new MyLatinKeyboard(this, R.xml.symbols_arabic);
        arSymbolsCKeyboard = new MyLatinKeyboard(this, R.xml.symbols_arabic2);
        arsymbols = new MyLatinKeyboard(this, R.xml.urdu_symbols);
        enSymbolsKeyboard = new MyLatinKeyboard(this, R.xml.symbols_eng);
        enSymbolsCKeyboard = new MyLatinKeyboard(this, R.xml.symbols_eng2);
        keyPad = new MyLatinKeyboard(this, R.xml.keypad_num);

        mEngKeyboard = new MyLatinKeyboard(this, R.xml.qwerty_eng);
        mEngKeyboardEmail = new MyLatinKeyboard(this, R.xml.eng_email);
        mEngKeyboardC = new MyLatinKeyboard(this, R.xml.qwerty_eng_c);
        mEngKeyboardCEmail = new MyLatinKeyboard(this, R.xml.eng_c_email);
        mEngKeyboardShift = new MyLatinKeyboard(this, R.xml.qwerty_eng_shift);
        mEngKeyboardShiftEmail = new MyLatinKeyboard(this, R.xml.eng_shift_email);
        emojiKeyboard = new MyLatinKeyboard(this, R.xml.qwerty_emoji);
        // This uses the same XML as arSymbolsCKeyboard but is its own instance. handleChange and
        // handleShift tell layouts apart by reference, so the two must stay separate objects.
        assending_order = new MyLatinKeyboard(this, R.xml.symbols_arabic2);

    }

    public boolean showSticker() {
        return false;

    }

    /**
     * Builds the whole input view for the current theme. It inflates the layout, finds the
     * keyboard view and the strip, sets the first layout, prepares the voice popup, starts the
     * banner load and wires the top buttons. selectedThemeView is set first, so onStartInputView
     * does not rebuild again for the same theme.
     */
    @Override
    public View onCreateInputView() {
        mInputView = null;
        Log.e(TAG, "onCreateInputView: creating view now");
        selectedThemeView = theme;
        isBannerLoaded = false;
        // Theme 0 inflates input and is the only case that also finds tvLoadingAd; themes 1 to 13
        // inflate input_1 with identical lookups.
        switch (theme) {
            case 0:
                rootlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input, null);
                mainlayout = rootlayout
                        .findViewById(R.id.mainLayout);
                mInputView = mainlayout
                        .findViewById(R.id.urduSimple);

                flAdContainer = rootlayout.findViewById(R.id.flAdContainer);
                tvLoadingAd = rootlayout.findViewById(R.id.tvLoadingAd);


                break;


            case 1:
                rootlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_1, null);
                mainlayout = rootlayout
                        .findViewById(R.id.mainLayout);
                mInputView = mainlayout
                        .findViewById(R.id.urduSimple);
                flAdContainer = rootlayout.findViewById(R.id.flAdContainer);

                break;

            case 2:
                rootlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_1, null);
                mainlayout = rootlayout
                        .findViewById(R.id.mainLayout);
                mInputView = mainlayout
                        .findViewById(R.id.urduSimple);
                flAdContainer = rootlayout.findViewById(R.id.flAdContainer);


                break;
            case 3:
                rootlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_1, null);
                mainlayout = rootlayout
                        .findViewById(R.id.mainLayout);
                mInputView = mainlayout
                        .findViewById(R.id.urduSimple);
                flAdContainer = rootlayout.findViewById(R.id.flAdContainer);


                break;
            case 4:
                rootlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_1, null);
                mainlayout = rootlayout
                        .findViewById(R.id.mainLayout);
                mInputView = mainlayout
                        .findViewById(R.id.urduSimple);
                flAdContainer = rootlayout.findViewById(R.id.flAdContainer);

                break;
            case 5:
                rootlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_1, null);
                mainlayout = rootlayout
                        .findViewById(R.id.mainLayout);
                mInputView = mainlayout
                        .findViewById(R.id.urduSimple);
                flAdContainer = rootlayout.findViewById(R.id.flAdContainer);


                break;

            case 6:
                rootlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_1, null);
                mainlayout = rootlayout
                        .findViewById(R.id.mainLayout);
                mInputView = mainlayout
                        .findViewById(R.id.urduSimple);
                flAdContainer = rootlayout.findViewById(R.id.flAdContainer);


                break;


            case 7:


                rootlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_1, null);
                mainlayout = rootlayout
                        .findViewById(R.id.mainLayout);
                mInputView = mainlayout
                        .findViewById(R.id.urduSimple);
                flAdContainer = rootlayout.findViewById(R.id.flAdContainer);
                break;
            case 8:
                rootlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_1, null);
                mainlayout = rootlayout
                        .findViewById(R.id.mainLayout);
                mInputView = mainlayout
                        .findViewById(R.id.urduSimple);
                flAdContainer = rootlayout.findViewById(R.id.flAdContainer);


                break;

            case 9:
                rootlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_1, null);
                mainlayout = rootlayout
                        .findViewById(R.id.mainLayout);
                mInputView = mainlayout
                        .findViewById(R.id.urduSimple);
                flAdContainer = rootlayout.findViewById(R.id.flAdContainer);


                break;
            case 10:
                rootlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_1, null);
                mainlayout = rootlayout
                        .findViewById(R.id.mainLayout);
                mInputView = mainlayout
                        .findViewById(R.id.urduSimple);
                flAdContainer = rootlayout.findViewById(R.id.flAdContainer);


                break;
            case 11:
                rootlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_1, null);
                mainlayout = rootlayout
                        .findViewById(R.id.mainLayout);
                mInputView = mainlayout
                        .findViewById(R.id.urduSimple);
                flAdContainer = rootlayout.findViewById(R.id.flAdContainer);


                break;

            case 12:
                rootlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_1, null);
                mainlayout = rootlayout
                        .findViewById(R.id.mainLayout);
                mInputView = mainlayout
                        .findViewById(R.id.urduSimple);
                flAdContainer = rootlayout.findViewById(R.id.flAdContainer);


                break;


            case 13:
                rootlayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.input_1, null);
                mainlayout = rootlayout
                        .findViewById(R.id.mainLayout);
                mInputView = mainlayout
                        .findViewById(R.id.urduSimple);
                flAdContainer = rootlayout.findViewById(R.id.flAdContainer);
                break;
            default:
                break;
        }
        // The button must be found before setKeyboardLanguage, which sets its text along with the
        // layout.
        btnSwitchLanguage = mainlayout
                .findViewById(R.id.btn_switch_language);

        setKeyboardLanguage();

        // Set after setKeyboardLanguage, so a freshly built view starts on mEngKeyboard whatever
        // language that call chose.
        mInputView.setKeyboard(mEngKeyboard);
        mInputView.setOnKeyboardActionListener(this);

        loadPreferences();
        loadPreviewPreferences();
        loadAutocompletionPreferences();

        // Horizontal, so the suggestions sit in one scrolling row.
        list_suggestion = mainlayout.findViewById(R.id.prediction);
        list_suggestion.setLayoutManager(new LinearLayoutManager(KeyboardInputMethodService.this, LinearLayoutManager.HORIZONTAL, false));

        suggestions = new ArrayList<String>();

        buttontop = mainlayout.findViewById(R.id.buttons_top);

        // Builds a new candidate view, so each rebuild discards the previous MyCandidateView.
        setCandidatesView(onCreateCandidatesView());
        // Off by default; onPress turns it back on per key when mPreview is set.
        mInputView.setPreviewEnabled(false);

        // lngCode 0 gives the popup the "Urdu" label; any other value gives "English".
        if (lngCode == 0) {
            voice_popup = new VoiceRecognitionPopup(mInputView, KeyboardInputMethodService.this,
                    theme, "Urdu");
        } else {
            voice_popup = new VoiceRecognitionPopup(mInputView, KeyboardInputMethodService.this,
                    theme, "English");
        }
        voice_popup.setSizeForSoftKeyboard();
        // Matches the popup height to the layout currently on mInputView.
        voice_popup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, mInputView.getKeyboard().getHeight());


        loadApplovinBannerMain();


        btnSettings = mainlayout.findViewById(R.id.btn_settings);
        menuee = mainlayout.findViewById(R.id.menuee);
        adView = mainlayout.findViewById(R.id.adView);

        // Settings only closes an open voice popup: it stops playback, clears ismIslistening,
        // dismisses the popup and sets the close flag.
        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!VoiceRecognitionPopup.close) {

                    voice_popup.stopplay_();
                    ismIslistening = false;
                    voice_popup.dismiss();
                    VoiceRecognitionPopup.close = true;


                }

            }
        });
        btnMic = mainlayout.findViewById(R.id.mic);
        btnMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works as a toggle. An open popup is closed. Otherwise, if not already listening,
                // the popup is shown and listening starts when recognition is available, or a
                // toast is shown, with the _fa text when lang_ is set.
                if (!VoiceRecognitionPopup.close) {

                    voice_popup.dismiss();
                    VoiceRecognitionPopup.close = true;
                } else {
                    if (!ismIslistening)
                        try {
                            if (supported) {

                                VoiceRecognitionPopup.close = false;
                                allrecognize();
                                // Builds a free-form request with language "ar" for lngCode 0 and
                                // "en-US" otherwise, after allrecognize has shown the popup. An
                                // ActivityNotFoundException shows the same not-supported toast.
                                mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                                mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                                mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lngCode == 0 ? "ar" : "en-US");
                                mSpeechRecognizer.startListening(mSpeechRecognizerIntent);

                            } else {
                                if (lang_) {
                                    Toast.makeText(applicationContext, R.string.not_supported_fa, Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(applicationContext, R.string.not_supported, Toast.LENGTH_SHORT).show();

                                }
                            }

                        } catch (ActivityNotFoundException e) {
                            if (lang_) {
                                Toast.makeText(getApplicationContext(), R.string.not_supported_fa, Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(getApplicationContext(), R.string.not_supported, Toast.LENGTH_SHORT).show();

                            }
                        }

                }

            }

        });
        btnEmoji = mainlayout.findViewById(R.id.btn_insert_emoticon);
        // Stops listening and sets the close flag without calling dismiss on the popup.
        btnEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!VoiceRecognitionPopup.close) {

                    voice_popup.stopplay_();
                    ismIslistening = false;
                    mSpeechRecognizer.stopListening();
                    VoiceRecognitionPopup.close = true;
                }

            }

        });
        btnTheme = mainlayout.findViewById(R.id.btn_theme);
        // Ignored in symbol and email fields. An open voice popup is closed first, and only a tap
        // made while the popup is closed switches language, through enableArabic or enableEnglish
        // with their key codes.
        btnSwitchLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSymble || isEmail) {
                } else {
                    if (!VoiceRecognitionPopup.close) {

                        voice_popup.stopplay_();
                        ismIslistening = false;
                        voice_popup.dismiss();
                        VoiceRecognitionPopup.close = true;
                    } else {
                        if (lngCode == 1) {
                            enableArabic(-14);
                            btnSwitchLanguage.setText(R.string.eng_ime);

                        } else {
                            // enableEnglish plays no feedback itself, so the English direction
                            // plays it here, while enableArabic plays its own. The value passed to
                            // soundOnChars is ignored.
                            if (mVibrate)
                                vibrateOnChars();
                            if (mSound)
                                soundOnChars(65521);
                            enableEnglish(-15);
                            btnSwitchLanguage.setText(R.string.label_arabic);

                        }
                    }
                }

            }
        });


        return rootlayout;
    }


    /**
     * Loads one banner into bnKeyboard and then stops auto refresh, so the ad is not replaced
     * while this view lives. Only onAdLoaded has an effect: it hides the loading label, shows the
     * banner and marks it loaded for showOrHideBanner. A failed load leaves the label as it is.
     */
    private void loadApplovinBannerMain() {

        maxAdViewKeyBoard = mainlayout.findViewById(R.id.bnKeyboard);
        maxAdViewKeyBoard.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(final MaxAd ad) {
            }

            @Override
            public void onAdLoaded(final MaxAd ad) {
                tvLoadingAd.setVisibility(View.GONE);
                maxAdViewKeyBoard.setVisibility(View.VISIBLE);
                isBannerLoaded = true;

            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
            }
        });
        maxAdViewKeyBoard.loadAd();
        maxAdViewKeyBoard.stopAutoRefresh();
    }

    private void load_banner_ad() {
    }

    /**
     * Inserts an image file into the target app. It gets a content URI through FileProvider, whose
     * authority string has to match a provider the app declares. It then commits the image with
     * commitContent if the editor accepts a suitable MIME type, or falls back to a share intent.
     */
    public void send(File file, String imageTitle, String imageDescription, boolean supportsWebm, boolean supportsTenor) {

        Uri contentUri = FileProvider.getUriForFile(
                this,
                "com.example.khmerfinal_w.fileprovider",
                file
        );

        final InputConnection inputConnection = getCurrentInputConnection();

        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        final String mimeType;

        // Determine the most specific mime type we can
        if (isMimeTypeSupported(editorInfo, "image/webp.wasticker") && supportsTenor) {
            mimeType = "image/webp.wasticker";
        } else if (isMimeTypeSupported(editorInfo, "image/jpeg")) {
            mimeType = "image/jpeg";
        } else if (isMimeTypeSupported(editorInfo, "image/gif")) {
            mimeType = "image/gif";
        } else {
            mimeType = "";
        }

        if (mimeType.length() != 0) { // if we have found a mime type that the target app supports
            final ClipDescription description
                    = new ClipDescription("Manglish Keyboard",
                    new String[]{mimeType});

            final InputContentInfoCompat inputContentInfoCompat
                    = new InputContentInfoCompat(contentUri, description, null);

            // From API 25 the read grant travels with commitContent through
            // INPUT_CONTENT_GRANT_READ_URI_PERMISSION. Before that the URI is granted to the
            // editor's package directly, and a failed grant is ignored.
            int flags = 0;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
                flags |= InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION;
            } else {
                try {
                    grantUriPermission(
                            editorInfo.packageName,
                            contentUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                }
            }

            InputConnectionCompat.commitContent(inputConnection, editorInfo, inputContentInfoCompat, flags, null);

        } else { // fallback

            // Share fallback; FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called
            // from a service rather than an activity.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/jpeg");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(sharingIntent);
        }

    }

    private boolean isMimeTypeSupported(EditorInfo editorInfo, String mimeType) {
        if (editorInfo == null) {
            return false;
        }

        final InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return false;
        }

        String[] candidates = EditorInfoCompat.getContentMimeTypes(editorInfo);

        for (String candidate : candidates) {
            if (ClipDescription.compareMimeTypes(mimeType, candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on each onStartInputView but only after the banner has loaded. The ad container is
     * hidden when the target app's package name contains any of the four listed substrings, and
     * shown for any other app.
     */
    private void showOrHideBanner() {

        if (isBannerLoaded) {
            EditorInfo editorInfo = getCurrentInputEditorInfo();
            String packageName = editorInfo.packageName;
            if (packageName.contains("com.google") || packageName.contains("com.android") || packageName.contains("com.chrome") || packageName.contains("com.niksoftware.snapseed")) {
                flAdContainer.setVisibility(View.GONE);
            } else {
                flAdContainer.setVisibility(View.VISIBLE);
            }


        }

    }

    /**
     * Returns the id of the first installed input method whose id contains the given substring, or
     * null when none does.
     */
    private String voiceExists(InputMethodManager imm) {
        final List<InputMethodInfo> inputMethods = imm.getInputMethodList();
        for (InputMethodInfo imi : inputMethods) {
            final String id = imi.getId();
            if (id.contains("com.google.android.voicesearch")) {
                return id;
            }
        }
        return null;
    }

    /**
     * Wraps a new MyCandidateView in the wordsbar row with weight 0.5 and returns that row. The
     * strip shows only while a word is being composed outside email fields, and btnSwitchLanguage
     * is restyled when it exists.
     */
    @Override
    public View onCreateCandidatesView() {

        View rootLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.mylayout, null);

        LinearLayout linearLayout = rootLayout.findViewById(R.id.wordsbar);

        mCandidateView = new MyCandidateView(this);
        mCandidateView.setService(this);
        if (mComposing.length() > 0) {
            if (!isEmail)
                showCandidateView();
            else {
                hideCondidateView();

            }
        } else {
            hideCondidateView();
        }

        if (btnSwitchLanguage != null) {
            btnSwitchLanguage.setBackground(background);
            btnSwitchLanguage.setTextColor(textcolor);
        }


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 0.5f;

        linearLayout.setLayoutParams(params);
        linearLayout.addView(mCandidateView);
        return linearLayout;
    }

    @Override
    public void onComputeInsets(InputMethodService.Insets outInsets) {
        // Outside fullscreen the content inset equals the visible inset, so the app's content area
        // is laid out above the visible part of the keyboard.
        if (!isFullscreenMode()) {
            outInsets.contentTopInsets = outInsets.visibleTopInsets;
        }
        super.onComputeInsets(outInsets);
    }

    /**
     * Chooses the shown layout from isSymble, lngCode and isEmail and updates the language button.
     * For English text fields the field length decides the shift: an empty field shows
     * mEngKeyboard shifted so the first letter is a capital, while "hi" shows it unshifted. If the
     * text can't be read, l stays 0 and the field counts as empty.
     */
    private void setKeyboardLanguage() {
        int l = 0;
        try {
            InputConnection inputConnection = getCurrentInputConnection();
            String s = inputConnection.getExtractedText(
                    new ExtractedTextRequest(), 0).text.toString();
            l = s.length();
        } catch (Exception e) {

        }
        if (!isSymble) {
            if (lngCode == 0) {
                btnSwitchLanguage.setText(R.string.eng_ime);

                if (isEmail) {
                    mInputView.setKeyboard(mArabicKeyboardEmail);
                    hideCondidateView();
                } else {
                    mInputView.setKeyboard(mArabicKeyboard);
                }
            } else {
                btnSwitchLanguage.setText(R.string.label_arabic);
                if (isEmail) {
                    hideCondidateView();
                    mInputView.setKeyboard(mEngKeyboardEmail);
                    mInputView.setShifted(false);
                    EngShift = false;
                } else if (l > 0) {
                    mInputView.setKeyboard(mEngKeyboard);
                    mInputView.setShifted(false);
                    EngShift = false;

                } else {
                    mInputView.setKeyboard(mEngKeyboard);
                    mInputView.setShifted(true);
                    EngShift = true;
                }
            }
        } else {
            if (lngCode == 0) {
                btnSwitchLanguage.setText(R.string.eng_ime);
                mInputView.setKeyboard(keyPad);
            } else {
                btnSwitchLanguage.setText(R.string.label_arabic);
                mInputView.setKeyboard(keyPad);
            }
        }
    }

    /**
     * Resets the per-field state and picks mCurKeyboard, isSymble and isEmail from the field's
     * input class.
     */
    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        this.attribute = attribute;

        mComposing.setLength(0);
        hideCondidateView();

        updateCandidates();

        // Meta state survives a restart of the same field and is cleared for a new one.
        if (!restarting) {
            mMetaState = 0;
        }

        mPredictionOn = true;
        mCompletionOn = false;
        mCompletions = null;
        // TYPE_MASK_CLASS leaves only the class bits, so number, date-time and phone fields map to
        // keyPad and text fields to the letter layouts.
        switch (this.attribute.inputType & EditorInfo.TYPE_MASK_CLASS) {
            case EditorInfo.TYPE_CLASS_NUMBER:
                isSymble = true;
                mCurKeyboard = keyPad;
                break;
            case EditorInfo.TYPE_CLASS_DATETIME:
                isSymble = true;
                mCurKeyboard = keyPad;
                break;
            case EditorInfo.TYPE_CLASS_PHONE:
                isSymble = true;
                mCurKeyboard = keyPad;
                break;
            case EditorInfo.TYPE_CLASS_TEXT:
                isSymble = false;

                hideCondidateView();

                if (lngCode == 0) {
                    mCurKeyboard = mArabicKeyboard;
                } else {
                    mCurKeyboard = mEngKeyboard;
                }
                variation = this.attribute.inputType & EditorInfo.TYPE_MASK_VARIATION;
                // Email fields switch the language to English and set isEmail, which keeps the
                // strip hidden and selects the email layouts in later handlers.
                if (variation == EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {


                    enableEnglish(-15);
                    isEmail = true;
                } else {
                    isEmail = false;
                }
                // Framework completions take over only when the field asks for auto-complete and
                // the keyboard is in fullscreen mode.
                if ((this.attribute.inputType & EditorInfo.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    mCompletionOn = isFullscreenMode();
                }
                // Web edit text fields get shift forced off; other text fields follow the cursor
                // caps mode.
                if ((variation == EditorInfo.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT)) {
                    updateShiftKeyState(this.attribute, false);
                } else {
                    updateShiftKeyState(this.attribute);
                }
                break;
            case EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS:
                if (lngCode == 0) {
                    mCurKeyboard = mArabicKeyboardEmail;
                } else {
                    mCurKeyboard = mEngKeyboardEmail;

                }
                isEmail = true;
                break;
            case EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS:
                if (lngCode == 0) {
                    mCurKeyboard = mArabicKeyboardEmail;
                } else {
                    mCurKeyboard = mEngKeyboardEmail;
                }
                isEmail = true;
                break;
            // Other classes get the letter layouts; isEmail is not reset here and keeps its
            // previous value.
            default:
                isSymble = false;

                hideCondidateView();

                if (lngCode == 0) {
                    if (isEmail) {
                        mCurKeyboard = mArabicKeyboardEmail;
                    } else if (!isEmail)
                        mCurKeyboard = mArabicKeyboard;
                } else {
                    if (isEmail) {
                        mCurKeyboard = mEngKeyboardEmail;
                    } else if (!isEmail)
                        mCurKeyboard = mEngKeyboard;
                }

                try {
                    updateShiftKeyState(this.attribute);
                } catch (Exception e) {

                    e.printStackTrace();
                }
        }
        // Every branch above assigns a built layout, so mCurKeyboard is non-null here once
        // onInitializeInterface has run.
        mCurKeyboard.setImeOptions(getResources(), this.attribute.imeOptions);
    }

    /**
     * mComposing is cleared first, so the else branch is the one taken: the candidates view is
     * hidden and isSymble becomes true until onStartInput sets it for the next field. mCurKeyboard
     * goes back to mArabicKeyboard, and mInputView.closing() is called when a view exists.
     */
    @Override
    public void onFinishInput() {
        super.onFinishInput();
        mComposing.setLength(0);

        updateCandidates();

        if (mComposing.length() > 0) {

            setCandidatesViewShown(true);
            isSymble = false;
        } else {
            setCandidatesViewShown(false);
            isSymble = true;
        }
        mCurKeyboard = mArabicKeyboard;
        if (mInputView != null) {

            mInputView.closing();
        }
    }

    /**
     * voice_popup comes from onCreateInputView, which the framework calls before this method. The
     * banner visibility and the layout are refreshed for the new field, and the view is rebuilt
     * when theme has changed.
     */
    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        this.attribute = attribute;
        if (voice_popup.isShowing()) {
            voice_popup.dismiss();
        }

        showOrHideBanner();

        setKeyboardLanguage();

        // selectedThemeView is -1 only before the first build, so after that this test comes down
        // to a theme change.
        if (selectedThemeView != theme || selectedThemeView == -1) {
            setInputView(onCreateInputView());
        }
        mInputView.closing();

    }


    /**
     * True when an active network exists and is connected or connecting; a null manager or any
     * exception gives false.
     */
    private boolean isNetworkAvailable() {
        boolean haveConnectedWifi = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                haveConnectedWifi = true;
            } else {

                haveConnectedWifi = false;
            }
        } catch (Exception e) {
            return false;

        }
        return haveConnectedWifi;
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart,
                                  int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart,
                candidatesEnd);
        try {
            // If the cursor leaves the end of the composing region, the word is dropped from
            // mComposing, and finishComposingText leaves it in the field as plain text. For
            // example, with "hel" composed from 10 to 13, a tap at 5 gives newSelStart 5, not 13,
            // so the word is finished.
            if (mPredictionOn || mAutoCompletionOn) {
                if (mComposing.length() > 0
                        && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
                    if (!isEmail) {
                        showCandidateView();
                        mComposing.setLength(0);
                        updateSuggestionStrip();
                        InputConnection ic = getCurrentInputConnection();
                        if (ic != null) {
                            ic.finishComposingText();
                        }
                    } else {
                        hideCondidateView();

                    }
                } else if (mComposing.length() == 0) {
                    hideCondidateView();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Drives the RecyclerView strip inside the keyboard; updateCandidates drives the framework
     * candidates view instead. The list is the predictions followed by the typed word, e.g.
     * ["hello", "help", "hel"] for "hel". When predictions exist, setStripSuggestions runs twice, and
     * the second call, with the typed word added, wins.
     */
    private void updateSuggestionStrip() {
        try {
            if (!mCompletionOn) {
                if (mComposing.length() <= 0) {
                    hideCondidateView();
                    setStripSuggestions(null, null, false, false);
                } else if (!isEmail) {
                    showCandidateView();
                    suggestions = new ArrayList<String>();

                    if (mPredictions != null && mPredictions.size() > 0) {
                        for (int i = 0; i < mPredictions.size(); i++) {
                            suggestions.add(mPredictions.get(i));
                        }
                        setStripSuggestions(suggestions, mWordChoices, true, true);
                    }

                    suggestions.add(mComposing.toString());
                    setStripSuggestions(suggestions, mWordChoices, true, true);
                } else {
                    hideCondidateView();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Acts only in completion mode. The array is kept for index lookups, and the texts of non-null
     * entries go to setSuggestions, which only toggles the candidates view.
     */
    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {
        if (mCompletionOn) {
            mCompletions = completions;
            if (completions == null) {
                setSuggestions(null, null, false, false);
                return;
            }

            List<String> stringList = new ArrayList<String>();
            for (CompletionInfo ci : completions) {
                if (ci != null)
                    stringList.add(ci.getText().toString());
            }
            setSuggestions(stringList, null, true, true);
        }
    }

    /**
     * Releases the recognizer before the service goes away.
     */
    @Override
    public void onDestroy() {
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
        super.onDestroy();

    }

    /**
     * Closes the voice popup, ignoring a null one, then commits any pending word as text in
     * non-email fields before the framework handles the change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {


        try {
            if (voice_popup.isShowing())
                voice_popup.dismiss();
        } catch (NullPointerException e) {

        } catch (Exception e) {

            e.printStackTrace();
        }

        InputConnection ic = getCurrentInputConnection();
        if (mComposing.length() <= 0) {
            try {
                hideCondidateView();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (!isEmail) {
                showCandidateView();
                if (ic != null)
                    ic.commitText(mComposing, 1);

            } else {
                hideCondidateView();

            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Turns a hardware key into a character and passes it to onKey as if it had been tapped. Meta
     * state is folded in first, so Shift or Alt change the character. A key with no character (0),
     * or a missing connection, returns false so the framework handles the key.
     */
    private boolean translateKeyDown(int keyCode, KeyEvent event) {
        try {

            mMetaState = MetaKeyKeyListener.handleKeyDown(mMetaState, keyCode, event);
            int c = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(mMetaState));
            mMetaState = MetaKeyKeyListener.adjustMetaAfterKeypress(mMetaState);
            InputConnection ic = getCurrentInputConnection();
            if (c == 0 || ic == null) {
                return false;
            }
            // A dead key carries COMBINING_ACCENT, and masking keeps only the accent character. If
            // the last composed character and c combine (getDeadChar returns non-zero), the last
            // character is removed and the combined one is typed instead.
            if ((c & KeyCharacterMap.COMBINING_ACCENT) != 0) {
                c = c & KeyCharacterMap.COMBINING_ACCENT_MASK;
            }

            if (mComposing.length() <= 0) {
                hideCondidateView();
            } else {
                if (!isEmail) {
                    showCandidateView();
                    final int length = mComposing.length();
                    if (length > 0) {
                        int composed = KeyEvent.getDeadChar(mComposing.charAt(length - 1), c);
                        if (composed != 0) {
                            c = composed;
                            mComposing.setLength(length - 1);
                        }
                    }
                } else {
                    hideCondidateView();

                }
            }

            onKey(c, null);

            return true;

        } catch (Exception e) {

            e.printStackTrace();
            return false;
        }
    }

    /**
     * Handles hardware keys before the framework does. Back lets the view handle its first press,
     * Enter returns false so it goes to the app, delete edits the composing word, and other keys
     * go through translateKeyDown while predictions are on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:

                if (event.getRepeatCount() == 0 && mInputView != null) {
                    if (mInputView.handleBack()) {
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
                return false;
            case KeyEvent.KEYCODE_DEL:
                if (mComposing.length() <= 0) {
                    hideCondidateView();
                } else {
                    if (!isEmail) {
                        showCandidateView();
                        onKey(Keyboard.KEYCODE_DELETE, null);
                        return true;
                    } else {
                        hideCondidateView();

                    }

                }
                break;
            // Without Alt, or with no connection, there is no break, so control falls through into
            // default.
            case KeyEvent.KEYCODE_SPACE:
                // Alt+Space types "android"
                if ((event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                    InputConnection inputConnection = getCurrentInputConnection();
                    if (inputConnection != null) {
                        inputConnection.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        keyDownUp(KeyEvent.KEYCODE_A);
                        keyDownUp(KeyEvent.KEYCODE_N);
                        keyDownUp(KeyEvent.KEYCODE_D);
                        keyDownUp(KeyEvent.KEYCODE_R);
                        keyDownUp(KeyEvent.KEYCODE_O);
                        keyDownUp(KeyEvent.KEYCODE_I);
                        keyDownUp(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }


            default:

                if (mPredictionOn) {
                    if (translateKeyDown(keyCode, event)) {
                        return true;
                    }
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same handling as onKeyDown, applied to long presses.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0 && mInputView != null) {
                    if (mInputView.handleBack()) {
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
                return false;
            case KeyEvent.KEYCODE_DEL:
                if (mComposing.length() <= 0) {
                    hideCondidateView();
                } else {
                    if (!isEmail) {
                        showCandidateView();
                        onKey(Keyboard.KEYCODE_DELETE, null);
                        return true;
                    } else {
                        hideCondidateView();

                    }

                }
                break;
            case KeyEvent.KEYCODE_SPACE:
                // Alt+Space types "android"
                if ((event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                    InputConnection inputConnection = getCurrentInputConnection();
                    if (inputConnection != null) {
                        inputConnection.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        keyDownUp(KeyEvent.KEYCODE_A);
                        keyDownUp(KeyEvent.KEYCODE_N);
                        keyDownUp(KeyEvent.KEYCODE_D);
                        keyDownUp(KeyEvent.KEYCODE_R);
                        keyDownUp(KeyEvent.KEYCODE_O);
                        keyDownUp(KeyEvent.KEYCODE_I);
                        keyDownUp(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }


            default:
                if (mPredictionOn) {
                    if (translateKeyDown(keyCode, event)) {
                        return true;
                    }
                }
                break;
        }

        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * Releases meta keys from the shared state, so a Shift that has been let go stops applying.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mPredictionOn) {
            mMetaState = MetaKeyKeyListener.handleKeyUp(mMetaState, keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Commits the first strip entry, position 0.
     */
    private void commitTyped(InputConnection inputConnection) {
        commitTyped(inputConnection, 0);

    }

    /**
     * Commits suggestions[position] when the strip holds that many entries, and the raw word
     * otherwise, then clears the word and updates the candidates. For example, strip ["hello",
     * "help", "hel"] with position 1 and the ADD_SPACE flag commits "help ". In email fields
     * nothing is committed and the word stays.
     */
    private void commitTyped(InputConnection inputConnection, int position) {
        if (mComposing.length() <= 0) {
            hideCondidateView();
        } else {
            if (!isEmail) {
                showCandidateView();
                if (suggestions != null && suggestions.size() > position) {
                    String text = suggestions.get(position);

                    // The flag is reset once the spaced text has been committed.
                    if (mAutoSpace == "ADD_SPACE") {
                        inputConnection.commitText(text + " ", 1);
                        mAutoSpace = "";
                    } else {
                        inputConnection.commitText(text, 1);
                    }

                } else {
                    inputConnection.commitText(mComposing, 1);
                }
                mComposing.setLength(0);
                updateCandidates();
            } else {
                hideCondidateView();

            }
        }

    }

    /**
     * Adjusts shift only for the base English layout and only in English. getCursorCapsMode
     * returns non-zero where the editor wants a capital, for example after a full stop in a
     * sentence-capitalising field. Without caps, a non-empty field unshifts; on an empty field
     * each call flips EngShift, so two calls in a row give shifted and then unshifted. A read
     * failure counts as an empty field.
     */
    private void updateShiftKeyState(EditorInfo attribute) {

        if (lngCode == 1 && attribute != null) {
            if (mInputView != null && mEngKeyboard == mInputView.getKeyboard()) {
                int caps = 0;
                EditorInfo ei = getCurrentInputEditorInfo();
                if (!mCapsLocked && ei != null && ei.inputType != EditorInfo.TYPE_NULL) {
                    caps = getCurrentInputConnection().getCursorCapsMode(attribute.inputType);
                }
                mCapsLock = mCapsLocked || caps != 0;
                if (!mCapsLock) {
                    try {
                        InputConnection inputConnection = getCurrentInputConnection();
                        String s = inputConnection.getExtractedText(
                                new ExtractedTextRequest(), 0).text.toString();

                        if (isEmail) {

                        } else {
                            if (s.length() > 0) {
                                mInputView.setShifted(false);
                                EngShift = false;
                            } else

                            {
                                if (!EngShift && !isEmail) {
                                    mInputView.setShifted(true);
                                    EngShift = true;

                                } else {
                                    mInputView.setShifted(false);
                                    EngShift = false;
                                }
                            }
                        }
                    } catch (NullPointerException npe) {

                        if (!EngShift && !isEmail) {
                            mInputView.setShifted(true);
                            EngShift = true;
                        } else {
                            mInputView.setShifted(false);
                            EngShift = false;
                        }
                    } catch (Exception e1) {

                        if (!EngShift && !isEmail) {
                            mInputView.setShifted(true);
                            EngShift = true;
                        } else {
                            mInputView.setShifted(false);
                            EngShift = false;
                        }
                    }
                } else if (!EngShift && !isEmail) {
                    mInputView.setShifted(true);
                    EngShift = mCapsLock;
                }
            }
        }

    }

    /**
     * Sets shift straight to state instead of reading the field, on the base English layout only.
     * Web edit text forces mCapsLock off, and email fields keep their current shift.
     */
    private void updateShiftKeyState(EditorInfo attribute, Boolean state) {

        if (attribute != null && mInputView != null && mEngKeyboard == mInputView.getKeyboard()) {
            int caps = 0;
            EditorInfo ei = getCurrentInputEditorInfo();
            if (!mCapsLocked && ei != null && ei.inputType != EditorInfo.TYPE_NULL) {
                caps = getCurrentInputConnection().getCursorCapsMode(attribute.inputType);
            }
            mCapsLock = mCapsLocked || caps != 0;
            if ((attribute.inputType & EditorInfo.TYPE_MASK_VARIATION) == EditorInfo.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                mCapsLock = false;
            }
            if (!isEmail)
                mInputView.setShifted(state);
        }

    }

    /**
     * Accepts letters and digits from any script, so Arabic letters build words too; punctuation
     * such as '-' does not, and ends the word.
     */
    private boolean isAlphabet(int code) {
        if (Character.isLetter(code) || Character.isDigit(code)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends a key-down followed by a key-up, so the target app sees a complete press.
     */
    private void keyDownUp(int keyEventCode) {
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    /**
     * '\n' becomes the Enter key. A digit becomes its key code: '7' (55) gives 55 - 48 + KEYCODE_0
     * (7) = 14, which is KEYCODE_7. Anything else is committed as text.
     */
    private void sendKey(int keyCode) {
        switch (keyCode) {
            case '\n':
                keyDownUp(KeyEvent.KEYCODE_ENTER);
                break;
            default:
                if (keyCode >= '0' && keyCode <= '9') {
                    keyDownUp(keyCode - '0' + KeyEvent.KEYCODE_0);
                } else {
                    getCurrentInputConnection().commitText(String.valueOf((char) keyCode), 1);
                }
                break;
        }
    }


    /**
     * Used for multi-character keys such as the domain suffixes. The pending word and the new text
     * go in inside one batch edit, so the editor sees a single change.
     */
    @Override
    public void onText(CharSequence text) {

        if (mVibrate)
            vibrateOnChars();
        if (mSound)
            soundOnChars(1);

        InputConnection ic = getCurrentInputConnection();
        if (ic == null)
            return;
        ic.beginBatchEdit();
        commitTyped(ic);
        ic.commitText(text, 0);
        ic.endBatchEdit();
        updateShiftKeyState(getCurrentInputEditorInfo());
    }

    /**
     * Unlike updateSuggestionStrip, the typed word is listed only when there are no predictions. With
     * predictions the method returns without adding it.
     */
    private void updateCandidates() {
        try {
            if (!mCompletionOn) {
                if (mComposing.length() > 0) {
                    setCandidatesViewShown(true);
                    suggestions = new ArrayList<String>();

                    if (mPredictions != null && mPredictions.size() > 0) {
                        for (int i = 0; i < mPredictions.size(); i++) {
                            suggestions.add(mPredictions.get(i));
                        }
                        setSuggestions(suggestions, mWordChoices, true, true);
                        return;
                    }
                    suggestions.add(mComposing.toString());
                    setSuggestions(suggestions, mWordChoices, true, true);
                    return;
                }
                setCandidatesViewShown(false);
                setSuggestions(null, null, false, false);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Returns true only when this call turned predictions off.
     */
    public boolean turnOffPredictionsIfNeeded() {
        if (mPredictionOn) {
            mPredictionOn = false;
            return true;
        } else {
            return false;
        }

    }

    public void enablePredictions(boolean enable) {
        mPredictionOn = enable;
    }

    /**
     * Shows mComposing as composing text, then re-cases each strip entry against it through
     * StringUtility.normalizeWordCasePreserve. suggestions must be non-null, which
     * onCreateInputView ensures.
     */
    private void updatePredictions() {

        InputConnection ic = getCurrentInputConnection();
        ic.setComposingText(mComposing, 1);
        for (int i = 0; i < suggestions.size(); i++) {
            suggestions.set(i,
                    StringUtility.normalizeWordCasePreserve(mComposing.toString(), suggestions.get(i)));
        }

        // show or hide the candidates view
        setSuggestions(suggestions, null, true, true);
    }

    /**
     * Only toggles the framework candidates view: shown for a non-empty list and hidden otherwise.
     * The other arguments are logged and not used.
     */
    public void setSuggestions(List<String> completions, String[][] wordChoices, boolean hasVisualCorrection, boolean typedWordValid) {
        System.out.println("completions>> " + completions);
        System.out.println("wordChoices>> " + wordChoices);
        System.out.println("completions>> " + hasVisualCorrection);
        System.out.println("typedWordValid>> " + typedWordValid);
        if (completions != null && completions.size() > 0) {


            setCandidatesViewShown(true);
        } else {
            setCandidatesViewShown(false);
        }

    }

    /**
     * Each call starts a new list holding the composing word, so the strip shows what is typed and
     * commitTyped commits that word.
     */
    private void updateStripPredictions() {
        suggestions = new ArrayList<String>();
        suggestions.add(mComposing.toString());

        // The new list has one entry, so the loop only re-cases the word against itself.
        InputConnection ic = getCurrentInputConnection();
        ic.setComposingText(mComposing, 1);
        for (int i = 0; i < suggestions.size(); i++) {
            suggestions.set(i,
                    StringUtility.normalizeWordCasePreserve(mComposing.toString(), suggestions.get(i)));
        }

        // show or hide the suggestion list
        setStripSuggestions(suggestions, null, true, true);
    }

    /**
     * Rebuilds the strip with a new adapter for a non-empty list outside email fields, and
     * otherwise hides it.
     */
    public void setStripSuggestions(List<String> completions, String[][] wordChoices, boolean hasVisualCorrection, boolean typedWordValid) {
        System.out.println("completions>> " + completions);
        System.out.println("wordChoices>> " + wordChoices);
        System.out.println("completions>> " + hasVisualCorrection);
        System.out.println("typedWordValid>> " + typedWordValid);

        if (completions != null && completions.size() > 0) {
            if (!isEmail) {
                showCandidateView();
                // Clearing the previous adapter empties the list it holds by reference. When
                // completions is that same list object, the new adapter starts from the emptied
                // list.
                if (adapter != null) {
                    adapter.clear();
                }
                adapter = new Suggestion_Adapter(completions, KeyboardInputMethodService.this, background, textcolor);

                try {
                    list_suggestion.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                hideCondidateView();


        } else {
            try {
                hideCondidateView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Hides the strip with INVISIBLE, which keeps its space, and shows the top buttons instead;
     * showCandidateView does the reverse. Both do nothing before the strip has been found.
     */
    private void hideCondidateView() {
        try {
            if (list_suggestion != null && !list_suggestion.equals(null)) {
                list_suggestion.setVisibility(View.INVISIBLE);
                buttontop.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showCandidateView() {
        try {
            if (list_suggestion != null && !list_suggestion.equals(null)) {
                list_suggestion.setVisibility(View.VISIBLE);

                buttontop.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes one character, preferring the composing word. For example, the word "ab" becomes "a"
     * and the strip refreshes; the word "a" is cleared, and an empty commit replaces the composing
     * region, erasing it. With no word, a DEL key event deletes from the field.
     */
    public void handleBackspace(int primaryCode) {

        if ((System.currentTimeMillis() - lstpresstime) > 80) {
            if (mVibrate)
                vibrateOnChars();
            if (mSound)
                soundOnChars(primaryCode);
        }

        final int length = mComposing.length();


        if (length > 1) {
            if (!isEmail)
                showCandidateView();
            else {
                hideCondidateView();

            }
            mComposing.delete(length - 1, length);
            updateStripPredictions();

        } else if (length > 0) {
            mComposing.setLength(0);
            hideCondidateView();
            getCurrentInputConnection().commitText("", 0);

            updateSuggestionStrip();
        } else {
            keyDownUp(KeyEvent.KEYCODE_DEL);
        }
        // Shift is recomputed after each delete, so deleting back to an empty English field shifts
        // again.
        if (!isEmail)
            updateShiftKeyState(getCurrentInputEditorInfo());

        lstpresstime = System.currentTimeMillis();

    }

    /**
     * Cycles the shift state of whichever layout is shown. currentKeyboard is read before any
     * change, so although the English and email tests are two separate if chains, at most one
     * branch runs.
     */
    private void handleShift(int primaryCode) {
        if (mVibrate)
            vibrateOnChars();
        if (mSound)
            soundOnChars(primaryCode);
        if (mInputView != null) {
            MyLatinKeyboard currentKeyboard = mInputView.getKeyboard();
            if (currentKeyboard == mEngKeyboard) {
                // An automatic shift (EngShift) is simply undone. Otherwise the view moves to the
                // capital layout with mCapsLock off, so onKey drops back to the base layout after
                // one capital.
                if (EngShift) {
                    mInputView.setKeyboard(mEngKeyboard);
                    mInputView.setShifted(false);
                    mCapsLock = false;
                    EngShift = false;
                } else {
                    if (isEmail)
                        mInputView.setKeyboard(mEngKeyboardCEmail);
                    else
                        mInputView.setKeyboard(mEngKeyboardC);
                    mCapsLock = false;
                }
            } else if (currentKeyboard == mEngKeyboardC) {
                mInputView.setKeyboard(mEngKeyboard);
                mCapsLock = false;
            } else if (currentKeyboard == enSymbolsKeyboard) {
                if (isSymble) {
                    mInputView.setKeyboard(keyPad);
                } else
                    mInputView.setKeyboard(enSymbolsCKeyboard);
            }
            if (currentKeyboard == mEngKeyboardEmail) {
                if (EngShift) {
                    mInputView.setKeyboard(mEngKeyboardEmail);
                    mInputView.setShifted(false);
                    mCapsLock = false;
                    EngShift = false;
                } else {
                    mInputView.setKeyboard(mEngKeyboardCEmail);
                    mCapsLock = false;
                }
            } else if (currentKeyboard == mEngKeyboardCEmail) {
                mInputView.setKeyboard(mEngKeyboardEmail);
                mCapsLock = false;
            } else if (currentKeyboard == enSymbolsKeyboardEmail) {
                if (isSymble) {
                    mInputView.setKeyboard(keyPad);
                } else
                    mInputView.setKeyboard(enSymbolsCKeyboardEmail);
            } else if (currentKeyboard == enSymbolsCKeyboard) {
                if (isSymble) {
                    mInputView.setKeyboard(keyPad);
                } else
                    mInputView.setKeyboard(enSymbolsKeyboard);
            } else if (currentKeyboard == arSymbolsKeyboard) {
                if (isSymble) {
                    mInputView.setKeyboard(keyPad);
                } else
                    mInputView.setKeyboard(arSymbolsCKeyboard);
            } else if (currentKeyboard == arSymbolsCKeyboard) {
                if (isSymble) {
                    mInputView.setKeyboard(keyPad);
                } else
                    mInputView.setKeyboard(arSymbolsKeyboard);
            } else if (currentKeyboard == mArabicKeyboard) {
                // Entering shifted Arabic sets arShift, so onKey returns to mArabicKeyboard after
                // one character; the email pair toggles without touching arShift.
                mInputView.setKeyboard(mArabicKeyboardC);
                arShift = true;
            } else if (currentKeyboard == mArabicKeyboardC) {
                mInputView.setKeyboard(mArabicKeyboard);
                arShift = false;
            } else if (currentKeyboard == mArabicKeyboardEmail) {
                mInputView.setKeyboard(mArabicKeyboardCEmail);
            } else if (currentKeyboard == mArabicKeyboardCEmail) {
                mInputView.setKeyboard(mArabicKeyboardEmail);
            }
        }
    }

    /**
     * -11 shows the full shift layout and sets mCapsLock, so onKey skips its return-to-base step
     * and capitals keep coming until -12.
     */
    private void handleEngShift(int primaryCode) {

        if (mVibrate)
            vibrateOnChars();
        if (mSound)
            soundOnChars(primaryCode);
        if (!isEmail) {
            mInputView.setKeyboard(mEngKeyboardShift);

            mCapsLock = true;
        } else {
            mInputView.setKeyboard(mEngKeyboardShiftEmail);
            mCapsLock = true;
        }
    }

    /**
     * The first test is a separate if. From mArabicKeyboard it switches to mArabicKeyboardC, and the
     * else chain then finds no match. On emojiKeyboard the layout stays as it is.
     */
    private void handleChange(int primaryCode) {

        if (mVibrate)
            vibrateOnChars();
        if (mSound)
            soundOnChars(primaryCode);
        if (mInputView != null) {
            MyLatinKeyboard currentKeyboard = mInputView.getKeyboard();

            if (currentKeyboard == mArabicKeyboard) {
                mInputView.setKeyboard(mArabicKeyboardC);
                arShift = true;
            }
            if (currentKeyboard == mArabicKeyboardEmail) {
                mInputView.setKeyboard(mArabicKeyboardCEmail);
                arShift = true;
            } else if (currentKeyboard == emojiKeyboard) {
                mInputView.setKeyboard(emojiKeyboard);
            } else if (currentKeyboard == assending_order) {
                if (isEmail) {
                    mInputView.setKeyboard(mArabicKeyboardCEmail);
                } else {
                    mInputView.setKeyboard(mArabicKeyboardC);
                }
                arShift = false;
            }
        }

    }

    /**
     * Types one character. Shift upper-cases it only while the input view is shown: 97 ('a')
     * becomes 65 ('A'). With predictions on in an ordinary text field, letters and digits grow the
     * word, and anything else commits the word and then itself. Number, date and phone fields,
     * email fields and prediction-off mode commit straight away.
     */
    public void handleCharacter(int primaryCode) {
        if (mVibrate)
            vibrateOnChars();
        if (mSound)
            soundOnChars(primaryCode);

        if (isInputViewShown()) {
            if (mInputView.isShifted()) {
                primaryCode = Character.toUpperCase(primaryCode);
            }
        }

        if (mPredictionOn) {

            try {
                if (!isSymble && !isEmail) {
                    if (mComposing.length() <= 0) {
                        hideCondidateView();
                    } else {
                        if (!isEmail)
                            showCandidateView();
                        else {
                            hideCondidateView();

                        }
                    }
                    if (isAlphabet(primaryCode)) {
                        mComposing.append((char) primaryCode);
                        try {
                            updateStripPredictions();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // In autocomplete mode the word goes through commitTyped, which may commit
                        // the first strip entry instead; otherwise the raw word goes in and is
                        // cleared.
                        if (mAutoCompletionOn) {
                            commitTyped(getCurrentInputConnection(), 0);
                            commitTextAsIs(primaryCode);
                        } else {
                            getCurrentInputConnection().commitText(mComposing, 1);
                            mComposing.setLength(0);

                            commitTextAsIs(primaryCode);
                        }
                    }
                } else {
                    commitTextAsIs(primaryCode);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {
            commitTextAsIs(primaryCode);

        }
        if (!isEmail)
            updateShiftKeyState(getCurrentInputEditorInfo());

    }

    /**
     * Character.toChars turns a code point above 0xFFFF, such as an emoji, into its surrogate
     * pair, so the character is committed whole.
     */
    private void commitTextAsIs(int primaryCode) {
        getCurrentInputConnection().commitText(String.valueOf(Character.toChars(primaryCode)), 1);
    }

    /**
     * The argument is ignored; every call plays the standard key click at volume 0.5.
     */
    public void soundOnChars(Object sfx) {
        AudioManager amanager = (AudioManager) getSystemService(AUDIO_SERVICE);

        amanager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
    }

    /**
     * Vibrates for 70 ms, through VibrationEffect from API 26 and through the older call before
     * that.
     */
    public void vibrateOnChars() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));

        } else {
            vibrator.vibrate(70);
        }

    }

    /**
     * Used by the cancel key and by a downward swipe. The pending word is committed before the
     * keyboard is asked to hide, so it is not lost.
     */
    private void handleClose() {
        commitTyped(getCurrentInputConnection());
        requestHideSelf(0);
        mInputView.closing();
    }

    /**
     * Shows the English layout, or its email variant in email fields, sets lngCode to 1 and clears
     * arShift. It plays no feedback and does nothing without an input view.
     */
    public void enableEnglish(int primaryCode) {
        if (mInputView != null) {
            MyLatinKeyboard currentKeyboard = mInputView.getKeyboard();

            if (currentKeyboard == mArabicKeyboard || currentKeyboard == mArabicKeyboardC
                    || currentKeyboard == arSymbolsKeyboard
                    || currentKeyboard == arSymbolsCKeyboard
                    || currentKeyboard == enSymbolsKeyboard
                    || currentKeyboard == enSymbolsCKeyboard
                    || currentKeyboard == emojiKeyboard
                    || currentKeyboard == arsymbols) {

            }
            if (!isEmail) {
                mInputView.setKeyboard(mEngKeyboard);
                setLanguageCode(1);
                lngCode = 1;
            } else {
                mInputView.setKeyboard(mEngKeyboardEmail);
                setLanguageCode(1);
                lngCode = 1;
            }
            arShift = false;
        }

    }

    /**
     * Plays feedback, then shows the Arabic layout, or its email variant in email fields, and sets
     * lngCode to 0. Unlike enableEnglish, it leaves arShift as it is.
     */
    public void enableArabic(int primaryCode) {
        if (mVibrate)
            vibrateOnChars();
        if (mSound)
            soundOnChars(primaryCode);
        if (mInputView != null) {
            MyLatinKeyboard currentKeyboard = mInputView.getKeyboard();
            if (currentKeyboard == mEngKeyboard
                    || currentKeyboard == mEngKeyboardC
                    || currentKeyboard == mEngKeyboardShift
                    || currentKeyboard == enSymbolsKeyboard
                    || currentKeyboard == enSymbolsCKeyboard
                    || currentKeyboard == emojiKeyboard
                    || currentKeyboard == arsymbols
                    || currentKeyboard == mEngKeyboardCEmail
                    || currentKeyboard == mEngKeyboardEmail
                    || currentKeyboard == mArabicKeyboardEmail
                    || currentKeyboard == mEngKeyboardShiftEmail
                    || currentKeyboard == mArabicKeyboardCEmail) {

            }
            if (!isEmail) {
                mInputView.setKeyboard(mArabicKeyboard);

                setLanguageCode(0);
                lngCode = 0;
            } else {
                mInputView.setKeyboard(mArabicKeyboardEmail);
                setLanguageCode(0);
                lngCode = 0;
            }

        }

    }


    /**
     * Has no body; the callers set lngCode themselves.
     */
    public void setLanguageCode(int languageCode) {

    }


    /**
     * From an Arabic symbol layout this returns to the Arabic letters. From any other layout, English
     * included, it goes to arSymbolsKeyboard, or to keyPad in symbol fields. arSymbolsKeyboard is
     * unshifted on entry.
     */
    private void handleModeChange(int primaryCode) {

        if (mVibrate)
            vibrateOnChars();
        if (mSound)
            soundOnChars(primaryCode);
        if (mInputView != null) {
            MyLatinKeyboard currentKeyboard = mInputView.getKeyboard();
            MyLatinKeyboard nextKeyboard;
            if (currentKeyboard == arSymbolsKeyboard
                    || currentKeyboard == arSymbolsCKeyboard
                    || currentKeyboard == arsymbols) {
                if (!isEmail)
                    nextKeyboard = mArabicKeyboard;
                else
                    nextKeyboard = mArabicKeyboardEmail;
            } else {
                if (isSymble) {
                    nextKeyboard = keyPad;
                } else {
                    nextKeyboard = arSymbolsKeyboard;
                }
            }
            if (nextKeyboard == arSymbolsKeyboard) {
                nextKeyboard.setShifted(false);
            }
            mInputView.setKeyboard(nextKeyboard);
            // Clearing arShift stops a later character from pulling the view back to the Arabic
            // letters.
            if (arShift) {
                arShift = false;
            }
        }
    }

    /**
     * -200 shows the English symbols, or keyPad in number, date and phone fields.
     */
    private void handleEngSymbols(int primaryCode) {

        if (mVibrate)
            vibrateOnChars();
        if (mSound)
            soundOnChars(primaryCode);
        if (mInputView != null) {
            MyLatinKeyboard currentKeyboard = mInputView.getKeyboard();
            if (currentKeyboard == enSymbolsKeyboard) {

            }
            if (isSymble) {
                mInputView.setKeyboard(keyPad);
            } else
                mInputView.setKeyboard(enSymbolsKeyboard);
        }
    }

    /**
     * -800 shows the arsymbols layout, or keyPad in number, date and phone fields.
     */
    private void handleArabicSymbols(int primaryCode) {

        if (mVibrate)
            vibrateOnChars();
        if (mSound)
            soundOnChars(primaryCode);
        if (mInputView != null) {
            MyLatinKeyboard currentKeyboard = mInputView.getKeyboard();

            if (currentKeyboard == arsymbols) {

            }
            if (isSymble) {
                mInputView.setKeyboard(keyPad);
            } else
                mInputView.setKeyboard(arsymbols);
        }
    }

    /**
     * -300 shows emojiKeyboard whatever layout is current.
     */
    private void handleEmoji(int primaryCode) {

        if (mVibrate)
            vibrateOnChars();
        if (mSound)
            soundOnChars(primaryCode);
        if (mInputView != null) {
            MyLatinKeyboard currentKeyboard = mInputView.getKeyboard();
            if (currentKeyboard == emojiKeyboard) {

            }
            mInputView.setKeyboard(emojiKeyboard);
        }
    }

    /**
     * Codes -402 and -301 both land here and show assending_order; no feedback is played.
     */
    private void handleAssending() {

        if (mInputView != null) {
            MyLatinKeyboard currentKeyboard = mInputView.getKeyboard();
            if (currentKeyboard == assending_order) {

            }
            mInputView.setKeyboard(assending_order);
        }
    }

    /**
     * The code is narrowed to a char and looked up in the separator string, so a space (32) counts
     * as a separator exactly when the resource string contains a space.
     */
    public boolean isWordSeparator(int code) {
        return mWordSeparators.contains(String.valueOf((char) code));
    }

    public boolean isSpecialSeparator(int code) {
        return mSpecialSeparators.contains(String.valueOf((char) code));

    }

    /**
     * Picks entry 0.
     */
    public void pickDefaultCandidate() {
        pickSuggestionManually(0);
    }

    /**
     * In completion mode the completion at index is committed and the strip is rebuilt from
     * suggestions. Otherwise the strip entry at index is committed through commitTyped with a
     * trailing space.
     */
    public void pickSuggestionManually(int index) {

        if (mCompletionOn && mCompletions != null && index >= 0
                && index < mCompletions.length) {
            CompletionInfo ci = mCompletions[index];
            System.out.println("ci ->->->> " + ci);
            getCurrentInputConnection().commitCompletion(ci);
            if (adapter != null) {
                adapter.clear();
            }
            adapter = new Suggestion_Adapter(suggestions, KeyboardInputMethodService.this, background, textcolor);

            list_suggestion.setAdapter(adapter);
            updateShiftKeyState(getCurrentInputEditorInfo());
            return;
        }

        if (mComposing.length() > 0) {
            System.out.println("index " + index);
            mAutoSpace = "ADD_SPACE";
            commitTyped(getCurrentInputConnection(), index);
        } else if (mComposing.length() == 0) {
            System.out.println("index " + index);
            mAutoSpace = "ADD_SPACE";
            commitTyped(getCurrentInputConnection(), index);
        }
    }

    /**
     * Replaces the field's composing region with the given text; mComposing is left as it was.
     */
    public void updateComposingTextFromUserCorrections(String corrections) {
        if (corrections != null) {
            getCurrentInputConnection().setComposingText(corrections, 1);
        }
    }

    /**
     * Acts only in completion mode, where it picks the first completion.
     */
    @Override
    public void swipeRight() {
        if (mCompletionOn) {
            pickDefaultCandidate();
        }

    }

    /**
     * A left swipe deletes through handleBackspace, like the delete key.
     */
    @Override
    public void swipeLeft() {
        handleBackspace(Keyboard.KEYCODE_DELETE);

    }

    @Override
    public void swipeDown() {
        handleClose();

    }

    @Override
    public void swipeUp() {


    }

    @Override
    public void onPress(int primaryCode) {
        // Key preview stays off for function keys: shift, mode change, 10 newline, 32 space, and
        // the custom layout codes listed. Other keys show a preview only when mPreview is set.
        if (primaryCode == Keyboard.KEYCODE_SHIFT || primaryCode == Keyboard.KEYCODE_MODE_CHANGE || primaryCode == -11
                || primaryCode == -12 || primaryCode == -14
                || primaryCode == -17 || primaryCode == -15
                || primaryCode == 10 || primaryCode == 32
                || primaryCode == -100 || primaryCode == -200
                || primaryCode == -16) {
            mInputView.setPreviewEnabled(false);
        } else {

            try {
                if (mPreview) {
                    mInputView.setPreviewEnabled(true);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Preview goes off after each key, so onPress decides afresh for the next one.
     */
    @Override
    public void onRelease(int primaryCode) {
        mInputView.setPreviewEnabled(false);

    }

    /**
     * A change to any key reloads all three preference groups.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        loadPreferences();
        loadPreviewPreferences();
        loadAutocompletionPreferences();
    }

    private void loadPreferences() {

    }

    private void loadPreviewPreferences() {

    }

    private void loadAutocompletionPreferences() {

    }

    /**
     * Called with its position when a strip row is tapped. The completion branch has no return, so
     * commitTyped still runs for the same index after a completion is committed. For example,
     * tapping row 2 of ["hello", "help", "hel"] commits "hel " with a space.
     */
    public void settext(int index) {

        if (mCompletionOn && mCompletions != null && index >= 0
                && index < mCompletions.length) {
            CompletionInfo ci = mCompletions[index];
            System.out.println("ci ->->->> " + ci);
            getCurrentInputConnection().commitCompletion(ci);
            if (null != mCandidateView) {
                mCandidateView.clear();
            }
            updateShiftKeyState(getCurrentInputEditorInfo());
        }

        if (mComposing.length() > 0) {
            System.out.println("index " + index);
            mAutoSpace = "ADD_SPACE";
            commitTyped(getCurrentInputConnection(), index);

        } else if (mComposing.length() == 0) {
            System.out.println("index " + index);
            mAutoSpace = "ADD_SPACE";
            commitTyped(getCurrentInputConnection(), index);

        }
    }

    public void down_keyboard() {

    }

    /**
     * Adapter for the suggestion strip. It keeps the caller's list by reference, so add, clear and
     * updateWordsList change that list as well.
     */
    public class Suggestion_Adapter extends RecyclerView.Adapter {
        private List<String> mData;
        private int txtcolor;
        Drawable color;
        private Context context;


        public void add(List<String> item) {
            mData.addAll(item);
            notifyDataSetChanged();
        }

        public void clear() {
            mData.clear();
            notifyDataSetChanged();
        }


        Suggestion_Adapter(List<String> data, Context context, Drawable color, int txtcolor) {

            this.mData = data;
            this.context = context;
            this.color = color;
            this.txtcolor = txtcolor;
        }

        /**
         * Each row inflates row_country without attaching it to the parent, as RecyclerView
         * requires.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DataViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_country, parent, false));

        }

        /**
         * Sets each row's text and text colour from the list entry at that position.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof DataViewHolder) {
                final DataViewHolder dataViewHolder = (DataViewHolder) holder;
                dataViewHolder.wordsTxt.setTextColor(txtcolor);

                dataViewHolder.wordsTxt.setText(mData.get(position));

            }
        }

        /**
         * Clears the old list before switching to newlist, so the list the previous owner passed
         * in ends up empty as well.
         */
        public void updateWordsList(List<String> newlist, Context context, Drawable color, int txtcolor) {
            mData.clear();
            this.mData = newlist;
            this.context = context;
            this.color = color;
            this.txtcolor = txtcolor;
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return mData.size();
        }


        class DataViewHolder extends RecyclerView.ViewHolder {
            TextView wordsTxt;

            /**
             * getLayoutPosition is read at click time, so the index reflects the row's current
             * place even after the data changes.
             */
            DataViewHolder(final View itemView) {
                super(itemView);
                wordsTxt = itemView.findViewById(R.id.words);
                wordsTxt.setOnClickListener(new View.OnClickListener() {
                    private static final String EXTRA_COUNTRY = "Clicked";

                    @Override
                    public void onClick(View v) {
                        Sugession_clicked = true;
                        settext(getLayoutPosition());

                    }
                });
            }


        }
    }

    /**
     * Receives the result of an ordered broadcast and keeps the preferred language and the
     * supported languages from its result extras. getResultExtras(true) returns an empty Bundle
     * rather than null, so the key checks are enough, and an absent key keeps the previous value.
     */
    public class LanguageDetailsChecker extends BroadcastReceiver {
        private static final String TAG = "LanguageDetailsChecker";
        private String languagePreference;
        private List<String> supportedLanguages = new ArrayList<>();

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final Bundle results = getResultExtras(true);
            if (results.containsKey(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE)) {
                languagePreference = results.getString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE);
            }
            if (results.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
                supportedLanguages = results.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
            }
        }
    }
}
