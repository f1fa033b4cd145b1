/*
 * Plain data record for one skin, with public fields filled by the four-argument constructor and
 * read back through the getters.
 */
package com.lanvalin.alienpremiumskin.model;

public class Skin {

	public int id;
	public String name_skin;
	public String install_skin;
	public boolean premium_skin;


	/**
	 * Leaves id at 0, both strings null and premium_skin false until the public fields are
	 * assigned directly.
	 */
	public Skin() {

	}

	public Skin(int id, String name_skin, String install_skin, boolean premium) {
		super();
		this.id = id;
		this.name_skin = name_skin;
		this.install_skin = install_skin;
		this.premium_skin = premium;
	}

	public int getId() {
		return id;
	}

	public String getName_skin() {
		return name_skin;
	}

	public String getInstall_skin() {
		return install_skin;
	}

	public boolean getPremium_Skin() {
		return premium_skin;
	}

}
