/*
 * Makes a player drop an item twice before it leaves their inventory: the first drop is cancelled
 * with a chat message or sound, and the second goes through. Pending confirmations live in
 * droparea per listener instance, while the static toggleplayer list, filled by the toggle
 * command, holds players who skip confirmation entirely. Sneaking players and worlds named in
 * Settings.worlds also bypass it.
 */
package io.obrebex.syxteen.listeners;

import io.obrebex.syxteen.ObreBex;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class EventDrops implements Listener {

    public final ArrayList<Player>droparea = new ArrayList<>();
    public static ArrayList<Player>toggleplayer = new ArrayList<>();
    ObreBex cd = ObreBex.getPlugin(ObreBex.class);


    String packageName = Bukkit.getServer().getClass().getPackage().getName();
    String version = packageName.substring(packageName.lastIndexOf(".") + 1);

    @EventHandler
    public void onDrop(PlayerDropItemEvent e){
        Player p = e.getPlayer();

        // The prompt is built on every drop, even when the drop is not cancelled.
        String message = cd.getConfig().getString("ObreBex.Messages.confirm");
        message = message.replaceAll("&", "§");
        message = message.replace("%player%", p.getName());
        message = message.replace("%displayname%", p.getDisplayName());
        message = message.replace("%world%", p.getWorld().getName());



        // drops in the listed worlds need no confirmation
        if(!cd.getConfig().getStringList("Settings.worlds").contains(p.getWorld().getName()))
        {
            // Sneaking lets the drop through without touching droparea, so a pending confirmation
            // stays pending.
            if(p.isSneaking())
            {
                e.setCancelled(false);
                return;
            }

            if(!toggleplayer.contains(p))
            {
                // For a player who is not sneaking or toggled, drop one is cancelled and adds
                // them. Drop two finds them, is allowed and removes them, and drop three starts
                // over.
                if(!droparea.contains(p)) {
                    droparea.add(p);
                    e.setCancelled(true);

                        // Chat takes precedence, so the sound plays only when chat is disabled;
                        // with both off, the drop is cancelled silently.
                        if (cd.getConfig().getBoolean("ObreBex.Settings.chat")) {
                            p.sendMessage(message);
                            return;
                        } else if (cd.getConfig().getBoolean("ObreBex.Settings.sounds")) {
                            p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_DESTROY, 3, 3);
                        }
                }
                else
                {
                    if(droparea.contains(p)){
                        e.setCancelled(false);
                        droparea.remove(p);
                    }
                }
            }
            else
            {
                e.setCancelled(false);
            }
        }
        else
        {
            e.setCancelled(false);
        }
    }
}
