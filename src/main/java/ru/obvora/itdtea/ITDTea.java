/*
 * Plugin entry point: on enable it registers every tea recipe and then the craft listener that
 * guards them, and it handles two commands. /tearecipes, or /itdtea recipes, prints a fixed recipe
 * guide to any sender; all other /itdtea subcommands need the itdtea.admin permission and either
 * list the tea types or hand a tea item to an online player.
 */
package ru.obvora.itdtea;

import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class ITDTea extends JavaPlugin {

    @Override
    public void onEnable() {
        // Recipes are added to the server once here, and onDisable does not remove them.
        RecipeManager.registerAll(this);
        getServer().getPluginManager().registerEvents(new CraftListener(), this);
        getLogger().info("ITD Tea enabled (Paper/Folia) | Author: TeaMaker");
    }

    @Override
    public void onDisable() {}

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        String name = cmd.getName().toLowerCase(Locale.ROOT);

        // This check runs before the permission test, so the recipe guide is open to senders
        // without itdtea.admin.
        if (name.equals("tearecipes") || (name.equals("itdtea") && args.length > 0 && args[0].equalsIgnoreCase("recipes"))) {
            sendRecipes(sender);
            return true;
        }

        // Returning false for any other command name lets Bukkit show that command's usage text.
        if (!name.equals("itdtea")) return false;

        if (!sender.hasPermission("itdtea.admin")) {
            sender.sendMessage("§cНет прав. Рецепты: §e/tearecipes");
            return true;
        }

        // With no subcommand the sender gets the usage lines, and the command still counts as
        // handled.
        if (args.length == 0) {
            sender.sendMessage("§e/itdtea list");
            sender.sendMessage("§e/itdtea give <игрок> <тип>");
            sender.sendMessage("§e/itdtea recipes");
            return true;
        }

        if (args[0].equalsIgnoreCase("list")) {
            sender.sendMessage("§6=== Чаи ===");
            // Names are printed in lower case, the form that give accepts: typing sweet_green_tea
            // is upper-cased back to SWEET_GREEN_TEA for TeaType.valueOf.
            for (TeaType t : TeaType.values())
                sender.sendMessage("§7• §f" + t.name().toLowerCase(Locale.ROOT) + " §8→ " + t.getDisplayName());
            return true;
        }

        if (args[0].equalsIgnoreCase("give")) {
            if (args.length < 3) { sender.sendMessage("§c/itdtea give <игрок> <тип>"); return true; }
            // Bukkit.getPlayer looks up an online player by name, so an offline player gets the
            // not-found reply.
            Player target = Bukkit.getPlayer(args[1]);
            if (target == null) { sender.sendMessage("§cИгрок не найден"); return true; }
            TeaType type;
            // valueOf throws IllegalArgumentException for a name that is not a constant, and the
            // catch turns that into a message instead of a command error.
            try { type = TeaType.valueOf(args[2].toUpperCase(Locale.ROOT)); }
            catch (Exception e) { sender.sendMessage("§cНеизвестный тип. /itdtea list"); return true; }
            // addItem returns what did not fit; a full inventory gets nothing, and the sender is told.
            if (!target.getInventory().addItem(TeaItem.create(type)).isEmpty()) {
                sender.sendMessage("§cИнвентарь игрока полон"); return true;
            }
            sender.sendMessage("§aВыдал " + type.getDisplayName() + " §a→ " + target.getName());
            target.sendMessage("§aВы получили " + type.getDisplayName());
            return true;
        }

        sender.sendMessage("§cНеизвестная команда");
        return true;
    }

    /**
     * The guide is hard-coded text, not generated from RecipeManager or TeaType, so changes to
     * recipes, ingredients or effects need matching edits here.
     */
    private void sendRecipes(CommandSender s) {
        s.sendMessage("§6§l=== Рецепты чая (верстак) ===");
        s.sendMessage("§7Форма:");
        s.sendMessage("§8  [ ] [ингредиент] [ ]");
        s.sendMessage("§8  [ ] [  база    ] [доп]");
        s.sendMessage("§8  [ ] [огн.порошок] [ ]");
        s.sendMessage("§7Сладкий: сахар слева от базы. Или просто §fчай + сахар§7.");
        s.sendMessage("");
        s.sendMessage("§8Черный чай §7← Ламинария + §bВода §7+ порошок → §fСтремительность II (15с)");
        s.sendMessage("§aЗеленый чай §7← Тростник + §bВода §7+ порошок → §fResistance I (20с)");
        s.sendMessage("§eБергамот §7← Светящиеся ягоды + §8Черный чай §7+ порошок → §fNight Vision (30с)");
        s.sendMessage("§cЯгодный чай §7← Сладкие ягоды + §8Черный чай §7+ порошок → §fRegen I (15с)");
        s.sendMessage("§6Имбирный чай §7← §cБагровые корни §7+ §bВода §7+ порошок → §fFire Res (20с)");
        s.sendMessage("§dКаркаде §7← Розовый куст + §bВода §7+ порошок → §fWater Breathing (15с)");
        s.sendMessage("§fЧай с молоком §7← Ламинария + §bВода §7+ §fМолоко §7+ порошок");
        s.sendMessage("  §7или §8Черный чай §7+ §fМолоко §7(любые слоты) → §fHealth Boost I (10с)");
        s.sendMessage("§6Пуэр §7← Семена свёклы + §bВода §7+ порошок → §fHaste II (50с)");
        s.sendMessage("§2Чай Ди Бур §7← Спороцвет + §bВода §7+ порошок → §fRes I (60с) + Regen I (10с)");
        s.sendMessage("§cКакао §7← Какао-бобы + §bВода §7+ §fМолоко §7+ порошок → §fLuck (90с)");
        s.sendMessage("");
        s.sendMessage("§eСладкие версии §7(+10 сек): сахар в рецепт или §fчай + сахар§7.");
        s.sendMessage("§7(У какао сладкой версии нет)");
    }
}
