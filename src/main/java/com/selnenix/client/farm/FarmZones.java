package com.selnenix.client.farm;

import java.util.List;
import java.util.Locale;

/**
 * As três zonas do mapa de farm e as suas regras. Os textos são os mesmos de
 * {@code HelpInfoScreen} ("rules_survival"); uma zona é reconhecida pelo nome,
 * sem diferenciar maiúsculas ("verde", "amarela", "preta").
 */
final class FarmZones {
    /** One zone: display name, the rules heading, its rule lines and its colour. */
    record Zone(String name, String heading, List<String> rules, int color) {
    }

    /** Same heading and rule lines as HelpInfoScreen's rules_survival, zone by zone. */
    static final List<Zone> ALL = List.of(
            new Zone("Verde", "Verde — casa segura",
                    List.of("· Sem PvP  ·  itens ficam com você na morte"), 0xFF66FF88),
            new Zone("Amarela", "Amarela — risco à noite",
                    List.of("· PvP só de noite  ·  drop parcial", "· Ouro e redstone a partir daqui"), 0xFFFFD54A),
            new Zone("Preta", "Preta — vale o risco",
                    List.of("· PvP o tempo todo  ·  drop agressivo", "· Diamante só aqui"), 0xFFB8B8B8));

    /** Colour for a name that matches no zone. */
    static final int UNKNOWN_COLOR = 0xFFECECEC;

    private FarmZones() {
    }

    /** The zone with this name (case-insensitive, surrounding spaces ignored), or null. */
    static Zone find(String name) {
        // null gives null, so callers can pass server strings straight in.
        if (name == null) {
            return null;
        }
        // Locale.ROOT keeps the match independent of the user's locale; " VERDE " and "verde" both
        // find Verde.
        String key = name.trim().toLowerCase(Locale.ROOT);
        for (Zone zone : ALL) {
            if (zone.name().toLowerCase(Locale.ROOT).equals(key)) {
                return zone;
            }
        }
        // No match, including "", gives null. Callers then fall back to UNKNOWN_COLOR or the
        // all-zones screen.
        return null;
    }
}
