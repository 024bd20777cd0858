package ru.obvora.itdtea;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.standin.Console;
import org.bukkit.standin.StandinServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The plugin as the stand-in server loads it from plugin.yml, with Steve and Alex online. */
class ITDTeaTest {
    private static final PrintStream STDOUT = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandinServer server;

    @BeforeEach
    void load() throws Exception {
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        server = new StandinServer("Steve", "Alex");
        server.load();
    }

    @AfterEach
    void restore() {
        System.setOut(STDOUT);
    }

    /** The nine slots as the console's craft line takes them. */
    private ItemStack craft(String slots) throws ReflectiveOperationException {
        return server.craft(Arrays.stream(slots.split(" ")).map(Console::item).toArray(ItemStack[]::new));
    }

    @Test
    void enablesWithAllRecipesUnderTeaKeysAndTheCraftListener() throws Exception {
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("[ITDTea] ITD Tea enabled (Paper/Folia) | Author: TeaMaker"));
        List<String> keys = new ArrayList<>();
        server.recipeIterator().forEachRemaining(r ->
                keys.add((r instanceof ShapedRecipe s ? s.getKey() : ((ShapelessRecipe) r).getKey()).toString()));
        assertEquals(29, keys.size());
        assertEquals(29, new HashSet<>(keys).size());
        assertTrue(keys.stream().allMatch(k -> k.startsWith("itdtea:tea_")), keys::toString);
        // Only a registered CraftListener clears the black tea that a potion other than water would make.
        assertNull(craft("- DRIED_KELP - - POTION - - BLAZE_POWDER -"));
    }
}
