package io.obrebex.syxteen;

import io.obrebex.syxteen.commands.CDCMD;
import io.obrebex.syxteen.listeners.EventDrops;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server starts: registers the command and the drop listener.
 */
public class ObreBex extends JavaPlugin {

    public void onEnable()
    {
        // Writes the bundled config.yml only when no file exists yet, so edits on a server are
        // kept.
        saveDefaultConfig();
        getCommand("obrebex").setExecutor(new CDCMD());
        getServer().getPluginManager().registerEvents(new EventDrops(), this);
    }
}
