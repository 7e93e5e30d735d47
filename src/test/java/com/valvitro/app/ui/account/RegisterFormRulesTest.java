package com.valvitro.app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valvitro.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The phone, password and e-mail rules (StringUtils, InputFilterUtils) as the registration form
 * applies them.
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
        mForm = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        field(R.id.edit_reg_phone).setText("13800000001");
        field(R.id.edit_reg_code).setText("123456");
        field(R.id.edit_reg_password).setText("abc123");
        field(R.id.edit_reg_name).setText("李雷");
        field(R.id.edit_reg_mail).setText("lilei@mail.example");
    }

    @Test
    public void filtersKeepPhoneDigitsAndPasswordLettersAndDigits() {
        field(R.id.edit_reg_phone).setText("138-0000-0001-99");
        field(R.id.edit_reg_password).setText("ab c!12");
        assertEquals("13800000001", field(R.id.edit_reg_phone).getText().toString());
        assertEquals("abc12", field(R.id.edit_reg_password).getText().toString());
    }

    @Test
    public void completeFormPasses() {
        assertTrue(mForm.validation(true));
        assertNull(field(R.id.edit_reg_mail).getError());
    }

    @Test
    public void phoneMustBeElevenDigitsStartingWithOne() {
        field(R.id.edit_reg_phone).setText("23800000001");
        assertFalse(mForm.validation(false));
        field(R.id.edit_reg_phone).setText("1380000000");
        assertFalse(mForm.validation(false));
        assertEquals(mForm.getString(R.string.phone_style_error), field(R.id.edit_reg_phone).getError().toString());
    }

    @Test
    public void shortPasswordAndBadMailAreRefused() {
        field(R.id.edit_reg_password).setText("abc12");
        assertFalse(mForm.validation(true));
        assertEquals(mForm.getString(R.string.passwrod_style_error), field(R.id.edit_reg_password).getError().toString());

        field(R.id.edit_reg_password).setText("abc123");
        field(R.id.edit_reg_mail).setText("lilei@mail");
        assertFalse(mForm.validation(true));
        assertEquals(mForm.getString(R.string.email_style_error), field(R.id.edit_reg_mail).getError().toString());
    }
}
