/*
 * Registers a contract mod's items, creative tab and menu type through three deferred registers
 * bound to the mod event bus, and adds client screens that run the contract workflow. Using a
 * contract item on the client opens one of two screens: a blank contract opens a type picker, and
 * a filled one opens a read-only viewer. The picker may turn 2 paper into a blank contract before
 * opening a three-field form. The form writes type, fields, owner and creation time into a tag on
 * a new filled contract. The viewer reads that tag back and can add a tagged copy for 2 more
 * paper. Static helpers shared by the screens draw panels and titles and count or remove paper.
 */
package com.example.examplemod;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

/**
 * The mod id here must match the namespace passed to each DeferredRegister below and the modid of
 * ClientModEvents, so that every entry and listener belongs to this mod.
 */
@Mod("examplemod")
public class main {
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();
    // Create a Deferred Register to hold Items which will all be registered under the "examplemod" namespace
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "examplemod");
    // Create a Deferred Register to hold CreativeModeTabs which will all be registered under the "examplemod" namespace
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "examplemod");
    // Create a Deferred Register to hold MenuTypes for custom container GUIs
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "examplemod");

    // Register contract items
    public static final RegistryObject<Item> BLANK_CONTRACT = ITEMS.register("blank_contract",
            () -> new ContractItem(new Item.Properties()));
    /**
     * Uses the same ContractItem class as BLANK_CONTRACT; the two items behave differently only
     * because ContractItem.m_7203_ compares the held stack with FILLED_CONTRACT.get().
     */
    public static final RegistryObject<Item> FILLED_CONTRACT = ITEMS.register("filled_contract",
            () -> new ContractItem(new Item.Properties()));

    // Creative mode tab
    public static final RegistryObject<CreativeModeTab> SMART_CONTRACT_TAB = CREATIVE_MODE_TABS.register("smart_contract_tab",
            () -> CreativeModeTab.builder()
                    .withTabsBefore(CreativeModeTabs.f_256797_)
                    .m_257941_(Component.m_237115_("itemGroup.smart_contract"))
                    .m_257737_(() -> BLANK_CONTRACT.get().m_7968_())
                    .m_257501_((parameters, output) -> {
                        // Both items are listed in the tab, blank first and then filled, and the
                        // tab icon is built from BLANK_CONTRACT, so both registry objects must be
                        // populated before the tab is shown.
                        output.m_246326_(BLANK_CONTRACT.get());
                        output.m_246326_(FILLED_CONTRACT.get());
                    }).m_257652_());

    // Register contract menu type
    public static final RegistryObject<MenuType<ContractMenu>> CONTRACT_MENU = MENU_TYPES.register("contract_menu",
            () -> IForgeMenuType.create(ContractMenu::new));

    // ==================== GUI Color Palette (Minecraft-style) ====================
    private static final int C_PANEL_OUTLINE = 0xFF2A3A50;
    private static final int C_PANEL_FILL = 0xFF1A2230;
    private static final int C_PANEL_ACCENT = 0xFF5D7A3C;
    private static final int C_GOLD = 0xFFF3D27A;
    private static final int C_TEXT = 0xFFEDE8D7;
    private static final int C_LABEL = 0xFFA0B0C8;
    private static final int C_FIELD_BG = 0xFF0F1620;
    private static final int C_FIELD_BORDER = 0xFF3A4A60;
    /**
     * Holds the same value as C_PANEL_ACCENT, so success text and panel accents render alike;
     * changing one does not change the other.
     */
    private static final int C_GREEN = 0xFF5D7A3C;
    private static final int C_RED = 0xFFAA3A3A;
    private static final int C_TITLE_BG = 0xFF33455E;

    /**
     * Gets the mod event bus from the loading context, adds the two setup listeners to it, and
     * binds all three deferred registers to it so their entries are created when registration
     * runs. Finally it registers this instance on the Forge event bus, which is how
     * onServerStarting is reached. All of this has to happen during construction, before the mod
     * bus starts firing events.
     */
    public main(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        // Common setup
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);

        // Register items, creative tabs & menu types
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        // CONTRACT_MENU.get(), called in every ContractMenu constructor, depends on this binding
        // having filled in the menu type.
        MENU_TYPES.register(modEventBus);

        // Register ourselves for server and other game events we are interested in
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Only logs a line; nothing else depends on common setup.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Smart Contract mod loaded!");
    }

    /**
     * Empty; ClientModEvents.onClientSetup also listens for the same client setup event and does
     * the logging.
     */
    private void clientSetup(FMLClientSetupEvent event) {
        // Client-only setup goes here
    }

    /**
     * Called through the instance registration on MinecraftForge.EVENT_BUS in the constructor; it
     * only logs.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("Smart Contract server starting");
    }

    /**
     * A static subscriber on the mod bus, limited to the client dist, so this class is only wired
     * up on the client; it adds a log line next to the instance's clientSetup.
     */
    @Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("Smart Contract client setup complete");
        }
    }

    // ==================== Helpers ====================

    /**
     * Draws a dark panel with an accent-framed title bar at the top
     * and an accent strip at the bottom, without external textures.
     */
    private static void drawPanel(GuiGraphics g, int x, int y, int w, int h) {
        // Outer fill
        g.m_280509_(x, y, x + w, y + h, C_PANEL_FILL);
        // Inner body
        g.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, C_PANEL_OUTLINE);
        // Top accent strip
        g.m_280509_(x + 2, y + 2, x + w - 2, y + 26, C_PANEL_ACCENT);
        // Each layer is inset one pixel more than the one before it, and later calls paint over
        // earlier ones, so each layer leaves a one-pixel frame of the previous color. With w = 340
        // the accent strip spans 336 pixels and the title band 334, so a one-pixel accent border
        // surrounds the title band.
        g.m_280509_(x + 3, y + 3, x + w - 3, y + 25, C_TITLE_BG);
        // Bottom accent strip
        g.m_280509_(x + 2, y + h - 3, x + w - 2, y + h - 2, C_PANEL_ACCENT);
    }

    /** Draws a horizontally centered gold title at the given y position. */
    private static void drawTitle(GuiGraphics g, Component title, int centerX, int y) {
        // Takes the font from the running client, so this helper only works where a client
        // instance exists.
        Font font = Minecraft.m_91087_().f_91062_;
        int tw = font.m_92852_(title);
        // Left edge is centerX minus half the text width; for example, a width of 121 centered at
        // 200 gives 200 - 60 = 140, because integer division rounds the half down.
        g.m_280614_(font, title, centerX - tw / 2, y, C_GOLD, false);
    }

    /** Counts paper in the player's inventory. */
    private static int countPaper(Player player) {
        // Walks every inventory slot index from 0 to the container size and sums the counts of
        // stacks matching Items.f_42516_; returns 0 when none match.
        int count = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack s = player.m_150109_().m_8020_(i);
            if (s.m_150930_(Items.f_42516_)) count += s.m_41613_();
        }
        return count;
    }

    /** Consumes the given amount of paper. Returns false if not enough. */
    private static boolean consumePaper(Player player, int amount) {
        // Checks the total first, so the method never removes part of the amount and then fails.
        // With enough paper it walks slots in index order, taking min(stack count, remaining) from
        // each. For example, slots holding 1 and 5 with amount 2 lose 1 each, leaving 0 and 4, and
        // the loop stops once toRemove reaches 0.
        if (countPaper(player) < amount) return false;
        int toRemove = amount;
        for (int i = 0; i < player.m_150109_().m_6643_() && toRemove > 0; i++) {
            ItemStack s = player.m_150109_().m_8020_(i);
            if (s.m_150930_(Items.f_42516_)) {
                int remove = Math.min(s.m_41613_(), toRemove);
                s.m_41774_(remove);
                toRemove -= remove;
            }
        }
        return true;
    }

    // ==================== Custom Item ====================

    public static class ContractItem extends Item {
        /**
         * Both contract items are built with default Properties and share this constructor.
         */
        public ContractItem(Properties properties) {
            super(properties);
        }

        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            // Works on the stack in the hand that was used. Screens are opened only when
            // level.f_46443_ is true and the player is a LocalPlayer. Each screen receives the
            // result of m_41777_ rather than the held stack itself. On any other call, nothing is
            // opened, but the same result holder is still returned.
            ItemStack stack = player.m_21120_(hand);

            if (level.f_46443_ && player instanceof LocalPlayer) {
                if (stack.m_150930_(FILLED_CONTRACT.get())) {
                    Minecraft.m_91087_().m_91152_(new ContractViewScreen(stack.m_41777_()));
                } else {
                    Minecraft.m_91087_().m_91152_(new ContractSelectionScreen(stack.m_41777_()));
                }
            }

            // Returns the held stack unchanged in the holder; the level's m_5776_ value is passed
            // through as its second argument.
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }
    }

    // ==================== Menu ====================

    public static class ContractMenu extends AbstractContainerMenu {
        /**
         * The menu only holds the stack and the type string; it adds no slots, which is why
         * m_7648_ returns ItemStack.f_41583_ for every index and m_6875_ accepts every player.
         */
        private final ItemStack contractStack;
        private final String contractType;

        /**
         * Defaults the type to "loan" when none is given.
         */
        public ContractMenu(int id, Inventory playerInventory, ItemStack contractStack) {
            this(id, playerInventory, contractStack, "loan");
        }

        public ContractMenu(int id, Inventory playerInventory, ItemStack contractStack, String contractType) {
            super(CONTRACT_MENU.get(), id);
            this.contractStack = contractStack;
            this.contractType = contractType;
        }

        /**
         * Reads the stack first and then the string, so whatever writes this buffer must write
         * them in that order. IForgeMenuType.create(ContractMenu::new) resolves to this
         * buffer-taking constructor.
         */
        public ContractMenu(int id, Inventory playerInventory, FriendlyByteBuf data) {
            this(id, playerInventory, data.m_130267_(), data.m_130277_());
        }

        public ItemStack getContractStack() { return contractStack; }
        public String getContractType() { return contractType; }

        @Override
        public boolean m_6875_(Player player) { return true; }

        @Override
        public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
    }

    // ==================== Screens ====================

    /**
     * Screen 1 - Select contract type.
     * Minecraft-style panel with 4 themed buttons in a 2x2 grid.
     */
    public static class ContractSelectionScreen extends Screen {
        private final ItemStack contractStack;
        /**
         * Status text shown under the panel; statusTimer counts it down in ticks and clears it
         * when it reaches zero (120 ticks after a failure, 100 after crafting).
         */
        private String statusMessage = "";
        private int statusTimer = 0;

        public ContractSelectionScreen(ItemStack contractStack) {
            super(Component.m_237113_("Select Contract Type"));
            this.contractStack = contractStack;
        }

        /**
         * Lays the four buttons out in a 2x2 grid with a 10-pixel gap around the screen center.
         * For a 400x300 screen, cx = 200 and cy = 150: the left column starts at 200 - 130 - 5 =
         * 65 and the right at 205, while the rows start at 150 - 50 - 5 = 95 and 155. This leaves
         * 10 pixels between the buttons in both directions.
         */
        @Override
        protected void m_7856_() {
            int cx = this.f_96543_ / 2;
            int cy = this.f_96544_ / 2;

            int bw = 130;
            int bh = 50;
            int gap = 10;

            int row1Y = cy - bh - 5;
            int row2Y = cy + 5;

            // Loan – top-left
            this.m_142416_(Button.m_253074_(
                Component.m_237113_("💰 ").m_7220_(Component.m_237115_("gui.examplemod.contract.loan")),
                b -> selectType("loan")
            ).m_252794_(cx - bw - gap / 2, row1Y).m_253046_(bw, bh).m_253136_());

            // Debt – top-right
            this.m_142416_(Button.m_253074_(
                Component.m_237113_("📝 ").m_7220_(Component.m_237115_("gui.examplemod.contract.debt")),
                b -> selectType("debt")
            ).m_252794_(cx + gap / 2, row1Y).m_253046_(bw, bh).m_253136_());

            // Partnership – bottom-left
            this.m_142416_(Button.m_253074_(
                Component.m_237113_("🤝 ").m_7220_(Component.m_237115_("gui.examplemod.contract.partnership")),
                b -> selectType("partnership")
            ).m_252794_(cx - bw - gap / 2, row2Y).m_253046_(bw, bh).m_253136_());

            // Company – bottom-right
            this.m_142416_(Button.m_253074_(
                Component.m_237113_("🏢 ").m_7220_(Component.m_237115_("gui.examplemod.contract.company")),
                b -> selectType("company")
            ).m_252794_(cx + gap / 2, row2Y).m_253046_(bw, bh).m_253136_());
        }

        @Override
        public void m_86600_() {
            super.m_86600_();
            // Runs once per tick; the message is cleared on the tick where the timer goes from 1
            // to 0, and nothing happens while the timer is already 0.
            if (statusTimer > 0) { statusTimer--; if (statusTimer == 0) statusMessage = ""; }
        }

        /**
         * Returns silently without a client player. If any slot holds a blank contract, no paper
         * is used here; the blank is used up later in ContractScreen.saveContract. Otherwise it
         * needs at least 2 paper, removes 2 and adds one blank contract. In every case where it
         * does not return early, it opens the form for the chosen type.
         */
        private void selectType(String type) {
            if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;
            Player player = this.f_96541_.f_91074_;

            boolean hasBlank = false;
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                if (player.m_150109_().m_8020_(i).m_150930_(BLANK_CONTRACT.get())) { hasBlank = true; break; }
            }
            if (!hasBlank) {
                if (countPaper(player) < 2) {
                    // countPaper is called a second time only to report the current count in the
                    // message.
                    statusMessage = "✗ Need 2 Paper! (You have " + countPaper(player) + ")";
                    statusTimer = 120;
                    return;
                }
                // The boolean result is not checked because the test above already guaranteed at
                // least 2 paper.
                consumePaper(player, 2);
                player.m_150109_().m_36054_(BLANK_CONTRACT.get().m_7968_());
                statusMessage = "✓ Used 2 Paper to craft a Blank Contract!";
                statusTimer = 100;
            }

            // The type string becomes part of the translation key, so each of the four button
            // types needs a matching "gui.examplemod.contract.<type>" entry.
            Component title = Component.m_237115_("gui.examplemod.contract." + type);
            this.f_96541_.m_91152_(new ContractScreen(title, type));
        }

        @Override
        public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
            this.m_280273_(g);
            int cx = this.f_96543_ / 2;
            int cy = this.f_96544_ / 2;

            // The 340x190 panel is centered on the screen; for a 400x300 screen, px = 30 and py =
            // 55, the hint is drawn at y 215 and the status line below the panel at y 255.
            int pw = 340;
            int ph = 190;
            int px = cx - pw / 2;
            int py = cy - ph / 2;
            drawPanel(g, px, py, pw, ph);

            // Inner divider
            g.m_280509_(px + 15, py + 32, px + pw - 15, py + 33, C_PANEL_OUTLINE);

            // Title
            drawTitle(g, Component.m_237115_("gui.examplemod.select_contract_type"), cx, py + 10);

            // Hint
            g.m_280614_(this.f_96547_,
                Component.m_237115_("gui.examplemod.select_contract_hint"),
                cx - this.f_96547_.m_92852_(Component.m_237115_("gui.examplemod.select_contract_hint")) / 2,
                py + ph - 30, C_LABEL, false);

            // Status
            if (!statusMessage.isEmpty()) {
                // Color is chosen only by the leading check mark, so any message without it, such
                // as the need-paper text, is drawn in C_RED.
                int col = statusMessage.startsWith("✓") ? C_GREEN : C_RED;
                g.m_280614_(this.f_96547_, Component.m_237113_(statusMessage),
                    this.f_96543_ / 2 - this.f_96547_.m_92895_(statusMessage) / 2, py + ph + 10, col, false);
            }

            // Called last so the buttons added in m_7856_ are drawn over the panel rather than
            // under it.
            super.m_88315_(g, mx, my, pt);
        }

        @Override
        public boolean m_6913_() { return true; }

        @Override
        public boolean m_7933_(int key, int scan, int mod) {
            // Key code 256 passes null to m_91152_ and reports the key as handled; every other key
            // goes to the superclass.
            if (key == 256) { this.f_96541_.m_91152_(null); return true; }
            return super.m_7933_(key, scan, mod);
        }
    }

    // ----------------------------------------------------------------
    /**
     * Screen 2 - Fill in contract details.
     * Clean Minecraft-style panel with 3 labelled input fields.
     */
    public static class ContractScreen extends Screen {
        private Button saveButton;
        private Button cancelButton;
        /**
         * Cleared at the start of each m_7856_ so that repeated calls don't pile up boxes;
         * saveContract reads only indices 0 to 2 from this list.
         */
        private List<EditBox> inputFields = new ArrayList<>();

        /**
         * Both arrays are filled in the constructor with exactly three entries, matching the
         * three-iteration loops in m_7856_ and m_88315_.
         */
        private final String[] fieldKeys;
        private final String[] fieldPlaceholders;
        private final String contractType;

        private int guiLeft;
        private int guiTop;
        private static final int GUI_WIDTH = 250;
        private static final int GUI_HEIGHT = 200;

        /**
         * The switch compares a lowercased copy, but contractType is stored as given and later
         * used in the title key and the saved tag. Any unmatched type gets the generic "Key"
         * labels and "Field" placeholders.
         */
        public ContractScreen(Component title, String contractType) {
            super(title);
            this.contractType = contractType;

            switch (contractType.toLowerCase()) {
                case "loan":
                    fieldKeys = new String[]{
                        "gui.examplemod.contract.loan.field1",
                        "gui.examplemod.contract.loan.field2",
                        "gui.examplemod.contract.loan.field3"
                    };
                    fieldPlaceholders = new String[]{
                        "Borrower name...",
                        "Loan amount...",
                        "Repayment terms..."
                    };
                    break;
                case "debt":
                    fieldKeys = new String[]{
                        "gui.examplemod.contract.debt.field1",
                        "gui.examplemod.contract.debt.field2",
                        "gui.examplemod.contract.debt.field3"
                    };
                    fieldPlaceholders = new String[]{
                        "Debtor name...",
                        "Creditor name...",
                        "Debt amount..."
                    };
                    break;
                case "partnership":
                    fieldKeys = new String[]{
                        "gui.examplemod.contract.partnership.field1",
                        "gui.examplemod.contract.partnership.field2",
                        "gui.examplemod.contract.partnership.field3"
                    };
                    fieldPlaceholders = new String[]{
                        "Partner name...",
                        "Contribution %...",
                        "Duration & profit..."
                    };
                    break;
                case "company":
                    fieldKeys = new String[]{
                        "gui.examplemod.contract.company.field1",
                        "gui.examplemod.contract.company.field2",
                        "gui.examplemod.contract.company.field3"
                    };
                    fieldPlaceholders = new String[]{
                        "Company name...",
                        "Shareholders...",
                        "Initial capital..."
                    };
                    break;
                default:
                    fieldKeys = new String[]{"Key 1", "Key 2", "Key 3"};
                    fieldPlaceholders = new String[]{"Field 1...", "Field 2...", "Field 3..."};
                    break;
            }
        }

        @Override
        protected void m_7856_() {
            super.m_7856_();
            inputFields.clear();

            // Centers the fixed 250x200 panel; on a 400x300 screen guiLeft = 75 and guiTop = 50.
            this.guiLeft = (this.f_96543_ - GUI_WIDTH) / 2;
            this.guiTop = (this.f_96544_ - GUI_HEIGHT) / 2;

            int inputX = guiLeft + 14;
            int inputW = GUI_WIDTH - 28;
            int startY = guiTop + 48;

            // 3 input fields, 44px apart
            for (int i = 0; i < 3; i++) {
                // Boxes sit at guiTop + 48, + 92 and + 136, each 18 tall. The labels in m_88315_
                // start at guiTop + 34 with the same 44-pixel step, so each label lies 14 pixels
                // above its box.
                int y = startY + i * 44;
                EditBox box = new EditBox(this.f_96547_, inputX, y, inputW, 18,
                        Component.m_237113_(fieldPlaceholders[i]));
                box.m_94199_(64);
                box.m_94202_(C_TEXT);
                box.m_94182_(true);
                this.m_142416_(box);
                inputFields.add(box);
            }

            // Buttons centered at bottom
            int btnWidth = 100;
            int btnHeight = 20;
            int btnGap = 10;
            // Two 100-wide buttons plus a 10-pixel gap make 210, so btnX = guiLeft + 20. Save
            // starts at guiLeft + 20, Cancel at guiLeft + 130, and both sit at guiTop + 172, 8
            // pixels above the bottom edge.
            int totalBtns = btnWidth * 2 + btnGap;
            int btnX = guiLeft + (GUI_WIDTH - totalBtns) / 2;
            int btnY = guiTop + GUI_HEIGHT - 28;

            saveButton = Button.m_253074_(Component.m_237113_("✔ Sign & Create"), b -> saveContract())
                    .m_252794_(btnX, btnY).m_253046_(btnWidth, btnHeight).m_253136_();
            this.m_142416_(saveButton);

            cancelButton = Button.m_253074_(Component.m_237113_("✖ Cancel"), b -> this.f_96541_.m_91152_(null))
                    .m_252794_(btnX + btnWidth + btnGap, btnY).m_253046_(btnWidth, btnHeight).m_253136_();
            this.m_142416_(cancelButton);
        }

        /**
         * Builds the tag from the three boxes in order, the player's m_7755_ text and the
         * wall-clock time in milliseconds, then attaches it to a fresh filled contract. Without a
         * client player nothing is saved and the screen stays open.
         */
        private void saveContract() {
            if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;
            Player player = this.f_96541_.f_91074_;

            CompoundTag tag = new CompoundTag();
            tag.m_128359_("ContractType", contractType);
            tag.m_128359_("Field1", inputFields.get(0).m_94155_());
            tag.m_128359_("Field2", inputFields.get(1).m_94155_());
            tag.m_128359_("Field3", inputFields.get(2).m_94155_());
            tag.m_128359_("Owner", player.m_7755_().getString());
            tag.m_128356_("CreatedTime", System.currentTimeMillis());

            ItemStack filledStack = FILLED_CONTRACT.get().m_7968_();
            filledStack.m_41751_(tag);

            // Use up the first blank contract found, otherwise just add the filled one
            boolean found = false;
            // The filled contract takes the slot of the blank it used up when that was the stack's
            // last one; otherwise it is added to the inventory.
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                // Only the first slot holding a blank contract is touched, because of the break;
                // one contract is removed from it.
                if (player.m_150109_().m_8020_(i).m_150930_(BLANK_CONTRACT.get())) {
                    player.m_150109_().m_8020_(i).m_41774_(1);
                    found = player.m_150109_().m_8020_(i).m_41613_() == 0;
                    if (found) player.m_150109_().m_6836_(i, filledStack);
                    break;
                }
            }
            // Reached when no blank was found or the blank stack still has contracts left; the
            // result of m_36054_ is not checked.
            if (!found) player.m_150109_().m_36054_(filledStack);

            // Passes null to m_91152_ to leave the screen after saving, as the cancel button does.
            this.f_96541_.m_91152_(null);
        }

        @Override
        public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
            this.m_280273_(g);

            // Background panel
            drawPanel(g, guiLeft, guiTop, GUI_WIDTH, GUI_HEIGHT);

            // Title
            Component titleComp = Component.m_237115_("gui.examplemod.contract." + contractType);
            int titleWidth = this.f_96547_.m_92852_(titleComp);
            g.m_280614_(this.f_96547_, titleComp,
                    guiLeft + (GUI_WIDTH - titleWidth) / 2, guiTop + 10, C_GOLD, false);

            // Subtitle
            Component subtitleComp = Component.m_237115_("gui.examplemod.contract.edit_subtitle");
            g.m_280614_(this.f_96547_, subtitleComp, guiLeft + 14, guiTop + 26, 0xFFD9C06F, false);

            // Field labels – right above each input
            int labelY = guiTop + 34;
            for (int i = 0; i < 3; i++) {
                g.m_280614_(this.f_96547_, Component.m_237115_(fieldKeys[i]),
                        guiLeft + 14, labelY + i * 44, C_LABEL, false);
            }

            super.m_88315_(g, mx, my, pt);
        }

        @Override
        public boolean m_7933_(int key, int scan, int mod) {
            if (key == 256) { this.f_96541_.m_91152_(null); return true; }
            return super.m_7933_(key, scan, mod);
        }
    }

    // ----------------------------------------------------------------
    /**
     * Screen 3 - View / Copy a filled contract.
     * Clean Minecraft-style document layout.
     */
    public static class ContractViewScreen extends Screen {
        /**
         * The stack handed over by ContractItem.m_7203_; its tag supplies everything drawn and is
         * the source of each copy.
         */
        private final ItemStack contractStack;
        private Button closeButton;
        private Button copyButton;
        private String statusMessage = "";
        private int statusTimer = 0;

        public ContractViewScreen(ItemStack contractStack) {
            super(Component.m_237113_("View Contract"));
            this.contractStack = contractStack;
        }

        @Override
        protected void m_7856_() {
            // Both 80-wide buttons sit 50 pixels above the bottom, aligned to the edges of a
            // 340-wide panel. For a 400-wide screen, Copy starts at x 40 and Close at 280, so
            // Close ends at 360, 10 pixels inside the panel's right edge at 370.
            int cx = this.f_96543_ / 2;
            int panW = 340;
            int by = this.f_96544_ - 50;

            copyButton = Button.m_253074_(Component.m_237113_("📋 Copy"), b -> copyContract())
                    .m_252794_(cx - panW / 2 + 10, by).m_253046_(80, 20).m_253136_();
            this.m_142416_(copyButton);

            closeButton = Button.m_253074_(Component.m_237113_("✖ Close"), b -> this.f_96541_.m_91152_(null))
                    .m_252794_(cx + panW / 2 - 90, by).m_253046_(80, 20).m_253136_();
            this.m_142416_(closeButton);
        }

        @Override
        public void m_86600_() {
            super.m_86600_();
            if (statusTimer > 0) { statusTimer--; if (statusTimer == 0) statusMessage = ""; }
        }

        private void copyContract() {
            if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;
            Player player = this.f_96541_.f_91074_;
            // Removes 2 paper only if the full amount is present. The copy is made from the viewed
            // stack with count 1 and gets a "CopyInfo" entry, so copying a copy gives the same
            // marker.
            if (consumePaper(player, 2)) {
                ItemStack copy = contractStack.m_41777_();
                // One copy, however many contracts the viewed stack holds.
                copy.m_41764_(1);
                copy.m_41784_().m_128359_("CopyInfo", "Copied");
                player.m_150109_().m_36054_(copy);
                statusMessage = "✓ Copied! (Used 2 Paper)";
                statusTimer = 100;
            } else {
                // On failure nothing is removed, and the message reports the current paper count.
                statusMessage = "✗ Need 2 Paper! (Have " + countPaper(player) + ")";
                statusTimer = 120;
            }
        }

        @Override
        public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
            this.m_280273_(g);

            CompoundTag tag = contractStack.m_41783_();
            // Falling back to a new tag lets the reads below run when the stack carries no tag at
            // all.
            if (tag == null) tag = new CompoundTag();

            String type = tag.m_128461_("ContractType");
            String f1 = tag.m_128461_("Field1");
            String f2 = tag.m_128461_("Field2");
            String f3 = tag.m_128461_("Field3");
            String owner = tag.m_128461_("Owner");

            int cx = this.f_96543_ / 2;
            // The panel center is lifted 30 pixels above the screen middle so the panel clears the
            // buttons placed 50 pixels from the bottom.
            int cy = this.f_96544_ / 2 - 30;

            int pw = 340;
            int ph = 220;
            int px = cx - pw / 2;
            int py = cy - ph / 2;
            drawPanel(g, px, py, pw, ph);

            // Small ink-well
            g.m_280509_(px + pw - 50, py + 40, px + pw - 15, py + 75, C_PANEL_FILL);
            g.m_280509_(px + pw - 49, py + 41, px + pw - 16, py + 74, 0xFF4A3A20);
            g.m_280614_(this.f_96547_, Component.m_237113_("⏚"), px + pw - 42, py + 48, C_GOLD, false);

            // Title
            drawTitle(g, Component.m_237115_("gui.examplemod.contract." + type), cx, py + 10);

            // Field labels
            String[] keys;
            // Only loan, partnership and company have their own cases; "debt" and any other type
            // fall to the default branch and get the debt labels.
            switch (type.toLowerCase()) {
                case "loan":
                    keys = new String[]{"gui.examplemod.contract.loan.field1",
                            "gui.examplemod.contract.loan.field2",
                            "gui.examplemod.contract.loan.field3"};
                    break;
                case "partnership":
                    keys = new String[]{"gui.examplemod.contract.partnership.field1",
                            "gui.examplemod.contract.partnership.field2",
                            "gui.examplemod.contract.partnership.field3"};
                    break;
                case "company":
                    keys = new String[]{"gui.examplemod.contract.company.field1",
                            "gui.examplemod.contract.company.field2",
                            "gui.examplemod.contract.company.field3"};
                    break;
                default:
                    keys = new String[]{"gui.examplemod.contract.debt.field1",
                            "gui.examplemod.contract.debt.field2",
                            "gui.examplemod.contract.debt.field3"};
                    break;
            }

            String[] vals = {f1, f2, f3};
            // Rows start 45 pixels below the panel top and step by 28 pixels: label at rowY, value
            // at rowY + 10, underline at rowY + 18. That gives rows at py + 45, + 73 and + 101.
            int rowY = py + 45;
            for (int i = 0; i < 3; i++) {
                // Underline
                g.m_280509_(px + 15, rowY + 18, px + pw - 50, rowY + 19, C_PANEL_OUTLINE);
                // Label
                g.m_280614_(this.f_96547_, Component.m_237115_(keys[i]).m_6881_().m_130946_(":"),
                        px + 15, rowY, C_LABEL, false);
                // Value
                g.m_280614_(this.f_96547_, Component.m_237113_(vals[i].isEmpty() ? "—" : vals[i]),
                        px + 15, rowY + 10, C_TEXT, false);
                rowY += 28;
            }

            // Owner
            if (!owner.isEmpty()) {
                g.m_280614_(this.f_96547_, Component.m_237115_("gui.examplemod.contract.owner"),
                        px + 15, py + ph - 55, C_LABEL, false);
                g.m_280614_(this.f_96547_, Component.m_237113_(owner),
                        px + 15, py + ph - 45, C_TEXT, false);
            }

            // Status
            if (!statusMessage.isEmpty()) {
                // Shown 80 pixels above the screen bottom, which is 30 pixels above the buttons;
                // the check mark prefix picks C_GREEN, otherwise C_RED.
                int col = statusMessage.startsWith("✓") ? C_GREEN : C_RED;
                g.m_280614_(this.f_96547_, Component.m_237113_(statusMessage),
                        this.f_96543_ / 2 - this.f_96547_.m_92895_(statusMessage) / 2, this.f_96544_ - 80, col, false);
            }

            super.m_88315_(g, mx, my, pt);
        }

        @Override
        public boolean m_6913_() { return true; }

        @Override
        public boolean m_7933_(int key, int scan, int mod) {
            // Same handling as the other screens: key code 256 passes null to m_91152_ and is
            // consumed.
            if (key == 256) { this.f_96541_.m_91152_(null); return true; }
            return super.m_7933_(key, scan, mod);
        }
    }
}
