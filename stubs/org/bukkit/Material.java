// Stand-in for Bukkit's item types: air and a few items.
package org.bukkit;

public enum Material {
    AIR, DIAMOND, STICK, FEATHER
}
