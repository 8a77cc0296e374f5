// Stand-in for a Bukkit item stack: a type and an amount, equal by value.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

public record ItemStack(Material type, int amount) {
    public Material getType() {
        return type;
    }

    public Map<String, Object> serialize() {
        Map<String, Object> serialized = new LinkedHashMap<>();
        serialized.put("==", ItemStack.class.getName());
        serialized.put("type", type.name());
        serialized.put("amount", amount);
        return serialized;
    }

    public static ItemStack deserialize(Map<?, ?> serialized) {
        // A missing amount throws here; Bukkit falls back to one.
        return new ItemStack(Material.valueOf((String) serialized.get("type")), (Integer) serialized.get("amount"));
    }
}
