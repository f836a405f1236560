/*
 * Field checks, plus the user-facing messages the forms show when a check fails; the tests compare
 * toasts against these constants. Every check treats null as invalid and ignores surrounding
 * blanks.
 */
package com.utilities;

import android.util.Patterns;

public class Validation {

    /**
     * These are the exact toast texts; the tests read them from here rather than repeating them.
     */
    public static final String enter_email_mobile = "Please enter email or mobile number";
    public static final String password_not_empty = "Please enter password";
    public static final String first_name_not_empty = "Please enter first name";
    public static final String last_name_not_empty = "Please enter last name";
    public static final String email_not_empty = "Please enter email";
    public static final String email_not_valid = "Please enter a valid email";
    public static final String mobile_not_start_with_0 = "Mobile number must not start with 0 or +";
    public static final String mobile_not_valid = "Please enter a valid mobile number";
    public static final String cpassword_not_empty = "Please enter confirm password";
    public static final String password_cpassword_not_match = "Password and confirm password do not match";
    public static final String accept_t_c = "Please accept the terms and conditions";
    public static final String enter_opt = "Please enter OTP";
    public static final String old_password = "Please enter old password";
    public static final String new_password = "Please enter new password";
    public static final String confirm_password = "Please enter confirm password";
    public static final String new_password_confirm_password = "New password and confirm password do not match";
    public static final String suggestion_name_error = "Please enter your name";
    public static final String enter_suggestion = "Please enter your suggestion";

    public static boolean isValidText(String text) {
        // Null, "" and "   " all fail; any non-blank character passes.
        return text != null && text.trim().length() > 0;
    }

    public static boolean isValidEmail(String email) {
        return isValidText(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * At least minLength characters, not counting surrounding blanks.
     */
    public static boolean isValidPassword(String password, int minLength) {
        // For minLength 6, "  ab12  " trims to four characters and fails.
        return isValidText(password) && password.trim().length() >= minLength;
    }

    /**
     * Exactly length digits.
     */
    public static boolean isValiPhoneNumber(String number, int length) {
        // For length 10, " 9876500001 " passes, while "+919876500001" fails on its length alone.
        return number != null && number.trim().length() == length && number.trim().matches("[0-9]+");
    }
}
