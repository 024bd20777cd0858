/*
 * Loads the plugin through StandinServer before each test and checks its startup log, commands and
 * crafting results by what they print and produce. Output goes to a buffer from before loading, so
 * the startup line is caught, and the real stream is restored after each test. run returns only
 * one command's output, and assertCrafts compares the crafted result with TeaItem.create for the
 * expected type.
 */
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
import java.util.Locale;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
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
        // Has to come before load, since enabling prints the startup line that the first test
        // reads.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        // Players are keyed by lower-case name, so getPlayer also finds "steve".
        server = new StandinServer("Steve", "Alex");
        server.load();
    }

    @AfterEach
    void restore() {
        System.setOut(STDOUT);
    }

    /** Runs a command line as the named player, or as the console for null, and returns what was printed. */
    private String run(String player, String line) {
        // Drops earlier output, the startup line included, so only this command's text is
        // returned.
        out.reset();
        // The console has every permission; StandinPlayer has none.
        server.dispatchCommand(player == null ? server.console : server.getPlayer(player), line);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** The nine slots as the console's craft line takes them. */
    private ItemStack craft(String slots) throws ReflectiveOperationException {
        // One slot per word, row by row, read by Console.item: "-" is empty, "water" is a plain
        // bottle, a lower-case word is a tea.
        return server.craft(Arrays.stream(slots.split(" ")).map(Console::item).toArray(ItemStack[]::new));
    }

    /** The grid crafts exactly the tea that TeaItem.create makes, or nothing for a null type. */
    private void assertCrafts(TeaType expected, String slots) throws ReflectiveOperationException {
        ItemStack result = craft(slots);
        // isSimilar compares type and all meta, so name, lore, effects and stored data must match;
        // the grid text is the failure message.
        assertTrue(expected == null ? result == null : TeaItem.create(expected).isSimilar(result), slots);
    }

    @Test
    void enablesWithAllRecipesUnderTeaKeysAndTheCraftListener() throws Exception {
        // The bracketed prefix is the plugin.yml name, which load's log handler adds.
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("[ITDTea] ITD Tea enabled (Paper/Folia) | Author: TeaMaker"));
        List<String> keys = new ArrayList<>();
        // Only shaped and shapeless recipes are expected; any other kind fails the cast.
        server.recipeIterator().forEachRemaining(r ->
                keys.add((r instanceof ShapedRecipe s ? s.getKey() : ((ShapelessRecipe) r).getKey()).toString()));
        assertEquals(29, keys.size());
        // There are as many distinct keys as recipes, so no key is registered twice.
        assertEquals(29, new HashSet<>(keys).size());
        assertTrue(keys.stream().allMatch(k -> k.startsWith("itdtea:tea_")), keys::toString);
        // Only a registered CraftListener clears the black tea that a potion other than water would make.
        assertNull(craft("- DRIED_KELP - - POTION - - BLAZE_POWDER -"));
    }

    @Test
    void recipeGuideNeedsNoPermissionInBothForms() {
        // Steve has no permissions, so the guide must be open to everyone in both forms.
        for (String line : List.of("tearecipes", "itdtea recipes")) {
            String guide = run("Steve", line);
            // Player lines carry the "[Steve] " prefix from StandinPlayer; only the first and last
            // lines are checked.
            assertTrue(guide.startsWith("[Steve] §6§l=== Рецепты чая (верстак) ===\n"), guide);
            assertTrue(guide.endsWith("[Steve] §7(У какао сладкой версии нет)\n"), guide);
        }
    }

    @Test
    void nonOperatorIsRefusedAndConsoleGetsUsage() {
        String refusal = "[Steve] §cНет прав. Рецепты: §e/tearecipes\n";
        assertEquals(refusal, run("Steve", "itdtea"));
        assertEquals(refusal, run("Steve", "itdtea give Alex black_tea"));
        assertTrue(Arrays.stream(server.getPlayer("Alex").getInventory().getContents()).allMatch(i -> i == null));
        assertEquals("§e/itdtea list\n§e/itdtea give <игрок> <тип>\n§e/itdtea recipes\n", run(null, "itdtea"));
    }

    @Test
    void listShowsEveryTeaType() {
        // Twenty lines: the header and the type lines, with black_tea first.
        String[] lines = run(null, "itdtea list").split("\n");
        assertEquals("§6=== Чаи ===", lines[0]);
        assertEquals(20, lines.length);
        assertEquals("§7• §fblack_tea §8→ §8Черный чай", lines[1]);
    }

    @Test
    void giveAddsTheTeaToTheNamedPlayer() {
        // The console's confirmation comes without a prefix, then Steve's notice with his prefix.
        assertEquals("§aВыдал §8Черный чай §a→ Steve\n[Steve] §aВы получили §8Черный чай\n",
                run(null, "itdtea give Steve black_tea"));
        run(null, "itdtea give steve SWEET_DI_BUR");
        ItemStack[] contents = server.getPlayer("Steve").getInventory().getContents();
        assertEquals(TeaType.BLACK_TEA, TeaItem.getTeaType(contents[0]));
        assertEquals(TeaType.SWEET_DI_BUR, TeaItem.getTeaType(contents[1]));
        // This is a list comparison, so the effects must also be in this order.
        assertEquals(List.of(PotionEffectType.RESISTANCE, PotionEffectType.REGENERATION),
                ((PotionMeta) contents[1].getItemMeta()).getCustomEffects().stream().map(PotionEffect::getType).toList());
    }

    @Test
    void giveAndUnknownSubcommandErrors() {
        assertEquals("§c/itdtea give <игрок> <тип>\n", run(null, "itdtea give Steve"));
        assertEquals("§cИгрок не найден\n", run(null, "itdtea give Nobody black_tea"));
        assertEquals("§cНеизвестный тип. /itdtea list\n", run(null, "itdtea give Steve oolong"));
        assertEquals("§cНеизвестная команда\n", run(null, "itdtea foo"));
        // None of the failed gives may have put an item in Steve's first slot.
        assertNull(server.getPlayer("Steve").getInventory().getContents()[0]);
    }

    @Test
    void waterTeasCraftFromTheirIngredientWaterAndBlazePowder() throws Exception {
        // Plain water teas without milk or sugar: ingredient top middle, water in the centre,
        // blaze powder bottom middle.
        for (TeaType tea : TeaType.values())
            if (tea.isWaterBase() && !tea.needsMilk() && !tea.isSweet())
                assertCrafts(tea, "- " + tea.getIngredient() + " - - water - - BLAZE_POWDER -");
    }

    @Test
    void craftListenerClearsAPotionOrTeaThatIsNotPlainWater() throws Exception {
        // A potion or a tea in the water slot must give nothing.
        assertCrafts(null, "- DRIED_KELP - - POTION - - BLAZE_POWDER -");
        assertCrafts(null, "- DRIED_KELP - - green_tea - - BLAZE_POWDER -");
        // Under a Turkish default locale the ginger tea key must still read "ginger_tea" for the check.
        Locale locale = Locale.getDefault();
        // Under tr-TR, "I" lower-cases to a dotless i, so a key built with the default locale
        // would not read ginger_tea.
        Locale.setDefault(Locale.forLanguageTag("tr-TR"));
        // load builds a new server, so the plugin is set up again under tr-TR; finally restores
        // the locale even if that fails.
        try { load(); } finally { Locale.setDefault(locale); }
        assertCrafts(null, "- CRIMSON_ROOTS - - POTION - - BLAZE_POWDER -");
    }

    @Test
    void bergamotAndBerryTeaTakeBlackTeaNotWater() throws Exception {
        // The base slot takes a black tea item here; plain water with glow berries makes nothing.
        assertCrafts(TeaType.BERGAMOT, "- GLOW_BERRIES - - black_tea - - BLAZE_POWDER -");
        assertCrafts(TeaType.BERRY_TEA, "- SWEET_BERRIES - - black_tea - - BLAZE_POWDER -");
        assertCrafts(null, "- GLOW_BERRIES - - water - - BLAZE_POWDER -");
    }

    @Test
    void milkTeasTakeMilkRightOfTheBaseOrBlackTeaAndMilkAnywhere() throws Exception {
        assertCrafts(TeaType.MILK_TEA, "- DRIED_KELP - - water MILK_BUCKET - BLAZE_POWDER -");
        assertCrafts(TeaType.COCOA, "- COCOA_BEANS - - water MILK_BUCKET - BLAZE_POWDER -");
        // Black tea and milk alone, anywhere in the grid, also make milk tea.
        assertCrafts(TeaType.MILK_TEA, "black_tea MILK_BUCKET - - - - - - -");
    }

    @Test
    void sugarLeftOfTheBaseMakesTheSweetForm() throws Exception {
        assertCrafts(TeaType.SWEET_BLACK_TEA, "- DRIED_KELP - SUGAR water - - BLAZE_POWDER -");
        assertCrafts(TeaType.SWEET_MILK_TEA, "- DRIED_KELP - SUGAR water MILK_BUCKET - BLAZE_POWDER -");
        assertCrafts(TeaType.SWEET_BERGAMOT, "- GLOW_BERRIES - SUGAR black_tea - - BLAZE_POWDER -");
    }

    @Test
    void teaAndSugarInAnySlotsMakeTheSweetFormButNotForCocoa() throws Exception {
        // A tea and sugar in any slots give its sweet form; cocoa has none, and sugar alone makes
        // nothing.
        assertCrafts(TeaType.SWEET_PUER, "puer SUGAR - - - - - - -");
        assertCrafts(TeaType.SWEET_HIBISCUS, "- - - - SUGAR - - - hibiscus");
        assertCrafts(null, "cocoa SUGAR - - - - - - -");
        assertCrafts(null, "SUGAR - - - - - - - -");
    }
}
