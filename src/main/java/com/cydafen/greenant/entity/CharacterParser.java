package com.cydafen.greenant.entity;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Turns text into pinyin: each Chinese character becomes its first reading, lowercase without
 * tone; other characters are kept.
 */
public class CharacterParser {
	private static CharacterParser instance = new CharacterParser();

	public static CharacterParser getInstance() {
		return instance;
	}

	public String getSpelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		for (char c : chs.toCharArray()) {
			String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
			buffer.append(readings == null ? String.valueOf(c)
					: readings[0].replaceAll("\\d", ""));
		}
		return buffer.toString();
	}
}
