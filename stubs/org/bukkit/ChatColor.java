// Stand-in for Bukkit's ChatColor: Minecraft's colour codes.
package org.bukkit;

/**
 * Plain strings here; Bukkit's ChatColor is an enum.
 */
public class ChatColor{
	public static final String RED = "\u00a7c";
	public static final String BLUE = "\u00a79";
}
