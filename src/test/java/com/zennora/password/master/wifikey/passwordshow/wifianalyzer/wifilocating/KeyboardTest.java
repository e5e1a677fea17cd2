/*
 * Drives the input-method service under Robolectric. Every test but the last builds an EditText in
 * a bare activity and gets a KeyboardInputMethodService bound to it from KeyboardHost.focus. It
 * then presses key codes with press or type and checks the field's text, the keys on the current
 * layout, and service fields such as lngCode and mComposing. Editor actions reaching a field are
 * appended to the shared actions list by the listener that field() installs, so the enter-key test
 * reads the newest entry. The last test calls StringUtility directly to check how suggestions are
 * cased.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating;

import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.KeyboardHost.key;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.KeyboardHost.press;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.KeyboardHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.keyboardutils.StringUtility;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.keyboardutils.VoiceRecognitionPopup;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.services.KeyboardInputMethodService;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.services.MyLatinKeyboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Typing with the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    /**
     * One activity per test instance; field() replaces its whole content view on every call, so
     * inside a loop only the newest field is attached.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Editor action IDs from every field made by field(), in arrival order; it is never cleared,
     * so checks read the last entry.
     */
    private final List<Integer> actions = new ArrayList<>();

    @Before
    public void popupClosed() {
        // The flag is static on VoiceRecognitionPopup, so it is set here before each test rather
        // than relying on a value left by an earlier one.
        VoiceRecognitionPopup.close = true;
    }

    /**
     * Builds a field with the given input type and IME options, makes it the activity's only
     * content and hooks it to the actions list.
     */
    private EditText field(int inputType, int imeOptions) {
        EditText field = new EditText(host);
        field.setInputType(inputType);
        field.setImeOptions(imeOptions);
        // List.add returns true, so the negation returns false: the action is recorded but
        // reported as not handled.
        field.setOnEditorActionListener((view, action, event) -> !actions.add(action));
        host.setContentView(field);
        return field;
    }

    /**
     * Plain single-line text field whose enter key asks for Done.
     */
    private EditText text() {
        return field(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Fails on the first code with no key on the layout now shown, putting every current key label
     * in the message.
     */
    private static void has(KeyboardInputMethodService keyboard, int... codes) {
        for (int code : codes) {
            assertNotNull("key " + code + " on " + KeyboardHost.labels(keyboard), key(keyboard, code));
        }
    }

    @Test
    public void typesEnglishWithOneCapitalAndCapsLock() throws Exception {
        // Checks that the layout fits the window before typing. It then checks shift for one
        // capital, and the -11 and -12 pair for capitals over several letters.
        EditText field = text();
        KeyboardInputMethodService keyboard = KeyboardHost.focus(field);
        // The keyboard's window as Android laid it out: the key rows show whole, on the screen.
        Rect shown = new Rect();
        assertTrue("the keys show in the window", keyboard.mInputView.getGlobalVisibleRect(shown));
        // Visible height equal to the keyboard's height means no row is cut off.
        assertEquals(keyboard.mInputView.getKeyboard().getHeight(), shown.height());
        // Every MyLatinKeyboard field of the service is found by reflection, including layouts not
        // showing now. Each key must end within the visible width, and null layouts are skipped.
        for (Field layout : KeyboardInputMethodService.class.getDeclaredFields()) {
            layout.setAccessible(true);
            if (layout.getType() == MyLatinKeyboard.class && layout.get(keyboard) != null) {
                for (Keyboard.Key key : ((Keyboard) layout.get(keyboard)).getKeys()) {
                    assertTrue(layout.getName() + " " + key.label, key.x + key.width <= shown.width());
                }
            }
        }
        type(keyboard, "Hello world");
        assertEquals("Hello world", field.getText().toString());

        // Shift lasts for one letter: after 'A' the layout is back to lower case, as the 'a' key
        // shows.
        press(keyboard, Keyboard.KEYCODE_SHIFT);
        press(keyboard, 'A');
        has(keyboard, 'a', Keyboard.KEYCODE_SHIFT);
        press(keyboard, Keyboard.KEYCODE_SHIFT);
        // After -11 both B and C come out as capitals, and the 'D' and -12 keys are on the layout.
        // The capitals therefore last until -12 is pressed, and the final 'd' is lower case.
        press(keyboard, -11);
        press(keyboard, 'B');
        press(keyboard, 'C');
        has(keyboard, 'D', -12);
        press(keyboard, -12);
        press(keyboard, 'd');
        assertEquals("Hello worldABCd", field.getText().toString());
    }

    @Test
    public void switchesToArabicAndBack() {
        EditText field = text();
        KeyboardInputMethodService keyboard = KeyboardHost.focus(field);
        // The button's label names the language it switches to: the Arabic label while English is
        // on, and the English label once lngCode is 0.
        Button language = keyboard.btnSwitchLanguage;
        assertEquals(host.getString(R.string.label_arabic), language.getText().toString());
        language.performClick();
        assertEquals(0, keyboard.lngCode);
        assertEquals(host.getString(R.string.eng_ime), language.getText().toString());
        // The Arabic word is typed and then 0x64E is pressed after -100. The -100 key is still on
        // the layout next to 'ب', so the page stays Arabic.
        type(keyboard, "سلام");
        press(keyboard, -100);
        press(keyboard, 0x64E);
        has(keyboard, 'ب', -100);
        // -15 returns lngCode to 1, and "ok" follows the mark directly with no space added, as the
        // expected text shows.
        press(keyboard, -15);
        assertEquals(1, keyboard.lngCode);
        type(keyboard, "ok");
        assertEquals("a mark ends the word once", "سلامَok", field.getText().toString());
        // Two clicks go to Arabic and back, ending on the English layout with its 'q' key.
        language.performClick();
        language.performClick();
        has(keyboard, 'q');
    }

    @Test
    public void symbolPagesLeadOnAndBack() {
        EditText field = text();
        KeyboardInputMethodService keyboard = KeyboardHost.focus(field);
        // The presses follow the pages in turn. -200 leads to the digits, where shift reaches '~'
        // and shift again returns to '1'. -300 leads to the emoji, -15, -14 and mode change lead
        // to the Arabic digit, and -800 leads to '«'. A last mode change shows the Arabic letters.
        press(keyboard, -200);
        press(keyboard, '1');
        press(keyboard, Keyboard.KEYCODE_SHIFT);
        press(keyboard, '~');
        press(keyboard, Keyboard.KEYCODE_SHIFT);
        has(keyboard, '1');
        press(keyboard, -300);
        press(keyboard, 0x1F600);
        press(keyboard, -15);
        press(keyboard, -14);
        press(keyboard, Keyboard.KEYCODE_MODE_CHANGE);
        press(keyboard, '١');
        press(keyboard, -800);
        press(keyboard, '«');
        press(keyboard, Keyboard.KEYCODE_MODE_CHANGE);
        has(keyboard, 'ب');
        // 0x1F600 lies above 0xFFFF, so it lands in the field as the two UTF-16 units D83D and
        // DE00 between '~' and '١'.
        assertEquals("1~\uD83D\uDE00١«", field.getText().toString());
    }

    @Test
    public void numberFieldsGetTheKeypad() {
        // A number input type brings a layout without letters: there is no 'q' key, yet digits
        // still type.
        EditText field = field(InputType.TYPE_CLASS_NUMBER, EditorInfo.IME_ACTION_DONE);
        KeyboardInputMethodService keyboard = KeyboardHost.focus(field);
        assertNull(key(keyboard, 'q'));
        type(keyboard, "42");
        assertEquals("42", field.getText().toString());
    }

    @Test
    public void emailFieldsHaveDomainKeys() {
        EditText field = field(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, EditorInfo.IME_ACTION_DONE);
        KeyboardInputMethodService keyboard = KeyboardHost.focus(field);
        type(keyboard, "me@mail");
        // -46 appends ".com" to the typed text. The loop clears the field before each other domain
        // code so that each inserted text is checked alone.
        press(keyboard, -46);
        assertEquals("me@mail.com", field.getText().toString());
        int[] domains = {-47, -48, -49, -50, -51, -52, -53, -54};
        String[] texts = {".gov", ".go.us", ".edu", ".or.us", ".org", ".co.us", ".net", ".us"};
        for (int i = 0; i < domains.length; i++) {
            field.setText("");
            press(keyboard, domains[i]);
            assertEquals(texts[i], field.getText().toString());
        }
        // In an email field the language button does not switch: lngCode stays 1.
        keyboard.btnSwitchLanguage.performClick();
        assertEquals("language stays in email fields", 1, keyboard.lngCode);
    }

    @Test
    public void enterRunsTheFieldsActionOrBreaksTheLine() {
        // For each action the enter key is labelled with its name. Pressing it hands that action
        // ID to the field's listener and leaves the typed text unchanged.
        int[] options = {EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE};
        String[] labels = {"Go", "Next", "Send", "Search", "Done"};
        for (int i = 0; i < options.length; i++) {
            EditText field = field(InputType.TYPE_CLASS_TEXT, options[i]);
            KeyboardInputMethodService keyboard = KeyboardHost.focus(field);
            assertEquals(labels[i], key(keyboard, Keyboard.KEYCODE_DONE).label.toString());
            type(keyboard, "ab");
            press(keyboard, Keyboard.KEYCODE_DONE);
            assertEquals(options[i], (int) actions.get(actions.size() - 1));
            assertEquals("ab", field.getText().toString());
        }
        // A multi-line field with IME_ACTION_NONE gets a ⏎ enter key that inserts a newline
        // instead of sending an editor action.
        EditText note = field(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, EditorInfo.IME_ACTION_NONE);
        KeyboardInputMethodService keyboard = KeyboardHost.focus(note);
        assertEquals("⏎", key(keyboard, Keyboard.KEYCODE_DONE).label.toString());
        type(keyboard, "hi");
        press(keyboard, Keyboard.KEYCODE_DONE);
        type(keyboard, "yo");
        assertEquals("hi\nyo", note.getText().toString());
    }

    @Test
    public void deleteShortensTheWordOrTheText() {
        EditText field = text();
        KeyboardInputMethodService keyboard = KeyboardHost.focus(field);
        // Delete on an empty field leaves it empty. With text typed, delete first shortens
        // mComposing, the word after the last space. Once that is empty, the next delete removes
        // committed text: "Hi yes" becomes "Hi ye", then "Hi ", then "Hi".
        press(keyboard, Keyboard.KEYCODE_DELETE);
        assertEquals("", field.getText().toString());
        type(keyboard, "Hi yes");
        press(keyboard, Keyboard.KEYCODE_DELETE);
        assertEquals("Hi ye", field.getText().toString());
        assertEquals("ye", keyboard.mComposing.toString());
        press(keyboard, Keyboard.KEYCODE_DELETE);
        press(keyboard, Keyboard.KEYCODE_DELETE);
        assertEquals("", keyboard.mComposing.toString());
        press(keyboard, Keyboard.KEYCODE_DELETE);
        assertEquals("Hi", field.getText().toString());
    }

    @Test
    public void hardwareKeysTypeThroughTheKeyboard() {
        EditText field = text();
        KeyboardInputMethodService keyboard = KeyboardHost.focus(field);
        // Hardware O and K are sent as a down and an up each, and onKeyDown must return true to
        // show the service consumed them. The result after DEL shows that the first letter came
        // out upper case and that the delete removed the second letter.
        for (int code : new int[]{KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_K}) {
            assertTrue(keyboard.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
            keyboard.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        assertTrue(keyboard.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
        assertEquals("O", field.getText().toString());
        // For enter, onKeyDown returns false, leaving the event to the application.
        assertTrue("enter goes to the app", !keyboard.onKeyDown(KeyEvent.KEYCODE_ENTER,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
    }

    @Test
    public void theStripShowsTheWordBeingTypedAndATapCommitsIt() {
        EditText field = text();
        KeyboardInputMethodService keyboard = KeyboardHost.focus(field);
        // The prediction strip stays hidden until a word is being composed. While it shows, the
        // buttons_top row is hidden in its place.
        RecyclerView strip = keyboard.mainlayout.findViewById(R.id.prediction);
        assertEquals(View.INVISIBLE, strip.getVisibility());
        type(keyboard, "Wif");
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.INVISIBLE, keyboard.mainlayout.findViewById(R.id.buttons_top).getVisibility());
        // A RecyclerView only creates children during layout, so the strip is measured and laid
        // out by hand at 480 by 48.
        strip.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 480, 48);
        TextView word = (TextView) strip.getChildAt(0);
        assertEquals("Wif", word.getText().toString());
        // The suggestion text must be black so it reads against the keys' background.
        assertEquals("readable on the keys' background", Color.BLACK, word.getCurrentTextColor());
        // Tapping the suggestion commits it followed by a space.
        word.performClick();
        assertEquals("Wif ", field.getText().toString());

        // Starting input on a new field hides the strip and brings buttons_top back.
        KeyboardHost.start(keyboard, field(InputType.TYPE_CLASS_NUMBER, EditorInfo.IME_ACTION_DONE));
        assertEquals("a new field starts with an empty strip", View.INVISIBLE, strip.getVisibility());
        assertEquals(View.VISIBLE, keyboard.mainlayout.findViewById(R.id.buttons_top).getVisibility());
    }

    @Test
    public void suggestionsTakeTheCaseOfWhatWasTyped() {
        // Suggestions take their case from the typed prefix. An all-capital prefix gives an
        // all-capital word, and a leading capital gives a leading capital. A lower-case prefix
        // keeps the suggestion's own mixed case.
        assertEquals("HELLO", StringUtility.normalizeWordCasePreserve("HEL", "hello"));
        assertEquals("Hello", StringUtility.normalizeWordCasePreserve("Hel", "hello"));
        assertEquals("iPhone", StringUtility.normalizeWordCasePreserve("ip", "iPhone"));
    }
}
