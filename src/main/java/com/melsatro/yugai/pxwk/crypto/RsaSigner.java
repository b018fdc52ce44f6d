/*
 * Produces an RSA signature over a string with SHA1withRSA, taking the private key as
 * Base64-encoded PKCS#8 and returning the signature as Base64.
 */
package com.melsatro.yugai.pxwk.crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * @类说明: RSA签名类
 */
public class RsaSigner {

	private static final String KEY_ALGORITHM = "RSA";
	private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";
	private static final String CHARSET_NAME = "UTF-8";
	
	/**
	 * Signs the UTF-8 bytes of data. Any failure, including a key that does not decode or parse,
	 * is printed and yields null instead of being thrown.
	 */
	public static String sign(String data, String privateKey) {
		try {
			PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
			KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
			PrivateKey priKey = keyFactory.generatePrivate(pkcs8KeySpec);
			Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
			signature.initSign(priKey);
			signature.update(data.getBytes(CHARSET_NAME));
			return Base64Codec.encode(signature.sign());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
