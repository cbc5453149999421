// Stand-in for the game client's entry point: loads the mod named on the command line as Forge
// does, then hands the player's actions, one a line on standard input, to its items and screens.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Unlike the game's Main, which parses launch options and starts the client, this one loads a mod
 * class by name. It then replays player actions from standard input and prints each result and any
 * change of screen.
 */
public class Main {
    private static final Level CLIENT_LEVEL = new Level(true);

    public static void main(String[] args) throws Exception {
        // The mod's log lines print in order with the session's
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        load(args[0]);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91074_ = new LocalPlayer("Dev");
        System.out.println("screen: none");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            Screen before = minecraft.f_91080_;
            String out = act(line.trim());
            if (!out.isEmpty()) System.out.println(out);
            Screen now = minecraft.f_91080_;
            if (now != before) System.out.println("screen: " + (now == null ? "none" : now.getTitle().getString()));
        }
    }

    /**
     * As Forge loads a mod: its language, its construction with a loading context, its client-side
     * event bus subscribers, registration and the setup and server-starting events.
     */
    public static Object load(String modClass) throws Exception {
        Class<?> cls = Class.forName(modClass);
        Language.load(cls.getAnnotation(Mod.class).value());
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        Object mod = cls.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        IEventBus modBus = context.getModEventBus();
        // Forge finds subscriber classes anywhere in the mod. Here only classes nested in the mod
        // class are registered, and only those marked for the client.
        for (Class<?> inner : cls.getDeclaredClasses()) {
            Mod.EventBusSubscriber subscriber = inner.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(inner);
            }
        }
        // Forge fires RegisterEvent once per registry; here a single one is posted.
        // ServerStartingEvent follows at once, which Forge fires only when a server starts.
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        return mod;
    }

    /** Carries out one of the player's actions; returns what it prints. */
    public static String act(String line) {
        String[] w = line.split(" +", 3);
        Minecraft minecraft = Minecraft.m_91087_();
        Inventory inventory = minecraft.f_91074_.m_150109_();
        Screen screen = minecraft.f_91080_;
        StringJoiner out = new StringJoiner("\n");
        if (screen == null && List.of("click", "type", "key", "tick", "render").contains(w[0])) return "no screen is open";
        try {
            switch (w[0]) {
                case "give" -> {
                    Item item = ForgeRegistries.ITEMS.getValue(w[1].contains(":") ? w[1] : "minecraft:" + w[1]);
                    if (item == null) return "unknown item: " + w[1];
                    inventory.m_36054_(new ItemStack(item, w.length > 2 ? Integer.parseInt(w[2]) : 1));
                }
                case "use" -> {
                    int slot = w.length > 1 ? Integer.parseInt(w[1]) : inventory.selected;
                    if (slot < 0 || slot > 8) return "hotbar slots are 0 to 8";
                    inventory.selected = slot;
                    ItemStack held = minecraft.f_91074_.m_21120_(InteractionHand.MAIN_HAND);
                    if (held.isEmpty()) return "nothing in hand";
                    return "use: " + held.getItem().m_7203_(CLIENT_LEVEL, minecraft.f_91074_, InteractionHand.MAIN_HAND).getResult();
                }
                case "click" -> {
                    String text = line.split(" +", 2)[1];
                    for (AbstractWidget widget : screen.widgets()) {
                        if (widget instanceof Button b && b.getMessage().getString().contains(text)) {
                            b.onPress();
                            return "";
                        }
                    }
                    return "no button: " + text;
                }
                case "type" -> {
                    List<AbstractWidget> boxes = screen.widgets().stream().filter(b -> b instanceof EditBox).toList();
                    ((EditBox) boxes.get(Integer.parseInt(w[1]) - 1)).insertText(w.length > 2 ? w[2] : "");
                }
                case "key" -> screen.m_7933_(Integer.parseInt(w[1]), 0, 0);
                case "tick" -> {
                    for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) screen.m_86600_();
                }
                case "render" -> {
                    GuiGraphics g = new GuiGraphics();
                    screen.m_88315_(g, 0, 0, 0);
                    g.strings.forEach(s -> out.add(s.toString()));
                }
                case "inv" -> {
                    for (int i = 0; i < inventory.m_6643_(); i++) {
                        ItemStack s = inventory.m_8020_(i);
                        if (!s.isEmpty()) {
                            out.add("slot " + i + ": " + s.m_41613_() + " " + ForgeRegistries.ITEMS.getKey(s.getItem())
                                    + (s.m_41783_() == null ? "" : " " + s.m_41783_()));
                        }
                    }
                }
                case "tab" -> {
                    for (CreativeModeTab tab : Registry.byKey(Registries.f_279569_).values()) {
                        StringJoiner items = new StringJoiner(", ");
                        tab.getDisplayItems().forEach(item -> items.add(ForgeRegistries.ITEMS.getKey(item)));
                        out.add("tab " + tab.getDisplayName().getString() + ", icon "
                                + ForgeRegistries.ITEMS.getKey(tab.getIconItem().getItem()) + ": " + items);
                    }
                }
                default -> {
                    return "unknown command: " + line;
                }
            }
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            return "bad arguments: " + line;
        }
        return out.toString();
    }
}
