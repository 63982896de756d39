// Stand-in for the Bukkit API: a player, who prints what it receives.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    public World world;
    public boolean sneaking;
    public boolean op;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location();
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public boolean hasPermission(String permission) {
        // Ignores the permission name and returns op, unlike Bukkit, which checks the named
        // permission.
        return op;
    }

    public void sendMessage(String message) {
        System.out.println(name + " " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println(name + " sound " + sound);
    }
}
