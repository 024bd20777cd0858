// Stand-in for the Paper server API.
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;

import ru.obvora.itdtea.TeaItem;
import ru.obvora.itdtea.TeaType;

/**
 * The console start: java -cp target/classes org.bukkit.standin.Console [player ...]. Loads and enables the plugin
 * with the named players online, runs each line of standard input, then disables it. Lines: a command line (run as
 * the console), "@Name" and a command line (run as that player), "inv Name", "craft" and nine slots.
 */
public final class Console {
    private Console() {}

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        StandinServer server = new StandinServer(args);
        server.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                if (words[0].isEmpty()) continue;
                if (words[0].equals("craft")) {
                    ItemStack[] matrix = new ItemStack[9];
                    for (int i = 0; i < 9; i++) matrix[i] = item(words[i + 1]);
                    ItemStack result = server.craft(matrix);
                    System.out.println("result: " + (result == null ? "none" : describe(result)));
                } else if (words[0].equals("inv")) {
                    for (ItemStack item : player(server, words[1]).getInventory().getContents())
                        if (item != null) System.out.println(describe(item));
                } else if (words[0].startsWith("@")) {
                    server.dispatchCommand(player(server, words[0].substring(1)), line.trim().substring(words[0].length()));
                } else {
                    server.dispatchCommand(server.console, line);
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        server.disable();
    }

    private static Player player(StandinServer server, String name) {
        Player player = server.getPlayer(name);
        if (player == null) throw new IllegalArgumentException("no online player " + name);
        return player;
    }

    /** "-" is empty, "water" a plain water bottle, a lower-case tea type that tea, else a Material name. */
    public static ItemStack item(String word) {
        if (word.equals("-")) return null;
        if (word.equals("water")) return TeaItem.waterBottle();
        if (word.equals(word.toLowerCase(Locale.ROOT))) return TeaItem.create(TeaType.valueOf(word.toUpperCase(Locale.ROOT)));
        return new ItemStack(Material.valueOf(word));
    }

    /** The type, display name, lore and custom effects. */
    private static String describe(ItemStack item) {
        if (!item.hasItemMeta()) return item.getType().name();
        PotionMeta meta = (PotionMeta) item.getItemMeta();
        return item.getType() + " " + meta.getDisplayName() + " " + meta.getLore() + " " + meta.getCustomEffects();
    }
}
