/*
 * Runs the plugin end to end: each test deletes the config, builds a Server that enables the
 * plugin and copies the default config.yml, feeds it typed lines, and compares everything printed
 * to standard output with an expected transcript.
 */
package io.obrebex.syxteen;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ObreBexTest {
    static final Path CONFIG = Path.of("plugins/ObreBex/config.yml");
    /**
     * A first drop: the player's prompt, then the Server's line for the cancelled drop.
     */
    static final String CONFIRM = "Steve §eSteve§7, drop it again in Ca$h\\x to confirm.\ndrop was cancelled\n";
    static final String THROUGH = "drop went through\n";
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void start() throws Exception {
        // Removed before the Server copies the default, so an edit made by an earlier test never
        // carries over.
        Files.deleteIfExists(CONFIG);
        System.setOut(new PrintStream(printed, true, UTF_8));
        server = new Server();
    }

    String run(String... actions) throws Exception {
        for (String action : actions) {
            server.run("Steve Ca$h\\x " + action);
        }
        // Holds everything printed since the last reset, including output of direct server.run
        // calls made before this one.
        String text = printed.toString(UTF_8);
        printed.reset();
        return text;
    }

    @Test
    void dropsAreConfirmedOnce() throws Exception {
        assertEquals(CONFIRM + THROUGH, run("drop", "drop"));
    }

    @Test
    void sneakingAndListedWorldsSkipConfirmingAndChatOffPlaysASound() throws Exception {
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("chat: true", "chat: false").replace("[]", "[creative]"));
        // Its drop goes through in the listed world, and run below returns that line too, hence
        // THROUGH twice.
        server.run("Steve creative drop");
        assertEquals(THROUGH + THROUGH + "Steve sound BLOCK_ANVIL_DESTROY\ndrop was cancelled\n", run("sneak", "drop"));
    }

    @Test
    void toggleTurnsConfirmingOffAndOn() throws Exception {
        assertEquals("Steve §7Drop confirmation is §coff§7 for Steve in Ca$h\\x.\n" + THROUGH
                + "Steve §7Drop confirmation is §aon§7 for Steve in Ca$h\\x.\n" + CONFIRM,
                run("op", "/obrebex toggle", "drop", "/obrebex toggle", "drop"));
    }

    @Test
    void reloadReadsTheEditedConfigOrTellsOfAnError() throws Exception {
        run("op");
        for (String label : new String[] {"reload", "rl"}) {
            // The confirm message becomes the label itself, so the drop shows which reload was
            // read.
            Files.writeString(CONFIG, "ObreBex: {Messages: {confirm: " + label + "}, Settings: {chat: true}}");
            assertEquals("Steve §eOBREBEX §7Plugin reloaded!\nSteve " + label + "\ndrop was cancelled\n",
                    run("/obrebex " + label, "drop"));
            // Unparsable YAML: the reload reports an error and the next drop goes through.
            Files.writeString(CONFIG, "[");
            assertEquals("Steve §4ERROR §cConfig could not be reloaded corrected! Please check console...\n"
                    + THROUGH, run("/obrebex " + label, "drop"));
        }
    }

    @Test
    void infoTellsTheVersion() throws Exception {
        assertEquals("Steve §bYou are using version: 1.0.1 of ObreBex!\nSteve §ePlugin Developer @Wrenfield\n",
                run("op", "/obrebex info"));
    }

    @Test
    void wrongUseGetsTheUsage() throws Exception {
        // No console line appears in the expected text, so this asserts the console gets no reply.
        server.run("console /obrebex info");
        String usage = " <toggle/reload(rl)/info>\n";
        // Red usage names /confirdrops whatever label was typed; uncoloured usage comes from
        // Command.execute when the executor returns false, with <command> replaced by the label.
        String red = "Steve §cUsage: /confirdrops" + usage;
        assertEquals("Steve /confirdrops" + usage + red + red + "Steve /obrebex" + usage,
                run("/confirdrops toggle", "op", "/obrebex", "/obrebex x", "/obrebex info x"));
    }
}
