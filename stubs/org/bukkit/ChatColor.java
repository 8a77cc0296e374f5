// Stand-in for Bukkit's chat colours: the section-sign codes a client reads.
package org.bukkit;

public enum ChatColor {
    GREEN, RED, YELLOW;

    @Override
    public String toString() {
        return "\u00a7" + "ace".charAt(ordinal());
    }
}
