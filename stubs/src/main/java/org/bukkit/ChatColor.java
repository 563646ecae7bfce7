// Stand-in for the Bukkit API, not the real Bukkit: chat colours and formats, written as § and their code.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), RED('c'), WHITE('f'), BOLD('l'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("\u00a7.", "");
	}
}
