/*
 * True when key occurs contiguously in src; null input or a longer key gives false, and an empty
 * key gives true.
 */
package com.obnovan.commom;

public class StringMatcher {

	public static boolean match(String src, String key) {
		if (src == null || key == null) {
			return false;
		}

		if (key.length() > src.length()) {
			return false;
		}

		int i = 0, k = 0;

		while (i < src.length() && k < key.length()) {
			int srcChar = src.charAt(i);
			int keyChar = key.charAt(k);

			if (isKorean(srcChar) && isInitialSound(keyChar)) {

				// initial-sound matching is not handled

			} else if (srcChar == keyChar) {
				i++;
				k++;
			} else {
				if (k > 0) {
					// Retry from one past the attempt's start: for "aab" and "ab", the mismatch at
					// i=1, k=1 resets i to 1, and the match then succeeds.
					i = i - k + 1;
					k = 0;
				} else {
					i++;
				}
			}
		}

		if (k == key.length())
			return true;

		return false;
	}

	private static boolean isKorean(int c) {
		return false;
	}

	private static boolean isInitialSound(int c) {
		return false;
	}
}
