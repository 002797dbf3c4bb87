package com.lemon.permission.dto;

/**
 * One runtime permission and the name the user is shown for it.
 */
public class Info {
	/** The permission, e.g. Manifest.permission.CAMERA. */
	public String name;
	/** Its label, e.g. "相机". */
	public String text;

	public Info() {
	}

	public Info(String name, String text) {
		this.name = name;
		this.text = text;
	}
}
