/*
 * When the client-side economy flag is on, this draws a money leaderboard in the top-right corner
 * after the hotbar GUI layer renders. It reads each player in the connection's online list and
 * looks up their money in per-player client data. It sorts them by money, highest first, and draws
 * a translated title and at most five right-aligned rows, with the local player's name
 * highlighted.
 */
package net.prirotix.wararmbise.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.prirotix.wararmbise.init.defalt.ModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = "wararmbise")
public class EconomyHud {

    private record LeaderboardEntry(String name, int money) {}

    @SubscribeEvent
    public static void onRenderGui(RenderGuiLayerEvent.Post event) {
        if (!ModVariables.isEconomyEnabledClient) {
            return;
        }


        // The Post event fires once per GUI layer, so filtering on the hotbar layer draws the
        // board once per frame instead of once for every layer.
        if (event.getName().equals(VanillaGuiLayers.HOTBAR)) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.level == null || mc.player == null || mc.options.hideGui) {
                return;
            }

            Font font = mc.font;
            GuiGraphics graphics = event.getGuiGraphics();

            List<LeaderboardEntry> leaders = new ArrayList<>();
            for (PlayerInfo info : mc.getConnection().getOnlinePlayers()) {
                UUID uuid = info.getProfile().getId();
                String name = info.getProfile().getName();
                int money = ModVariables.getClientPlayerData(uuid).money;
                leaders.add(new LeaderboardEntry(name, money));
            }
            // Comparing b against a puts the most money first. Equal amounts keep their
            // online-list order, because List.sort is stable.
            leaders.sort((a, b) -> Integer.compare(b.money(), a.money()));

            int screenWidth = graphics.guiWidth();
            // x is the right edge with a 10-pixel margin. Each line is drawn at x minus its own
            // width, so all lines end flush at that edge.
            int x = screenWidth - 10;
            int y = 10;

            // Заголовок
            Component title = Component.translatable("gui.wararmbise.economy_hud.title");
            int titleWidth = font.width(title);
            graphics.drawString(font, title, x - titleWidth, y, 0xFFFFFF, true); // с тенью
            y += 12;

            // Топ 5 игроков
            int maxDisplay = Math.min(leaders.size(), 5);
            for (int i = 0; i < maxDisplay; i++) {
                LeaderboardEntry entry = leaders.get(i);
                // The match is by name against the local scoreboard name. §e (yellow) or §f
                // (white) is passed into the translation as an argument, ahead of the name.
                String colorCode = entry.name().equals(mc.player.getScoreboardName()) ? "§e" : "§f";

                // Создаем компонент через перевод
                Component text = Component.translatable("gui.wararmbise.economy_hud.entry",
                        i + 1, colorCode, entry.name(), entry.money()
                );

                int textWidth = font.width(text);
                graphics.drawString(font, text, x - textWidth, y, 0xFFFFFF, true); // с тенью
                // Rows are 10 pixels apart, while the title above got 12 for a slightly larger
                // gap.
                y += 10;
            }
        }
    }
}
