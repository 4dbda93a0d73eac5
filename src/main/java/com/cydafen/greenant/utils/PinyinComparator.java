package com.cydafen.greenant.utils;

import com.cydafen.greenant.entity.City;

import java.util.Comparator;

/**
 * Orders cities by their sort letter, A to Z, with "#" after the letters.
 */
public class PinyinComparator implements Comparator<City> {

	@Override
	public int compare(City o1, City o2) {
		if (o1.sortLetters.equals(o2.sortLetters)) {
			return 0;
		} else if (o1.sortLetters.equals("#")) {
			return 1;
		} else if (o2.sortLetters.equals("#")) {
			return -1;
		}
		return o1.sortLetters.compareTo(o2.sortLetters);
	}
}
