// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
    AQUA, DARK_RED, GRAY, RED, YELLOW;

    public String toString() {
        return "§" + "b47ce".charAt(ordinal());
    }
}
