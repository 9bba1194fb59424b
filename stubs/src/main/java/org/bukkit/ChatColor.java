// Stand-in (stubs/) for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	/**
	 * Bukkit defines many more colours.
	 */
	DARK_AQUA('3'), AQUA('b'), GRAY('7'), GREEN('a'), STRIKETHROUGH('m');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
