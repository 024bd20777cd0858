// Stand-in for the Paper server API.
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** The host's part: loads the plugin from plugin.yml, routes its commands and events, and matches crafting grids. */
public final class StandinServer implements Server, PluginManager {
    /** Has every permission and prints messages as they are. */
    public final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Recipe> recipes = new ArrayList<>();
    private final List<Registered> handlers = new ArrayList<>();
    private final Set<String> commands = new HashSet<>();
    private JavaPlugin plugin;

    public StandinServer(String... playerNames) {
        for (String name : playerNames) players.put(name.toLowerCase(Locale.ROOT), new StandinPlayer(name));
    }

    /** Creates the plugin that plugin.yml names, hands it its name, this server and a logger, and enables it. */
    public void load() throws Exception {
        Map<String, String> top = new LinkedHashMap<>();
        String section = "";
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank() || line.trim().startsWith("#")) continue;
                // Values keep any quotes and inline comments, unlike a YAML parser.
                String[] pair = line.trim().split(":", 2);
                // Only command names are read; aliases are not registered, unlike Bukkit, which
                // also accepts a command's aliases.
                if (!line.startsWith(" ")) top.put(section = pair[0], pair[1].trim());
                else if (section.equals("commands") && line.startsWith("  ") && line.charAt(2) != ' ') commands.add(pair[0]);
            }
        }
        String name = top.get("name");
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                System.out.println("[" + name + "] " + record.getMessage());
            }

            @Override
            public void flush() {}

            @Override
            public void close() {}
        });
        plugin = (JavaPlugin) Class.forName(top.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, this, logger);
        Bukkit.setServer(this);
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
    }

    /** Runs a command line; its first word, a leading "/" dropped, is the command. */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        String label = words[0].toLowerCase(Locale.ROOT);
        // The result of onCommand is dropped; Bukkit sends the plugin.yml usage when it is false.
        if (!commands.contains(label)) sender.sendMessage("Unknown command");
        else plugin.onCommand(sender, new Command(label), words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    /** Finds an online player by name, ignoring case. */
    @Override
    public Player getPlayer(String name) {
        // Exact names only; Bukkit also accepts a name prefix.
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public boolean addRecipe(Recipe recipe) {
        return recipes.add(recipe);
    }

    public Iterator<Recipe> recipeIterator() {
        return List.copyOf(recipes).iterator();
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                handlers.add(new Registered(handler.priority(), listener, method));
        }
        handlers.sort(Comparator.comparing(Registered::priority));
    }

    /** Hands the event to each handler that takes it, in EventPriority order. */
    private void callEvent(Event event) throws ReflectiveOperationException {
        for (Registered h : handlers)
            if (h.method().getParameterTypes()[0].isInstance(event)) h.method().invoke(h.listener(), event);
    }

    /**
     * Takes the nine slots of a crafting table, row by row (null: empty), finds the first recipe that they match,
     * calls PrepareItemCraftEvent and returns the result that the handlers left.
     */
    public ItemStack craft(ItemStack[] matrix) throws ReflectiveOperationException {
        Recipe recipe = recipes.stream().filter(r -> matches(r, matrix)).findFirst().orElse(null);
        ItemStack[] result = {recipe == null ? null : recipe.getResult()};
        callEvent(new PrepareItemCraftEvent(new CraftingInventory() {
            @Override
            public ItemStack[] getMatrix() {
                return matrix.clone();
            }

            @Override
            public ItemStack getResult() {
                return result[0];
            }

            @Override
            public void setResult(ItemStack item) {
                result[0] = item;
            }

            @Override
            public Recipe getRecipe() {
                return recipe;
            }
        }));
        return result[0];
    }

    private static boolean matches(Recipe recipe, ItemStack[] matrix) {
        if (recipe instanceof ShapelessRecipe shapeless)
            return takesAll(shapeless.getChoiceList(), Arrays.stream(matrix).filter(i -> i != null).toList());
        // Shaped: the box around the filled slots has the shape's rows, trimmed of blank rows and columns.
        String[] shape = ((ShapedRecipe) recipe).getShape();
        Map<Character, RecipeChoice> choices = ((ShapedRecipe) recipe).getChoiceMap();
        int[] s = box(shape.length, shape[0].length(), (r, c) -> shape[r].charAt(c) != ' ');
        int[] g = box(3, 3, (r, c) -> matrix[r * 3 + c] != null);
        // No mirrored match, unlike the game, which also accepts a shaped recipe flipped left to
        // right.
        if (g[2] < 0 || g[2] - g[0] != s[2] - s[0] || g[3] - g[1] != s[3] - s[1]) return false;
        for (int r = 0; r <= g[2] - g[0]; r++)
            for (int c = 0; c <= g[3] - g[1]; c++) {
                char key = shape[s[0] + r].charAt(s[1] + c);
                ItemStack item = matrix[(g[0] + r) * 3 + g[1] + c];
                if (key == ' ' ? item != null : !choices.get(key).test(item)) return false;
            }
        return true;
    }

    /** The first and last row and column that hold a filled cell: {top, left, bottom, right}; bottom is -1 when none. */
    private static int[] box(int rows, int columns, BiPredicate<Integer, Integer> filled) {
        int[] box = {rows, columns, -1, -1};
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < columns; c++)
                if (filled.test(r, c))
                    box = new int[] {Math.min(box[0], r), Math.min(box[1], c), Math.max(box[2], r), Math.max(box[3], c)};
        return box;
    }

    /** Whether each item is taken by exactly one of the choices, with none left over. */
    private static boolean takesAll(List<RecipeChoice> choices, List<ItemStack> items) {
        if (items.isEmpty()) return choices.isEmpty();
        for (int i = 0; i < choices.size(); i++) {
            List<RecipeChoice> rest = new ArrayList<>(choices);
            if (rest.remove(i).test(items.get(0)) && takesAll(rest, items.subList(1, items.size()))) return true;
        }
        return false;
    }

    private record Registered(EventPriority priority, Listener listener, Method method) {}
}
