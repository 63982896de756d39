/*
 * Runs the obrebex command for players. The reload subcommand and its alias rl reread the plugin
 * config and write it back to disk. The toggle subcommand flips whether the sender is in the
 * static list that the drop listener treats as opted out of drop confirmation, and info prints
 * plugin details. Each subcommand needs its own permission on top of obrebex.command and exactly
 * one argument, and a failed check falls through to return false.
 */
package io.obrebex.syxteen.commands;

import io.obrebex.syxteen.ObreBex;
import io.obrebex.syxteen.listeners.EventDrops;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /obrebex for players only; console and other senders are silently accepted without
 * effect.
 */
public class CDCMD implements CommandExecutor {
    /**
     * Looked up once per executor instance from the loaded plugin; it supplies the config used by
     * reload and by the toggle messages.
     */
    ObreBex cd = ObreBex.getPlugin(ObreBex.class);
    EventDrops ed;

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Non-players get true, so Bukkit shows them no usage text.
        if(!(sender instanceof Player)){
            return true;
        }

        Player p = (Player) sender;
        if(cmd.getName().equalsIgnoreCase("obrebex") && p.hasPermission("obrebex.command"))
        {
            if(args.length == 0){
                p.sendMessage(ChatColor.RED + "Usage: /confirdrops <toggle/reload(rl)/info>");
                return true;
            }

            if(args[0].equalsIgnoreCase("reload"))
            {
                // Without this permission, or with extra arguments, control leaves the branch and
                // reaches return false at the end.
                if(p.hasPermission("obrebex.command.reload") && args.length == 1){
                    try {
                        cd.reloadConfig();
                        // Saving right after reloading writes the freshly read file back to disk.
                        cd.saveConfig();
                        p.sendMessage(ChatColor.YELLOW + "OBREBEX " + ChatColor.GRAY + "Plugin reloaded!");
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        p.sendMessage(ChatColor.DARK_RED + "ERROR " + ChatColor.RED + "Config could not be reloaded corrected! Please check console...");
                    }
                    return true;
                }
            }
            else if(args[0].equalsIgnoreCase("toggle"))
            {
                if(p.hasPermission("obrebex.command.toggle") && args.length == 1){
                    // toggleplayer is static, so this reaches the one list shared with EventDrops
                    // whatever ed holds. Being in the list means confirmation is off, which is why
                    // adding the player sends the toggled_off message.
                    if(!ed.toggleplayer.contains(p)){
                        ed.toggleplayer.add(p);
                        String toggleoff = cd.getConfig().getString("ObreBex.Messages.toggled_off");
                        // Every & becomes §, the color-code prefix, before the placeholders are
                        // filled, so an & inside a player or world name stays literal; for example
                        // &cDrops off becomes §cDrops off.
                        toggleoff = toggleoff.replaceAll("&", "§");
                        toggleoff = toggleoff.replace("%player%", p.getName());
                        toggleoff = toggleoff.replace("%displayname%", p.getDisplayName());
                        toggleoff = toggleoff.replace("%world%", p.getWorld().getName());
                        p.sendMessage(toggleoff);
                    }
                    else
                    {
                        if(ed.toggleplayer.contains(p)){
                            // Removing the player turns drop confirmation back on for them.
                            ed.toggleplayer.remove(p);
                            String toggleon = cd.getConfig().getString("ObreBex.Messages.toggled_on");
                            toggleon = toggleon.replaceAll("&", "§");
                            toggleon = toggleon.replace("%player%", p.getName());
                            toggleon = toggleon.replace("%displayname%", p.getDisplayName());
                            toggleon = toggleon.replace("%world%", p.getWorld().getName());
                            p.sendMessage(toggleon);
                        }
                    }
                    return true;
                }
            }
            else if(args[0].equalsIgnoreCase("info"))
            {
                if(p.hasPermission("obrebex.command.info") && args.length == 1) {
                    p.sendMessage(ChatColor.AQUA + "You are using version: 1.0.1 of ObreBex!");
                    p.sendMessage(ChatColor.YELLOW + "Plugin Developer @Wrenfield");
                    return true;
                }
            }
            else if(args[0].equalsIgnoreCase("rl"))
            {
                // Same handling as reload; rl is its short alias and needs the same permission.
                if(p.hasPermission("obrebex.command.reload") && args.length == 1){
                    try {
                        cd.reloadConfig();
                        cd.saveConfig();
                        p.sendMessage(ChatColor.YELLOW + "OBREBEX " + ChatColor.GRAY + "Plugin reloaded!");
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        p.sendMessage(ChatColor.DARK_RED + "ERROR " + ChatColor.RED + "Config could not be reloaded corrected! Please check console...");
                    }
                    return true;
                }
            }
            else //usage message
            {
                p.sendMessage(ChatColor.RED + "Usage: /confirdrops <toggle/reload(rl)/info>");
                return true;
            }
        }
        // Returning false lets Bukkit print the usage from the command's registration. This covers
        // a different command name, a missing obrebex.command permission, and a known subcommand
        // whose permission or argument-count check failed.
        return false;
    }
}
