/*
 * Produces an uppercase hexadecimal message digest of a string, using either MD5 or the platform's
 * "SHA" algorithm through MessageDigest. Each public method turns null into the empty string and
 * wraps the checked missing-algorithm exception in a RuntimeException. It then passes the string
 * to a private chain that digests its bytes and hex-encodes the result.
 */
package com.welvivan.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	public static final String encryptMD5(String s) {
		try {
			if (s == null) {
				s = "";
			}
			return encrypt(s, "MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	public static final String encryptSHA(String s) {
		try {
			if (s == null) {
				s = "";
			}
			return encrypt(s, "SHA");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	private static final String encrypt(String s, String algorithm) throws NoSuchAlgorithmException {
		// getBytes() with no argument uses the platform default charset, so non-ASCII input hashes
		// according to that charset.
		return toHexString(encrypt(s.getBytes(), algorithm));
	}

	private static final byte[] encrypt(byte[] bytes, String algorithm) throws NoSuchAlgorithmException {
		MessageDigest messagedigest = MessageDigest.getInstance(algorithm);
		messagedigest.reset();
		messagedigest.update(bytes);
		return messagedigest.digest();
	}

	private static final String toHexString(byte[] bytes) {
		StringBuffer buffer = new StringBuffer(bytes.length << 1);
		for (int i = 0, size = bytes.length; i < size; i++) {
			// Masking with 0xFF turns a negative byte such as -1 into 255 ("ff" rather than
			// "ffffffff"); a value like 10 gives "a" and is padded to "0a", so each byte yields
			// exactly two characters.
			String s = Integer.toHexString(bytes[i] & 0xFF);
			if (s.length() == 1) {
				s = '0' + s;
			}
			buffer.append(s);
		}
		return buffer.toString().toUpperCase();
	}
}
