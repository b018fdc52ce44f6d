/*
 * Checks the Utils helpers that need no screen: password and phone rules, phone masking, MD5,
 * two-decimal money, saved preferences and empty text fields. It also checks that RsaSigner's
 * output verifies as SHA1withRSA under the matching public key.
 */
package com.melsatro.yugai.pxwk;

import android.widget.EditText;

import com.melsatro.yugai.pxwk.crypto.Base64Codec;
import com.melsatro.yugai.pxwk.crypto.RsaSigner;
import com.melsatro.yugai.pxwk.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules of Utils that stand alone, and the payment signer. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void passwordAndPhoneRules() {
        // Passwords must mix letters and digits. All letters, an underscore, or the 17-character
        // string are each refused.
        assertTrue(Utils.isPass("abc123"));
        assertFalse(Utils.isPass("abcdef"));
        assertFalse(Utils.isPass("abc_123"));
        assertFalse(Utils.isPass("a1b2c3d4e5f6g7h8i"));
        // A phone number with 4 after the leading 1 is refused, and so is a 10-digit number.
        assertTrue(Utils.isPhoneNumberValid("13812345678"));
        assertFalse(Utils.isPhoneNumberValid("14812345678"));
        assertFalse(Utils.isPhoneNumberValid("1381234567"));
        // Masking keeps the first three and the last four of the 11 digits.
        assertEquals("138***5678", Utils.subPhone("13812345678"));
    }

    @Test
    public void md5AndMoney() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Utils.MD5("123456"));
        assertEquals("3.00", Utils.saveTwoDouble(3));
        // 0.375 gives 0.38, so the third decimal is rounded, not cut off.
        assertEquals("0.38", Utils.saveTwoDouble(0.375));
    }

    @Test
    public void savedDataAndEmptyFields() {
        Utils.saveData(RuntimeEnvironment.getApplication(), Collections.singletonMap("phone", "13812345678"));
        assertEquals("13812345678", Utils.takeData(RuntimeEnvironment.getApplication(), "phone"));
        // A key that was never saved reads as null.
        assertNull(Utils.takeData(RuntimeEnvironment.getApplication(), "never"));
        EditText filled = new EditText(RuntimeEnvironment.getApplication());
        filled.setText("x");
        EditText empty = new EditText(RuntimeEnvironment.getApplication());
        assertFalse(Utils.isEmptyEdit(filled));
        // With several fields, isEmptyEdit is true if any one of them is empty.
        assertTrue(Utils.isEmptyEdit(filled, empty));
    }

    @Test
    public void rsaSignatureVerifies() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // The private key goes in as Base64 of its PKCS#8 encoding, and the Base64 signature that
        // comes back must verify over the UTF-8 bytes of the same text.
        String signed = RsaSigner.sign("订单=1&金额=2.00", Base64Codec.encode(pair.getPrivate().getEncoded()));
        Signature verifier = Signature.getInstance("SHA1WithRSA");
        verifier.initVerify(pair.getPublic());
        verifier.update("订单=1&金额=2.00".getBytes("UTF-8"));
        assertTrue(verifier.verify(Base64Codec.decode(signed)));
        // A key that cannot be parsed gives null rather than throwing.
        assertNull(RsaSigner.sign("x", "not a key"));
    }
}
