/*
 * Robolectric tests that drive the keyboard input method service against EditText fields hosted in
 * a live Activity, covering voice typing and sending an image. KeyboardHost.focus binds the
 * keyboard to a field and returns the service, whose views, speech recognizer and private popup
 * the tests then poke and inspect. VoiceRecognitionPopup.close is static state shared by every
 * test, so it is reset before each one.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.ContentInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.keyboardutils.VoiceRecognitionPopup;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.services.KeyboardInputMethodService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Voice typing and rich content from the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAndContentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance per test, so each test gets its own fully set-up Activity to
     * host its fields.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void popupClosed() {
        // The popup flag is static and outlives a test; resetting it to true means a test that
        // opens the popup proves the change by seeing false.
        VoiceRecognitionPopup.close = true;
    }

    /**
     * Each call replaces the Activity's content view, so only the most recently made field is
     * attached.
     */
    private EditText field() {
        EditText field = new EditText(host);
        field.setInputType(InputType.TYPE_CLASS_TEXT);
        host.setContentView(field);
        return field;
    }

    /**
     * Registers a service that answers RecognitionService.SERVICE_INTERFACE, so the package
     * manager reports a speech recognizer; withoutARecognizerTheMicSaysSo leaves this out to reach
     * the unsupported path.
     */
    private void installRecognizer() {
        ComponentName service = new ComponentName("org.example.voice", "org.example.voice.Recognizer");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
    }

    @Test
    public void theMicShowsThePopupListensAndTypesWhatWasSaid() {
        installRecognizer();
        EditText field = field();
        KeyboardInputMethodService keyboard = KeyboardHost.focus(field);
        View mic = keyboard.mainlayout.findViewById(R.id.mic);
        mic.performClick();
        // The popup is a private field of the service, so it is read by reflection.
        PopupWindow popup = ReflectionHelpers.getField(keyboard, "voice_popup");
        assertTrue(popup.isShowing());
        assertTrue("the popup gets a height over the keys", popup.getHeight() > 0);
        assertFalse(VoiceRecognitionPopup.close);
        // Robolectric's SpeechRecognizer shadow keeps the last intent passed to startListening,
        // which shows what the mic asked for.
        Intent listening = shadowOf(keyboard.mSpeechRecognizer).getLastRecognizerIntent();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listening.getAction());
        assertEquals("en-US", listening.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Bundle results = new Bundle();
        // The key is the value of SpeechRecognizer.RESULTS_RECOGNITION, where the recognizer puts
        // its best guesses.
        results.putStringArrayList("results_recognition", new ArrayList<>(Collections.singletonList("hello there")));
        shadowOf(keyboard.mSpeechRecognizer).triggerOnResults(results);
        View content = popup.getContentView();
        // Comma, space, dot, dot, then backspace: the backspace takes off the second dot, so the
        // text ends in ", ." after the spoken words.
        for (int button : new int[]{R.id.voice_comma, R.id.voice_space, R.id.voice_dot, R.id.voice_dot, R.id.voice_backspace}) {
            content.findViewById(button).performClick();
        }
        Screens.idle(0);
        assertEquals("hello there , .", field.getText().toString());

        content.findViewById(R.id.voice_stop).performClick();
        // A recognizer that was never started: only Start can give it the mic's intent.
        keyboard.mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(keyboard);
        content.findViewById(R.id.voice_start).performClick();
        assertSame(listening, shadowOf(keyboard.mSpeechRecognizer).getLastRecognizerIntent());

        // A second tap on the mic while the popup is open closes it, which sets the static flag
        // back to true.
        mic.performClick();
        assertTrue(VoiceRecognitionPopup.close);
        // Switching the keyboard language changes the language the next mic tap asks the
        // recognizer for, here from en-US to ar.
        keyboard.btnSwitchLanguage.performClick();
        mic.performClick();
        assertEquals("ar", shadowOf(keyboard.mSpeechRecognizer).getLastRecognizerIntent()
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void withoutARecognizerTheMicSaysSo() {
        // No recognizer is installed here, so the mic should refuse rather than open the popup.
        KeyboardInputMethodService keyboard = KeyboardHost.focus(field());
        keyboard.mainlayout.findViewById(R.id.mic).performClick();
        assertEquals(app.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        assertTrue(VoiceRecognitionPopup.close);
    }

    @Test
    public void anImageGoesToAnEditorThatTakesItElseIsShared() throws Exception {
        File image = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        }
        EditText field = field();
        List<ContentInfo> received = new ArrayList<>();
        // The field accepts only image/jpeg; returning null tells the platform that all of the
        // content was consumed.
        field.setOnReceiveContentListener(new String[]{"image/jpeg"}, (view, payload) -> {
            received.add(payload);
            return null;
        });
        KeyboardInputMethodService keyboard = KeyboardHost.focus(field);
        keyboard.send(image, "Photo", "A photo", false, false);
        assertEquals(1, received.size());
        Uri uri = received.get(0).getClip().getItemAt(0).getUri();
        // The image reaches the field as a content URI from a FileProvider with this authority,
        // not as a file path.
        assertEquals("com.example.khmerfinal_w.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("photo.jpg"));

        // A new field with no content listener cannot take the image, so the keyboard falls back
        // to starting an ACTION_SEND share carrying the same URI.
        KeyboardInputMethodService plain = KeyboardHost.focus(field());
        plain.send(image, "Photo", "A photo", false, false);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
