package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.services.KeyboardInputMethodService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the keyboard the way Android does when a text field gets focus (README: "Type with the
 * keyboard"), types -Dkeys on its keys, prints the field's text and saves the keyboard's whole
 * window, as Android laid it out, to target/screens/Keyboard.png. -Dfield picks the field:
 * text (default), email, number or phone. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardLauncher {
    @Test
    public void type() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(host);
        switch (System.getProperty("field", "text")) {
            case "email":
                field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case "number":
                field.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "phone":
                field.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            default:
                field.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        host.setContentView(field);
        KeyboardInputMethodService keyboard = KeyboardHost.focus(field);
        KeyboardHost.type(keyboard, System.getProperty("keys", "Hello world"));
        System.out.println("Layout: " + KeyboardHost.labels(keyboard));
        System.out.println("Field: " + field.getText());
        System.out.println("Screenshot: " + AppLauncher.screenshot(keyboard.getWindow().getWindow().getDecorView(), "Keyboard"));
    }
}
