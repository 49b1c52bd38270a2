/*
 * Plain holder pairing a theme's display name with an integer type code, with only getters and
 * setters.
 */
package com.brivirix.iparty.info;

public class ThemeInfo {
	private String themeName;
	private int themeType;

	public String getThemeName() {
		return themeName;
	}

	public int getThemeType() {
		return themeType;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	public void setThemeType(int themeType) {
		this.themeType = themeType;
	}

}
