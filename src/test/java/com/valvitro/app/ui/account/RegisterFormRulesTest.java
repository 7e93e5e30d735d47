/*
 * Checks, through a Robolectric-built RegisterActivity, that the registration form's input filters
 * strip characters as text is set and that validation refuses a malformed e-mail. setUp fills
 * every field with valid values, so each test changes one field and any failure comes from that
 * field alone.
 */
package com.valvitro.app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.valvitro.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The input filters and the e-mail rule (InputFilterUtils, StringUtils) as the registration form
 * applies them; the phone and password rules are in AccountJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RegisterFormRulesTest {

    private RegisterActivity mForm;

    private EditText field(int id) {
        return (EditText) mForm.findViewById(id);
    }

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so the views the tests
        // look up exist and are attached.
        mForm = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        field(R.id.edit_reg_phone).setText("13800000001");
        field(R.id.edit_reg_code).setText("123456");
        field(R.id.edit_reg_password).setText("abc123");
        field(R.id.edit_reg_name).setText("李雷");
        field(R.id.edit_reg_mail).setText("lilei@mail.example");
    }

    @Test
    public void filtersKeepPhoneDigitsAndPasswordLettersAndDigits() {
        // The phone filter drops the dashes and then keeps only 11 digits: "1380000000199" becomes
        // "13800000001".
        field(R.id.edit_reg_phone).setText("138-0000-0001-99");
        // The space and "!" are dropped, so "ab c!12" becomes "abc12".
        field(R.id.edit_reg_password).setText("ab c!12");
        assertEquals("13800000001", field(R.id.edit_reg_phone).getText().toString());
        assertEquals("abc12", field(R.id.edit_reg_password).getText().toString());
    }

    @Test
    public void badMailIsRefused() {
        // A domain with no dot-separated part is expected to fail the e-mail rule.
        field(R.id.edit_reg_mail).setText("lilei@mail");
        assertFalse(mForm.validation(true));
        // The refusal must also show up as the email_style_error text set as the mail field's
        // error.
        assertEquals(mForm.getString(R.string.email_style_error), field(R.id.edit_reg_mail).getError().toString());
    }
}
