package com.cydafen.greenant.entity;

/**
 * A row of the province list: its id, its name and the letter it is grouped under.
 */
public class City {
	public int id;
	public String name;
	public String sortLetters;
}
